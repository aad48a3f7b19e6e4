/*
 * Takes photos with the system camera into files that the activity's photo model holds. A tap
 * anywhere on the page adds a new file, gives the camera a content URI with write permission, and
 * waits for the result under TAKE_PHOTO. A success opens the gallery page, and any other result
 * removes the model's last file.
 */
package rentetia.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import rentetia.SingleCameraActivity
import ru.galratec.onepoint.R

/**
 * The camera page: the system camera takes each photo into a new file of the photo model, then
 * the gallery opens. A cancelled shot drops its file.
 */
class CameraFragment : Fragment() {
    /**
     * Works only inside SingleCameraActivity: the cast fails anywhere else, and requireActivity
     * throws when the fragment is detached.
     */
    private fun getPhotoStore() = (requireActivity() as SingleCameraActivity).getCameraModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_camera, container, false).apply { setOnClickListener { takePhoto() } }

    private fun takePhoto() {
        // The new file becomes the model's last one, which the cancel branch then removes.
        val file = getPhotoStore().addPhotoFile(requireContext())
        // The camera app writes through a content URI from this FileProvider authority, which must
        // match a provider the app declares.
        val uri = FileProvider.getUriForFile(requireContext(), "ru.galratec.onepoint.provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, TAKE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != TAKE_PHOTO) return
        if (resultCode == Activity.RESULT_OK) {
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.gallery_fragment)
        } else {
            getPhotoStore().removeAt(getPhotoStore().fileCount() - 1)
        }
    }

    companion object {
        private const val TAKE_PHOTO = 1
    }
}
