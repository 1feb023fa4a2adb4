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

    private var eventTime: EventTime? = null

    /**
     * eventTime is kept for the analytics listener; this form always uses type 1.
     */
    constructor(eventTime: EventTime, list: List<*>) : this(list, 1) {
        this.eventTime = eventTime
    }

    override fun invoke(arg0: Any) {
        // Type 0 forwards cues to a player listener; other types hand them, with the event time, to
        // an analytics listener, failing with ClassCastException for any other listener.
        when (this.type) {
            0 -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (arg0 as PlayerListener).onCues(list as List<Cue>)
            }

            else -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (arg0 as AnalyticsListener).onCues(eventTime!!, list as List<Cue>)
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
