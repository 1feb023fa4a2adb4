/*
 * Runs a paged in-app usage guide. The view model's currentPage sets the pager's visible page, the
 * back button's enabled state and three progress chips, and its title becomes the forward button's
 * text. The buttons only write currentPage or finishedLiveData, and the observers update the
 * views. Any finishedLiveData emission triggers navigation. The page change callback is registered
 * in initViews and unregistered in onDestroyView before the base implementation runs.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.appUsageGuide.presentation.inAppAppUsage.ui

import adapter.AppUsageAdapter
import androidx.fragment.app.viewModels
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.R
import callback.InAppUsageGuidePageChangeCallback
import app.binding.FragmentInAppAppUsageGuideBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.navigateTo
import repository.AppUsageRepository
import app.guide.AppGuideViewModel
import app.guide.AppGuideViewModelFactory
import app.usecase.AppUsageGuideUseCase

class FragmentInAppAppUsageGuide : BaseFragment<FragmentInAppAppUsageGuideBinding>(FragmentInAppAppUsageGuideBinding::inflate) {
    private val adapter by lazy { AppUsageAdapter() }
    private val repository = AppUsageRepository()
    val viewModel by viewModels<AppGuideViewModel>(
        factoryProducer = { AppGuideViewModelFactory(AppUsageGuideUseCase(repository)) }
    )
    private val pageChangeCallback by lazy { InAppUsageGuidePageChangeCallback(this) }

    override fun initViews() {
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        viewModel.currentPage.observe(viewLifecycleOwner) { currentPage ->
            binding.pager.currentItem = currentPage
            // The back button is disabled only on page 0, which matches the currentItem > 0 check
            // in its click handler.
            binding.secondButton.isEnabled = currentPage != 0

            listOf(binding.firstChip, binding.secondChip, binding.thirdChip).forEach { chip ->
                viewModel.apply {
                    when {
                        // Each chip's state comes from its index compared with currentPage. For
                        // example, with currentPage 1 the first chip is checked with its icon, the
                        // second is checked without an icon, and the third is unchecked. A page
                        // index above 2 leaves all three chips checked with icons.
                        listOf(
                            binding.firstChip,
                            binding.secondChip,
                            binding.thirdChip
                        ).indexOf(chip) < currentPage -> {
                            chip.isChipIconVisible = true
                            chip.isChecked = true
                        }

                        listOf(
                            binding.firstChip,
                            binding.secondChip,
                            binding.thirdChip
                        ).indexOf(chip) > currentPage -> {
                            chip.isChipIconVisible = false
                            chip.isChecked = false
                        }

                        listOf(
                            binding.firstChip,
                            binding.secondChip,
                            binding.thirdChip
                        ).indexOf(chip) == currentPage -> {
                            chip.isChipIconVisible = false
                            chip.isChecked = true
                        }
                    }
                }
            }
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.firstButton.text = it
        }

        // The observer ignores the emitted value, so any value posted here navigates.
        viewModel.finishedLiveData.observe(viewLifecycleOwner) {
            // This guide's destination id
            navigateTo(R.id.fragmentInAppAppUsageGuide)
        }

        binding.firstButton.onClick {
            viewModel.apply {
                // If the adapter is null, itemCount falls back to 0, which gives the empty range
                // 0..<-1. The last branch then compares against null, so the click does nothing.
                when (binding.pager.currentItem) {
                    in 0..<(binding.pager.adapter?.itemCount ?: 0) - 1 -> {
                        // Only the LiveData is updated here. The pager moves through the
                        // currentPage observer, which sets currentItem.
                        currentPage.value = binding.pager.currentItem + 1
                    }

                    // Only the last page finishes the guide; e.g. with 3 pages, pages 0 and 1
                    // advance and page 2 raises finishedLiveData.
                    binding.pager.adapter?.itemCount?.minus(1) -> {
                        finishedLiveData.value = true
                    }
                }
            }
        }
        binding.secondButton.onClick {
            viewModel.apply {
                when {
                    // A click on page 0 matches no branch and changes nothing.
                    binding.pager.currentItem > 0 -> {
                        currentPage.value = binding.pager.currentItem - 1
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The callback is unregistered before super.onDestroyView() runs, while the binding is
        // still being used.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }
}
