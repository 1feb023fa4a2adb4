/*
 * Names the four kinds of recovered media file and returns them, in declaration order, as a list
 * built once at class load.
 */
package com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.domain.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ItemRecoveryMediaFileType {
    IMAGE,
    VIDEO,
    AUDIO,
    VOICEMAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
