/*
 * Shows saved statuses in a swipeable pager, one page per status, with repost, share, delete and
 * back navigation. In setupViews it copies the saved list from the activity-scoped saved-status
 * view model into the shared preview view model, builds the adapter for that many pages and
 * registers a page listener; the pager is attached once resumed. The fragment-scoped preview view
 * model holds the current page, current status and delete results, which the helper callbacks in
 * this package reach through the fragment. On teardown, the page listener and observers go with
 * the view, then page players are released.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.ui

import adapters.PreviewPagerAdapter
import navargs.PreviewArgs
import preview.PreviewViewModelFactory
import viewmodels.SharedPreviewViewModel
import analytics.AnalyticsLogger.logScreen
import analytics.AnalyticsLogger.repostStatus
import analytics.AnalyticsLogger.shareFile
import analytics.AnalyticsLogger.showToast
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.FragmentSavedStatusPreviewBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.data.repository.RepositorySavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.usecases.UseCaseSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.SavedStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.viewModel.ViewModelSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.domain.usecases.UseCaseSavedStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatusPreview.presentation.viewModel.SavedStatusPreviewViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.enableScrolling
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import extensions.onClick

class FragmentSavedStatusPreview : BaseFragment<FragmentSavedStatusPreviewBinding>(FragmentSavedStatusPreviewBinding::inflate){

    /**
     * Supplies the start position when the view model holds no page yet.
     */
    private val navArgs by navArgs<PreviewArgs>()

    /**
     * Set only when saved statuses exist; it is cleared in onDestroyView, and onPause does nothing
     * while it is null.
     */
    internal var previewPagerAdapter: PreviewPagerAdapter? = null
    /**
     * Kept so the same instance can be unregistered from the pager in onDestroyView.
     */
    private var pageChangeCallback: PreviewPageChangeListener? = null

    private val previewUseCase = UseCaseSavedStatusPreview()
    /**
     * Fragment-scoped, so the current page survives configuration changes but not leaving this
     * screen.
     */
    val previewViewModel: SavedStatusPreviewViewModel by viewModels {
        PreviewViewModelFactory(previewUseCase)
    }

    private val savedStatusUseCase = UseCaseSavedStatus(RepositorySavedStatus())
    /**
     * Activity-scoped: the factory and use case are only used if no instance exists yet, and this
     * fragment only reads savedStatuses.
     */
    private val sharedSavedViewModel: ViewModelSavedStatus by activityViewModels {
        SavedStatusViewModelFactory(savedStatusUseCase)
    }

    /**
     * Activity-scoped with the default factory; it gets the status list before the adapter is
     * built.
     */
    private val sharedPreviewViewModel: SharedPreviewViewModel by activityViewModels()

    /**
     * Created on first use in setupViews.
     */
    private val admobNative by lazy { NativeAdManager() }

    var deleteDialogShown = false
    var firstSelectionPending = true

    override fun setupViews() {
        logScreen("SAVED_PREVIEW_SCREEN")
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        requireActivity().addMenuProvider(ToolbarMenuProvider(this), viewLifecycleOwner)
        // Observed with the view lifecycle, so results arriving while the view is gone are not
        // delivered.
        previewViewModel.deleteResult.observe(
            viewLifecycleOwner,
            Observer {
                // After a successful delete, the stack pops to the dashboard instead of staying on
                // a page whose status is gone.
                it.onSuccess { result ->
                    showToast(requireContext(), result)
                    popUpTo(id = R.id.fragmentDashboard)
                }
                // A null error message is shown as the text "null" through toString().
                it.onFailure { error ->
                    showToast(requireContext(), error.message.toString())
                }
            }
        )
        // Read once, not observed: if the list is still null here, no adapter or page listener is
        // set up and the pager stays empty.
        val statuses = sharedSavedViewModel.savedStatuses.value
        if (statuses != null) {
            sharedPreviewViewModel.statuses.value = statuses
            // The adapter gets only the count, e.g. 5 statuses make pages 0 to 4.
            previewPagerAdapter = PreviewPagerAdapter(requireActivity(), statuses.size)
            launchWhenResumed {
                binding.pager.apply {
                    this.adapter = previewPagerAdapter
                    enableScrolling()
                    // Keeps one page on each side of the current one built.
                    offscreenPageLimit = 1
                    // A page held in the view model wins over the navigation argument, e.g. view
                    // model page 3 and argument 1 open page 3; false skips the scroll animation.
                    setCurrentItem(previewViewModel.currentPage.value ?: navArgs.position, false)
                }
            }
            pageChangeCallback = PreviewPageChangeListener(this, statuses)
            // Registered right away, while attaching the adapter above waits for the resumed
            // state.
            binding.pager.registerOnPageChangeCallback(pageChangeCallback!!)
        }
        binding.primaryButton.onClick {
            logScreen("SAVED_PREVIEW_SCREEN_REPOST")
            // Both buttons act on whatever status the view model holds as current; with none, a
            // tap only logs.
            previewViewModel.currentStatus.value?.let { status ->
                repostStatus(requireContext(), status.file)
            }
        }
        binding.secondaryButton.onClick {
            logScreen("SAVED_PREVIEW_SCREEN_SHARE")
            previewViewModel.currentStatus.value?.let { status ->
                shareFile(requireContext(), status.file)
            }
        }
        // Back first goes through the activity's interstitial step, then pops to the dashboard
        // once resumed.
        addOnBackPressedCallback({
            (activity as MainActivity).showBackDownloadInterstitialOrRun {
                launchWhenResumed {
                    popUpTo(id = R.id.fragmentDashboard)
                }
            }
        })
        // The ad goes into binding.container under the "native_status_preview" key with the
        // STATUS_PREVIEW_NATIVE layout.
        admobNative.loadAndShowNativeAds(
            activity,
            binding.container,
            diComponent.viewModel.buildAdsControl("native_status_preview"),
            NativeLayoutType.STATUS_PREVIEW_NATIVE
        )

    }

    /**
     * The cached ad for the same layout is cleared here, not in onDestroyView, so it survives view
     * recreation.
     */
    override fun onDestroy() {
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }
    override fun onDestroyView() {
        // The listener is unregistered from the pager it was registered on, then dropped so the
        // fragment keeps no reference to it.
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        previewViewModel.currentStatus.removeObservers(viewLifecycleOwner)
        previewViewModel.deleteResult.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Page i is looked up by tag "f" + i, which matches only while item ids equal positions; a
        // page not found or of another type is skipped by the safe cast.
        previewPagerAdapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                // FragmentStateAdapter tags each page fragment "f" + its item id
                val fragment =
                    adapter.activity.supportFragmentManager
                        .findFragmentByTag("f" + i) as? FragmentSavedStatusPreviewSlider
                // The pages live in the activity, past this view: their players go now, once.
                fragment?.releasePlayer()
            }
        }
        // Dropped last, so onPause and later calls see null and do nothing.
        previewPagerAdapter = null
    }
    override fun onPause() {
        super.onPause()
        // Runs after super on every pause; with no adapter nothing is paused.
        previewPagerAdapter?.pausePlayers()
    }
}
