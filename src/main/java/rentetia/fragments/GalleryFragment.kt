/*
 * Shows the photos held by the host activity's camera model in a pager, one page per file, and
 * lets the user crop, rotate, delete or export them. Crop works in two steps: onCropClick writes a
 * new JPEG and keeps its path as a tag on cropImage, then accept swaps that file into the model or
 * decline deletes it. PDF export runs on a worker thread and puts each photo on its own page,
 * sized to the photo. Every change ends in notifyDataSetChanged, and the adapter answers
 * POSITION_NONE, so all pages are rebuilt from the model's current files.
 */
package rentetia.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import app.level.enterFullscreen
import app.level.Level
import app.res.PreferenceKey
import app.scan.PreviewFragment
import app.scan.ScanEngine
import rentetia.SingleCameraActivity
import com.bumptech.glide.Glide
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.concurrent.thread
import prefs.AppPref
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R
import app.deploy.DeployActivity
import com.pdfjet.Image
import com.pdfjet.PDF
import com.pdfjet.Page

class GalleryFragment : Fragment() {

    /**
     * Resolved on first use, so the fragment must be attached by then; a host that is not a
     * SingleCameraActivity throws ClassCastException.
     */
    private val modelLazy = lazy{(requireActivity() as SingleCameraActivity).getCameraModel()}
    private fun getPhotoStore()=  modelLazy.value

    private lateinit var mediaViewPager: ViewPager
    private lateinit var cropLayout: View
    private lateinit var previewLayout: View
    private lateinit var cropImage: ImageView
    private lateinit var cropHelper: ScanEngine
    private lateinit var progress : View

    /**
     * The page count is read from the photo store on each call, so it follows additions and
     * removals after a refresh.
     */
    inner class MediaPagerAdapter(fm: FragmentManager)
        : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = getPhotoStore().fileCount()

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on
         * notifyDataSetChanged, so rotated, replaced or deleted files are never shown from a stale
         * page.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun getItem(position: Int): Fragment {
            val file = getPhotoStore().getFile(position)
            return PreviewFragment.newInstance(file)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_gallery, container, false)

    /**
     * Binds the views and sets the starting state: progress hidden, preview visible, crop layout
     * hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.progressOwner)
        progress.visibility = View.GONE

        cropLayout = view.findViewById(R.id.preview_crop_image)
        cropImage = cropLayout.findViewById(R.id.cropSimple)
        previewLayout = view.findViewById(R.id.cutout_safe_area)
        previewLayout.visibility = View.VISIBLE
        cropLayout.visibility = View.GONE
        mediaViewPager = view.findViewById<ViewPager>(R.id.photo_view_pager).apply {
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
        }

    view.findViewById<View>(R.id.back_button).setOnClickListener { onBackClick(it) }
    view.findViewById<View>(R.id.accept_button).setOnClickListener{onAcceptClick(it)}
    view.findViewById<View>(R.id.decline_button).setOnClickListener{onDeclineClick(it)}
    view.findViewById<View>(R.id.to_pdf_button).setOnClickListener{onToPdfClick(it)}
    view.findViewById<View>(R.id.crop_button).setOnClickListener{onCropClick(it)}
    view.findViewById<View>(R.id.delete_button).setOnClickListener{onDeleteClick(it)}
    view.findViewById<View>(R.id.to_left_button).setOnClickListener{onLeftClick(it)}
    view.findViewById<View>(R.id.to_right_button).setOnClickListener{onRightClick(it)}

    }



    /**
     * The adapter and cropHelper are set here, after onViewCreated has bound mediaViewPager; the
     * bare getPhotoStore() call forces the lazy model to resolve first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cropHelper = ScanEngine(requireContext())
        getPhotoStore()

        // Populate the ViewPager
        mediaViewPager.adapter =MediaPagerAdapter(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun onBackClick(it: View?) {
        Navigation.findNavController(requireActivity(), R.id.fragment_container).navigateUp()
    }

    /**
     * Requires the tag path that onCropClick sets; the file at the current position is replaced by
     * the cropped one, then the tag and Glide image are cleared and the preview comes back.
     */
    private fun onAcceptClick(view: View){
        getPhotoStore().replaceAt(mediaViewPager.currentItem,  File(cropImage.getTag(R.id.cropSimple) as String))
        mediaViewPager.adapter?.notifyDataSetChanged()
        Glide.with(cropImage).clear(cropImage)
        cropImage.setTag(R.id.cropSimple, null)
        cropLayout.visibility = View.GONE
        previewLayout.visibility = View.VISIBLE
    }

    /**
     * The unused cropped file is deleted so it does not pile up in storage; as? lets a missing tag
     * pass without a crash.
     */
    private fun onDeclineClick(view: View){
        (cropImage.getTag(R.id.cropSimple) as? String)?.let { File(it).delete() }
        cropImage.setTag(R.id.cropSimple, null)
        Glide.with(cropImage).clear(cropImage)
        cropLayout.visibility = View.GONE
        previewLayout.visibility = View.VISIBLE
    }


    private fun onToPdfClick(view: View) {
        setProgressVisible(true)
        // The saved compression percent picks a Level, whose percent is then used for every photo.
        val quality = Level.levelForPercent(AppPref.getInt(PreferenceKey.QualityCompress))
        Toast.makeText(requireContext(), "Собираем PDF из ${getPhotoStore().fileCount()} фото с качеством ${quality.percent}", Toast.LENGTH_LONG).show()
        // The PDF is built off the main thread. The progress view and onFileReady are posted back
        // through runOnUiThread, to the activity taken here: the gallery may be left meanwhile.
        val activity = activity as DeployActivity
        thread {
            Log.e("to_pdf_button", "начинаем создание ПДФ файла ${System.currentTimeMillis()}")
            val file = getPhotoStore().createPdfFile(activity)
            file.setReadable(true)
            val fileOutputStream = FileOutputStream(file)
            val pdf = PDF(fileOutputStream)
            // Each photo becomes one page exactly as large as its pixel width and height, with the
            // image at the origin, so it fills the page.
            getPhotoStore().fileIterator().forEach { photoFile ->
                val compressResult = compressAndMeasure(activity, photoFile, quality.percent)
                // The whole (possibly recompressed) JPEG is read into memory before PDFjet decodes
                // it.
                val imageSource: InputStream = ByteArrayInputStream(compressResult.first.readBytes())
                val image = Image(pdf, imageSource, 0)
                image.setPosition(0.0, 0.0)
                image.drawOn(Page(pdf, floatArrayOf(compressResult.second.toFloat(), compressResult.third.toFloat())))
                imageSource.close()
            }
            pdf.close()
            fileOutputStream.close()

            Log.e("to_pdf_button", "pdf file size = ${ScanEngine.formatSize(file.length())}")
            Log.e("to_pdf_button", "ПДФ файл создан. Отправляем ${System.currentTimeMillis()}")
            // The finished file is stored in the shared holder before onFileReady runs on the UI
            // thread.
            OnePoint.FileUtils.pdfFile = file
            activity.runOnUiThread{
                activity.onFileReady()
                setProgressVisible(false)
            }
        }
    }

    /**
     * Decodes the full bitmap to learn its size. Below 100 percent it re-encodes into a new JPEG
     * from the photo store: with quality 80 the result is a fresh file at quality 80. At 100 the
     * original file is returned untouched.
     */
    private fun compressAndMeasure(context: Context, it: File, quality: Int): Triple<File, Int, Int> {
        val source = BitmapFactory.decodeFile(it.path)
        val finalFile =
            if (quality < 100) {
                val target = getPhotoStore().createJpegFile(context)
                FileOutputStream(target).use { stream -> source.compress(Bitmap.CompressFormat.JPEG, quality, stream) }
                target
            } else {
                it
            }
        // Width and height are taken into the result before recycle frees the bitmap.
        val result = Triple(finalFile, source.width, source.height)
        source.recycle()
        return result
    }


    /**
     * Crops the current photo into a new JPEG from the photo store. The callback may run off the
     * main thread, so the view changes are posted through runOnUiThread.
     */
    private fun onCropClick(view: View) {
        setProgressVisible(true)
        val original = getPhotoStore().getFile(mediaViewPager.currentItem)
        val croppedFile = getPhotoStore().createJpegFile(requireContext())
        cropHelper.cropImage(original, croppedFile) { cropped ->
            if(cropped.length() > 0){
                activity?.runOnUiThread {
                    Glide.with(cropImage).load(cropped).into(cropImage)
                    cropImage.setTag(R.id.cropSimple, cropped.path)
                    cropLayout.visibility = View.VISIBLE
                    previewLayout.visibility = View.GONE
                    setProgressVisible(false)
                }
            } else {
                // The engine found no document: the progress goes and the user is told.
                activity?.runOnUiThread {
                    setProgressVisible(false)
                    Toast.makeText(cropImage.context, "Документ на фото не найден", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * The positive button routes to onDeleteConfirmed; the negative one only closes the dialog.
     */
    private fun onDeleteClick(view: View){
        val dialog = AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Dialog)
            .setTitle(getString(R.string.delete_title))
            .setMessage(getString(R.string.delete_dialog))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.yes, ::onDeleteConfirmed)
            .setNegativeButton(android.R.string.no, null)
            .create()
        dialog.enterFullscreen()
    }

    private fun onDeleteConfirmed(di: DialogInterface, i: Int){
        // When removeAt returns true, the emptied pager is refreshed and the gallery is left.
        // Otherwise the pager is refreshed to drop the deleted page.
        if(getPhotoStore().removeAt(mediaViewPager.currentItem)){
            mediaViewPager.adapter?.notifyDataSetChanged()
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigateUp()
        }else{
            mediaViewPager.adapter?.notifyDataSetChanged()
        }
    }

    private fun onLeftClick(view: View){
        Log.e("", "to_left_button")
        // toLeft is true for this button and false for the right one; the page is the one
        // currently shown.
        rotatePage(mediaViewPager.currentItem, mediaViewPager.adapter!!, true)
    }

    private fun onRightClick(view: View){
        Log.e("", "to_right_button")
        rotatePage(mediaViewPager.currentItem, mediaViewPager.adapter!!, false)
    }

    /**
     * Holds the fragment's monitor while the rotation is requested; progress is shown until the
     * callback runs.
     */
    @Synchronized
    private fun rotatePage(position: Int, adapter: androidx.viewpager.widget.PagerAdapter, toLeft: Boolean) {
        setProgressVisible(true)
        (requireActivity() as SingleCameraActivity).getCameraModel().rotatePhoto(requireContext(), position, toLeft) {
            activity?.runOnUiThread {
                adapter.notifyDataSetChanged()
               setProgressVisible(false)
            }
        }
    }

    /**
     * Shared by the crop, rotate and PDF flows, which show the progress at their start and hide it
     * when they finish.
     */
    private fun setProgressVisible(visible: Boolean) {
        progress.visibility = if(visible) View.VISIBLE else View.GONE
    }

}
