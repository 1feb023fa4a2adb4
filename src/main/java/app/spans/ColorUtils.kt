package app.spans

import android.graphics.Color

import androidx.navigation.a_2

import java.util.Locale

/**
 * Returns the keys whose values have neither [a_2.b] nor [a_2.c] set and that match [predicate].
 */
inline fun Map<String, a_2?>.filterKeys(predicate: (String) -> Boolean): List<String> {
    val resultSet = mutableMapOf<String, a_2?>()
    for (entry in entries) {
        val value = entry.value
        if (!value?.b!! && !value!!.c) {
            resultSet[entry.key] = entry.value
        }
    }
    // The predicate runs after the flag filter, and mutableMapOf keeps insertion order, so keys
    // come out in this map's iteration order.
    return resultSet.keys.filter { predicate(it) }
}

/**
 * Formats this color as a CSS rgba() string.
 */
fun Int.toW3Rgba(): String = String.format(
    Locale.US, "rgba(%d,%d,%d,%.3f)",
    Color.red(this),
    Color.green(this),
    Color.blue(this),
    Color.alpha(this) / 255.0
)
