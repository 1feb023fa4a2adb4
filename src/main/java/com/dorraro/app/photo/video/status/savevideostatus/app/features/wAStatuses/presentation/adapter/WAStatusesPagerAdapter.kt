package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The statuses tab's pages, each made by its entry of [pages]. */
class WAStatusesPagerAdapter(fragment: Fragment, private val pages: List<() -> Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]()
}
