/*
 * Plays a recovered video that arrives through navigation arguments, and lets the user save it to
 * a public directory, add it to the gallery or share its file. The item is pushed into the view
 * model's media LiveData. Its observer prepares the ExoPlayer and asks the view model whether the
 * file already exists, and that answer sets the save button's label and icon. A successful save
 * result triggers the gallery add, and a successful gallery add runs the existence check again so
 * the button switches to its added state. Playback follows onResume and onPause, and the player is
 * released only in onDestroy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.ui

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import app.recovery.FragmentMediaMessageRecoveryDetailsVideosArgs
import factories.ViewModelFactoryMediaMessageRecoveryDetailsVideos
import analytics.AnalyticsLogger
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.domain.usecases.UseCaseMediaMessageRecoveryDetailsVideos
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsVideos.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsVideos
import app.binding.VideoPlayerBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenStarted
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo

class FragmentMediaMessageRecoveryDetailsVideos :
    BaseFragment<VideoPlayerBinding>(VideoPlayerBinding::inflate) {

    /**
     * The player is built on first access and belongs to the fragment instance, so it outlives
     * view recreation. Because onResume touches it, it can be built there before any media has
     * been observed.
     */
    private val player by lazy { ExoPlayer.Builder(requireContext()).build() }
    /**
     * A fresh use case is made with each fragment instance, but the factory uses it only when no
     * view model exists yet, so a retained view model keeps the use case it was first given.
     */
    private val useCase = UseCaseMediaMessageRecoveryDetailsVideos()
    private val viewModel: ViewModelMediaMessageRecoveryDetailsVideos by viewModels { ViewModelFactoryMediaMessageRecoveryDetailsVideos(useCase) }
    private val args: FragmentMediaMessageRecoveryDetailsVideosArgs by navArgs()
    private val admobNative by lazy { NativeAdManager() }


    override fun setupViews() {
        AnalyticsLogger.logScreen("RECOVER_MEDIA_PREVIEW_SCREEN")

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }

        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner
        )

        // The value is set before the observer is attached, so the observer receives the
        // navigation item as soon as it starts. Every new view resets the LiveData to this
        // argument.
        viewModel.mediaLiveData.value = args.itemRecoveryMedia
        launchWhenStarted {
            // It returns early when the fragment is no longer attached to a context, so no player
            // or file check is touched then.
            viewModel.mediaLiveData.observe(viewLifecycleOwner) { media ->
                val context = context ?: return@observe
                media?.let {
                    val videoURI = it.uri.toString()
                    val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoURI)).build()
                    binding.playerView.player = player
                    player?.setMediaItem(mediaItem)
                    player?.prepare()
                }
                // The existence check runs for every delivered media item, so the button already
                // reflects an earlier save before the user taps it.
                viewModel.isFilePresentInDirectory(
                    fileName = media.title,
                    packageName = context.packageName
                )
            }
        }
        // True shows the added text and checked icon. False offers the add-to-gallery action.
        viewModel.fileCheckResult.observe(viewLifecycleOwner) { isFilePresent ->
            if (isFilePresent) {
                binding.btnSave.apply {
                    text = context.getString(R.string.added)
                    icon = ContextCompat.getDrawable(context, R.drawable.checked_video)
                }
            } else {
                binding.btnSave.apply {
                    text = context.getString(R.string.add_to_gallery)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_add_to_gallery)
                }
            }
        }
        // The save is the first step of a two-step chain. On success the gallery add is started
        // with the title of the media currently held, and on failure the exception message is
        // shown as a toast.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                val context = context ?: return@onSuccess
                viewModel.mediaLiveData.value?.let { media ->
                    viewModel.addVideoToGallery(context, media.title)
                }

            }
            result.onFailure { e ->
                AnalyticsLogger.showToast(requireContext(), e.message.toString())
            }

        }
        // After a successful gallery add, the existence check runs again with the current title,
        // and its result reaches the button through the observer above.
        viewModel.galleryAddResult.observe(viewLifecycleOwner) { result ->
            if (result) {
                AnalyticsLogger.showToast(requireContext(), "Saved and Added To Gallery")
                viewModel.mediaLiveData.value?.title?.let { title ->
                    viewModel.isFilePresentInDirectory(
                        fileName = title,
                        packageName = requireContext().packageName
                    )
                }
            } else {
                AnalyticsLogger.showToast(requireContext(), "Can't Add To Gallery")
            }
        }
        // A click does nothing when no media item is held. Otherwise the title, uri and package
        // name are passed to the save, and its result comes back through saveResult.
        binding.btnSave.setOnClickListener {
            viewModel.mediaLiveData.value?.let { media ->
                viewModel.saveMediaMessageRecoveryToPublicDirectory(
                    resolver = requireContext().contentResolver,
                    title = media.title,
                    uri = media.uri,
                    packageName = requireContext().packageName
                )
            }

        }
        binding.btnGallery.setOnClickListener {
            viewModel.mediaLiveData.value?.let { media ->
                AnalyticsLogger.shareFile(requireContext(), media.file)
            }
        }

        // The system back button and the toolbar arrow both leave this screen.
        addOnBackPressedCallback { onBackClicked() }

        // The native ad is placed into the app bar, using the ads control built for the status
        // preview key.
        admobNative.loadAndShowNativeAds(
            activity,
            binding.appbar,
            diComponent.viewModel.buildAdsControl("native_status_preview"),
            NativeLayoutType.STATUS_PREVIEW_NATIVE
        )

    }


    /**
     * The native ad is cleared in onDestroy, not with the view, so it lasts as long as the
     * fragment instance, as does the player, which a new view takes up again.
     */
    override fun onDestroy() {
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        player?.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view lets go of the player, which is released with the fragment in onDestroy.
        binding.playerView.player = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Playback is held while the fragment is paused. The prepared media stays loaded, so
        // onResume can continue from the same position.
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    private fun onBackClicked() {
        popUpTo(R.id.fragmentMediaMessageRecoveryDetailsVideos)
    }

}
