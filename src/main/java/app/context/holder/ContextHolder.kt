/*
 * Holds one Android Context as a plain immutable property.
 */
package app.context.holder

import android.content.Context

class ContextHolder(
    val context: Context
)
