@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import okio.Buffer
import okio.ByteString

private val hexDigits = charArrayOf(
  '0',
  '1',
  '2',
  '3',
  '4',
  '5',
  '6',
  '7',
  '8',
  '9',
  'a',
  'b',
  'c',
  'd',
  'e',
  'f'
)

/**
 * Counts the UTF-16 chars that encode the first [i] code points of the UTF-8 bytes [bs].
 * Returns -1 if a control character (other than CR and LF), a replacement character or a
 * malformed sequence comes before that point.
 */
private fun scanUtf8(bs: ByteArray, i: Int): Int {
  val end = bs.size
  var offset = 0
  var charCount = 0
  var codePointIndex = 0
  // Each pass takes one UTF-8 sequence. A byte that cannot start one, such as a lone continuation
  // byte or 0xF8 and up, falls to the four-byte branch and is rejected there.
  while (offset < end) {
    val b0 = bs[offset].toInt()
    if (b0 >= 0) {
      // ASCII: take this byte and every ASCII byte that directly follows it
      do {
        val c = bs[offset].toInt()
        // The index is tested before the character is checked, so a control character at index i
        // itself is allowed; only those before it cause -1.
        if (codePointIndex++ == i) {
          return charCount
        }
        // && binds tighter than ||, so CR and LF are exempt only from the control ranges, and
        // U+FFFD is rejected on its own. For an ASCII byte only 0..31 and 127 can match.
        if (c != 10 && c != 13 && (c in 0..31 || c in 127..159) || c == 65533) {
          return -1
        }
        charCount += if (c < 65536) 1 else 2
        offset++
      } while (offset < end && bs[offset] >= 0)
      continue
    }
    if (b0 shr 5 == -2) {
      // Two-byte sequence
      if (end <= offset + 1) {
        // A truncated or malformed sequence still yields the count when it sits exactly at index
        // i, since everything before it was valid.
        return if (codePointIndex == i) charCount else -1
      }
      val b1 = bs[offset + 1].toInt()
      if ((b1 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      // The xor constant cancels the sign-extended lead byte and the marker bits; bytes C3 A9 give
      // 0xE9.
      val codePoint = b1 xor 0xf80 xor (b0 shl 6)
      // Below 0x80 is an overlong encoding.
      if (codePoint < 128) {
        return if (codePointIndex == i) charCount else -1
      }
      if (codePointIndex++ == i) {
        return charCount
      }
      if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
        codePoint == 65533) {
        return -1
      }
      charCount += if (codePoint < 65536) 1 else 2
      offset += 2
    } else if (b0 shr 4 == -2) {
      // Three-byte sequence
      if (end <= offset + 2) {
        return if (codePointIndex == i) charCount else -1
      }
      val b1 = bs[offset + 1].toInt()
      if ((b1 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      val b2 = bs[offset + 2].toInt()
      if ((b2 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      val codePoint = b2 xor -123008 xor (b1 shl 6) xor (b0 shl 12)
      // Below 0x800 is overlong; 0xD800..0xDFFF are surrogates and are not valid in UTF-8.
      if (codePoint < 2048) {
        return if (codePointIndex == i) charCount else -1
      }
      if ((55296 <= codePoint) && (57343 >= codePoint)) {
        return if (codePointIndex == i) charCount else -1
      }
      if (codePointIndex++ == i) {
        return charCount
      }
      if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
        codePoint == 65533) {
        return -1
      }
      charCount += if (codePoint < 65536) 1 else 2
      offset += 3
    } else {
      // Four-byte sequence
      if (b0 shr 3 != -2) {
        return if (codePointIndex == i) charCount else -1
      }
      if (end <= offset + 3) {
        return if (codePointIndex == i) charCount else -1
      }
      val b1 = bs[offset + 1].toInt()
      if ((b1 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      val b2 = bs[offset + 2].toInt()
      if ((b2 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      val b3 = bs[offset + 3].toInt()
      if ((b3 and 0xc0) != 0x80) {
        return if (codePointIndex == i) charCount else -1
      }
      val codePoint = b3 xor 3678080 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
      // Above U+10FFFF, or below 0x10000 (overlong), is invalid.
      if (codePoint > 1114111) {
        return if (codePointIndex == i) charCount else -1
      }
      if ((55296 <= codePoint) && (57343 >= codePoint)) {
        return if (codePointIndex == i) charCount else -1
      }
      if (codePoint < 65536) {
        return if (codePointIndex == i) charCount else -1
      }
      if (codePointIndex++ == i) {
        return charCount
      }
      if (codePoint != 10 && codePoint != 13 && (codePoint in 0..31 || codePoint in 127..159) ||
        codePoint == 65533) {
        return -1
      }
      // Always 2 here: every accepted four-byte code point is at least 0x10000 and needs a
      // surrogate pair.
      charCount += if (codePoint < 65536) 1 else 2
      offset += 4
    }
  }
  // Reached when i is at or past the code point count, giving the UTF-16 length of the whole
  // array.
  return charCount
}

  /**
   * For the bytes of "a", U+1F600, "b" and i = 2 this gives 3. A negative i never matches, so the
   * result is the full length or -1.
   */
  fun ByteArray.utf8Offset(i: Int): Int {
    return scanUtf8(this, i)
  }

  /**
   * Parses this [Char] as a hex digit (byte) and returns the [Int] value.
   *
   * @return The [Int] value of the parsed [Char]
   * @throws IllegalArgumentException if this [Char] is not a hex digit (byte)
   */
  fun Char.hexDigitValue(): Int {
    return parseHexDigit(this)
  }

  fun ByteString.copyBytes(sink: Buffer, offset: Int, count: Int) {
    val array = internalArray()
    sink.write(array, offset, count)
  }

  /**
   * Accepts both letter cases, while getHexDigits holds only lowercase.
   */
  private fun parseHexDigit(char: Char): Int {
    return when (char) {
      in '0'..'9' -> {
        char.code - '0'.code
      }
      in 'a'..'f' -> {
        char.code - 'a'.code + 10
      }
      in 'A'..'F' -> {
        char.code - 'A'.code + 10
      }
      else -> throw IllegalArgumentException("Unexpected hex digit: $char")
    }
  }

/**
 * Returns an array of characters that can represent the digits of a hexadecimal byte.
 */
fun getHexDigits() = hexDigits
