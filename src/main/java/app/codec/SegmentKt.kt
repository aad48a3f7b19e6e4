/*
 * Maps a byte offset to the index of the okio segment that holds it, by binary search over the
 * cumulative segment end offsets in the directory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.codec

import okio.SegmentedByteString

  fun binarySearchInts(array: IntArray, element: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
      val mid = (low + high).ushr(1)
      val midVal = array[mid]
      if (midVal < element) {
        low = mid + 1
      } else if (midVal > element) {
        high = mid - 1
      } else {
        return mid
      }
    }
    return -low - 1
  }

  fun SegmentedByteString.segmentForOffset(offset: Int): Int {
    // Searching for offset + 1 with ends [3, 7]: offset 2 finds index 0, while offset 3 misses,
    // and inv() of -2 gives segment 1.
    val index = binarySearchInts(directory, offset + 1, 0, segments.size)
    return if (index >= 0) index else index.inv()
  }
