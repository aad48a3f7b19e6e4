/*
 * Checks Uri.toFile: a file URI with a path converts to a File, and other URIs throw.
 */
package app.files

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UriTest {
    @Test
    fun onlyFileUrisWithAPathBecomeFiles() {
        // Percent escapes are decoded, so %20 becomes a space.
        assertEquals(File("/data/a b.jpg"), Uri.parse("file:///data/a%20b.jpg").toFile())
        val wrongScheme = runCatching { Uri.parse("content://provider/a.jpg").toFile() }.exceptionOrNull()!!
        assertEquals("Uri lacks 'file' scheme: content://provider/a.jpg", wrongScheme.message)
        // An opaque file URI has a scheme but no path, so the conversion throws
        // IllegalArgumentException.
        val noPath = runCatching { Uri.parse("file:opaque").toFile() }.exceptionOrNull()!!
        assertEquals(IllegalArgumentException::class.java, noPath.javaClass)
    }
}
