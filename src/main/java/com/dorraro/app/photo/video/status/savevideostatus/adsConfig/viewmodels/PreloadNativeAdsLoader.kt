/*
 * Sends one native ad request for preloading, with no views involved: only the activity, ad unit,
 * view model and callback are taken. The view model goes into a handler tagged 22 and, together
 * with the callback, into a PreloadNativeAdListener whose third argument is 0. Options are then
 * pushed, the loader is built and the request is sent.
 */
package com.dorraro.app.photo.video.status.savevideostatus.adsConfig.viewmodels

import B3.n_2

import android.app.Activity
import android.content.Context
import android.os.RemoteException

import callbacks.PreloadNativeAdCallback

import com.google.android.gms.ads.internal.client.zzga
import com.google.android.gms.internal.ads.Ha
import com.google.android.gms.internal.ads.V9
import com.google.android.gms.internal.ads.zzbfl

import handlers.NativeAdLoadedHandler

import listeners.PreloadNativeAdListener

import r3.x_2

import x3.A_2
import x3.F1_2
import x3.S0_2
import x3.T0_2

internal suspend fun loadPreloadNativeAds(
    activity: Activity,
    adUnitId: String,
    viewModel: ViewModelPreloadNativeAds,
    adCallback: PreloadNativeAdCallback
) {
    val adLoader = r3.d_2(activity, adUnitId)
    adLoader.b(NativeAdLoadedHandler(viewModel, 22))
    adLoader.c(PreloadNativeAdListener(adCallback, viewModel, 0))
    val options = G3.c_2()
    options.e = 1
    options.b = 1
    // d is read after the two assignments; when it is null, the parcel gets null in its
    // video-options slot instead of a zzga wrapper.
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
    // Each call builds a fresh request from a new r3.f_2(), with null as the second T0_2 argument.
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
