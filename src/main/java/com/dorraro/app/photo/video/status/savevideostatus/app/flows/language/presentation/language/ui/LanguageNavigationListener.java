package com.dorraro.app.photo.video.status.savevideostatus.app.flows.language.presentation.language.ui;

import app.ads.listeners.AdVisibilityListener;

/**
 * Both ad outcomes lead to the same moveNext, so language flow continues whether the ad closes or
 * only shows.
 */
public final class LanguageNavigationListener implements AdVisibilityListener {

    public final FragmentLanguage fragment;

    public LanguageNavigationListener(FragmentLanguage fragmentLanguage) {
        this.fragment = fragmentLanguage;
    }

    @Override
    public final void onAdDismissed() {
        // moveNext waits until the screen is resumed rather than navigating from the ad callback.
        this.fragment.moveNext();
    }

    @Override
    public final void onAdShown() {
        this.fragment.moveNext();
    }
}
