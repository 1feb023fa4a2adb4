/*
 * Lets the user pick an app language from a list, then moves on to the usage guide. The view model
 * supplies the list, seeded with the device's primary language code, and the adapter passes each
 * tapped code back to it. Banner and cached native ads fill the top and bottom containers. Tapping
 * the action button applies the choice and writes continueEnabled. Its observer then shows a
 * loaded splash interstitial with a listener holding this fragment, or navigates straight away
 * through moveNext.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.language.ui

import analytics.AnalyticsLogger
import app.language.cache.LanguageCache
import app.language.adapter.LanguageAdapter
import app.language.ui.LanguageViewModel
import app.language.ui.LanguageViewModelFactory
import android.content.res.Resources
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import extensions.onClick
import app.ads.interstitial.InterstitialManager
import app.language.settings.LanguageSettings
import ads.banner.BannerAdLoader
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads
import app.binding.RecyclerPanelBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed

class FragmentLanguage :
    BaseFragment<RecyclerPanelBinding>(
        RecyclerPanelBinding::inflate
    ) {

    /**
     * Lazy so that itemClick, declared further down, is already set when the adapter is first
     * built in setupViews. Property initializers run top to bottom, so an eager adapter here would
     * receive an uninitialized callback.
     */
    private val adapter by lazy { LanguageAdapter(itemClick) }
    private val admobPreloadNative by lazy { NativeAdManager() }
    private val admobInterstitial by lazy { InterstitialManager() }
    private val languageSettings = LanguageSettings(LanguageCache())
    /**
     * The factory builds the view model around languageSettings, which wraps a new LanguageCache.
     */
    private val viewModel: LanguageViewModel by viewModels {
        LanguageViewModelFactory(languageSettings)
    }

    private val admobBanner by lazy { BannerAdLoader()  }


    /**
     * The adapter calls this with the code of the tapped row, and the view model does all the
     * handling.
     */
    private val itemClick: (lang: String) -> Unit = { languageCode ->
        viewModel.handleItemClick(languageCode)
    }

    override fun setupViews() {
        AnalyticsLogger.logEvent("LANGUAGE_SCREEN")

        // Set up RecyclerView adapter
        binding.recyclerView.adapter = adapter
        viewModel.languages.observe(viewLifecycleOwner) { languages ->
            adapter.submitList(languages)
        }

        context?.let {
            // The first locale is the device configuration's primary one (the activity's own is
            // already the stored language). Its language is a lowercase code such as "en".
            val currentLocale = Resources.getSystem().configuration.locales.get(0)
            val languageCode = currentLocale.language
            viewModel.initializeLanguages(languageCode)
        }


        // Besides the unit id looked up from R.array.banner_language, the request carries the
        // purchase flag and current connectivity.
        admobBanner.loadBanner(
            activity,
            binding.topContainer,
            AdsControl(
                Ads(
                    "banner_language",
                    true,
                    AnalyticsLogger.getAdUnitId(
                        activity,
                        R.array.banner_language
                    )
                ),
                diComponent.sharedPrefs.isAppPurchased,
                diComponent.manager.isInternetAvailable()
            )
        )

        admobPreloadNative.showCachedNativeAd(
            activity,
            binding.bottomContainer,
            NativeLayoutType.SPLASH_LANGUAGE
        )

        // Set up apply button click listener
        binding.actionButton.onClick {
            // applyLanguage reports whether the language changed, and storing that result is what
            // wakes the continueEnabled observer.
            val isLanguageChanged = viewModel.applyLanguage()
            // Trigger interstitial ad or navigation
            viewModel.continueEnabled.value = isLanguageChanged
            AnalyticsLogger.logEvent("LANGUAGE_SCREEN_CONTINUE_BUTTON")
        }

        // The observer ignores the emitted value, so every click leads on, whether or not the
        // language changed.
        viewModel.continueEnabled.observe(viewLifecycleOwner) {
            // With no splash interstitial loaded there is nothing to wait for, so navigation
            // happens at once.
            if (admobInterstitial.isLoaded(InterType.SPLASH)) {
                admobInterstitial.showInterstitial(
                    activity,
                    InterType.SPLASH,
                    LanguageNavigationListener(this)
                )
            } else {
                moveNext()
            }
        }
    }

    /**
     * Goes on to the usage guide once this screen is in front again (after an ad, if one shows).
     */
    fun moveNext() {
        launchWhenResumed {
            findNavController().navigate(R.id.action_fragmentLanguage_to_fragmentAppUsageGuide)
        }
    }


}
