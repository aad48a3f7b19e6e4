/*
 * Tests the closeFinally and copyTo extensions and, through reflection, FileUtils' private
 * getExtension and its base class.
 */
package fileutils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException

class FileUtilsTest {
    private val failing = Closeable { throw IOException("close failed") }

    @Test
    fun closeFinallyThrowsWithoutACauseAndAddsToOne() {
        (null as Closeable?).closeFinally(null)
        // Without a cause, the close exception is thrown.
        assertEquals("close failed", runCatching { failing.closeFinally(null) }.exceptionOrNull()!!.message)
        val cause = IllegalStateException("work failed")
        // With a cause, the close exception is added to the cause's suppressed list and is not
        // thrown.
        failing.closeFinally(cause)
        assertEquals("close failed", cause.suppressed.single().message)
    }

    @Test
    fun copyToCopiesEverythingInChunksAndCounts() {
        val data = ByteArray(10) { it.toByte() }
        val out = ByteArrayOutputStream()
        // A 3-byte buffer needs four reads to copy 10 bytes; the return value is the total copied.
        assertEquals(10L, ByteArrayInputStream(data).copyTo(out, bufferSize = 3))
        assertArrayEquals(data, out.toByteArray())
        assertEquals(0L, ByteArrayInputStream(ByteArray(0)).copyTo(out))
    }

    @Test
    fun extensionIsWhatFollowsTheLastDot() {
        // getExtension is private, and invoke(null) calls it as a static method.
        val getExtension = Class.forName("fileutils.FileUtils").getDeclaredMethod("getExtension", File::class.java)
            .apply { isAccessible = true }
        // Only the last dot counts: no dot, or a trailing dot, gives "", and the dot in dir.d
        // belongs to the directory, not the name.
        assertEquals(listOf("gz", "", ""), listOf("a.tar.gz", "README", "dir.d/file.").map { getExtension.invoke(null, File(it)) })
        assertSame(FileUtilsBase::class.java, Class.forName("fileutils.FileUtils").superclass)
    }
}
