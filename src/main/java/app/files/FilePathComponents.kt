/*
 * Holds a path split into its root part and the segments after it.
 */
package app.files

import java.io.File

public data class FilePathComponents(
    val root: File,
    val segments: List<File>
)
