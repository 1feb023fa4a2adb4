package com.dorraro.app.photo.video.status.savevideostatus.ads.banners.enums;

import entries.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    COLLAPSIBLE_TOP,
    COLLAPSIBLE_BOTTOM,
    ADAPTIVE_BANNER,
    BANNER;

    /**
     * Built once from values(), so getEntries() returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
