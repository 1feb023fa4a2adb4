/*
 * Names the three interstitial ad moments and returns their entries as one list built once at
 * class load.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.interstitial.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum InterType {
    SPLASH,
    SWIPE_SLIDER,
    BACK_DOWNLOAD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
