package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.language.ui;

import app.ads.listeners.AdVisibilityListener;

import com.dorraro.app.photo.video.status.savevideostatus.utilities.extensions.FragmentExtensionsKt;

/**
 * Both ad outcomes lead to the same moveNext, so language flow continues whether the ad closes or
 * only shows.
 */
public final class LanguageNavigationListener implements AdVisibilityListener {

    public final FragmentLanguage fragment;

    public LanguageNavigationListener(FragmentLanguage fragmentLanguage) {
        this.fragment = fragmentLanguage;
    }

    @Override // app.ads.listeners.AdVisibilityListener
    public final void onAdDismissed() {
        FragmentLanguage fragmentLanguage = this.fragment;
        // Navigation is routed through launchWhenResumed rather than called directly from the ad
        // callback.
        FragmentExtensionsKt.launchWhenResumed(fragmentLanguage, new FragmentLanguage$moveNext$1(fragmentLanguage));
    }

    @Override // app.ads.listeners.AdVisibilityListener
    public final void onAdShown() {
        FragmentLanguage fragmentLanguage = this.fragment;
        FragmentExtensionsKt.launchWhenResumed(fragmentLanguage, new FragmentLanguage$moveNext$1(fragmentLanguage));
    }
}
