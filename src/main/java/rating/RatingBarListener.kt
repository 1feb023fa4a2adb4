package rating

import analytics.AnalyticsLogger
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui.WAStatusesDashboardFragment

/**
 * The stars of a rating prompt: a rating of four or more opens the store page, and any rating
 * closes the prompt. Kind 1 is the statuses tab's prompt on leaving, which is not asked again once
 * rated.
 */
class RatingBarListener(
    private val dialog: AlertDialog,
    private val target: Fragment,
    private val kind: Int
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (rating >= 4) {
            AnalyticsLogger.rateApp(target.context)
        }
        if (kind == 1) {
            (target as WAStatusesDashboardFragment).diComponent.sharedPrefs.isRatingRequired = false
        }
        dialog.dismiss()
    }
}
