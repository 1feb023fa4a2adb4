/*
 * Gives code that is not itself injected access to connectivity, ad, preference, analytics,
 * billing and navigation services, each resolved from the global Koin container through lazy
 * inject delegates.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.setup

import com.hypersoft.billing.BillingManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.appopen.AdmobAppOpen
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.viewmodel.AdsViewModel
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.manager.InternetManager
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.navigation.NavigationEvents
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences.SharedPrefs
import com.dorraro.app.photo.video.status.savevideostatus.utilities.firebase.FirebaseHelper
import config.AdConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DIComponent : KoinComponent {
    /**
     * Each delegate resolves on first read, not when this class is built, so Koin must be started
     * before any property is read; the result is cached for this instance.
     */
    val manager: InternetManager by inject()
    val adConfig: AdConfig by inject()
    val sharedPrefs: SharedPrefs by inject()
    val firebase: FirebaseHelper by inject()
    val billingManager: BillingManager by inject()
    val viewModel: AdsViewModel by inject()
    val appOpenAd: AdmobAppOpen by inject()
    val navigation: NavigationEvents by inject()
}
