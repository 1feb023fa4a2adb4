/*
 * Shows one guide page per ViewPager2 item. Each holder inflates its own
 * ConstraintTextsImageBinding, and onBindViewHolder copies the GuidePage's title, text and image
 * onto it. The page list defaults to a new AppUsageRepository's pages, and getItemCount follows
 * that list's size.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextsImageBinding
import repository.AppUsageRepository

/** The usage guide's pages, for its ViewPager2. */
class AppUsageAdapter(
    private val pages: List<AppUsageRepository.GuidePage> = AppUsageRepository().pages
) : RecyclerView.Adapter<AppUsageAdapter.PageViewHolder>() {

    inner class PageViewHolder(val binding: ConstraintTextsImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
        ConstraintTextsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        /**
         * RecyclerView only asks for positions from 0 until pages.size, so this index stays in
         * range.
         */
        val page = pages[position]
        holder.binding.title.setText(page.title)
        holder.binding.subtitle.setText(page.text)
        holder.binding.image.setImageResource(page.image)
    }

    override fun getItemCount() = pages.size
}
