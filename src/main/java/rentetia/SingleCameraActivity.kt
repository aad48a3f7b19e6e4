/*
 * Portrait-only activity that empties the pictures directory when created, hides the progress view
 * and hands out an activity-scoped PhotoViewModel.
 */
package rentetia

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.camera.PhotoViewModel
import app.deploy.DeployActivity
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R

class SingleCameraActivity : DeployActivity() {


    private lateinit var fragmentContainer: FrameLayout

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so portrait is already requested while the base activity sets
        // itself up.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // Clean pictures cache
        OnePoint.FileUtils.getPicturesDir(this).listFiles()?.let {
            // listFiles returns null when the directory is missing or unreadable, so the block is
            // skipped; failed deletes are ignored.
            it.forEach { picture ->
                picture.delete()
                // pdfFile is reset only when at least one file existed.
                OnePoint.FileUtils.pdfFile = null
            }
        }

        fragmentContainer = findViewById(R.id.fragment_container)
        progressView?.visibility = View.GONE

    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun onResume() {
        super.onResume()
    }

    /**
     * An activity-scoped ViewModelProvider returns the same PhotoViewModel on every call, across
     * configuration changes too.
     */
    fun getCameraModel(): PhotoViewModel =
        ViewModelProvider(this).get(PhotoViewModel::class.java)
}
