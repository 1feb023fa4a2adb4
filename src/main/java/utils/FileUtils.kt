package utils

import java.io.File

/** Copies [source] over [destination]. */
fun copyFile(source: File, destination: File) {
    // use closes both streams even when the copy throws; an existing destination is overwritten.
    source.inputStream().use { input ->
        destination.outputStream().use { output -> input.copyTo(output) }
    }
}

/** True when this file lies in [directory] or in one of its sub-folders. */
fun File.matchesDirectory(directory: String): Boolean =
    absolutePath.startsWith(File(directory).absolutePath + File.separator)
