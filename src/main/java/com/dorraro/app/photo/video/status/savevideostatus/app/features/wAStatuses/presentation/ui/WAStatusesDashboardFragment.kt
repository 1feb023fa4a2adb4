/*
 * Hosts a three-tab status pager (images, videos, saved) and gates it behind access to the status
 * folder. setupViews wires the back handler, the pager and tabs, and the observers, then runs
 * checkMediaFolderAccess and preloads the exit native ad. Access counts as granted below Android R
 * with the legacy permission, or on any version while the folder URI stored in sharedPrefs still
 * has a persistable grant. The outcome goes into the activity-scoped SharedViewModel, whose
 * enabled flag toggles contentGroup. Without access, a dialog shown once and the folder picker
 * started through launcher, whose results go to WAStatusesFolderResultCallback, lead the user to
 * grant it.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.ui

import analytics.AnalyticsLogger
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import extensions.onClick
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.presentation.ui.AccessPermissionOverlayActivity
import app.binding.ButtonBarBinding
import app.binding.CoordinatorPagerBinding
import app.binding.LinearButtonBinding
import app.binding.RatingBarBinding
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.adapter.WAStatusesPagerAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.viewModel.WAStatusesViewModel
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.addOnBackPressedCallback
import app.status.listeners.FragmentAnimationListener
import app.status.listeners.WAStatusesDismissListener
import app.status.listeners.WAStatusesKeyListener
import app.status.listeners.WAStatusesPageChangeListener
import rating.RatingBarListener
import storage.MessageRecoveryRepository
import renranor.MessageRecoveryUseCase
import app.dispatch.TabTitleBinder
import viewmodel.SharedViewModel
import viewmodel.SharedViewModelFactory

class WAStatusesDashboardFragment :
    BaseFragment<CoordinatorPagerBinding>(CoordinatorPagerBinding::inflate) {
    var firstSwipePending = true
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment starts; both picker branches of
     * askMediaFolderAccessPermission launch through it.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WAStatusesFolderResultCallback(this)
    )
    /**
     * Each flag is set true when its dialog opens and stops a second copy being stacked; the
     * dismiss listeners of these dialogs get codes 0 (exit), 1 (rating) and 2 (permission).
     */
    var ratingDialogShown = false
    var exitDialogShown = false
    var permissionDialogShown = false
    /** When back last showed the double-tap toast; a second back within two seconds leaves. */
    private var exitToastShownAt = 0L
    val viewModel: WAStatusesViewModel by viewModels<WAStatusesViewModel>()

    /**
     * The repository and use case only feed SharedViewModelFactory, and being lazy they are built
     * on the first read of sharedViewModel, which is activity-scoped and so shared with other
     * fragments of this activity.
     */
    val repositoryShared by lazy { MessageRecoveryRepository() }

    val useCaseShared by lazy {
        MessageRecoveryUseCase(repositoryShared)
    }
    val sharedViewModel by activityViewModels<SharedViewModel> {
        SharedViewModelFactory(useCaseShared)
    }


    /**
     * The same instance preloads the exit ad in setupViews and answers isNativeAdCached on back,
     * so the check sees what that load cached.
     */
    val admobPreloadNative by lazy { NativeAdManager() }

    /**
     * Kept as one instance so onDestroyView unregisters exactly the callback setupViews
     * registered.
     */
    val pageChangeCallback by lazy { WAStatusesPageChangeListener(this) }

    companion object {
        /**
         * Static so listeners holding only the fragment can open the sheet. Returns early while
         * exitDialogShown is true; otherwise shows the sheet fully expanded with the cached exit
         * ad in frameContainer, marks the flag, and makes the action button finish the activity.
         */
        @JvmStatic
        fun showExitDialog(fragment: WAStatusesDashboardFragment) {
            if (fragment.exitDialogShown) {
                return
            }
            val dialogBinding: LinearButtonBinding = LinearButtonBinding.inflate(
                LayoutInflater.from(fragment.context)
            )
            val dialog = BottomSheetDialog(fragment.requireContext())
            dialog.setContentView(dialogBinding.root)
            // design_bottom_sheet is the container BottomSheetDialog puts the content in;
            // expanding it opens the sheet at full height rather than at its peek height.
            val bottomSheet = dialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            dialog.show()
            AnalyticsLogger.logEvent("EXIT_SCREEN")
            fragment.admobPreloadNative.showCachedNativeAd(
                fragment.activity,
                dialogBinding.frameContainer,
                NativeLayoutType.EXIT
            )
            fragment.exitDialogShown = true
            dialogBinding.actionButton.onClick {
                AnalyticsLogger.logEvent("EXIT_SCREEN_EXIT_BUTTON")
                fragment.activity?.finish()
            }
            dialog.setOnDismissListener(WAStatusesDismissListener(fragment, 0))
        }
    }
    override fun setupViews() {
        firstSwipePending = true
        addOnBackPressedCallback({
            // Back press returns to the first tab before offering to leave
            val currentItem = viewModel.currentPage.value
            // Example: on the Videos tab (index 1), back sets currentPage to 0, whose observer
            // moves the pager, and the press ends there; a null page is handled the same way.
            if (currentItem == null || currentItem != 0) {
                viewModel.currentPage.value = 0
                return@addOnBackPressedCallback
            }
            // The exit sheet is shown only when an exit native ad is already cached. Otherwise
            // this falls back to the rating dialog, shown once, or a toast that a second back
            // soon after leaves.
            if (diComponent.sharedPrefs.isRatingRequired) {
                if (admobPreloadNative.isNativeAdCached(NativeLayoutType.EXIT)) {
                    WAStatusesDashboardFragment.showExitDialog(this)
                } else if (!ratingDialogShown) {
                    var dialogBinding: RatingBarBinding = RatingBarBinding.inflate(
                        LayoutInflater.from(context)
                    )
                    val alertDialog: AlertDialog =
                        MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root)
                            .create()
                    alertDialog.show()
                    this.ratingDialogShown = true
                    dialogBinding.ratingBar.setOnRatingBarChangeListener(
                        RatingBarListener(
                            alertDialog,
                            this,
                            1
                        )
                    )
                    alertDialog.setOnDismissListener(WAStatusesDismissListener(this, 1))
                    alertDialog.setOnKeyListener(WAStatusesKeyListener(this, alertDialog))
                }
            } else {
                if (admobPreloadNative.isNativeAdCached(NativeLayoutType.EXIT)) {
                    WAStatusesDashboardFragment.showExitDialog(this)
                } else if (System.currentTimeMillis() - exitToastShownAt < 2000) {
                    activity?.finish()
                } else {
                    exitToastShownAt = System.currentTimeMillis()
                    AnalyticsLogger.showToast(
                        activity,
                        getString(R.string.double_tap_back_to_exit)
                    )
                }
            }
        }
        )
        viewModel.pagerAdapter = WAStatusesPagerAdapter(this, viewModel.pages)
        val viewPager = binding.viewPager
        viewPager.adapter = viewModel.pagerAdapter
        val tabTitles = listOf(
            getString(R.string.images),
            getString(R.string.videos),
            getString(R.string.saved)
        )
        TabLayoutMediator(
            binding.tabLayout, viewPager,
            TabTitleBinder(
                tabTitles,
                3
            )
        ).attach()
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // ViewPager2 keeps pages within this many positions of the current one; with three pages
        // every page is at most two away, so none is destroyed while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        // Every page change takes effect here: the pager moves, the prompt's visibility is
        // recomputed and the screen event is logged; the back handler relies on this to reach the
        // first tab.
        viewModel.currentPage.observe(viewLifecycleOwner, Observer { index ->
            viewPager.currentItem = index
            // Parsed as (below R and legacy permission granted) or persisted URI grant, so the URI
            // check runs on every version and retakes the grant on each page change.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isPermissionGranted() || hasPersistedUriPermission()) {
                if (sharedViewModel.enabled.value == true) {
                    sharedViewModel.setEnabled(false)
                }
            } else {
                // Without folder access the prompt stays hidden only on the last page
                if (index == (viewPager.adapter?.itemCount ?: 0) - 1) {
                    sharedViewModel.setEnabled(false)
                } else {
                    sharedViewModel.setEnabled(true)
                }
            }
            when (index) {
                0 -> {
                    AnalyticsLogger.logEvent("HOME_SCREEN_IMAGES")
                    Log.d("CheckEvent", "HOME_SCREEN_IMAGES ")
                }

                1 -> {
                    AnalyticsLogger.logEvent("HOME_SCREEN_VIDEOS")
                }

                2 -> {
                    AnalyticsLogger.logEvent("HOME_SCREEN_SAVED")
                }
            }
        })
        sharedViewModel.enabled.observe(viewLifecycleOwner, Observer<Boolean> {
            // Visible exactly when enabled is true; here it is written by the page observer,
            // checkMediaFolderAccess and requestMediaFolderPermission.
            binding.contentGroup.visibility = if (it) View.VISIBLE else View.GONE
        })
        diComponent.manager.internetAccess.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                // Once the remote config was fetched, later connectivity changes don't refetch it.
                if (diComponent.firebase.remoteConfigFetched) {
                    return@Observer
                }
                // The callback's value becomes remoteConfigFetched, so a fetch that reports false
                // leaves the next connectivity change free to retry.
                diComponent.firebase.fetchRemoteConfig(it) { value ->
                    diComponent.firebase.remoteConfigFetched = value
                }
            })
        // Reruns the whole access check; the permission dialog reopens only while
        // permissionDialogShown is still false.
        binding.secondButton.onClick {
            AnalyticsLogger.logEvent("HOME_SCREEN_ALLOW_PERMISSION_BUTTON")
            checkMediaFolderAccess()
        }
        binding.firstButton.onClick {
            startActivity(Intent("android.settings.WIFI_SETTINGS"))
        }
        checkMediaFolderAccess()
        Log.d("AdsInformation","Call Exit Native")

        // Preloads the exit ad under the native_exit config so that a later back press can find it
        // cached and open the exit sheet.
        admobPreloadNative.loadNativeAds(activity,diComponent.viewModel
            .buildAdsControl("native_exit"),NativeLayoutType.EXIT, null)

    }

    /**
     * Loads the transition named by nextAnim and attaches a listener told whether it is entering.
     * When nextAnim is 0 the load throws, and returning null leaves the transition without a
     * custom animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        try {
            return AnimationUtils.loadAnimation(activity, nextAnim).apply {
                setAnimationListener(FragmentAnimationListener(enter, this@WAStatusesDashboardFragment, 0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }



    /**
     * Called with true from RequestPermissionResultAction. The prompt is enabled first; false then
     * opens the folder picker and leaves the prompt shown, while true clears the shared URI and
     * hides the prompt again.
     */
    fun requestMediaFolderPermission(isGranted: Boolean) {
        val storageManager = activity?.getSystemService("storage") as StorageManager
        sharedViewModel.setEnabled(true)
        if (!isGranted) {
            Log.d("CheckWhyNoPermission", "askMediaFolderAccessPermission: ")
            val packageManager = context?.packageManager
            askMediaFolderAccessPermission(launcher, packageManager, storageManager)
            return
        }
        sharedViewModel.setUri("")
        Log.d("CheckUriCalling", ": handlePermissionBelow26")
        sharedViewModel.enabled.value = false
    }

    /**
     * On R and up the intent from buildInitialTreeIntent is tried first; below R a plain
     * OPEN_DOCUMENT_TREE intent asking for read access is used. AccessPermissionOverlayActivity is
     * started over the picker only after a launch succeeds.
     */
    fun askMediaFolderAccessPermission(
        launcher: ActivityResultLauncher<Intent>,
        packageManager: PackageManager?,
        storageManager: StorageManager,
    ) {
        Log.d("CheckWhyNoPermission", "askMediaFolderAccessPermissionAndroid26: ")
        Log.d("CheckWhyNoPermission", "getMediaFolderAccessPermission: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Falls back to the plain folder picker when the status folder intent can't be built
            var intent = try {
                MessageRecoveryRepository.buildInitialTreeIntent(storageManager)
            } catch (e: Exception) {
                storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            }
            try {
                launcher.launch(intent)
            } catch (e: Exception) {
                Log.d(
                    "AccessPermissionLog",
                    "getMediaFolderAccessPermission: No compatible file manager found on this device."
                )
                // With no picker open, there is nothing for the overlay to explain.
                return
            }
        } else {
            val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                launcher.launch(intent)
            } catch (e: Exception) {
                Log.d(
                    "AccessPermissionLog",
                    "getMediaFolderAccessPermission: No compatible file manager found on this device."
                )
                // With no picker open, there is nothing for the overlay to explain.
                return
            }
        }
        val overlayIntent = Intent(context, AccessPermissionOverlayActivity::class.java)

        // Both branches start the overlay with no transition: from API 34 through ActivityOptions
        // with zero animations, below it through overridePendingTransition(0, 0), which API 34
        // deprecates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val optionsBundle =
                ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
            startActivity(overlayIntent, optionsBundle)
        } else {
            startActivity(overlayIntent)
            @Suppress("DEPRECATION")
            activity?.overridePendingTransition(0, 0)
        }


    }

    /**
     * Returns true when access exists, checking the legacy permission below R first, then the
     * stored tree URI; either way the URI goes to the shared model, the prompt is hidden and a
     * status check is scheduled, with a DocumentFile only on the URI path. Otherwise the
     * permission dialog opens once and false is returned.
     */
    fun checkMediaFolderAccess(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isPermissionGranted()) {
            sharedViewModel.setUri(diComponent.sharedPrefs.itemStatusFolderUriAccess.value)
            Log.d("CheckUriCalling", ": checkMediaFolderAccessPermission < R")
            sharedViewModel.setEnabled(false)
            SharedViewModel.scheduleStatusCheck(requireContext(), null)
            return true
        }
        if (hasPersistedUriPermission()) {
            sharedViewModel.setUri(diComponent.sharedPrefs.itemStatusFolderUriAccess.value)
            Log.d("CheckUriCalling", ": checkMediaFolderAccessPermission hasPermissionForMediaFolder")

            SharedViewModel.scheduleStatusCheck(
                requireContext(), DocumentFile.fromTreeUri(requireContext(),
                    Uri.parse(diComponent.sharedPrefs.itemStatusFolderUriAccess.value)))
            sharedViewModel.setEnabled(false)
            return true
        }
        if (!this.permissionDialogShown) {
            val dialogBinding: ButtonBarBinding = ButtonBarBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            val alertDialog: AlertDialog =
                MaterialAlertDialogBuilder(
                    requireContext(),
                    MaterialR.style.Theme_MaterialComponents_DayNight_Dialog
                )
                    .setView(dialogBinding.root)
                    .create()
            alertDialog.show()
            this.permissionDialogShown = true
            dialogBinding.button.setOnClickListener(
                PermissionRequestClickListener(
                    this,
                    alertDialog
                )
            )
            alertDialog.setOnDismissListener(
                WAStatusesDismissListener(
                    this,
                    2
                )
            )
        }
        return false
    }

    /**
     * Tests access by retaking a persistable read and write grant on the stored URI; if that URI
     * was never granted, or not with both modes, the resolver throws SecurityException and the
     * result is false.
     */
    fun hasPersistedUriPermission(): Boolean {
        val uri = Uri.parse(diComponent.sharedPrefs.itemStatusFolderUriAccess.value)
        return try {
            context?.contentResolver?.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            true
        } catch (e: SecurityException) {
            false
        }

    }



    /**
     * The callback is unregistered before super.onDestroyView, while binding is still reachable;
     * observers tied to viewLifecycleOwner are also removed explicitly.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewModel.currentPage.removeObservers(viewLifecycleOwner)
        sharedViewModel.enabled.removeObservers(viewLifecycleOwner)
        sharedViewModel.isLoading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

}
