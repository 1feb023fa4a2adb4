package storage

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.os.storage.StorageManager
import broadcasts.IntentExtras

class MessageRecoveryRepository {
    companion object {
        @JvmStatic
        fun buildInitialTreeIntent(storageManager: StorageManager): Intent {
            // TIRAMISU is API 33; from there the extra is read through IntentExtras, and older
            // releases read it directly by key.
            val sdk33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

            // Get the storage volume and create the initial intent
            val initialIntent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()

            // Get the initial URI from the intent
            val parcelable =
                if (sdk33)
                    IntentExtras.getInitialUri(initialIntent)
                else
                    initialIntent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI")
            // If the extra is missing or not a Uri, this is null and the intent is returned
            // without a starting folder.
            val initialUri = parcelable as? Uri

            // Point the initial URI at the Android/media folder
            initialUri?.let { uri ->
                val modifiedUri = uri.toString()
                    .replace("/root/", "/document/") + "%3AAndroid%2Fmedia"

                // /root/ becomes /document/, and the encoded suffix decodes to ":Android/media",
                // so the picker opens at that folder.
                initialIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(modifiedUri))
            }

            return initialIntent
        }
    }
}
