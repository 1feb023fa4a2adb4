/*
 * Navigation arguments carrying a single ItemTextChat. fromBundle requires the key "itemTextChat"
 * to be present with a non-null value, otherwise it throws IllegalArgumentException.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import java.io.Serializable

data class FragmentTextMessageRecoveryDetailsArgs(
    val itemTextChat: ItemTextChat
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentTextMessageRecoveryDetailsArgs {
            // The class loader is set so a Parcelable value can be unmarshalled with this app's
            // classes.
            bundle.classLoader = FragmentTextMessageRecoveryDetailsArgs::class.java.classLoader
            if (!bundle.containsKey("itemTextChat")) {
                throw IllegalArgumentException("Required argument \"itemTextChat\" is missing and does not have an android:defaultValue")
            }
            // Rejects, with UnsupportedOperationException, an argument type that a Bundle cannot
            // carry.
            if (!Parcelable::class.java.isAssignableFrom(ItemTextChat::class.java) &&
                !Serializable::class.java.isAssignableFrom(ItemTextChat::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${ItemTextChat::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null still fails, because the argument is declared
            // non-null.
            val itemTextChat = bundle.get("itemTextChat") as ItemTextChat?
                ?: throw IllegalArgumentException("Argument \"itemTextChat\" is marked as non-null but was passed a null value.")
            return FragmentTextMessageRecoveryDetailsArgs(itemTextChat)
        }
    }
}
