/*
 * Carries the one required navigation argument for the recovery videos screen, an
 * ItemRecoveryMedia stored under the key "itemRecoveryMedia". fromBundle checks that the key
 * exists, that the type can be stored in a Bundle and that the value is not null before it builds
 * the instance. equals, hashCode and toString all depend only on that single item.
 */
package app.recovery

import android.os.Bundle
import android.os.Parcelable
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.entities.ItemRecoveryMedia
import java.io.Serializable
import androidx.navigation.NavArgs

class FragmentMediaMessageRecoveryDetailsVideosArgs(
	val itemRecoveryMedia: ItemRecoveryMedia
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): FragmentMediaMessageRecoveryDetailsVideosArgs {
			// The class loader is set before the read so that the stored object can be rebuilt
			// from this app's classes.
			bundle.classLoader = FragmentMediaMessageRecoveryDetailsVideosArgs::class.java.classLoader
			val itemRecoveryMedia: ItemRecoveryMedia?
			if (bundle.containsKey("itemRecoveryMedia")) {
				// This check is on the class and not on the stored value, so if ItemRecoveryMedia
				// were neither Parcelable nor Serializable, every bundle holding the key would
				// fail here.
				if (Parcelable::class.java.isAssignableFrom(ItemRecoveryMedia::class.java) || Serializable::class.java.isAssignableFrom(
						ItemRecoveryMedia::class.java)
				) {
					itemRecoveryMedia = bundle.get("itemRecoveryMedia") as ItemRecoveryMedia?
				} else {
					throw UnsupportedOperationException(ItemRecoveryMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but holds null is rejected just like a missing key, so the
				// property never holds null.
				if (itemRecoveryMedia == null) {
					throw IllegalArgumentException("Argument \"itemRecoveryMedia\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"itemRecoveryMedia\" is missing and does not have an android:defaultValue")
			}
			return FragmentMediaMessageRecoveryDetailsVideosArgs(itemRecoveryMedia)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other !is FragmentMediaMessageRecoveryDetailsVideosArgs) {
			return false
		}
		// Returns false as soon as the items differ; otherwise the two objects are equal.
		itemRecoveryMedia != other.itemRecoveryMedia && return false
		return true
	}

	override fun hashCode(): Int {
		return itemRecoveryMedia.hashCode()
	}

	override fun toString(): String {
		return "FragmentMediaMessageRecoveryDetailsVideosArgs(" +
				"itemRecoveryMedia=" + itemRecoveryMedia +
				")"
	}
}
