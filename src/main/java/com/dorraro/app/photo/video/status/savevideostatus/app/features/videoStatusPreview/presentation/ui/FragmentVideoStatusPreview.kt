/*
 * Builds the preview screen from the activity-wide status list: setupViews copies
 * ViewModelVideoStatus's list into VideoStatusListViewModel and hands its size to a
 * PreviewPlaybackController that drives the pager. The fragment-scoped ViewModelVideoStatusPreview
 * carries a chain of LiveData. currentStatus triggers a file presence check, saveResult leads to
 * addVideoToGallery, addToGalleryResult runs the presence check again, and filePresentResult
 * switches the second button between Save and Open. The click handlers read currentStatus and do
 * nothing while it is empty. Teardown is split three ways: onPause pauses the controller,
 * onDestroyView unregisters the page callback and releases each page's player, and onDestroy drops
 * the cached native ad.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.ui

import android.os.Build
import android.os.Environment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import extensions.onClick
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.data.repository.RepositoryVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.usecases.UseCaseVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.VideoStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.viewModel.ViewModelVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.UseCaseVideoStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.domain.usecases.getStringAfterLastPercent
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatusPreview.presentation.viewModel.ViewModelVideoStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import app.binding.TabPagerBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.enableScrolling
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import analytics.AnalyticsLogger
import navargs.PreviewArgs
import pager.PreviewPlaybackController
import previewmodels.VideoStatusPreviewViewModelFactory
import viewmodels.VideoStatusListViewModel
import java.io.File

/**
 * Preview screen that pages through the shared video status list and offers save or open, repost
 * and share for the status held in currentStatus.
 */
class FragmentVideoStatusPreview : BaseFragment<TabPagerBinding>(TabPagerBinding::inflate) {

    /**
     * Navigation arguments; only position is read, as the fallback start page.
     */
    private val navArgs by navArgs<PreviewArgs>()
    /**
     * Handed to the factory of the fragment-scoped viewModel below, which holds the current status
     * and the save, gallery and presence results.
     */
    private val videoPreviewUseCase = UseCaseVideoStatusPreview()
    internal val viewModel: ViewModelVideoStatusPreview by viewModels {
        VideoStatusPreviewViewModelFactory(videoPreviewUseCase)
    }
    /**
     * Null until setupViews finds a status list, and null again after onDestroyView;
     * PageSelectedAction and onPause skip their work while it is null.
     */
    internal var pagerAdapter: PreviewPlaybackController? = null
    private val admobNative by lazy { NativeAdManager() }
    private val repositoryVideoStatus by lazy { RepositoryVideoStatus() }
    private val useCaseVideoStatus by lazy { UseCaseVideoStatus(repositoryVideoStatus) }
    /**
     * Activity-scoped source of the status list; this screen only reads videoStatuses, once, in
     * setupViews.
     */
    private val sharedVideoViewModel: ViewModelVideoStatus by activityViewModels {
        VideoStatusViewModelFactory(useCaseVideoStatus)
    }
    /**
     * Activity-scoped holder; setupViews writes the list into it before building the pager.
     */
    private val previewSharedViewModel: VideoStatusListViewModel by activityViewModels()
    /**
     * Kept so that onDestroyView unregisters the same instance that setupViews registered.
     */
    private var pageChangeListener: PreviewPageChangeCallback? = null
    /** True until the first page selection, the pager's own: it plays its page, no interstitial. */
    internal var firstSelectionPending = true

    private fun onDownloadClick() {
        AnalyticsLogger.logEvent("VIDEO_PREVIEW_SCREEN_SAVE")
        // Does nothing until currentStatus has a value; the status title becomes the saved file's
        // display name.
        viewModel.currentStatus.value?.apply {
            // The folder is named after the package name; the outcome arrives through saveResult,
            // which setupViews observes.
            viewModel.saveVideoStatusToDownloads(
                context = requireContext(),
                contentResolver = requireContext().contentResolver,
                fileTitle = title,
                fileUri = uri,
                folderName = requireContext().packageName
            )
        }
    }

    /** Opens the copy that saving made, under Pictures in the app's Media folder. */
    private fun onOpenClick() {
        viewModel.currentStatus.value?.apply {
            // For a package name p the folder is Pictures/p/Media on shared external storage, and
            // the file inside it is named from the status title through getStringAfterLastPercent.
            @Suppress("DEPRECATION")
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), requireContext().packageName + "/Media")
            AnalyticsLogger.openFile(requireContext(), File(folder, getStringAfterLastPercent(title)))
        }
    }

    private fun onRepostClick(){
        AnalyticsLogger.logEvent("VIDEO_PREVIEW_SCREEN_REPOST")
        viewModel.currentStatus.value?.apply {
            // On API 30 (R) and above both the file and the uri are passed; below it, a File is
            // built from the uri's path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AnalyticsLogger.repostVideoStatus(
                targetContext = requireContext(),
                fileCompat=file,
                uri = uri)
            else AnalyticsLogger.repostVideoStatusLegacy(
                targetContext = requireContext(),
                file = File("${uri.path}")
            )
        }
    }

    private fun onShareClick(){
        AnalyticsLogger.logEvent("VIDEO_PREVIEW_SCREEN_SHARE")
        viewModel.currentStatus.value?.apply {
            // Same API 30 split as repost: the uri itself on R and above, a File made from its
            // path below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                AnalyticsLogger.shareVideoStatus(
                    targetContext = requireContext(),
                    fileUri = uri)
            else AnalyticsLogger.shareVideoStatusLegacy(
                targetContext = requireContext(),
                file = File("${uri.path}"))
        }
    }

    override fun setupViews() {
        // After the view is logged, binding.toolbar becomes the activity's action bar, and its
        // navigation clicks go to PreviewToolbarClickListener.
        AnalyticsLogger.logEvent("VIDEO_PREVIEW_SCREEN")
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener (PreviewToolbarClickListener(this))
        // Keeps the host activity's menu items off this screen's toolbar
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            // Claims no item selection, so selections are not consumed here.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner)

        // Observe file status changes
        viewModel.currentStatus.observe(viewLifecycleOwner, Observer {status ->
            viewModel.isFilePresentInDirectory(requireContext(), status.title, requireContext().packageName)
        })

        // Observe save results
        viewModel.saveResult.observe(viewLifecycleOwner, Observer { result ->
            if (result.isSuccess) viewModel.currentStatus.value?.let {
                // Runs only on success and only while currentStatus has a value; the outcome comes
                // back through addToGalleryResult.
                viewModel.addVideoToGallery(
                    context = requireContext(),
                    fileTitle = it.title)
            }
            // Checked apart from isSuccess: a failed save toasts its exception message, and a
            // successful one has no exception, so nothing shows.
            result.exceptionOrNull()?.let { error ->
                AnalyticsLogger.showToast(requireContext(), error.message.toString())
            }
        })

        // Observe results of adding the video to the gallery
        viewModel.addToGalleryResult.observe(viewLifecycleOwner, Observer {isAdded->
            if (isAdded){
                AnalyticsLogger.showToast(requireContext(), "Saved and Added To Gallery")
                // With a current title, an interstitial is offered with no follow-up function,
                // then presence is checked again so that filePresentResult can turn the button to
                // Open.
                viewModel.currentStatus.value?.title?.let {title->
                    (activity as MainActivity).showBackDownloadInterstitialOrRun(
                        function = null
                    )
                    viewModel.isFilePresentInDirectory(requireContext(), title, requireContext().packageName)
                }
            } else {
                AnalyticsLogger.showToast(requireContext(), "Can't Add To Gallery")
            }
        })

        // Switch the save button between "open" and "save" depending on whether the file exists
        viewModel.filePresentResult.observe(viewLifecycleOwner, Observer {isExist->
            if (isExist){
                binding.secondButton.apply {
                    text = context.getString(R.string.open)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_open_file)
                }
            } else {
                binding.secondButton.apply {
                    text = context.getString(R.string.save)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_save)
                }
            }
        })

        // Setup ViewPager
        sharedVideoViewModel.videoStatuses.value?.let { statuses ->

            // Update shared ViewModel
            previewSharedViewModel.statuses.value = statuses

            // Initialize a pager adapter
            pagerAdapter = PreviewPlaybackController(requireActivity(), statuses.size)

            // The adapter and start page are set inside launchWhenResumed, while the page callback
            // below is registered straight away.
            launchWhenResumed {
                val viewPager = binding.viewPager
                viewPager.adapter = pagerAdapter
                viewPager.enableScrolling()
                // Keeps one page on each side of the visible one alive, so a neighbour is ready
                // before a swipe lands on it.
                viewPager.offscreenPageLimit = 1
                // currentPage wins whenever it has a value; the nav argument's position
                // applies only otherwise. No smooth scroll, so it jumps straight to the page.
                viewPager.setCurrentItem(
                    /* item = */ viewModel.currentPage.value ?: navArgs.position,
                    /* smoothScroll = */ false)
            }

            // The callback gets this fragment and the same list whose size sized the controller.
            pageChangeListener = PreviewPageChangeCallback(this,statuses)
            // The !! cannot fail, because the field was assigned on the line before.
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener!!)
        }
        // Once the file is saved the button reads Open, and opens the saved copy.
        binding.secondButton.onClick {
            // A null filePresentResult, before any check has answered, counts as absent, so the
            // button saves.
            if (viewModel.filePresentResult.value == true) onOpenClick() else onDownloadClick()
        }

        binding.firstButton.onClick {
            onRepostClick()
        }

        binding.thirdButton.onClick {
            onShareClick()
        }

        // Back goes through showBackDownloadInterstitialOrRun, passing the pop to this destination
        // as its function, itself wrapped in launchWhenResumed.
        addOnBackPressedCallback {
            (activity as MainActivity).showBackDownloadInterstitialOrRun(
                function = {
                    launchWhenResumed {
                        popUpTo(R.id.fragmentVideoStatusPreview)
                    }
                }
            )
        }

        // Load native ad into its container
        admobNative.loadAndShowNativeAds(
            activity,
            binding.frameContainer,
            diComponent.viewModel.buildAdsControl("native_status_preview"),
            NativeLayoutType.STATUS_PREVIEW_NATIVE
        )
    }

    override fun onDestroy() {
        // Clears the ad cached under the same layout type that setupViews loaded, tied to fragment
        // destruction rather than to view destruction.
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The callback holds this fragment, so it is unregistered and the field cleared with the
        // view, before super.onDestroyView runs.
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = null
        super.onDestroyView()

        // Pages are looked up in the activity's fragment manager by f plus index, the tag
        // FragmentStateAdapter uses with the item id; pages never created come back null and fail
        // the is check.
        pagerAdapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                val page = adapter.activity.supportFragmentManager.findFragmentByTag("f$i")
                // The pages live in the activity, past this view: their players go now, once.
                if (page is FragmentVideoStatusPreviewSlider) {
                    page.releasePlayer()
                }
            }
        }
        // Dropped so that onPause and PageSelectedAction do nothing until a new view builds a
        // fresh controller.
        pagerAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback through the controller; does nothing when no controller exists.
        pagerAdapter?.pause()
    }
}
