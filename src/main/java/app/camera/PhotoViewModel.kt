package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.lifecycle.ViewModel

import app.level.Level
import prefs.AppPref
import app.res.PreferenceKey

import ru.galratec.onepoint.R

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.concurrent.thread

/**
 * The photo list is read and changed from the UI thread and from worker threads (rotation, PDF), so
 * each access holds this model's lock.
 */
class PhotoViewModel : ViewModel() {
  private val photoFiles = ArrayList<File>()

  init {
    resetFiles()
  }

  companion object {
    /**
     * Folder named after the app in the first external media dir, or the app's files dir
     * when that folder is not available.
     */
    fun photoDirectory(context: Context): File {
      return context.applicationContext.run {
        val mediaDir = context.externalMediaDirs
          .firstOrNull()
          ?.let { File(it, this.resources.getString(R.string.app_name)) }
          ?.also { it.mkdirs() }
        // mkdirs also returns false for an existing folder, so exists() decides.
        if (mediaDir != null && mediaDir.exists()) mediaDir else this.filesDir
      }
    }
  }

  @Synchronized
  fun addPhotoFile(context: Context): File {
    val photoFile = createJpegFile(context)
    photoFiles.add(photoFile)
    return photoFile
  }

  fun createPdfFile(context: Context): File {
    // Only builds the path; nothing is created here. Names differ only down to the millisecond.
    val pdfFile = File(
      photoDirectory(context),
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) +
            "_Q_" + Level.labels[Level.indexOfLevel(AppPref.getInt(PreferenceKey.QualityCompress))] + ".pdf"
    )
    return pdfFile
  }

  @Synchronized
  fun removeAt(position: Int): Boolean {
    photoFiles.removeAt(position)
    // True once the last photo is removed.
    return photoFiles.isEmpty()
  }

  @Synchronized
  fun replaceAt(position: Int, replaceWith: File) {
    removeAt(position)
    // The replacement is put back at position, so the page order stays.
    photoFiles.add(position, replaceWith)
  }

  private fun resetFiles() {
    photoFiles.clear()
  }

  fun createJpegFile(context: Context): File {
    val jpegFile = File(
      photoDirectory(context),
      SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg"
    )
    return jpegFile
  }

  @Synchronized
  fun getFile(position: Int): File {
    return photoFiles[position]
  }

  fun getFiles(): ArrayList<File> {
    // Returns the live list, not a copy.
    return photoFiles
  }

  @Synchronized
  fun hasFiles(): Boolean {
    return photoFiles.isNotEmpty()
  }

  /**
   * Iterates a copy, so the list may change while a worker goes through it.
   */
  @Synchronized
  fun fileIterator(): Iterator<File> {
    return ArrayList(photoFiles).iterator()
  }

  @Synchronized
  fun getLastFile(): File? {
    return if (hasFiles()) photoFiles.last() else null
  }

  fun rotatePhoto(
    context: Context,
    position: Int,
    counterClockwise: Boolean,
    done: () -> Unit
  ) {
    // done runs on this worker thread, and it also runs when position is out of range or the file
    // cannot be decoded.
    thread {
      val file = synchronized(this) { if (position < getFiles().size) getFiles()[position] else null }
      if (file == null) {
        done()
        return@thread
      }
      val bitmap = BitmapFactory.decodeFile(file.path)
      if (bitmap == null) {
        done()
        return@thread
      }
      // The rotated image goes to a new file; the original stays on disk but leaves the list.
      val rotatedFile = createJpegFile(context)
      FileOutputStream(rotatedFile).use { fos -> with(bitmap) {
        Bitmap.createBitmap(
          this,
          0,
          0,
          this.width,
          this.height,
          Matrix().apply {
            postRotate(if (counterClockwise) -90f else 90f)
          },
          true
        ).compress(Bitmap.CompressFormat.JPEG, 100, fos)
      } }

      // The list may have changed during the rotation: the file is replaced where it now stands.
      synchronized(this) {
        val index = photoFiles.indexOf(file)
        if (index >= 0) replaceAt(index, rotatedFile)
      }
      done()
    }
  }

  @Synchronized
  fun fileCount(): Int {
    return photoFiles.size
  }
}
