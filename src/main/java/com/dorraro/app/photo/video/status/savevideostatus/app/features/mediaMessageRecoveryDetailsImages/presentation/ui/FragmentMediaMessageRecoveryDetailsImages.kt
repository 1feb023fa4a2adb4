/*
 * Shows one recovered image full screen, taken from the navigation args, and lets the user save
 * it, share it, or open the chat app once it is saved. The args value is put into mediaLiveData,
 * whose observer loads the image with Glide and asks the view model whether the file already
 * exists in the public directory. A save click leads to saveResult, then addImageToGallery, then
 * addImageResult, which repeats the existence check. That check feeds fileExistsResult, which sets
 * the save button's label and what a click does. A native ad is shown in the app bar and its cache
 * is cleared on destroy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.ui

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import extensions.onClick
import com.bumptech.glide.Glide
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import app.binding.ZoomImageBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.domain.usecases.UseCaseMediaMessageRecoveryDetailsImages
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsImages
import app.recovery.args.FragmentMediaMessageRecoveryDetailsImagesArgs
import app.recovery.factory.MediaMessageRecoveryDetailsImagesViewModelFactory
import app.ui.handlers.BackClickListener
import app.ui.handlers.BackPressHandler
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import analytics.AnalyticsLogger
import androidx.core.content.ContextCompat

class FragmentMediaMessageRecoveryDetailsImages :
    BaseFragment<ZoomImageBinding>(ZoomImageBinding::inflate) {

    /**
     * A new use case object is made for each fragment instance, but the factory only uses it when
     * viewModels first creates the view model for this owner.
     */
    private val useCases = UseCaseMediaMessageRecoveryDetailsImages()
    private val _viewModel by viewModels<ViewModelMediaMessageRecoveryDetailsImages> {
        MediaMessageRecoveryDetailsImagesViewModelFactory(useCases)
    }
    private val admobNative by lazy { NativeAdManager() }
    /**
     * This is registered as a field initializer, so it runs while the fragment is constructed,
     * before it is created, as the Activity Result API requires. The result callback is empty.
     */
    private val chatAppLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    //navigation args holding the item to show
    private val navArgs by navArgs<FragmentMediaMessageRecoveryDetailsImagesArgs>()

    override fun setupViews() {
        AnalyticsLogger.logEvent("RECOVER_MEDIA_PREVIEW_SCREEN")
        //Set up Toolbar
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationOnClickListener(BackClickListener(this@FragmentMediaMessageRecoveryDetailsImages, 2))
            //Add menu provider bound to the view lifecycle
            requireActivity().addMenuProvider(
                BackPressHandler(2),
                viewLifecycleOwner
            )
        }
        //Set up ViewModel Image
        _viewModel.apply {
            // The nav arg is set before observing, and LiveData sends the current value to a new
            // observer once it is started. So the image loads and the existence check runs without
            // any other trigger.
            _viewModel.mediaLiveData.value = navArgs.itemRecoveryMedia
            _viewModel.mediaLiveData.observe(viewLifecycleOwner) {
                binding.imageFullscreen.visibility = View.VISIBLE
                // If the fragment is detached, neither the image load nor the existence check
                // runs, and the button keeps its layout defaults.
                context?.let { context ->
                    Glide.with(context).load(it.uri.toString()).into(binding.imageFullscreen)
                    _viewModel.isFilePresentInDirectory(
                        it.title,
                        context.packageName
                    )
                }
            }
        }
        //set up Observer
        _viewModel.fileExistsResult.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnSave.apply {
                    text = context.getString(R.string.open_whatsapp)
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_open_whatsapp_24
                    )
                }
            } else {
                binding.btnSave.apply {
                    text = context.getString(R.string.save)
                    icon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_delete_24
                    )
                }
            }
        }
        //set up save result
        _viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                //add to gallery if the save succeeded
                context?.let {
                    // The title comes from the current media value, not from the result. If that
                    // value is null, nothing is added to the gallery and addImageResult never
                    // fires.
                    _viewModel.mediaLiveData.value?.let {
                        _viewModel.addImageToGallery(
                            context = requireContext(),
                            imageTitle = it.title
                        )
                    }
                }
            }
            // A Result is either a success or a failure, so only one of the two branches runs for
            // each emission.
            result.onFailure {
                AnalyticsLogger.showToast(requireContext(), it.message.toString())
            }
        }
        //Set up addImageToGallery result
        _viewModel.addImageResult.observe(viewLifecycleOwner) { result ->
            if (result) {
                AnalyticsLogger.showToast(requireContext(), "Saved and Added To Gallery")
                // Checking again after a successful add makes fileExistsResult true, which turns
                // the button into the open-chat action.
                _viewModel.mediaLiveData.value?.title.let { title ->
                    if (title != null) {
                        _viewModel.isFilePresentInDirectory(
                            title,
                            requireContext().packageName
                        )
                    }
                }
            } else {
                AnalyticsLogger.showToast(requireContext(), "Can't Add To Gallery")
            }
        }
        //save the media to the public directory, or open the chat app once it is saved
        binding.btnSave.onClick {
            // A null value, which is what it holds before the first check returns, counts as not
            // saved, so the click starts a save.
            if (_viewModel.fileExistsResult.value == true) {
                AnalyticsLogger.launchWhatsApp(context, chatAppLauncher)
                return@onClick
            }
            // Saving is asynchronous: saveResult, and not this handler, carries on the gallery
            // step.
            _viewModel.mediaLiveData.value?.let {
                _viewModel.saveMediaMessageRecoveryToPublicDirectory(
                    contentResolver = requireContext().contentResolver,
                    fileName = it.title,
                    sourceUri = it.uri,
                    packageName = requireContext().packageName
                )
            }
        }
        //share the media file
        binding.btnGallery.onClick {
            // The file from the media item is shared, not its uri.
            _viewModel.mediaLiveData.value?.let {
                AnalyticsLogger.shareFile(requireContext(), it.file)
            }
        }
        //navigate back on back press
        addOnBackPressedCallback { popUpTo(R.id.fragmentMediaMessageRecoveryDetailsImages) }
        // Show Native Ad
        admobNative.loadAndShowNativeAds(
            activity = activity,
            nativeLayout = binding.appbar,
            adsControl = diComponent.viewModel.buildAdsControl("native_status_preview"),
            nativeLayoutType = NativeLayoutType.STATUS_PREVIEW_NATIVE
        )
    }

    override fun onDestroy() {
        // This runs when the fragment is destroyed, not when its view is, so the ad cached under
        // this layout type survives view recreation.
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }
}
