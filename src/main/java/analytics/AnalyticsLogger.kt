package analytics

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File
import java.net.URLConnection

/**
 * The app's shared helpers for events, toasts, resources, store pages and sending statuses on.
 * No analytics SDK is bundled, so events and screens only go to the log.
 */
object AnalyticsLogger {

    private const val TAG = "AnalyticsLogger"
    private const val WHATSAPP = "com.whatsapp"

    fun logEvent(event: String) {
        Log.d(TAG, "event: $event")
    }

    fun logScreen(screen: String) {
        Log.d(TAG, "screen: $screen")
    }

    /** Does nothing without a context, so a detached fragment can call it safely. */
    fun showToast(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun getString(context: Context, id: Int): String = context.getString(id)

    /**
     * Gives null without a context, whereas getString needs one.
     */
    fun getStringRes(context: Context?, id: Int): String? = context?.getString(id)

    /** The first id of the string-array [arrayId]; blank without a context, so no ad loads. */
    fun getAdUnitId(context: Context?, arrayId: Int): String =
        context?.resources?.getStringArray(arrayId)?.firstOrNull().orEmpty()

    fun rateApp(context: Context?) = openRatingPage(context)

    /** The store page of this app: the store app when there is one, else the web page. */
    fun openRatingPage(context: Context?) {
        context ?: return
        val id = context.packageName
        if (!view(context, Uri.parse("market://details?id=$id"))) {
            // The store app's market Uri is tried first. If neither Uri opens, nothing happens and
            // nothing is logged.
            view(context, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
        }
    }

    fun openSubscriptions(context: Context?) {
        context ?: return
        view(context, Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}"))
    }

    /** Opens the chat app through [launcher], so the caller hears when the user comes back. */
    fun launchWhatsApp(context: Context?, launcher: ActivityResultLauncher<Intent>) {
        context ?: return
        // The chat package's launcher entry. When the app is not installed, launch throws
        // ActivityNotFoundException, which is caught below.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WHATSAPP)
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // Only logged, so the caller gets no result when the app is missing.
            Log.e(TAG, "launchWhatsApp: the chat app is not installed", e)
        }
    }

    /** Opens the folder picker at Android/media, where the chat app keeps its statuses. */
    fun launchPicker(context: Context?, launcher: ActivityResultLauncher<Uri?>) {
        context ?: return
        // Document Uri for primary external storage's Android/media folder, given to the picker as
        // its starting location.
        val media = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media")
        try {
            launcher.launch(media)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "launchPicker: no compatible file manager found on this device", e)
        }
    }

    /** Sends a status that storage access gave as [uri] to the chat app; [file] names it. */
    fun repostStatusScoped(context: Context, file: File, uri: Uri) =
        send(context, uri, file.name, WHATSAPP)

    /**
     * The file must lie under a path the provider declares, or getUriForFile throws
     * IllegalArgumentException to the caller.
     */
    fun repostStatus(context: Context, file: File) =
        send(context, contentUri(context, file), file.name, WHATSAPP)

    /**
     * Videos take the same path as other statuses; the type comes from the Uri or the name.
     */
    fun repostVideoStatus(targetContext: Context, fileCompat: File, uri: Uri) =
        repostStatusScoped(targetContext, fileCompat, uri)

    fun repostVideoStatusLegacy(targetContext: Context, file: File) = repostStatus(targetContext, file)

    /** Shares [uri] through the system chooser. */
    fun shareUri(context: Context, uri: Uri) = send(context, uri, uri.lastPathSegment.orEmpty(), null)

    fun shareFile(context: Context, file: File) = send(context, contentUri(context, file), file.name, null)

    fun shareVideoStatus(targetContext: Context, fileUri: Uri) = shareUri(targetContext, fileUri)

    fun shareVideoStatusLegacy(targetContext: Context, file: File) = shareFile(targetContext, file)

    /** Other apps can't open a file path, so the file goes out as a content Uri of the app's provider. */
    private fun contentUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

    /** ACTION_SEND of [uri]: to [chatPackage] when given, else through the chooser. */
    private fun send(context: Context, uri: Uri, name: String, chatPackage: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = context.contentResolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content Uri without any storage access of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A null package leaves the intent untargeted, so the chooser lists every app that
            // accepts it.
            setPackage(chatPackage)
        }
        // A missing target app lands in the catch and is only logged.
        try {
            context.startActivity(if (chatPackage == null) Intent.createChooser(intent, null) else intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "send: no app takes $uri", e)
        }
    }

    /** Opens [file] in an app that shows its type, reading it through the app's provider. */
    fun openFile(context: Context, file: File) {
        // Same provider rule as sending: a file outside the declared paths throws from
        // getUriForFile.
        val uri = contentUri(context, file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, context.contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "openFile: no app shows $uri", e)
        }
    }

    /** False when no app can show [uri]. */
    private fun view(context: Context, uri: Uri): Boolean = try {
        // No chooser, so the system's default handler for the Uri, if any, opens it.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
