/*
 * Builds and sends one native ad request for an ad unit. The view model is attached as the
 * loaded-ad handler, and a listener holding the view model, callback, activity, container, variant
 * and label is also attached. Options are then pushed to the loader, the loader is built, and the
 * request either runs on a background executor or is sent directly. Remote failures at either step
 * are only logged and never reach the callback from here.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import B3.n_2

import android.content.Context
import android.os.RemoteException
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import callbacks.NativeAdCallback

import com.google.android.gms.ads.internal.client.zzga
import com.google.android.gms.internal.ads.Ha
import com.google.android.gms.internal.ads.V9
import com.google.android.gms.internal.ads.zzbfl
import com.dorraro.app.photo.video.status.savevideostatus.adsConfig.enums.NativeType

import handlers.NativeAdLoadedHandler

import r3.x_2

import x3.A_2
import x3.F1_2
import x3.S0_2
import x3.T0_2

internal suspend fun loadNativeAdsWithViewModel(
    fragmentActivity: FragmentActivity,
    adUnitId: String,
    viewModel: ViewModelNativeAds,
    adCallback: NativeAdCallback,
    nativeAdContainer: FrameLayout,
    variant: NativeType,
    statusLabel: ConstraintLayout
) {
    val adLoader = r3.d_2(fragmentActivity, adUnitId)
    // The handler gets the view model and the tag 20; the other two loaders pass 21 and 22.
    adLoader.b(NativeAdLoadedHandler(viewModel, 20))
    adLoader.c(NativeAdLoadedListener(viewModel, adCallback, fragmentActivity, nativeAdContainer, variant, statusLabel))
    val options = G3.c_2()
    // Both fields are set to 1 before the options are copied into the parcel below, where they
    // fill the fifth and eighth slots.
    options.e = 1
    options.b = 1
    val videoOptions: x_2? = options.d
    try {
        adLoader.b.W3(
            zzbfl(
                4,
                options.a,
                -1,
                options.c,
                options.e,
                videoOptions?.let { zzga(it) },
                options.f,
                options.b,
                options.h,
                options.g,
                options.i - 1
            )
        )
    } catch (e: RemoteException) {
        n_2.k("Failed to specify native ad options", e)
    }
    val adLoader1 = adLoader.a()
    val requestData: S0_2 = r3.f_2().a
    val adRequest = T0_2(requestData, null)
    val context: Context = adLoader1.a
    V9.a(context)
    // When both flags are on, the request is handed to the background executor instead
    if (Ha.c.k() as Boolean && A_2.d.c.a(V9.Na) as Boolean) B3.b_2.b.execute(r3.y_2(adLoader1, adRequest))
    else try {
        adLoader1.b.x0(F1_2.a(context, adRequest))
    } catch (e: RemoteException) {
        n_2.h("Failed to load ad.", e)
    }
}
