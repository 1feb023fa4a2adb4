package app.bytes

import app.buffer.BufferSegment
import app.buffer.SegmentBuffer
import app.buffer.SelectOptions
import app.charset.TextCharsets

/**
 * Index n holds the ASCII byte of hex digit n; for example, index 10 is 'a'.
 */
@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(TextCharsets.UTF_8)

/**
 * Returns true if the bytes starting at `segmentPos` in `segment` (continuing into the
 * following segments) are equal to `bytes[1..bytesLimit)`.
 */
inline fun rangeEquals(
    segment: BufferSegment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
    var seg = segment
    var segmentPos = segmentPos
    var segmentLimit = seg.limit
    var data = seg.data

    var i = 1
    while (i < bytesLimit) {
        // When a segment runs out, continue in the next one; the range must end within the segment
        // chain or next!! throws.
        if (segmentPos == segmentLimit) {
            seg = seg.next!!
            data = seg.data
            segmentPos = seg.pos
            segmentLimit = seg.limit
        }
        if (data[segmentPos] != bytes[i]) return false
        segmentPos++
        i++
    }

    return true
}

/**
 * Removes and returns the text before the newline at index [newline], then skips that
 * "\n" or "\r\n".
 */
inline fun SegmentBuffer.readLine(newline: Long): String {
    // The newline > 0 check avoids reading index -1 when the line is empty and the buffer starts
    // with '\n'.
    if (newline > 0 && getByte(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(newline - 1L, TextCharsets.UTF_8)
        // For example, "ab\r\n" with newline 3 returns "ab" and removes 4 bytes in all.
        skip(2L)
        return result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(newline, TextCharsets.UTF_8)
        skip(1L)
        return result
    }
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the index of the matched
 * option, -1 if nothing matched, or -2 when [selectTruncated] is set and more data is needed.
 */
fun SegmentBuffer.select(options: SelectOptions, selectTruncated: Boolean): Int {
    val buffer = this
    // An empty buffer matches nothing yet, but more data might, so -2 is returned when truncation
    // is requested.
    val head = buffer.head ?: return if (selectTruncated) -2 else -1

    var seg: BufferSegment? = head
    var pos = head.pos
    var limit = head.limit
    var data = head.data

    var triePos = 0
    var prefixIndex = -1

    outer@
    while (true) {
        // Each node starts with a count and an option index; a negative count scans that many
        // bytes, a non-negative count chooses among that many bytes.
        val scanOrSelect = options.trie[triePos++]
        val nextStep = options.trie[triePos++]
        // An option ending at this node becomes the fallback if a longer match fails later.
        if (nextStep != -1) prefixIndex = nextStep

        // Out of data at a node boundary: the truncation rule after the loop decides the result.
        if (seg == null) break

        if (scanOrSelect < 0) {
            // Scan for a prefix of the remaining data.
            val byteCount = -scanOrSelect
            var possiblePositive = 0
            for (scanRemaining in 0 until byteCount) {
                val byteA = data[pos++].toInt() and 0xff
                if (byteA != options.trie[triePos++]) return prefixIndex
                val scanComplete = scanRemaining == byteCount - 1
                if (pos == limit) {
                    seg = seg!!.next!!
                    pos = seg.pos
                    limit = seg.limit
                    data = seg.data
                    // The segments form a ring, so returning to head means every buffered byte has
                    // been read.
                    if (seg === head) {
                        // Ran out of data before the scan completed.
                        if (!scanComplete) break@outer
                        seg = null
                    }
                }
                if (scanComplete) {
                    possiblePositive = options.trie[triePos]
                }
            }
            // A non-negative value is the matched option index; a negative value is the negated
            // trie offset of the next node.
            if (possiblePositive >= 0) return possiblePositive
            triePos = -possiblePositive
        } else {
            // Scan for the next matching option.
            val byteA = data[pos++].toInt() and 0xff
            val selectChoiceCount = scanOrSelect
            // The node lists selectChoiceCount bytes followed by the same number of results, so
            // result i sits at triePos + selectChoiceCount + i.
            for (i in 0 until selectChoiceCount) {
                if (byteA == options.trie[triePos + i]) {
                    val possiblePositive = options.trie[triePos + selectChoiceCount + i]
                    if (pos == limit) {
                        seg = seg!!.next!!
                        pos = seg.pos
                        limit = seg.limit
                        data = seg.data
                        if (seg === head) {
                            seg = null
                        }
                    }
                    if (possiblePositive >= 0) return possiblePositive
                    triePos = -possiblePositive
                    continue@outer
                }
            }
            // No choice matched this byte, so the longest option matched so far stands.
            return prefixIndex
        }
    }

    // We were out of data. Return the longest match we've found, or Truncated if we need more
    // data to do any better.

    if (selectTruncated) return -2

    // Without truncation support, the longest complete match stands, or -1 if there was none.
    return prefixIndex
}
