package app.files

import java.io.File

/**
 * Splits this file's path into its root part and the list of segments after it.
 */
public fun File.toPathComponents(): FilePathComponents {
    val path = path
    val separatorChar = File.separatorChar
    val firstSeparator = path.indexOf(separatorChar, 0)
    // Length of the root: "/" , "//host/share/" , "C:/" or a bare "C:".
    val rootLength = if (firstSeparator == 0) {
        if (path.length > 1 && path[1] == separatorChar) {
            // For "//host/share/a" the root is "//host/share/" (13 chars) and the segments are
            // ["a"]. For "//host/share" the whole path is the root.
            val hostEnd = path.indexOf(separatorChar, 2)
            if (hostEnd >= 0) {
                val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                if (shareEnd >= 0) shareEnd + 1 else path.length
            } else {
                // With no separator after the host, only the leading separator counts as root.
                1
            }
        } else {
            1
        }
    } else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
        firstSeparator + 1
    } else if (firstSeparator == -1 && path.isNotEmpty() && path[path.lastIndex].equals(':', ignoreCase = false)) {
        path.length
    } else {
        0
    }
    val rootName = path.substring(0, rootLength)
    val subPath = path.substring(rootLength)
    val segments = if (subPath.isEmpty()) {
        emptyList()
    } else {
        // Repeated or trailing separators give empty segments, e.g. "a//b" gives ["a", "", "b"].
        subPath.split(separatorChar).map { File(it) }
    }
    return FilePathComponents(File(rootName), segments)
}

/**
 * Check if this path has given [other] path prefix.
 * Comparison is based on path segments and therefore it's case-sensitive even if underlying file system is not.
 */
internal fun File.hasPathPrefix(other: String): Boolean {
    val otherFile = File(other)

    val thisComponents = toPathComponents()
    val otherComponents = otherFile.toPathComponents()
    // Whole segments must match: "/a/b/c" has prefix "/a/b", but "/a/bc" does not.
    return thisComponents.root == otherComponents.root &&
            thisComponents.segments.run { size >= otherComponents.segments.size && subList(0, otherComponents.segments.size) == otherComponents.segments }
}
