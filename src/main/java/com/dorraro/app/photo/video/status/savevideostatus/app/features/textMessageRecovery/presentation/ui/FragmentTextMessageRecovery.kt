package com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import adapters.ChatAdapter
import analytics.AnalyticsLogger
import events.ClickEvents
import extensions.onClick
import factories.ViewModelFactoryTextMessagesRecovery
import repositories.MessageRecoveryRepository
import usecases.MessageRecoveryUseCase
import viewmodels.SharedViewModel
import viewmodels.SharedViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases.UseCaseTextMessagesRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel.ViewModelTextMessagesRecovery
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentTextMessageRecoveryBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

/**
 * Screen listing recovered text chats; shows a permission action until this app is an enabled
 * notification listener.
 */
class FragmentTextMessageRecovery : BaseFragment<FragmentTextMessageRecoveryBinding>(FragmentTextMessageRecoveryBinding::inflate) {
    lateinit var repositoryTextMessageRecovery: TextMessageRecoveryRepository

    private val useCaseTextMessagesRecovery by lazy { UseCaseTextMessagesRecovery(repositoryTextMessageRecovery) }
    private val viewModel: ViewModelTextMessagesRecovery by viewModels {
        ViewModelFactoryTextMessagesRecovery(useCaseTextMessagesRecovery)
    }

    private val repositoryShared by lazy {
        MessageRecoveryRepository()
    }

    private val useCaseShared by lazy {
        MessageRecoveryUseCase(repositoryShared)
    }

    /**
     * Scoped to the activity, so the loaded flag is shared with other fragments of the same
     * activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels {
        // Use the factory to create the SharedViewModel instance
        SharedViewModelFactory(useCaseShared)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The repository must be set here, before the lazy use case and view model first read it;
        // a null instance fails fast instead of leaving the lateinit unset.
        repositoryTextMessageRecovery = TextMessageRecoveryRepository.getInstance(context)
            ?: throw IllegalStateException("Repository initialization failed")
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN")
        // Setup UI click listeners and initialize views here

        binding.actionButton.visibility = if (!isNotificationListenerEnabled()) View.VISIBLE else View.GONE
        binding.recyclerView.adapter = adapter
        viewModel.chats.observe(viewLifecycleOwner,
            Observer { chats ->
                adapter.submitList(chats)
                // The empty-state group is shown only when there are no chats.
                binding.contentGroup.visibility =
                    if (chats.isEmpty()) View.VISIBLE else View.GONE
                if(chats.isNotEmpty()){
                    // Only flips false to true, so observers see a single change; a null value is
                    // left untouched.
                    if (sharedViewModel.isChatsLoaded.value == false) {
                        sharedViewModel.isChatsLoaded.value = true
                    }
                }


            })

        binding.actionButton.onClick {
            AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN_PERMISSION_BUTTON")
            // Checked again on click because the user may have granted access since the view was
            // built.
            if (!isNotificationListenerEnabled()){
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                settingsLauncher.launch(intent)
            }
        }
    }

    /**
     * True when this package is among the enabled notification listener packages.
     */
    fun isNotificationListenerEnabled(): Boolean {
        val context = requireContext()
        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
        return enabledPackages.contains(context.packageName)
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * started; the result is ignored.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        }


    private val adapter by lazy { ChatAdapter(itemClick) }

    /**
     * Forwards the tapped chat as a click event rather than navigating here.
     */
    private val itemClick : (ItemTextChat) -> Unit = {  sharedEvents.clickEvents.event.setValue( ClickEvents.chatClicked(it))  }
}
