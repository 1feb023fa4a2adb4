/*
 * Thin static wrappers, callable from Java, over the Cursor notification-URI calls and LocusId.
 * The getter's result and createLocusId's input are asserted non-null with !!, so a null throws
 * NullPointerException.
 */
package app.compat

import android.content.ContentResolver
import android.content.LocusId
import android.database.Cursor
import android.net.Uri

object CursorCompat {
	@JvmStatic
	fun setNotificationUris(
		cursor: Cursor,
		cr: ContentResolver,
		uris: List<Uri>
	) {
		cursor.setNotificationUris(
			cr, uris
		)
	}

	@JvmStatic
	fun getNotificationUris(cursor: Cursor): List<Uri> {
		return cursor.getNotificationUris()!!
	}

	@JvmStatic
	fun createLocusId(id: String?): LocusId {
		return LocusId(
			id!!
		)
	}

	@JvmStatic
	fun getLocusIdValue(locusId: LocusId): String {
		return locusId.id
	}
}
