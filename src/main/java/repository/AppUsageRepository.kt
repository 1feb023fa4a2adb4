package repository

import com.dorraro.app.photo.video.status.savevideostatus.R

/** The usage guide's pages, in order: each a title, a text and a picture. */
class AppUsageRepository {
    /**
     * These hold resource ids, two string ids and one drawable id, not the texts or images.
     */
    data class GuidePage(val title: Int, val text: Int, val image: Int)

    /**
     * The list order is the order in which the guide shows its pages.
     */
    val pages = listOf(
        GuidePage(R.string.guide_page_one_title, R.string.guide_page_one_text, R.drawable.guide_page_one),
        GuidePage(R.string.guide_page_two_title, R.string.guide_page_two_text, R.drawable.guide_page_two),
        GuidePage(R.string.guide_page_three_title, R.string.guide_page_three_text, R.drawable.guide_page_three),
    )
}
