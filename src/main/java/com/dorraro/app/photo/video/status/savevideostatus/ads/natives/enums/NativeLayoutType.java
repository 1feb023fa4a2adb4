/*
 * Names the four native ad layout kinds and returns them, in declaration order, as one list built
 * when the enum first loads.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NativeLayoutType {
    SPLASH_LANGUAGE,
    HOME,
    STATUS_PREVIEW_NATIVE,
    EXIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
