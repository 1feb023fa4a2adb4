/*
 * Passes the activity, ad container, layout variant and status label straight to the view model's
 * a() method, which does all the binding for a loaded native ad.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.dorraro.app.photo.video.status.savevideostatus.adsConfig.enums.NativeType

internal suspend fun bindNativeAdLoaded(
    viewModel: ViewModelNativeAds,
    activity: FragmentActivity,
    nativeAdContainer: FrameLayout,
    variant: NativeType,
    statusLabel: ConstraintLayout
) {
    viewModel.a(activity, nativeAdContainer, variant, statusLabel)
}
