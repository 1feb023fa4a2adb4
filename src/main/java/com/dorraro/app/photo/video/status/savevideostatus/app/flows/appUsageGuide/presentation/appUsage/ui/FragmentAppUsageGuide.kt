/*
 * Runs a paged usage guide. Button clicks pass the pager's current position to the view model. Its
 * currentPage LiveData then moves the pager, enables the back button and highlights one of three
 * chips. The title LiveData labels the forward button, and finishedLiveData marks onboarding as
 * seen before opening MainActivity. The page-change callback is registered in setupViews and
 * unregistered in onDestroyView.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.appUsageGuide.presentation.appUsage.ui

import adapter.AppUsageAdapter
import androidx.fragment.app.viewModels
import callback.AppUsagePageChangeListener
import app.binding.ChipPagerBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import extensions.onClick
import repository.AppUsageRepository
import app.guide.AppGuideViewModel
import app.guide.AppGuideViewModelFactory
import app.usecase.AppUsageGuideUseCase
import extensions.navigateTo

class FragmentAppUsageGuide : BaseFragment<ChipPagerBinding>(
    bindingFactory = ChipPagerBinding::inflate
) {

    private fun ChipPagerBinding.bind(currentItem: Int) {
        /** Setting up the Chip UI according to it's current position and status**/
        val chips = listOf(chipFirst, chipSec, chipThi)
        // The chips are listed in page order, and the page index is passed as n.
        viewModel.chipSelector.takeSelectedChip(chipList = chips, n = currentItem)
    }

    private val adapter: AppUsageAdapter by lazy { AppUsageAdapter() }
    private val repository: AppUsageRepository = AppUsageRepository()
    /**
     * The factory lambda runs only when no AppGuideViewModel exists yet for this fragment, and it
     * reuses the repository field.
     */
    val viewModel by viewModels<AppGuideViewModel> {
        AppGuideViewModelFactory(
            AppUsageGuideUseCase(repository = repository)
        )
    }
    override fun setupViews() {
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        /** Observing Page movements and number **/
        viewModel.currentPage.observe(viewLifecycleOwner) { currentItem ->
            binding.pager.currentItem = currentItem
            // The back button is disabled only on the first page, index 0.
            binding.secondButton.isEnabled = currentItem != 0
            binding.bind(currentItem)
        }

        /** Observing Page Number and updating UI on basis of that ie: Button Text**/
        viewModel.title.observe(viewLifecycleOwner) {
            binding.firstButton.text = it
        }


        viewModel.finishedLiveData.observe(viewLifecycleOwner) {
            /** Observing Finish Button Press Event: onboarding is done, the main screen opens **/
            diComponent.sharedPrefs.showAppBoardingScreens = false
            activity?.navigateTo<MainActivity>()
        }


        /** Click Listeners for Buttons **/
        binding.firstButton.onClick {
            // totalPages is really the last index: three pages give 2, and a missing adapter gives
            // -1.
            viewModel.showNextPage(currentItem = binding.pager.currentItem, totalPages = (binding.pager.adapter?.itemCount ?: 0) - 1)

        }
        binding.secondButton.onClick {
            viewModel.showPrevious(currentItem = binding.pager.currentItem)
        }


    }


    private val pageChangeCallback by lazy { AppUsagePageChangeListener(this) }
    override fun onDestroyView() {
        // Detaches the listener that was built with this fragment before the base class handles
        // view teardown.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }
}
