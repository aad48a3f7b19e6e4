/*
 * Crops a document out of a photo with a native recognition engine. Construction starts an
 * AsyncTask that reads the first .zip bundle under the assets folder data, loads the native
 * library and builds the engine, settings and one session, then sets ready. Until then cropImage
 * returns at once; afterwards it processes the photo on a new thread, reorders the first match's
 * corners, crops, saves to newFile and passes newFile to the callback. formatSize is a separate
 * byte-count helper.
 */
package app.scan

import android.content.Context
import android.content.res.AssetManager
import android.os.AsyncTask
import android.util.Log
import biz.smartengines.smartid.swig.Image
import biz.smartengines.smartid.swig.Quadrangle
import biz.smartengines.smartid.swig.RecognitionEngine
import biz.smartengines.smartid.swig.RecognitionSession
import biz.smartengines.smartid.swig.SessionSettings
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat
import kotlin.concurrent.thread

class ScanEngine(context: Context) {

    private var engine: RecognitionEngine? = null
    private var session: RecognitionSession? = null
    private var settings: SessionSettings? = null
    /**
     * Written on the loader's background thread and read by cropImage callers; engine, settings
     * and session are all set before it becomes true.
     */
    @Volatile
    private var ready: Boolean = false

    init {
        ConfigLoader(context.assets).execute()
    }

    private inner class ConfigLoader(private var assets: AssetManager?) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg voids: Void): Void? {
            if (ready) {
                return null
            }
            try {
                val config = readBundle("data")
                loadEngine(config)
            } catch (e: Exception) {
                Log.d("smartid", "Error while configuring engine: $e")
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Releases the AssetManager once loading is done; readBundle relies on assets being
            // non-null, so it works only before this point.
            assets = null
        }

        @Throws(Exception::class)
        fun readBundle(assetsDir: String): ByteArray {
            val assetFiles = assets!!.list(assetsDir)
            if (assetFiles == null || assetFiles.isEmpty()) {
                throw Exception("Assets directory empty: configuration bundle needed!")
            }
            // Takes the first name ending in .zip; when none matches it stays empty and the check
            // below throws.
            var zipFileLocal = ""
            for (fileName in assetFiles) {
                if (fileName.endsWith(".zip")) {
                    zipFileLocal = fileName
                    break
                }
            }
            if (!zipFileLocal.endsWith(".zip")) {
                throw Exception("No configuration bundle found!")
            }
            val stream = assets!!.open(assetsDir + File.separator + zipFileLocal)
            val output = ByteArrayOutputStream()
            val data = ByteArray(65535)
            var count: Int = stream.read(data)
            while (count != -1) {
                output.write(data, 0, count)
                count = stream.read(data)
            }
            stream.close()
            return output.toByteArray()
        }

        @Throws(Exception::class)
        private fun loadEngine(configBundle: ByteArray) {
            System.loadLibrary("jniSmartIdEngine")

            engine = RecognitionEngine(configBundle)

            settings = engine!!.CreateSessionSettings()
            settings!!.AddEnabledDocumentTypes("crop")
            settings!!.SetOption("common.sessionTimeout", "30.0")

            session = engine!!.SpawnSession(settings)

            ready = true
        }
    }

    /**
     * If the engine is not ready, the call returns without ever invoking callback.
     */
    fun cropImage(originalFile: File, newFile: File, rotate: Boolean = false, callback: (File) -> Unit) {
        if (!ready) {
            return
        }
        thread {
            Log.e("Crop", "original file [${originalFile.absolutePath}] size [${originalFile.length()}]")
            val result = session!!.ProcessImageFile(originalFile.absolutePath).GetMatchResults()
            // No document on the photo: newFile stays empty, and the callback is told so.
            if (result.isEmpty()) {
                callback.invoke(newFile)
                return@thread
            }
            var quadrangle = result[0].GetQuadrangle()
            var cornerIndex = 0
            var minimalDistance = Double.MAX_VALUE
            // Picks the corner with the least squared distance to (0,0). For example, corners
            // (300,8), (310,400), (12,390) and (10,5) give 90064, 256100, 152244 and 125, so
            // cornerIndex is 3.
            for (i in 0..3) {
                val x = quadrangle.GetPoint(i).getX()
                val y = quadrangle.GetPoint(i).getY()
                val distance = x * x + y * y
                if (minimalDistance > distance) {
                    cornerIndex = i
                    minimalDistance = distance
                }
            }
            // Reorder the corners so that the one closest to the origin comes first
            if (cornerIndex > 0) {
                // index wraps from 3 to 0, so with cornerIndex 3 the new order is old corners 3,
                // 0, 1, 2 and the cyclic order is kept.
                var index = cornerIndex
                val newQuadrangle = Quadrangle()
                for (i in 0..3) {
                    newQuadrangle.SetPoint(i, quadrangle.GetPoint(index))
                    index++
                    if (index > 3) {
                        index = 0
                    }
                }
                quadrangle = newQuadrangle
            }
            val path = newFile.absolutePath
            val image = Image(originalFile.absolutePath)
            if (rotate) {
                // With rotate, the crop gets the fixed output size 2000 by 2828.
                image.Crop(quadrangle, 2000, 2828)
            } else {
                image.Crop(quadrangle)
            }
            image.Save(path)
            Log.e("Crop", "cropped file [${newFile.absolutePath}] size [${newFile.length()}]")
            // Runs on the worker thread, so a caller that touches views must switch threads
            // itself.
            callback.invoke(newFile)
        }
    }

    companion object SizeFormatter {
        fun formatSize(size: Long): String {
            if (size <= 0) return "0"
            val units = arrayOf("B", "Kb", "Mb", "Gb", "Tb")
            // The unit index is the floor of log base 1024 of size. For example, 1536 gives 1.06,
            // so the index is 1, and 1536 / 1024 = 1.5 is printed as "1.5 Kb".
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }
    }
}
