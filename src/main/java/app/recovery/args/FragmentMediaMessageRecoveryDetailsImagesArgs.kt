/*
 * Navigation arguments for the recovery images details screen, carrying one required
 * ItemRecoveryMedia. fromBundle sets the bundle's class loader, then checks that the key is
 * present, that the type can be stored in a Bundle and that the value is not null. It throws if
 * any check fails.
 */
package app.recovery.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import java.io.Serializable

data class FragmentMediaMessageRecoveryDetailsImagesArgs(
    val itemRecoveryMedia: ItemRecoveryMedia
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentMediaMessageRecoveryDetailsImagesArgs {
            // The class loader lets the Bundle unmarshal the stored item using this app's classes.
            bundle.classLoader = FragmentMediaMessageRecoveryDetailsImagesArgs::class.java.classLoader
            val itemRecoveryMedia: ItemRecoveryMedia?
            if (bundle.containsKey("itemRecoveryMedia")) {
                // Fails early if the type is neither Parcelable nor Serializable, because a Bundle
                // can hold it only in one of those forms.
                if (!Parcelable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ItemRecoveryMedia::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                itemRecoveryMedia =
                    bundle.get("itemRecoveryMedia") as ItemRecoveryMedia?
                if (itemRecoveryMedia == null) {
                    throw IllegalArgumentException("Argument \"itemRecoveryMedia\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"itemRecoveryMedia\" is missing and does not have an android:defaultValue")
            }
            return FragmentMediaMessageRecoveryDetailsImagesArgs(itemRecoveryMedia)
        }
    }
}
