/*
 * Shows a swipeable full-screen pager over the image list held by the activity-scoped image view
 * model, with save, repost and share actions for the status the preview view model reports as
 * current. Results come back through LiveData. A change of current status triggers a file-presence
 * check, and its result sets the save button's label and icon. A save success starts the gallery
 * step, and that step's result shows a toast and checks presence again. System back and the
 * toolbar arrow both show an interstitial first and then pop to the dashboard. Observers and the
 * page callback are removed in onDestroyView, and the native ad cache is cleared in onDestroy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import extensions.onClick
import app.status.preview.ImageStatusPreviewAdapter
import app.ui.handlers.BackPressHandler
import app.ui.handlers.FunctionObserver
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.data.repository.ImageStatusRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.usecases.UseCaseImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ImageStatusViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.viewModel.ViewModelImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.domain.usecases.UseCaseImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.viewModel.ViewModelImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import app.binding.PagerTabsBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.enableScrolling
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import navargs.PreviewArgs
import preview.PageChangeListener
import viewmodels.ImageStatusPreviewViewModelFactory
import viewmodels.SharedStateViewModel
import analytics.AnalyticsLogger
import java.io.File

class FragmentImageStatusPreview :
    BaseFragment<PagerTabsBinding>(PagerTabsBinding::inflate) {

    /**
     * The position argument is used only when the view model has no stored page, so it sets the
     * page shown on first open.
     */
    private val navArgs by navArgs<PreviewArgs>()
    /**
     * Both are null until an image list is found in setupViews, and the listener is set back to
     * null when the view is destroyed.
     */
    private var pagerAdapter: ImageStatusPreviewAdapter? = null
    private var pageChangeListener: PageChangeListener? = null

    /**
     * Created on first use in setupViews; its cached native ad for this layout type is cleared in
     * onDestroy.
     */
    private val admobNative: NativeAdManager by lazy { NativeAdManager() }
    // ViewModels
    private val useCase = UseCaseImageStatusPreview()
    /**
     * The view model is scoped to the fragment, so it outlives view recreation. The factory, and
     * so this fragment instance's use case, is used only when the view model is first created.
     */
    internal val viewModel: ViewModelImageStatusPreview by viewModels { ImageStatusPreviewViewModelFactory(useCase) }

    private val imageStatusUseCase = UseCaseImageStatus(ImageStatusRepository())
    /**
     * This view model is shared at activity scope, so the image list read in setupViews is the one
     * another screen filled.
     */
    private val sharedViewModel: ViewModelImageStatus by activityViewModels {
        ImageStatusViewModelFactory(imageStatusUseCase)
    }

    private val sharedStateViewModel: SharedStateViewModel by activityViewModels()
    /** True until the first page selection, which is the pager's own and shows no interstitial. */
    internal var firstSelectionPending = true

    override fun setupViews() {
        AnalyticsLogger.logEvent("IMAGE_PREVIEW_SCREEN")
        // A host that is not an AppCompatActivity makes this cast throw.
        val toolbarActivity = activity as AppCompatActivity

        // Set up the Toolbar using ViewBinding
        toolbarActivity.setSupportActionBar(this.binding.toolbar)
        // The arrow takes the same interstitial-then-pop route as the system back callback
        // registered below.
        this.binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        this.requireActivity().addMenuProvider(BackPressHandler(6), this.viewLifecycleOwner)

        // Each new current status starts a presence check for its title, so the save button tracks
        // whichever page is current.
        viewModel.currentStatus.observe(
            viewLifecycleOwner, FunctionObserver(11, { imageStatus: ItemImageStatus ->
                viewModel.isFilePresentInDirectory(
                    imageStatus.title,
                    requireContext().packageName
                )
            })
        )

        // A Result is either a success or a failure. Success goes on to the gallery step for the
        // current status's title, and failure shows the exception's message as a toast.
        viewModel.saveResult.observe(
            viewLifecycleOwner, FunctionObserver(11, { result: Result<String> ->
                if (result.isSuccess) {
                    val status = viewModel.currentStatus.value
                    if (status != null) {
                        viewModel.addImageToGallery(requireContext(), status.title)
                    }
                }

                result.exceptionOrNull()?.let { error ->
                    AnalyticsLogger.showToast(requireContext(), error.message.toString())
                }
            })
        )

        // Switches the save button between a saved label with a check icon and a download label
        // with a download icon.
        viewModel.fileExistence.observe(
            viewLifecycleOwner, FunctionObserver(11, { isDownloaded: Boolean ->
                if (isDownloaded) {
                    this.binding.secondButton.run {
                        text = context.getString(R.string.saved)
                        setIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_line))
                    }
                } else {
                    this.binding.secondButton.run {
                        text = context.getString(R.string.download)
                        setIcon(ContextCompat.getDrawable(context, R.drawable.ic_download_simple))
                    }
                }
            })
        )


        // On success this shows the interstitial with no follow-up action, then checks presence
        // again so the button changes to the saved state.
        viewModel.galleryResult.observe(
            viewLifecycleOwner, FunctionObserver(11, { isAddedToGallery: Boolean ->
                if (isAddedToGallery) {
                    AnalyticsLogger.showToast(
                        requireContext(),
                        "Saved and Added To Gallery"
                    ) // Show success
                    viewModel.currentStatus.value?.title?.let {
                        (activity as MainActivity).showBackDownloadInterstitialOrRun(null)
                        viewModel.isFilePresentInDirectory(it, requireContext().packageName)
                    }
                } else {
                    AnalyticsLogger.showToast(requireContext(), "Can't Add To Gallery")
                }
            })
        )

        // If the shared list is null, no adapter or page callback is set and the pager stays
        // empty. The button, back and ad setup below still runs.
        sharedViewModel.images.value?.let { imageList ->
            sharedStateViewModel.setImages(imageList)

            val itemCount = imageList.size
            // The adapter receives only the item count and the activity, not the list itself.
            pagerAdapter = ImageStatusPreviewAdapter(requireActivity(), itemCount)

            this.binding.pager.adapter = pagerAdapter
            this.binding.pager.enableScrolling()
            // Keeps one page on each side of the visible page alive.
            this.binding.pager.offscreenPageLimit = 1
            // Register Page Change Callback
            pageChangeListener = PageChangeListener(this, imageList)
            this.binding.pager.registerOnPageChangeCallback(pageChangeListener!!)

            // Restore position
            val restoredPosition = viewModel.currentPage.value ?: navArgs.position
            this.binding.pager.setCurrentItem(restoredPosition, false)
        }



        // Does nothing when there is no current status; the outcome arrives through saveResult.
        this.binding.secondButton.onClick {
            AnalyticsLogger.logEvent("IMAGE_PREVIEW_SCREEN_SAVE")
            viewModel.currentStatus.value?.let { status ->
                val contentResolver = requireContext().contentResolver
                viewModel.saveImageStatusToDownloads(
                    contentResolver,
                    status.title,
                    status.uri,
                    requireContext().packageName,

                )
            }
        }
        this.binding.firstButton.onClick {
            AnalyticsLogger.logEvent("IMAGE_PREVIEW_SCREEN_REPOST")

            viewModel.currentStatus.value?.let { status ->
                val fileUri = status.uri
                // On API 30 and above the status's file and URI are passed as they are. Below
                // that, a File is built from the URI's path string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AnalyticsLogger.repostStatusScoped(requireContext(), status.file, fileUri)
                } else {
                    val file = File(fileUri.path.toString())
                    AnalyticsLogger.repostStatus(requireContext(), file)
                }
            }
        }

        // Uses the same version split as repost: on API 30 and above the URI is shared, otherwise
        // a File built from its path.
        this.binding.thirdButton.onClick {
            AnalyticsLogger.logEvent("IMAGE_PREVIEW_SCREEN_SHARE")

            viewModel.currentStatus.value?.let { status ->
                val fileUri = status.uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AnalyticsLogger.shareUri(requireContext(), fileUri)
                } else {
                    val file = File(fileUri.path.toString())
                    AnalyticsLogger.shareFile(requireContext(), file)
                }
            }
        }


        // System back and the toolbar arrow share the same route: interstitial first, then pop to
        // the dashboard. The pop goes through launchWhenResumed so it waits for a resumed
        // state.
        addOnBackPressedCallback(
            {
                (activity as MainActivity).showBackDownloadInterstitialOrRun {
                    launchWhenResumed {
                        popUpTo(R.id.fragmentDashboard)
                    }
                }
            },
        )

        // The native ad id is resolved from the placement key before loading into the frame.
        val nativeAdId = diComponent.viewModel.buildAdsControl("native_status_preview")

        admobNative.loadAndShowNativeAds(
            activity,
            this.binding.frame,
            nativeAdId, NativeLayoutType.STATUS_PREVIEW_NATIVE,
        )
    }


    /**
     * Runs on fragment destruction, not view destruction, so the cached ad survives view
     * recreation.
     */
    override fun onDestroy() {
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }

    /**
     * The page callback is unregistered while the binding is still reachable, before super is
     * called.
     */
    override fun onDestroyView() {
        // Remove any callbacks

        pageChangeListener?.let { this.binding.pager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = null

        // Remove all LiveData observers
        viewModel.currentStatus.removeObservers(viewLifecycleOwner)
        // Each observer registered in setupViews is removed here against the same view lifecycle
        // owner.
        viewModel.saveResult.removeObservers(viewLifecycleOwner)
        viewModel.galleryResult.removeObservers(viewLifecycleOwner)
        viewModel.fileExistence.removeObservers(viewLifecycleOwner)


        super.onDestroyView()
    }



    /**
     * Holds the fragment so a click can reach its activity and navigation helpers, taking the same
     * route as system back.
     */
    private class BackClickListener(
        private val owner: FragmentImageStatusPreview
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            (owner.activity as MainActivity).showBackDownloadInterstitialOrRun {
                owner.launchWhenResumed {
                    owner.popUpTo(R.id.fragmentDashboard)
                }
            }
        }
    }
}
