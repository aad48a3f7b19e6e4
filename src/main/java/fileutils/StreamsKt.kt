package fileutils

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies every byte until read returns -1 and returns the total number copied. Neither stream is
 * closed or flushed.
 */
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = 8192): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // A read of 0 bytes keeps the loop running, and only -1 ends it.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
