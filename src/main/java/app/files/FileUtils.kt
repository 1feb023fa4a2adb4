package app.files

import java.io.File

/**
 * Copies this file to the specified destination [target] path, or creates [target] as a directory
 * when this file is a directory. Missing parent directories of [target] are created.
 * An existing [target] is deleted first.
 *
 * @param target the destination file path.
 * @throws NoSuchFileException if this file doesn't exist.
 * @throws FileAlreadyExistsException if the existing destination cannot be deleted.
 * @throws FileSystemException if the target directory cannot be created.
 */
public fun File.copyFile(target: File) {
    if (!exists()) throw NoSuchFileException(this, null, "The source file doesn't exist.")
    if (target.exists()) {
        // delete() fails on a non-empty directory, so such an existing target makes this throw.
        if (!target.delete()) throw FileAlreadyExistsException(
            this,
            target,
            "Tried to overwrite the destination, but failed to delete it."
        )
    }

    if (isDirectory) {
        // Only the directory itself is created; its contents are not copied.
        if (!target.mkdirs()) throw FileSystemException(this, target, "Failed to create target directory.")
    } else {
        // The mkdirs result is ignored; if the parent is still missing, opening the output stream
        // throws.
        target.parentFile?.mkdirs()
        this.inputStream().use { input ->
            target.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
}
