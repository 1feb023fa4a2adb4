/*
 * Lists the four banner ad placements and returns them, in declaration order, as one list built
 * once when the enum loads.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.banners.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    TOP_INLINE_ADAPTIVE_BANNER,
    BOTTOM_INLINE_ADAPTIVE_BANNER,
    ADAPTIVE_BANNER,
    EXTRA_LARGE_BANNER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
