package com.dorraro.app.photo.video.status.savevideostatus.utilities.firebase

import android.content.SharedPreferences
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.manager.InternetManager
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches the remote config and hands its ads configuration to AdsViewModel. Until a fetch
 * brings other values, the defaults below stand: each ad slot enabled, with Google's public
 * test ad unit ids.
 */
class FirebaseHelper(internetManager: InternetManager, preferences: SharedPreferences) {

    /** Whether the remote config was fetched in this process; the screens stop asking once it is. */
    var remoteConfigFetched = false

    /** Offline, nothing is fetched and onFetched gets false. */
    fun fetchRemoteConfig(isInternetConnected: Boolean, onFetched: (Boolean) -> Unit) {
        if (!isInternetConnected) {
            onFetched(false)
            return
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf(ADS_CONFIG_KEY to DEFAULT_ADS_CONFIG))
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            DIComponent().viewModel.setAdsConfiguration(remoteConfig.getString(ADS_CONFIG_KEY))
            onFetched(task.isSuccessful)
        }
    }

    fun updateFlag(isInternetConnected: Boolean, onFetched: (Boolean) -> Unit) =
        fetchRemoteConfig(isInternetConnected, onFetched)

    companion object {
        const val ADS_CONFIG_KEY = "ads_config"
        const val DEFAULT_ADS_CONFIG = """{"AdsConfig":{"Ads":[
            {"type":"inter_back_download","isEnabled":true,"adID":"ca-app-pub-3940256099942544/1033173712"},
            {"type":"inter_swipe_slider","isEnabled":true,"adID":"ca-app-pub-3940256099942544/1033173712"},
            {"type":"native_status_preview","isEnabled":true,"adID":"ca-app-pub-3940256099942544/2247696110"},
            {"type":"native_exit","isEnabled":true,"adID":"ca-app-pub-3940256099942544/2247696110"},
            {"type":"app_open","isEnabled":true,"adID":"ca-app-pub-3940256099942544/9257395921"}]}}"""
    }
}
