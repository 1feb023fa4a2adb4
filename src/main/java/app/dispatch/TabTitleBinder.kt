package app.dispatch

import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Hands [list] to a player listener as cues, or uses it as tab titles, depending on [type].
 */
class TabTitleBinder(
    @JvmField val list: List<*>,
    @JvmField val type: Int
) : ListenerSet.Event<Any>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * eventTime is discarded; this form always uses type 1.
     */
    constructor(eventTime: EventTime, list: List<*>) : this(list, 1)

    override fun invoke(arg0: Any) {
        // Only type 0 forwards cues; other types only cast, failing with ClassCastException for a
        // non-AnalyticsListener.
        when (this.type) {
            0 -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (arg0 as PlayerListener).onCues(list as List<Cue>)
            }

            else -> {
                arg0 as AnalyticsListener
            }
        }

    }


    /**
     * position indexes list directly; out-of-range positions throw, and non-CharSequence entries
     * fail the cast.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (this.type) {
            2 -> {
                tab.setText(list[position] as CharSequence)
            }
            else -> {
                tab.setText((list.get(position) as CharSequence))
            }
        }
    }
}
