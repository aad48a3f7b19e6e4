/*
 * Unit tests for byte and text helpers: turning a code-point index into a UTF-16 char count, hex
 * digits, a binary search over a range, and segmented byte strings. The file-level suppression
 * lets the tests call internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.SegmentedByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CodecTest {
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun utf8OffsetCountsUtf16CharsAndRejectsWhatComesBeforeTheIndex() {
        // The text is 'a', then an emoji of 4 bytes that counts as 2 chars, then 'b', so the first
        // two code points give 1 + 2 = 3.
        val text = "a\uD83D\uDE00b".toByteArray()
        assertEquals(3, text.utf8Offset(2))
        assertEquals(0, text.utf8Offset(0))
        // An index past the end, or a negative one, yields the count for the whole text, 4.
        assertEquals(4, text.utf8Offset(100))
        assertEquals(4, text.utf8Offset(-1))
        assertEquals(4, "a\r\nb".toByteArray().utf8Offset(4))
        assertEquals(2, "é€".toByteArray().utf8Offset(2))
        // A control character is allowed at the index itself, not before it.
        assertEquals(1, bytes(0x61, 0x01, 0x62).utf8Offset(1))
        assertEquals(-1, bytes(0x61, 0x01, 0x62).utf8Offset(2))
        assertEquals(-1, bytes(0xC2, 0x85, 0x61).utf8Offset(1))
        assertEquals(-1, bytes(0xEF, 0xBF, 0xBD, 0x61).utf8Offset(1))
        // Malformed: a lone continuation byte, a truncated sequence, overlong, surrogate, above U+10FFFF.
        assertEquals(0, bytes(0x80).utf8Offset(0))
        // 0x80 cannot start a sequence, so it gives -1 once it is passed; with index 0 the count
        // stops before it.
        assertEquals(-1, bytes(0x80).utf8Offset(1))
        assertEquals(1, bytes(0x61, 0xC3).utf8Offset(1))
        assertEquals(-1, bytes(0x61, 0xC3).utf8Offset(2))
        assertEquals(-1, bytes(0xC0, 0x80).utf8Offset(1))
        assertEquals(-1, bytes(0xED, 0xA0, 0x80).utf8Offset(1))
        assertEquals(-1, bytes(0xF4, 0x90, 0x80, 0x80).utf8Offset(1))
    }

    @Test
    fun hexDigitsParseBothCasesAndRejectOthers() {
        assertEquals("0123456789abcdef", String(getHexDigits()))
        assertEquals(listOf(0, 9, 10, 15, 10, 15), "09afAF".map { it.hexDigitValue() })
        assertEquals(IllegalArgumentException::class.java, runCatching { 'g'.hexDigitValue() }.exceptionOrNull()!!.javaClass)
    }

    @Test
    fun binarySearchFindsOrGivesTheInsertionPointInTheRange() {
        val values = intArrayOf(1, 3, 5, 7)
        assertEquals(2, binarySearchInts(values, 5, 0, 4))
        // A miss gives minus the insertion point minus 1: 4 would go at index 2, hence -3, and 8
        // at index 4, hence -5.
        assertEquals(-3, binarySearchInts(values, 4, 0, 4))
        assertEquals(-1, binarySearchInts(values, 0, 0, 4))
        assertEquals(-5, binarySearchInts(values, 8, 0, 4))
        // The search starts at index 1, so the 1 at index 0 is not found; it would be inserted at
        // 1, hence -2.
        assertEquals(-2, binarySearchInts(values, 1, 1, 4))
    }

    @Test
    fun segmentsAreFoundByOffsetAndBytesCopied() {
        val buffer = Buffer()
        // The asserts expect three full 8192-byte writes to give three segments, with the last
        // offset, 24575, in the third.
        repeat(3) { buffer.write(ByteArray(8192) { i -> i.toByte() }) }
        val segmented = buffer.snapshot() as SegmentedByteString
        assertEquals(listOf(0, 0, 1, 2), listOf(0, 8191, 8192, 24575).map { segmented.segmentForOffset(it) })

        val sink = Buffer()
        "hello".encodeUtf8().copyBytes(sink, 1, 3)
        // Three bytes copied from offset 1 of "hello".
        assertArrayEquals("ell".toByteArray(), sink.readByteArray())
    }
}
