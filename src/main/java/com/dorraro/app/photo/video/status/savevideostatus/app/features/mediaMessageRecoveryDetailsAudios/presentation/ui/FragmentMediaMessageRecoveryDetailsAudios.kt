/*
 * Previews one recovered media file passed in through navigation arguments, plays it with an
 * ExoPlayer, and offers save, share and transport buttons. setupViews copies the argument item
 * into the view model's fileLiveData. The observer of that value then sets the title and icon,
 * loads the URI into the player, wires the progress runnable and the seek bar, and asks the view
 * model whether the file already exists. filePresentLiveData then picks the primary button's label
 * and icon, and a successful save repeats that check. The player and the main-thread handler are
 * shared by the observer, the buttons and the lifecycle callbacks until onDestroyView releases the
 * player and clears the handler.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.ui

import app.ui.handlers.AudioRecoveryDetailsArgs
import app.ui.handlers.AudioPlayerStateListener
import audiopreview.SeekBarChangeListener
import viewmodels.RecoveryAudiosViewModelFactory
import analytics.AnalyticsLogger
import com.dorraro.app.photo.video.status.savevideostatus.R
import app.binding.PlayerControlsBinding
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import extensions.onClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums.ItemRecoveryMediaFileType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.domain.usecases.MediaMessageRecoveryDetailsAudiosUseCase
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsAudios.presentation.viewModel.ViewModelMediaMessageRecoveryDetailsAudios
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenStarted
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.registerBackPress
import playback.SeekProgressRunnable
import java.util.Locale
import java.util.concurrent.TimeUnit

class FragmentMediaMessageRecoveryDetailsAudios :
    BaseFragment<PlayerControlsBinding>(PlayerControlsBinding::inflate) {

    /**
     * Built on first access with requireContext(), so it must not be touched before the fragment
     * is attached; lazy keeps this one instance for the whole lifetime of the fragment object,
     * across view recreation.
     */
    val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    private val useCase = MediaMessageRecoveryDetailsAudiosUseCase()
    /**
     * Scoped to this fragment; the factory, and with it the useCase above, is only used when no
     * view model exists yet for this scope.
     */
    private val viewModel: ViewModelMediaMessageRecoveryDetailsAudios by viewModels {
        RecoveryAudiosViewModelFactory(useCase)
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread where the player and
     * views are touched; onDestroyView empties its queue.
     */
    val handler = Handler(Looper.getMainLooper())
    private val admobNative by lazy { NativeAdManager() }
    private val navArgs: AudioRecoveryDetailsArgs by navArgs()

    /**
     * initUi sets fileLiveData before initObservers registers the observer, which still works
     * because LiveData hands its current value to an observer once it becomes active.
     */
    override fun setupViews() {
        AnalyticsLogger.logEvent("RECOVER_MEDIA_PREVIEW_SCREEN")
        initToolbar()
        initUi()
        initClickableViews()
        initObservers()
        registerBackPress()
        setupNativeAd()
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The provider adds no items and consumes no selections; passing viewLifecycleOwner
        // removes it together with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner)
    }

    private fun initUi() {
        // Assigning value runs on the calling thread and must happen on the main thread, which
        // setupViews satisfies.
        viewModel.fileLiveData.value = navArgs.itemRecoveryMedia
    }

    override fun initObservers() {
        launchWhenStarted {
            viewModel.fileLiveData.observe(viewLifecycleOwner) { media ->
                context?.let {
                    media?.let {
                        binding.subtitleText.text = it.title
                        // AUDIO items get the audio drawable and every other file type gets the
                        // video one.
                        Glide.with(requireContext())
                            .load(
                                if (it.fileType == ItemRecoveryMediaFileType.AUDIO)
                                    R.drawable.btn_audio
                                else R.drawable.btn_video
                            ).apply(RequestOptions().downsample(DownsampleStrategy.AT_LEAST))
                            .into(binding.avatarImage)

                        // Prepare MediaItem from the file's URI
                        val mediaItem =
                            MediaItem.fromUri(Uri.parse(it.uri.toString()))

                        // setMediaItem replaces whatever the player held, and prepare starts
                        // loading it; sound starts only when play is called, as startPlayer does
                        // from onResume or the play button.
                        player?.setMediaItem(mediaItem)
                        player?.prepare()


                        //  Listener for playback state
                        player?.let { p ->
                            val listener = AudioPlayerStateListener(this, p)
                            p.addListener(listener)


                            // Posted once per emission of fileLiveData; each emission also adds a
                            // new AudioPlayerStateListener to the same player.
                            val seekRunnable = SeekProgressRunnable(1, this, p)
                            // The same runnable instance is given to the seek bar listener below,
                            // so both refer to one progress task on this handler.
                            handler.post(seekRunnable)

                            binding.seekBar.setOnSeekBarChangeListener(
                                SeekBarChangeListener(
                                    p,
                                    this,
                                    seekRunnable
                                )
                            )
                        }
                    }

                    // The answer arrives through filePresentLiveData, observed further down, and
                    // decides the primary button's look.
                    viewModel.isFilePresentInDirectory(
                        media.title,
                        it.packageName
                    )
                }
            }


            // On success a toast is shown and the presence check is repeated for the current item,
            // so the primary button switches to its present-file label.
            viewModel.saveResultLiveData.observe(viewLifecycleOwner) { result ->
                result.onSuccess {
                    AnalyticsLogger.showToast(
                        requireContext(),
                        "Audio Saved"
                    )
                    context?.let {
                        viewModel.fileLiveData.value?.let { it1 ->
                            viewModel.isFilePresentInDirectory(
                                it1.title,
                                it.packageName
                            )
                        }
                    }
                }
                // A null message still yields a toast, because toString on a null String gives
                // "null".
                result.onFailure { error ->
                    AnalyticsLogger.showToast(
                        requireContext(),
                        error.message.toString()
                    )
                    Log.d("CheckAudioSave", "initObservers: it.message ${error.message}")
                }

            }
        }

        // Registered outside launchWhenStarted, and true or false chooses the label and icon of the
        // primary button.
        viewModel.filePresentLiveData.observe(viewLifecycleOwner, { isFilePresent ->
            if (isFilePresent) {
                binding.primaryButton.apply {
                    text = context.getString(R.string.bt_msg_48)
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_instant_menu_fb)
                }

            } else {
                binding.primaryButton.apply {
                    text = context.getString(R.string.bt_msg_46)
                    icon = ContextCompat.getDrawable(context, R.drawable.btn_save_photo1)
                }
            }
        })
    }

    private fun initClickableViews() {
        // Does nothing while fileLiveData is null; otherwise the save uses the item's title and
        // URI together with the app's package name.
        binding.primaryButton.onClick {
            viewModel.fileLiveData.value?.let { it1 ->
                viewModel.saveMediaMessageRecoveryToPublicDirectory(
                    requireContext().contentResolver,
                    it1.title,
                    it1.uri,
                    requireContext().packageName
                )
            }
        }

        // Shares the item's file field, not its URI.
        binding.secondaryButton.onClick {
            viewModel.fileLiveData.value?.let { itemRecoveryMedia ->
                AnalyticsLogger.shareFile(
                    requireContext(),
                    itemRecoveryMedia.file
                )
            }
        }

        // The icon follows the action taken here through pausePlayer and startPlayer, not player
        // events.
        binding.moreButton.onClick {
            //  Play / Pause toggle
            player?.let { exoPlayer ->
                if (exoPlayer.isPlaying) {
                    pausePlayer()
                } else {
                    startPlayer()
                }
            } ?: run { startPlayer() } // fallback safety
        }

        binding.likeButton.onClick {
            //  Seek to 0 → restart from beginning
            player?.seekTo(0)
        }

        binding.saveButton.onClick {
            //  Seek to end of media
            player?.let {
                val duration = it.duration
                it.seekTo(duration)
            }
        }

        binding.backButton.onClick {
            player?.let {
                // Example: at 4,000 ms the target is -6,000 and is clamped to 0; at 25,000 ms it
                // becomes 15,000.
                val newPos = (it.currentPosition - 10_000L).coerceAtLeast(0)
                it.seekTo(newPos)
            }
        }

        binding.shareButton.onClick {
            player?.let {
                // Example: at 55,000 ms in a 60,000 ms file, 65,000 is capped to 60,000.
                val newPos = (it.currentPosition + 10_000L)
                    .coerceAtMost(it.duration)
                it.seekTo(newPos)
            }
        }

    }

    /**
     * The two-argument call inside resolves to the extension function, because this member takes
     * no parameters.
     */
    private fun registerBackPress() {
        // Back leaves this screen for the one it was opened from.
        registerBackPress({
            popUpTo(R.id.fragmentMediaMessageRecoveryDetailsAudios)
        }, this)
    }

    /**
     * Public and also called from onPause; binding is only touched while the fragment is added,
     * and the button then shows the play icon.
     */
    fun pausePlayer() {
        player?.pause()
        if (isAdded) {
            binding.moreButton.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.icon_play) }
            )
        }
    }

    /**
     * Mirrors pausePlayer: play is requested first, then, if added, the button shows the pause
     * icon.
     */
    fun startPlayer() {
        player?.play()
        if (isAdded) {
            binding.moreButton.setImageDrawable(
                context?.let { ContextCompat.getDrawable(it, R.drawable.icon_pause) }
            )
        }
    }

    /**
     * Pausing before super.onPause stops audio whenever the screen leaves the foreground, and
     * onResume starts playback again, including on first display.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startPlayer()
    }


    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, including the
     * progress runnable, so none runs after the view is gone.
     */
    override fun onDestroyView() {
        player?.release()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Example: 125,000 ms gives 2 minutes and 125 % 60 = 5 seconds, so "02:05"; minutes are not
     * wrapped, so 3,700,000 ms gives "61:40".
     */
    fun formatDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * The ad is placed in binding.playerContainer, configured by the controls built for the
     * "native_status_preview" key.
     */
    private fun setupNativeAd() {
        admobNative.loadAndShowNativeAds(
            activity,
            binding.playerContainer,
            diComponent.viewModel.buildAdsControl("native_status_preview"),
            NativeLayoutType.STATUS_PREVIEW_NATIVE
        )
    }

    override fun onDestroy() {
        // Cleared in onDestroy rather than onDestroyView, so the cached ad for this layout type
        // survives view recreation.
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }
}
