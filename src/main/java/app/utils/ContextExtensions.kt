/*
 * Context.getString under another name, taking a string resource id.
 */
package app.utils

import android.content.Context

fun Context.getResString(id: Int): String = getString(id)
