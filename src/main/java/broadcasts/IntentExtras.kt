package broadcasts

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.annotation.RequiresApi

/** Typed reads of intent extras, for the API levels that have them. */
object IntentExtras {
    /** The folder a document-tree picker opens at. */
    @RequiresApi(33)
    @JvmStatic
    fun getInitialUri(intent: Intent): Uri? =
        intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)
}
