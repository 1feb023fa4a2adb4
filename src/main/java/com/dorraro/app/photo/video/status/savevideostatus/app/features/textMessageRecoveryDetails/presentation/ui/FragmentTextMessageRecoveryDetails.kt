/*
 * Shows the recovered text messages of one chat, chosen by the navigation argument's chat name, in
 * a list under a toolbar, with a native ad below. The repository is fetched in onAttach, and the
 * use case and view model are built lazily from it on first use in setupViews. The view model's
 * chats LiveData feeds the adapter. Toolbar navigation and the back button both pop this
 * destination. The cached native ad is cleared in onDestroy.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.ui

import app.recovered.RecoveredMessagesAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.navigation.args.FragmentTextMessageRecoveryDetailsArgs
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.domain.usecases.UseCaseTextMessagesRecoveryDetails
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecoveryDetails.presentation.viewModel.ViewModelTextMessagesRecoveryDetails
import app.binding.ToolbarListBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenCreated
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.popUpTo
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.registerBackPress
import viewmodel.RecoveryDetailsViewModelFactory

class FragmentTextMessageRecoveryDetails :
    BaseFragment<ToolbarListBinding>(ToolbarListBinding::inflate) {

    /**
     * Assigned in onAttach; the lazy use case reads it, so the use case and view model must not be
     * touched before attach.
     */
    private lateinit var repositoryTextMessageRecovery: TextMessageRecoveryRepository
    private val useCaseTextMessagesRecoveryDetails by lazy { UseCaseTextMessagesRecoveryDetails(repositoryTextMessageRecovery) }

    /**
     * The factory runs only on first access of viewModel, which happens in setupViews after
     * onAttach has set the repository.
     */
    private val viewModel: ViewModelTextMessagesRecoveryDetails by viewModels {
        RecoveryDetailsViewModelFactory(useCaseTextMessagesRecoveryDetails)
    }

    private val admobNative by lazy {
        NativeAdManager()
    }

    private val itemClick: (Int) -> Unit = { position ->

    }

    private val adapter by lazy { RecoveredMessagesAdapter(itemClick) }
    private val navArgs: FragmentTextMessageRecoveryDetailsArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null instance fails the attach with IllegalStateException rather than leaving the
        // lateinit field unset.
        repositoryTextMessageRecovery = TextMessageRecoveryRepository.getInstance(context)
            ?: throw IllegalStateException("Repository initialization failed")
    }

    override fun setupViews() = with(binding) {
        AnalyticsLogger.logEvent("RECOVER_MSGS_PREVIEW_SCREEN")
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val mActivity = activity as AppCompatActivity
        mActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            popUpTo(R.id.fragmentTextMessageRecoveryDetails)
        }
        toolbar.title = navArgs.itemTextChat.name

        // The provider is bound to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner)
        recyclerView.adapter = adapter

        // An empty list hides the RecyclerView with GONE; any non-empty list shows it again.
        viewModel.chats.observe(viewLifecycleOwner, Observer { messages ->
            adapter.setMessages(messages)
            binding.recyclerView.visibility = if (messages.isNotEmpty()) View.VISIBLE else View.GONE

        })


        // Uses the same pop target as the toolbar navigation click, so both exits behave alike.
        registerBackPress({
            popUpTo(R.id.fragmentTextMessageRecoveryDetails)
        }, this@FragmentTextMessageRecoveryDetails)

        launchWhenCreated {
            // Starts loading the chat whose name was passed in, then requests the status-preview
            // native ad into frameContainer.
            viewModel.fetchChatByUser(navArgs.itemTextChat.name)
            admobNative.loadAndShowNativeAds(
                activity,
                binding.frameContainer,
                diComponent.viewModel.buildAdsControl("native_status_preview"),
                NativeLayoutType.STATUS_PREVIEW_NATIVE,
            )
        }
    }

    override fun onDestroy() {
        // Drops the cached STATUS_PREVIEW_NATIVE ad before the fragment is destroyed.
        admobNative.clearCachedNativeAd(NativeLayoutType.STATUS_PREVIEW_NATIVE)
        super.onDestroy()
    }

}
