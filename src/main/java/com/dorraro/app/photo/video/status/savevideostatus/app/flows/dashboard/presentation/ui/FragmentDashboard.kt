package com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.binding.MainBinding
import app.dashboard.nav.DashboardBottomNavListener
import app.dashboard.nav.DashboardMenuProvider
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.isCurrentDestination
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.navigateToDirections
import renranor.MessageRecoveryUseCase
import storage.MessageRecoveryRepository
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory
import navigation.NavigationBarViewListener
import java.lang.ref.WeakReference

/**
 * The home screen: a toolbar with its menu, and the tabs of the bottom navigation in a nested
 * navigation host. The tabs and the menu ask it to navigate through the navigation events.
 */
class FragmentDashboard : BaseFragment<MainBinding>(MainBinding::inflate) {

    val sharedViewModel: SharedViewModel by activityViewModels {
        SharedViewModelFactory(MessageRecoveryUseCase(MessageRecoveryRepository()))
    }

    /** The first tab selection after the screen opens counts as no swipe. */
    var isFirstLoad = true

    val navController: NavController
        get() = (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment).navController

    private val bottomNavListener = DashboardBottomNavListener(this)

    val folderPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            bottomNavListener.onFolderAccessResult(it)
        }

    override fun initViews() {
        binding.toolbar.addMenuProvider(DashboardMenuProvider(this), viewLifecycleOwner)
        binding.bottomNavigation.setOnItemSelectedListener(bottomNavListener)
        // A recovered-media notification opens the recovery tab, which then shows its Media page.
        if (activity?.intent?.getStringExtra("navigateToDestination") == "MelneRo") {
            binding.bottomNavigation.selectedItemId = R.id.dashboard_media
        }
        navController.addOnDestinationChangedListener(
            NavigationBarViewListener(WeakReference(binding.bottomNavigation), navController)
        )
    }

    /**
     * Each request is taken once: the event is cleared before navigating, so the dashboard does
     * not navigate again when it comes back.
     */
    override fun initObservers() {
        val navigation = diComponent.navigation
        navigation.destinationEvent.observe(viewLifecycleOwner) { destination ->
            destination ?: return@observe
            navigation.destinationEvent.value = null
            if (isCurrentDestination(R.id.fragmentDashboard)) findNavController().navigate(destination)
        }
        navigation.directionsEvent.observe(viewLifecycleOwner) { directions ->
            directions ?: return@observe
            navigation.directionsEvent.value = null
            navigateToDirections(R.id.fragmentDashboard, directions)
        }
    }
}
