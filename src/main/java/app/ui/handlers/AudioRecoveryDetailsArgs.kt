/*
 * Rebuilds a navigation argument that carries one ItemRecoveryMedia from a Bundle. fromBundle
 * checks three things in order: the key is present, the type is Parcelable or Serializable, and
 * the stored value is not null. It throws at the first check that fails.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import androidx.navigation.NavArgs
import java.io.Serializable

data class AudioRecoveryDetailsArgs(val itemRecoveryMedia: ItemRecoveryMedia) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioRecoveryDetailsArgs {
            // The class loader is set before any read so that the stored object can be
            // unmarshalled into this app's own classes.
            bundle.setClassLoader(AudioRecoveryDetailsArgs::class.java.classLoader)
            if (!bundle.containsKey("itemRecoveryMedia")) {
                throw IllegalArgumentException("Required argument \"itemRecoveryMedia\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java) && !Serializable::class.java.isAssignableFrom(
                    ItemRecoveryMedia::class.java)) {
                throw UnsupportedOperationException(ItemRecoveryMedia::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
            }
            // A key that is present but holds null passes the key check above and is rejected only
            // here.
            val itemRecoveryMedia = bundle.get("itemRecoveryMedia") as ItemRecoveryMedia?
            return if (itemRecoveryMedia != null) {
                AudioRecoveryDetailsArgs(itemRecoveryMedia)
            } else {
                throw IllegalArgumentException("Argument \"itemRecoveryMedia\" is marked as non-null but was passed a null value.")
            }
        }
    }

    override fun toString(): String {
        return "FragmentMediaMessageRecoveryDetailsAudiosArgs(itemRecoveryMedia=" + itemRecoveryMedia + ")"
    }
}
