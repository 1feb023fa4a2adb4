/*
 * Passes the activity, ad container and coordinator-layout label to the view model's
 * three-argument a(), which does the binding; no layout variant is involved.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

internal suspend fun bindReloadEverytimeNativeAdLoaded(
    viewModel: ViewModelNativeAdsReloadEverytime,
    activity: FragmentActivity,
    nativeAdContainer: FrameLayout,
    statusLabel: CoordinatorLayout
) {
    viewModel.a(activity, nativeAdContainer, statusLabel)
}
