/*
 * STAND-IN for the Smart ID recognition engine (biz.smartengines.smartid.swig), which no registry
 * serves; its native library is stubs/native/jniSmartIdEngine.c. Only the members that ScanEngine
 * calls. The "crop" document type is found as the box around every pixel whose colour differs from
 * the image's top-left pixel (the background) by more than crop.threshold, a setting of
 * engine.properties in the configuration bundle (the .zip in assets/data); on an image of one colour it
 * finds none. Image crops to the corners of a quadrangle and saves a JPEG.
 */
package biz.smartengines.smartid.swig

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileOutputStream
import java.util.Properties
import java.util.zip.ZipInputStream
import kotlin.math.abs

class RecognitionEngine(configBundle: ByteArray) {
    private val threshold: Int

    init {
        val zip = ZipInputStream(configBundle.inputStream())
        val properties = Properties()
        while (true) {
            val entry = zip.nextEntry ?: throw IllegalArgumentException("engine.properties is not in the bundle")
            if (entry.name == "engine.properties") break
        }
        properties.load(zip)
        threshold = properties.getProperty("crop.threshold").toInt()
    }

    fun CreateSessionSettings() = SessionSettings()

    fun SpawnSession(settings: SessionSettings?) = RecognitionSession(threshold, requireNotNull(settings).documentTypes)
}

class SessionSettings {
    internal val documentTypes = ArrayList<String>()

    fun AddEnabledDocumentTypes(type: String) {
        documentTypes.add(type)
    }

    // Options tune the real engine's sessions; this stand-in has nothing they would change.
    fun SetOption(name: String, value: String) {}
}

class RecognitionSession internal constructor(private val threshold: Int, private val documentTypes: List<String>) {
    fun ProcessImageFile(path: String): RecognitionResult {
        if ("crop" !in documentTypes) return RecognitionResult(emptyList())
        val bitmap = decode(path)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val background = pixels[0]
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            if (distance(pixels[y * bitmap.width + x], background) > threshold) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        // On an image of one colour no document is found.
        if (right < 0) return RecognitionResult(emptyList())
        val quadrangle = Quadrangle()
        quadrangle.SetPoint(0, Point(left.toDouble(), top.toDouble()))
        quadrangle.SetPoint(1, Point(right + 1.0, top.toDouble()))
        quadrangle.SetPoint(2, Point(right + 1.0, bottom + 1.0))
        quadrangle.SetPoint(3, Point(left.toDouble(), bottom + 1.0))
        return RecognitionResult(listOf(MatchResult(quadrangle)))
    }

    private fun distance(a: Int, b: Int): Int = maxOf(
        abs((a shr 16 and 0xff) - (b shr 16 and 0xff)),
        abs((a shr 8 and 0xff) - (b shr 8 and 0xff)),
        abs((a and 0xff) - (b and 0xff))
    )
}

class RecognitionResult(private val matches: List<MatchResult>) {
    fun GetMatchResults(): List<MatchResult> = matches
}

class MatchResult(private val quadrangle: Quadrangle) {
    fun GetQuadrangle() = quadrangle
}

class Point(private val x: Double, private val y: Double) {
    fun getX() = x
    fun getY() = y
}

class Quadrangle {
    private val points = Array(4) { Point(0.0, 0.0) }

    fun GetPoint(index: Int) = points[index]

    fun SetPoint(index: Int, point: Point) {
        points[index] = point
    }
}

class Image(path: String) {
    private var bitmap = decode(path)

    fun Crop(quadrangle: Quadrangle) {
        bitmap = box(quadrangle)
    }

    fun Crop(quadrangle: Quadrangle, width: Int, height: Int) {
        bitmap = Bitmap.createScaledBitmap(box(quadrangle), width, height, true)
    }

    fun Save(path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    // The bounding box of the corners, kept inside the image.
    private fun box(quadrangle: Quadrangle): Bitmap {
        val xs = (0..3).map { quadrangle.GetPoint(it).getX().toInt().coerceIn(0, bitmap.width) }
        val ys = (0..3).map { quadrangle.GetPoint(it).getY().toInt().coerceIn(0, bitmap.height) }
        return Bitmap.createBitmap(bitmap, xs.min(), ys.min(), xs.max() - xs.min(), ys.max() - ys.min())
    }
}

private fun decode(path: String): Bitmap =
    BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("Cannot read the image $path")
