/*
 * Shows the recovered text chats as a list, with an empty-state group when there are none and a
 * button that opens the notification-listener settings while this app lacks that access. onAttach
 * must set the repository before anything reads the view model, because the repository feeds the
 * lazy use case, which feeds the view model factory. Each list the view model emits goes to the
 * adapter. A non-empty list also sets the activity-scoped shared hasError flag.
 */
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
import app.textmessage.adapter.TextChatAdapter
import app.dashboard.nav.ActionFragmentDashboardToFragmentTextMessageRecoveryDetails
import analytics.AnalyticsLogger
import extensions.onClick
import factories.ViewModelFactoryTextMessagesRecovery
import storage.MessageRecoveryRepository
import renranor.MessageRecoveryUseCase
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.data.repository.TextMessageRecoveryRepository
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.entities.ItemTextChat
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.domain.usecases.UseCaseTextMessagesRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.textMessageRecovery.presentation.viewModel.ViewModelTextMessagesRecovery
import app.binding.GroupListBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment

class FragmentTextMessageRecovery : BaseFragment<GroupListBinding>(GroupListBinding::inflate) {
    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var repositoryTextMessageRecovery: TextMessageRecoveryRepository

    /**
     * Lazy, so it is only built when the view model factory first runs, which comes after onAttach
     * has set the repository.
     */
    private val useCaseTextMessagesRecovery by lazy { UseCaseTextMessagesRecovery(repositoryTextMessageRecovery) }
    private val viewModel: ViewModelTextMessagesRecovery by viewModels {
        ViewModelFactoryTextMessagesRecovery(useCaseTextMessagesRecovery)
    }

    /**
     * A new instance per fragment, but it is only used if the activity has no SharedViewModel yet,
     * because the activity-scoped store keeps the existing one.
     */
    private val repositoryShared by lazy {
        MessageRecoveryRepository()
    }

    private val useCaseShared by lazy {
        MessageRecoveryUseCase(repositoryShared)
    }

    private val sharedViewModel: SharedViewModel by activityViewModels {
        // Use the factory to create the SharedViewModel instance
        SharedViewModelFactory(useCaseShared)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInstance can return null, and this turns that into a failure during attach rather
        // than a later lateinit error.
        repositoryTextMessageRecovery = TextMessageRecoveryRepository.getInstance(context)
            ?: throw IllegalStateException("Repository initialization failed")
    }

    override fun initViews() {
        AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN")
        // Setup UI click listeners and initialize views here

        binding.actionButton.visibility = if (!isNotificationListenerEnabled()) View.VISIBLE else View.GONE
        // The first access here creates the lazy adapter.
        binding.recyclerView.adapter = adapter
        viewModel.textChats.observe(viewLifecycleOwner,
            Observer { chats ->
                adapter.submitList(chats)
                // The empty-state group is visible only when the list is empty, for example for a
                // list of 0 chats.
                binding.contentGroup.visibility =
                    if (chats.isEmpty()) View.VISIBLE else View.GONE
                if(chats.isNotEmpty()){
                    // Only an explicit false is flipped to true. A null (unset) value fails the
                    // comparison and stays null.
                    if (sharedViewModel.hasError.value == false) {
                        sharedViewModel.hasError.value = true
                    }
                }


            })

        binding.actionButton.onClick {
            AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN_PERMISSION_BUTTON")
            // Checked again at tap time, because access may have been granted since the view was
            // set up.
            if (!isNotificationListenerEnabled()){
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                listenerSettingsLauncher.launch(intent)
            }
        }
    }

    /**
     * Returns true when this app's package name is in the set of packages that have
     * notification-listener access.
     */
    fun isNotificationListenerEnabled(): Boolean {
        val context = requireContext()
        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
        return enabledPackages.contains(context.packageName)
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * started. Back from the settings, the button stays only while access is still missing.
     */
    private val listenerSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (isAdded && view != null) {
                // The activity result code is ignored. Whether access was granted is read directly
                // from the system instead.
                val enabled = isNotificationListenerEnabled()
                binding.actionButton.visibility = if (enabled) View.GONE else View.VISIBLE
                if (enabled) AnalyticsLogger.logEvent("RECOVER_MSGS_SCREEN_NOTIFY_PERMISSION_ACCEPTED")
            }
        }


    /**
     * Lazy, so itemClick, which is declared below it, is already initialized by the time initViews
     * first reads the adapter.
     */
    private val adapter by lazy { TextChatAdapter(itemClick) }

    /**
     * Forwards the tapped chat as a navigation event rather than navigating here.
     */
    private val itemClick : (ItemTextChat) -> Unit = {  diComponent.navigation.directionsEvent.setValue(ActionFragmentDashboardToFragmentTextMessageRecoveryDetails(it))  }
}
