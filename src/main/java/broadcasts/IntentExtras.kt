package broadcasts

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.annotation.RequiresApi

/** Typed reads of intent extras, as API 33 asks for them. */
object IntentExtras {
    /** The folder a document-tree picker opens at, if the intent names one. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getInitialUri(intent: Intent): Uri? = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)
}
