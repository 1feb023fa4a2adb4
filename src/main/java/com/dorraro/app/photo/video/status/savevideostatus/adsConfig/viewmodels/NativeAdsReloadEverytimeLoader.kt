/*
 * Sends one native ad request whose results go to a reload-every-time view model. A handler tagged
 * 21 is attached, along with a listener holding the callback, view model, activity, container and
 * coordinator-layout label. Options are then pushed and the loader is built. Unlike the
 * constraint-layout loader, no layout variant is passed.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import B3.n_2

import android.content.Context
import android.os.RemoteException
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.internal.client.zzga
import com.google.android.gms.internal.ads.Ha
import com.google.android.gms.internal.ads.V9
import com.google.android.gms.internal.ads.zzbfl

import handlers.NativeAdLoadedHandler

import nativecallbacks.ReloadNativeAdCallback

import r3.x_2

import x3.A_2
import x3.F1_2
import x3.S0_2
import x3.T0_2

internal suspend fun loadNativeAdsReloadEverytime(
    fragmentActivity: FragmentActivity,
    adUnitId: String,
    viewModel: ViewModelNativeAdsReloadEverytime,
    adCallback: ReloadNativeAdCallback,
    nativeAdContainer: FrameLayout,
    statusLabel: CoordinatorLayout
) {
    val adLoader = r3.d_2(fragmentActivity, adUnitId)
    adLoader.b(NativeAdLoadedHandler(viewModel, 21))
    adLoader.c(ReloadEverytimeNativeAdLoadedListener(adCallback, viewModel, fragmentActivity, nativeAdContainer, statusLabel))
    val options = G3.c_2()
    options.e = 1
    options.b = 1
    val videoOptions: x_2? = options.d
    // A RemoteException while pushing options is logged and building goes on, so the request is
    // still sent.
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
    // V9.a gets the context before the flag check, which reads a setting keyed by V9.Na.
    V9.a(context)
    // When both flags are on, the request is handed to the background executor instead
    if (Ha.c.k() as Boolean && A_2.d.c.a(V9.Na) as Boolean) B3.b_2.b.execute(r3.y_2(adLoader1, adRequest))
    else try {
        // On the direct path, a RemoteException is logged and the function returns normally. On
        // the executor path the call happens inside r3.y_2, outside this catch.
        adLoader1.b.x0(F1_2.a(context, adRequest))
    } catch (e: RemoteException) {
        n_2.h("Failed to load ad.", e)
    }
}
