// okio keeps the segment fields of SegmentedByteString internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bytes

import okio.SegmentedByteString

@JvmField
val HEX_DIGIT_CHARS = "0123456789abcdef".toCharArray()

/**
 * Both cases are accepted, so 'b' and 'B' both give 11; any other character throws.
 */
internal fun hexDigitToInt(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Returns the index of the segment that holds the byte at [s].
 */
fun SegmentedByteString.segmentIndex(s: Int): Int {
    // Searches for s + 1 because each directory entry is the running byte total through that
    // segment; with totals [3, 7], byte 2 hits index 0 exactly and byte 5 ends at index 1.
    val segment = s + 1
    val directory = directory
    var low = 0
    var high = segments.size - 1

    while (low <= high) {
        val mid = low + high ushr 1
        val midVal = directory[mid]
        when {
            midVal < segment -> low = mid + 1
            midVal > segment -> high = mid - 1
            else -> return mid
        }
    }
    // Not found: the insertion point is the segment's index.
    val insertionPoint = -low - 1
    // Inverting -low - 1 gives low, the first segment whose total exceeds s + 1.
    return insertionPoint.inv()
}
