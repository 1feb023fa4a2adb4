package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.language.ui

import analytics.AnalyticsLogger
import cache.LanguageCache
import adapter.LanguageAdapter
import viewmodel.LanguageViewModel
import viewmodel.LanguageViewModelFactory
import androidx.fragment.app.viewModels
import extensions.onClick
import app.ads.interstitial.InterstitialManager
import app.language.settings.LanguageSettingsB
import ads.banner.BannerAdLoader
import extensions.navigateTo
import com.dorraro.app.photo.video.status.savevideostatus.R
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.NativeAdManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums.InterType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.main.presentation.ui.MainActivity
import com.dorraro.app.photo.video.status.savevideostatus.databinding.FragmentLanguageBinding
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.BaseFragment
import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.launchWhenResumed

class FragmentLanguage :
    BaseFragment<FragmentLanguageBinding>(
        FragmentLanguageBinding::inflate
    ) {

    private val adapter by lazy { LanguageAdapter(itemClick) }
    private val admobPreloadNative by lazy { NativeAdManager() }
    private val admobInterstitial by lazy { InterstitialManager() }
    /**
     * Each fragment instance builds its own settings, but the factory below only runs when no
     * retained ViewModel exists yet.
     */
    private val languageSettings = LanguageSettingsB(LanguageCache())
    private val viewModel: LanguageViewModel by viewModels {
        LanguageViewModelFactory(languageSettings)
    }

    private val admobBanner by lazy { BannerAdLoader()  }


    /**
     * Declared after adapter but still set in time: adapter is lazy and is first read in
     * setupViews, after this initializer has run. Making adapter eager would pass a null callback.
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

        // With no context the list is never initialized, so the adapter stays empty.
        context?.let {
            // The first locale is the configuration's primary one. Its language is a lowercase
            // code such as "en".
            val currentLocale = it.resources.configuration.locales.get(0)
            val languageCode = currentLocale.language
            viewModel.initializeLanguages(languageCode)
        }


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
                diComponent.consentManager().getPolicyCMP()
            )
        )

        admobPreloadNative.showCachedNativeAd(
            activity,
            binding.bottomContainer,
            NativeLayoutType.SPLASH_LANGUAGE
        )

        // Set up apply button click listener
        binding.actionButton.onClick {
            val isLanguageChanged = viewModel.applyLanguage()
            // Trigger interstitial ad or navigation
            viewModel.continueEnabled.value = isLanguageChanged
            AnalyticsLogger.logEvent("LANGUAGE_SCREEN_CONTINUE_BUTTON")
        }

        // The emitted value is never read. Any value set here, true or false, shows the
        // interstitial or navigates away.
        viewModel.continueEnabled.observe(viewLifecycleOwner) {
            if (admobInterstitial.isLoaded(InterType.SPLASH)) {
                admobInterstitial.showInterstitial(
                    activity,
                    InterType.SPLASH,
                    LanguageNavigationListener(this)
                )
            } else {


                // The onboarding flag is cleared only on this path, after navigateTo is called.
                launchWhenResumed {
                    activity?.let {
                        it.navigateTo<MainActivity>()
                    }
                    diComponent.sharedPrefs.showAppBoardingScreens = false
                }

            }
        }
    }


}
