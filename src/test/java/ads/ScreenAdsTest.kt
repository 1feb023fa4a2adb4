/*
 * Launches the app from its launcher intent and walks a user through the language screen, the
 * dashboard's image list and its preview, the exit dialog, and a recovered image's details. It
 * counts the ad views in five frames along the way. The counts then come back as one named map.
 * One test expects a single ad in each frame for a new online user. Two others expect zeros
 * everywhere, after a purchase or when offline. The purchase flag and Koin are reset after each
 * test.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupedTextBinding
import app.binding.RecyclerPanelBinding
import app.binding.ZoomImageBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.StartApp
import com.dorraro.app.photo.video.status.savevideostatus.app.features.PreviewHost.screen
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatusPreview.presentation.ui.FragmentImageStatusPreview
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecoveryDetailsImages.presentation.ui.FragmentMediaMessageRecoveryDetailsImages
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.MsgRecoveryDashboardFragment
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.page
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.shownTab
import com.dorraro.app.photo.video.status.savevideostatus.app.features.messageRecovery.presentation.ui.startDashboard
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.appBoarding.presentation.ui.AppOnBoardingActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.tap
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.hypersoft.billing.BillingManager
import com.hypersoft.billing.interfaces.OnPurchaseListener
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.ExternalStorageStandIn

/** The banners and natives of the screens after the splash, in each screen's ad frame. */
@RunWith(RobolectricTestRunner::class)
class ScreenAdsTest {
    /**
     * The Robolectric application, used for its package manager, files dir and storage setup.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Resets the static purchase outcome, so a purchase test cannot make later tests
        // purchased.
        BillingManager.purchaseSucceeds = false
        stopKoin()
    }

    /**
     * Goes from the app's start through the language screen, an image preview, the exit sheet and a
     * recovery screen, and gives the number of ads each ad frame holds, by name.
     */
    private fun adsAtEachPoint(): Map<String, Int> {
        // Empties the ad cache, so ads from an earlier test are not reused.
        AdsCache.initialize()
        // StartApp.launch drives the launcher intent into the onboarding activity, whose first
        // screen is the language list.
        val onboarding = StartApp.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 6) as AppOnBoardingActivity
        val host = onboarding.supportFragmentManager.findFragmentById(R.id.fragmentContainerActivityAppOnBoarding) as NavHostFragment
        // Binds the shown navigation fragment's view: its top container holds the banner and its
        // bottom container the native.
        val language = RecyclerPanelBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

        // The storage is set up before the dashboard starts, so the image list finds a.jpg and the
        // recovery list finds IMG-1.jpg.
        ExternalStorageStandIn.install(app)
        File(ExternalStorageStandIn.statusFolder(), "a.jpg").writeText("image a")
        ExternalStorageStandIn.grantFolder(app)
        File(app.filesDir, "StatusSaverRecoveredMedia/IMG-1.jpg").apply { parentFile!!.mkdirs(); writeText("recovered") }
        val dashboard = startDashboard()
        val statuses = dashboard.shownTab()!!
        // A lambda, because the status pager's first page and its list appear only after loading.
        val images = { statuses.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.recyclerViewFragmentImageStatus) }
        // Waits until a.jpg shows as the one row, then taps it to open the image preview.
        idleUntil { images()?.childCount == 1 }
        tap(images()!!.getChildAt(0))
        val main = statuses.requireActivity() as MainActivity
        idleSeconds(1)
        // The preview's native count is read from its ad frame before leaving.
        val preview = (main.screen as FragmentImageStatusPreview).binding.frame.childCount
        // The first back press leaves the preview, and the second, from the dashboard, brings up
        // the exit dialog.
        main.onBackPressedDispatcher.onBackPressed()
        idleSeconds(1)
        main.onBackPressedDispatcher.onBackPressed()
        // The exit dialog's ad frame may be absent, and then the count is 0.
        val exit = ShadowDialog.getLatestDialog()?.findViewById<FrameLayout>(R.id.linear_frame_container)?.childCount ?: 0
        ShadowDialog.getLatestDialog()?.dismiss()

        // Switches to the media tab, which shows the message-recovery dashboard, then moves its
        // pager to page 1, the Media page.
        dashboard.binding.bottomNavigation.selectedItemId = R.id.dashboard_media
        idleSeconds(1)
        val recovery = dashboard.shownTab() as MsgRecoveryDashboardFragment
        recovery.binding.viewPager.currentItem = 1
        idleSeconds(1)
        val list = ((recovery.page(1) as FragmentMediaMessageRecovery).binding as GroupedTextBinding).recyclerView
        // Waits for IMG-1.jpg as the only row, then taps its image view to open the details
        // screen.
        idleUntil { list.childCount == 1 }
        tap(list.getChildAt(0).findViewById<View>(R.id.layoutItemMediaMessageRecoveryImage))
        idleSeconds(1)
        // The details screen's native is counted in its appbar.
        val details = (main.screen as FragmentMediaMessageRecoveryDetailsImages).binding as ZoomImageBinding

        // Each name is one ad frame: for example, "exit native" holds 0 when no dialog appeared.
        return mapOf("language banner" to language.topContainer.childCount, "language native" to language.bottomContainer.childCount,
            "preview native" to preview, "exit native" to exit, "recovery native" to details.appbar.childCount)
    }

    @Test
    fun aNewUserSeesEachScreensAdInItsFrame() {
        // Online with nothing bought, each of the five frames should hold exactly one ad.
        setOnline(true)
        assertEquals(mapOf("language banner" to 1, "language native" to 1, "preview native" to 1, "exit native" to 1,
            "recovery native" to 1), adsAtEachPoint())
    }

    @Test
    fun aPurchasedUserGetsNoScreenAds() {
        // The purchase is made before the app is launched, so every screen starts out already
        // purchased.
        BillingManager.purchaseSucceeds = true
        DIComponent().billingManager.makeSubPurchase(null, "product_id_monthly", "plan-id-monthly", object : OnPurchaseListener {
            override fun onPurchaseResult(success: Boolean, message: String) {}
        })
        setOnline(true)
        // Comparing the set of values to {0} checks that all five counts are zero.
        assertEquals(setOf(0), adsAtEachPoint().values.toSet())
    }

    @Test
    fun anOfflineRunGetsNoScreenAds() {
        // Offline: with no connection, no frame should get an ad.
        setOnline(false)
        assertEquals(setOf(0), adsAtEachPoint().values.toSet())
    }
}
