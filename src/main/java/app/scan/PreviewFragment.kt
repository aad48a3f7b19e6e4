/*
 * Shows one image in a fragment whose whole view is an ImageView. newInstance stores the file's
 * absolute path in the arguments, and onCreateView builds a bare ImageView. onViewCreated loads
 * that path with Glide, or the ic_photo drawable when no path was stored.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.File
import ru.galratec.onepoint.R

class PreviewFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and the view stays blank.
        val bundle = arguments ?: return

        val path = bundle.getString(FILE_NAME_ARG)
        val data = if (path != null) File(path) else R.drawable.ic_photo

        // The cast holds because onCreateView returns the ImageView itself as the root view.
        Glide.with(view).load(data).into(view as ImageView)
    }

    companion object PreviewFactory {
        private const val FILE_NAME_ARG = "file_name"

        fun newInstance(image: File): PreviewFragment {
            return PreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_NAME_ARG, image.absolutePath)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ImageView {
        return ImageView(context)
    }
}
