/*
 * One click listener serving several cases, with mode choosing the behavior: 0 passes a language
 * item's code to LanguageAdapter.clicker, 2 passes a theme item's name to ThemeAdapter.clicker,
 * and 4 runs item as a listener and then dismisses target as a Snackbar. Other modes do nothing.
 * The casts fail if target or item does not match the mode.
 */
package app.language.adapter

import adapter.ThemeAdapter
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage
import theme.ThemeItem

class LanguageClickListener(
    val mode: Int,
    val target: Any,
    val item: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (mode) {

            0 -> {
                (target as LanguageAdapter)
                    .clicker((item as ItemLanguage).languageCode)
            }

            2 -> {
                (target as ThemeAdapter)
                    .clicker((item as ThemeItem).themeName)
            }

            4 -> {
                // A snackbar's action: run it, then close the snackbar.
                (item as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }
        }
    }
}
