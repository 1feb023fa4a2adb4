/*
 * Copies one file, named by the "filePath" input, into the "destinationPath" directory as a
 * background job, keeping the file's name. Sources that matchesDirectory places in either of two
 * hard-coded voice-notes folders use plain file access on API 29 exactly. On other API levels they
 * are found by walking a Storage Access Framework tree taken from the app's first persisted URI
 * grant, which waDocumentsTree supplies. Every other source goes straight through copyFile.
 * Success is returned only after a copy has run, and a missing input key, a missing source or any
 * thrown exception yields Result.failure().
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.data.worker

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import utils.copyFile
import utils.matchesDirectory

class MediaCopyWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Both keys must be present in the input Data; if either is absent the work fails before
        // any file is touched.
        val filePath = inputData.getString("filePath") ?: return Result.failure()
        val destinationPath = inputData.getString("destinationPath") ?: return Result.failure()

        val sourceFile = File(filePath)
        val destinationDir = File(destinationPath)
        // The target keeps the source's name, e.g. source /x/a.opus with destination /out gives
        // /out/a.opus.
        val destinationFile = File(destinationDir, sourceFile.name)
        Log.d("ServiceCheck", "waDocumentsTree b4 return filePath $filePath")
        Log.d("ServiceCheck", "waDocumentsTree b4 return sourceFile ${sourceFile.path}")
        return try {

            // Ensure the destination directory exists
            if (!destinationDir.exists()) {
                // This runs before the source check, so a missing source can still leave a newly
                // created destination directory behind.
                destinationDir.mkdirs()
            }
            if (!sourceFile.exists()) {
                // A return inside try skips the catch blocks; a nonexistent source fails without
                // any copy.
                return Result.failure()
            }

            // The test against external storage root plus this fixed relative path is left to
            // matchesDirectory; a match sends the file down the voice-note route only.
            if (sourceFile.matchesDirectory(
                    Environment.getExternalStorageDirectory().absolutePath
                            + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes"
                )
            ) {
                // Only API 29 exactly uses direct file access here; every other level goes on to
                // the tree lookup below.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    copyFile(sourceFile, destinationFile)
                    Log.d("ServiceCheck", "MediaCopyWorker b4 Result.success()")
                    // Success is judged by whether the destination exists afterwards, not by any
                    // result from copyFile.
                    if (destinationFile.exists()) {
                        Log.e("WorkManager", "Work Doneeeeeeeeeeeeeeeeeeeeeeeeee")
                        return Result.success()
                    } else {
                        Log.e("WorkManager", "Work nottttttttttttttt")
                        return Result.failure()
                    }
                }
                // Setup SAF access
                val documentsTree = waDocumentsTree(appContext, sourceFile)
                Log.d("ServiceCheck", "waDocumentsTree tree ${documentsTree?.uri}")
                documentsTree?.let {
                    // The tree is walked one named child at a time from the package folder down;
                    // any findFile that returns null carries null forward, so nothing is copied.
                    val whatsappDir = it.findFile("com.whatsapp")
                    val mediaDir = whatsappDir?.findFile("WhatsApp")?.let {
                        it.findFile("Media")
                    }
                    val voiceNotesDir =
                        mediaDir?.findFile("WhatsApp Voice Notes")
                    Log.d("ServiceCheck", "voiceNotesDir ${voiceNotesDir?.name}")
                    // Picks the subfolder whose name exactly equals the source's parent folder
                    // name, e.g. a source at .../Voice Notes/sub1/a.opus matches the child named
                    // sub1.
                    voiceNotesDir?.listFiles()?.firstOrNull {
                        it.name.equals(sourceFile.parentFile?.name, ignoreCase = false)
                    }?.let {
                        // The voice note of the source's name; first() throws when it is not
                        // there, which the general Exception handler turns into failure.
                        it.listFiles().first { voiceFile -> voiceFile.name == sourceFile.name }.let { voiceFile ->
                            val file = voiceFile.name?.let { File(destinationDir, it) }
                            // The descriptor is opened read-only through the content resolver, and
                            // use closes it when the block ends.
                            appContext.contentResolver.openFileDescriptor(voiceFile.uri, "r", null)
                                ?.use {
                                    val fis = FileInputStream(it.fileDescriptor)
                                    val fos = FileOutputStream(file)
                                    // The copy runs only on API 29 and above; on lower levels the
                                    // block ends without copying and control reaches the failure
                                    // return.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        // Nested use closes both streams even when copyTo throws,
                                        // and the exception then reaches the handlers below.
                                        fis.use { input -> fos.use { output -> input.copyTo(output) } }
                                        return Result.success()
                                    }
                                }
                        }

                    }
                } ?: run {
                    Log.d("ServiceCheck", "MediaCopyWorker: persistedUriPermissions is Denied ")
                }
                // Reached when a lookup step gave null or no copy ran; voice notes never fall
                // through to the general copy further down.
                return Result.failure()
            }
            // Same flow as the block above, for the business app's folder names.
            if (sourceFile.matchesDirectory(
                    Environment.getExternalStorageDirectory().absolutePath
                            + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Voice Notes"
                )
            ) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    copyFile(sourceFile, destinationFile)
                    Log.d("ServiceCheck", "MediaCopyWorker b4 Result.success()")
                    if (destinationFile.exists()) {
                        Log.e("WorkManager", "Work Doneeeeeeeeeeeeeeeeeeeeeeeeee")
                        return Result.success()
                    } else {
                        Log.e("WorkManager", "Work nottttttttttttttt")
                        return Result.failure()
                    }
                }
                // Setup SAF access
                val documentsTree = waDocumentsTree(appContext, sourceFile)
                Log.d("ServiceCheck", "waDocumentsTree tree ${documentsTree?.uri}")
                documentsTree?.let {
                    // Only the child names differ from the first block; waDocumentsTree hands back
                    // the same first grant for both.
                    val whatsappDir = it.findFile("com.whatsapp.w4b")
                    val mediaDir = whatsappDir?.findFile("WhatsApp Business")?.let {
                        it.findFile("Media")
                    }
                    val voiceNotesDir =
                        mediaDir?.findFile("WhatsApp Business Voice Notes")
                    Log.d("ServiceCheck", "voiceNotesDir $voiceNotesDir")
                    voiceNotesDir?.listFiles()?.firstOrNull {
                        it.name.equals(sourceFile.parentFile?.name, ignoreCase = false)
                    }?.let {
                        it.listFiles().first { voiceFile -> voiceFile.name == sourceFile.name }.let { voiceFile ->
                            val file = voiceFile.name?.let { File(destinationDir, it) }
                            appContext.contentResolver.openFileDescriptor(voiceFile.uri, "r", null)
                                ?.use {
                                    val fis = FileInputStream(it.fileDescriptor)
                                    val fos = FileOutputStream(file)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        fis.use { input -> fos.use { output -> input.copyTo(output) } }
                                        return Result.success()
                                    }
                                }
                        }

                    }

                } ?: run {
                    Log.d("ServiceCheck", "MediaCopyWorker: persistedUriPermissions is Denied ")
                }
                return Result.failure()
            }
            // Any source outside both voice-notes folders is copied with plain file access on
            // every API level.
            copyFile(sourceFile, destinationFile)
            Log.d("ServiceCheck", "MediaCopyWorker b4 Result.success()")
            if (destinationFile.exists()) {
                Log.e("WorkManager", "Work Doneeeeeeeeeeeeeeeeeeeeeeeeee")
                return Result.success()
            } else {
                Log.e("WorkManager", "Work nottttttttttttttt")
                return Result.failure()
            }

        } catch (e: FileNotFoundException) {
            Log.e("ServiceCheck", "File not found: ${e.message}")
            Result.failure()
        } catch (e: SecurityException) {
            Log.e("ServiceCheck", "Permission issue: ${e.message}")
            Result.failure()
        } catch (e: IOException) {
            Log.e("ServiceCheck", "I/O error: ${e.message}")
            Result.failure()
        } catch (e: Exception) {
            Log.e("ServiceCheck", "Unexpected error: ${e.message}")
            Result.failure()
        }
    }

    private companion object {
        /**
         * Wraps the app's first persisted URI grant as a tree DocumentFile, whatever folder that
         * grant covers; sourceFile is only logged.
         */
        fun waDocumentsTree(context: Context, sourceFile: File): DocumentFile? {
            Log.d("ServiceCheck", "waDocumentsTree sourceFile: ${sourceFile.path}")
            // Persisted URI permissions
            val persistedPermissions = context.contentResolver.persistedUriPermissions

            // Check if there are any persisted permissions
            if (persistedPermissions.isEmpty()) {
                Log.e("ServiceCheck", "No persisted URI permissions available.")
            } else {
                // Log all persisted URI permissions
                for (permission in persistedPermissions) {
                    val uri = permission.uri
                    val isReadable = permission.isReadPermission
                    val isWritable = permission.isWritePermission

                    Log.d(
                        "ServiceCheck",
                        "Persisted URI: $uri, Read: $isReadable, Write: $isWritable"
                    )
                }
            }
            // Queried a second time after logging; an empty list means the app holds no grant, so
            // null is returned.
            val uriPermissionList = context.contentResolver.persistedUriPermissions
            Log.d("ServiceCheck", "waDocumentsTree uriPermissionList: $uriPermissionList")
            if (uriPermissionList.isEmpty()) {
                Log.e("ServiceCheck", "No persisted URI permissions available.")
                return null
            }


            // The list was just checked to be non-empty, so this null check cannot trigger.
            val uriPermission = uriPermissionList.firstOrNull()
            if (uriPermission == null) {
                Log.e("ServiceCheck", "No matching persisted URI permission found for WhatsApp.")
                return null
            }

            Log.d("ServiceCheck", "Found persisted URI: ${uriPermission.uri}")
            val documentFile = DocumentFile.fromTreeUri(context, uriPermission.uri) ?: return null
            return documentFile
        }

    }


}
