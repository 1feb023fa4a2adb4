/*
 * Inflates each listed view binding under Robolectric with a themed context and checks that each
 * returns a root view. The list holds binding classes rather than instances. The test looks up
 * each class's static inflate(LayoutInflater) by reflection and calls it, so a layout that fails
 * to inflate, or a view its binding expects but cannot find, fails the step for that class. Koin
 * is stopped after the test.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.R
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android resources and view classes that inflation needs on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    // The bindings whose layouts hold a navigation host (ConstraintFragmentBinding,
    // FragmentContainerBinding, MainBinding) need their activity: the start tests inflate them.
    private val bindings = listOf(
        ButtonBarBinding::class, ButtonListBinding::class, ButtonPairBinding::class,
        ButtonTextCardBinding::class, CardImageBinding::class, CardLinearBinding::class,
        CardRadioBinding::class, CardRadioGuideBinding::class, CardRadioTextBinding::class,
        CardRelativeBinding::class, CardSingleImageBinding::class, CardTwoImagesBinding::class,
        ChipPagerBinding::class, FragmentInAppAppUsageGuideBinding::class, ConstraintButtonBinding::class,
        ConstraintTextsImageAltBinding::class,
        ConstraintTextsImageBinding::class, CoordinatorPagerBinding::class, FragmentPremiumManageSubsBinding::class,
        GroupListBinding::class, GroupedTextBinding::class,
        LinearButtonBinding::class, LinearInfoBinding::class, ListProgressBinding::class,
        LottieOverlayBinding::class, PagerTabsBinding::class,
        PlayerCardBinding::class, PlayerControlsBinding::class, ProgressListBinding::class,
        RadioCardAltBinding::class, RadioCardBinding::class, RadioFormBinding::class,
        RatingBarBinding::class, RecyclerPanelBinding::class, SettingsBinding::class,
        TabPagerBinding::class, TabPagerViewBinding::class, TextButtonGroupBinding::class,
        ToolbarListBinding::class, VideoPlayerBinding::class, ZoomCardBinding::class,
        ZoomImageBinding::class,
    )

    /**
     * Clears Koin's global context, so the next test class starts with none.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // R.style.Theme_App provides the theme attributes that the layouts' views resolve while
        // they inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val inflater = LayoutInflater.from(context)
        // Every class in the list must generate a static inflate(LayoutInflater), or getMethod
        // throws NoSuchMethodException.
        for (binding in bindings) {
            // inflate() reads the layout by its id and bind() throws when a bound view is missing.
            val inflate = binding.java.getMethod("inflate", LayoutInflater::class.java)
            // The receiver is null because inflate is static. The cast holds because generated
            // bindings implement ViewBinding.
            val result = inflate.invoke(null, inflater) as ViewBinding
            // The binding's simple name is the failure message, so a failure names the binding
            // that broke.
            assertNotNull(binding.simpleName, result.root)
        }
    }
}
