package app.language.adapter

import adapter.ThemeAdapter
import android.view.View
import app.language.selection.LanguageSelectionAdapter
import app.status.repository.ImageStatusRepository
import app.textmessage.adapter.TextChatAdapter
import com.google.android.material.snackbar.Snackbar
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.domain.entities.ItemLanguage
import theme.ThemeItem

/**
 * One listener serves several adapters; mode picks the casts for target and item, so a mismatched
 * pairing throws ClassCastException on click.
 */
class LanguageClickListener(
    val mode: Int,
    val target: Any,
    val item: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Modes above 4 use ImageStatusRepository and read bindingAdapterPosition at click time,
        // which can be RecyclerView.NO_POSITION.
        when (mode) {

            0 -> {
                (target as LanguageAdapter)
                    .clicker((item as ItemLanguage).languageCode)
            }

            1 -> {
                (target as LanguageSelectionAdapter)
                    .clicker((item as ItemLanguage).languageCode)
            }

            2 -> {
                (target as ThemeAdapter)
                    .clicker((item as ThemeItem).themeName)
            }

            3 -> {
                (target as TextChatAdapter)
                    .clicker(item as ItemTextChat)
            }

            4 -> {
                Snackbar.a(
                    target as Snackbar,
                    item as View.OnClickListener,
                    v
                )
            }

            else -> {
                (target as ImageStatusRepository)
                    .clicker((item as ImageStatusRepository.ViewHolder).bindingAdapterPosition)
            }
        }
    }
}
