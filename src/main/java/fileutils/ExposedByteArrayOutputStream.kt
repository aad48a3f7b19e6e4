package fileutils

import java.io.ByteArrayOutputStream

/**
 * Exposes ByteArrayOutputStream's internal array without copying it. Only the first size() bytes
 * of that array are valid.
 */
private class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        return buf
    }
}
