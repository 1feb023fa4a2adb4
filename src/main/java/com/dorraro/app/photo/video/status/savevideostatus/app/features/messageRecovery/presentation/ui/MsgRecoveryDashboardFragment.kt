/*
 * Hosts the message recovery screen as two swipeable tabs, "Messages" and "Media". The view
 * model's selectedTab decides which page the pager shows, and the back handler reads it. Setup in
 * initViews may show a one-time limitations dialog, then wires the pager adapter, tab titles and
 * page-change callback, and jumps to the second tab when the activity's intent asks for it. It
 * also feeds internet-access changes into a remote config fetch and opens Wi-Fi settings from a
 * button. onDestroyView removes the pager callback and the tab observer that initViews added.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui

import adapter.MessageRecoveryPagerAdapter
import android.content.Intent
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import extensions.onClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.FragmentDashboard
import app.binding.ButtonTextCardBinding
import app.binding.TabPagerViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.registerBackPress
import listeners.DialogDismissListener
import listeners.PageChangeCallback
import storage.MessageRecoveryRepository
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory
import app.dispatch.TabTitleBinder
import renranor.MessageRecoveryUseCase
import viewmodel.MsgRecoveryViewModel

class MsgRecoveryDashboardFragment : BaseFragment<TabPagerViewBinding>(TabPagerViewBinding::inflate) {

    val viewModel by viewModels<MsgRecoveryViewModel>()
    private val repositoryShared by lazy { MessageRecoveryRepository() }
    private val useCaseShared by lazy { MessageRecoveryUseCase(repositoryShared) }

    private val sharedViewModel: SharedViewModel by activityViewModels { SharedViewModelFactory(useCaseShared) }
    private val pageChangeCallback by lazy { PageChangeCallback(this) }
    /**
     * Guards against showing the dialog twice from the same fragment instance. It is not
     * persisted, so a new instance starts false again and relies on the stored preference instead.
     */
    private var mediaLimitationsDialogShown = false

    override fun initViews() {

        registerBackPress({
            // Back on the first tab leaves this screen by switching the dashboard's bottom
            // navigation to its first item, the statuses; on any other tab it only returns to the
            // first tab.
            if (viewModel.selectedTab.value == 0) {
                // The non-null cast throws unless this fragment sits directly in a
                // NavHostFragment. A null grandparent passes the nullable cast and then simply
                // fails the is-check.
                val fragment = (parentFragment as NavHostFragment).parentFragment as ParentFragment<*>?
                if (fragment is FragmentDashboard) {
                    fragment.binding.bottomNavigation.selectedItemId = R.id.dashboard_status
                }
            } else {
                viewModel.selectedTab.value = 0
            }
        }, this)

        // This code never sets the stored preference. Within one instance, only
        // mediaLimitationsDialogShown stops the dialog from reappearing when the view is rebuilt.
        if (!diComponent.sharedPrefs.notifyMsgRecoveryLimitationsShown) {
            if (!mediaLimitationsDialogShown) {

                val mediaLimDialogBinding = ButtonTextCardBinding.inflate(LayoutInflater.from(context))
                val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialDialog)
                    .setView(mediaLimDialogBinding.root)
                    .create()
                dialog.show()

                // The string resource holds HTML markup, which legacy mode renders as styled text
                // in the dialog.
                mediaLimDialogBinding.messageText.text = Html.fromHtml(getString(R.string.txt_msg_recovery_limitations), Html.FROM_HTML_MODE_LEGACY)
                mediaLimitationsDialogShown = true

                mediaLimDialogBinding.actionButton.onClick {
                    dialog.dismiss()
                }
                dialog.setOnDismissListener(DialogDismissListener(this, 0))
            }
        }

        repeat(1) {
            // A new adapter over viewModel.pages is built every time the view is created and is
            // kept on the view model.
            viewModel.adapter = MessageRecoveryPagerAdapter(this, viewModel.pages)
            binding.viewPager.adapter = viewModel.adapter
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                TabTitleBinder(listOf("Messages", "Media"), 2)
            ).attach()
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            // The extra value "MelneRo" opens the second page without animation. The extra is then
            // removed so a later view rebuild does not jump there again.
            if (activity?.intent?.getStringExtra("navigateToDestination") == "MelneRo") {
                binding.viewPager.setCurrentItem(1, false)
                activity?.intent?.removeExtra("navigateToDestination")
            }
            // Because the pager follows this value, the back handler's reset to 0 is what actually
            // moves the pager to the first page.
            viewModel.selectedTab.observe(viewLifecycleOwner) {
                binding.viewPager.currentItem = it
            }

        }

        repeat(1) {
            diComponent.manager.internetAccess.observe(viewLifecycleOwner){
                // Only ask the helper while no value has been stored yet
                if (!diComponent.firebase.remoteConfigFetched) {
                    // The callback stores whether the fetch succeeded. A false result leaves the
                    // check open, so the next connectivity change triggers another attempt.
                    diComponent.firebase.updateFlag(it) { fetched ->
                        diComponent.firebase.remoteConfigFetched = fetched
                    }
                }
            }
        }

        repeat(1) {
            binding.actionButton.onClick {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }

    }

    override fun onDestroyView() {
        // The callback was registered on this view's pager and must be removed before the view
        // goes away.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewModel.selectedTab.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

}
