/*
 * Typed wrapper over one SharedPreferences instance. Each property reads its key with a default
 * and writes with apply(). apply() updates memory at once and saves to disk later. Folder access
 * is stored as Gson JSON. The Uri lists are stored as comma-joined strings.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences

import android.content.SharedPreferences
import android.net.Uri

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.domain.entitites.ItemStatusFolderUriAccess

@Keep
class SharedPrefs(private val sharedPreferences: SharedPreferences) {
    /**
     * The key strings are what is persisted, so renaming one orphans values that are already
     * saved.
     */
    private val billingRequireKey = "isAppPurchased"
    private val selectedLanguageCodeKey = "selectedLanguageCode"
    private val selectedAppThemeKey = "selectedAppTheme"
    private val isShowFirstScreenKey = "showFirstScreen"
    private val isRatingRequiredKey = "isRatingRequired"
    private val itemStatusFolderUriAccessKey = "itemStatusFolderUriAccess"
    private val shouldShowStatusNotificationKey = "shouldShowStatusNotification"
    private val previousImageStatusesUriKey = "previousImageStatuses"
    private val previousVideoStatusesUriKey = "previousVideoStatuses"
    private val lastTimePremiumScreenShownKey = "lastTimePremiumScreenShown"
    private val currentDayPremiumShowCounterKey = "currentDayPremiumShowCounter"
    private val notifyMsgRecoveryLimitationsKey = "notifyMsgRecoveryLimitations"

    /**
     * Uri fields in stored objects go through UriTypeAdapter and are written as plain strings.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
        .create()

    /**
     * Reads 1 when nothing has been stored.
     */
    var currentDayPremiumShowCounter: Int
        get() = sharedPreferences.getInt(
            currentDayPremiumShowCounterKey,
            1
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt(currentDayPremiumShowCounterKey, value)
            editor.apply()
        }

    /**
     * Reads 0 when no time has been recorded.
     */
    var lastTimePremiumScreenShow: Long
        get() = sharedPreferences.getLong(
            lastTimePremiumScreenShownKey, 0
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putLong(lastTimePremiumScreenShownKey, value)
            editor.apply()
        }

    var isAppPurchased: Boolean
        get() = sharedPreferences.getBoolean(
            billingRequireKey, false
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(billingRequireKey, value)
            editor.apply()
        }

    /**
     * The ?: covers getString's nullable return type and falls back to the same "System" default.
     */
    var selectedAppTheme: String
        get() = sharedPreferences.getString(
            selectedAppThemeKey, "System"
        ) ?: "System"
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(selectedAppThemeKey, value)
            editor.apply()
        }

    var selectedLanguageCode: String
        get() = sharedPreferences.getString(
            selectedLanguageCodeKey, "en"
        ) ?: "en"
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(selectedLanguageCodeKey, value)
            editor.apply()
        }

    /**
     * Defaults to true, so a fresh install shows the boarding screens.
     */
    var showAppBoardingScreens: Boolean
        get() = sharedPreferences.getBoolean(
            isShowFirstScreenKey, true
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(isShowFirstScreenKey, value)
            editor.apply()
        }

    /**
     * Defaults to true until something stores false.
     */
    var isRatingRequired: Boolean
        get() = sharedPreferences.getBoolean(
            isRatingRequiredKey, true
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(isRatingRequiredKey, value)
            editor.apply()
        }

    var itemStatusFolderUriAccess: ItemStatusFolderUriAccess
        get() {
            val folderAccessJson = sharedPreferences.getString(
                itemStatusFolderUriAccessKey, null
            )
            return if (folderAccessJson != null) {
                // Gson throws on malformed JSON, so a corrupted value fails the read.
                gson.fromJson(folderAccessJson, ItemStatusFolderUriAccess::class.java)
            } else {
                // When nothing is saved, this returns a placeholder built from the string "null"
                // and false instead of null.
                ItemStatusFolderUriAccess("null", false)
            }
        }
        set(value) {
            // Serialized with the same gson, so its Uri fields are written as strings.
            val folderAccessJson = gson.toJson(value)
            sharedPreferences.edit().putString(itemStatusFolderUriAccessKey, folderAccessJson)
                .apply()
        }

    /**
     * Defaults to false.
     */
    var shouldShowStatusNotification: Boolean
        get() = sharedPreferences.getBoolean(
            shouldShowStatusNotificationKey, false
        )
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(shouldShowStatusNotificationKey, value)
            editor.apply()
        }

    var previousImageUris: List<Uri>
        get() {
            val uriString = sharedPreferences.getString(previousImageStatusesUriKey, null)
            // Treating an empty string as empty is needed: saving an empty list stores "", and
            // "".split(",") would give [""], which would parse into one bogus Uri.
            return if (uriString.isNullOrEmpty()) {
                emptyList()
            } else {
                // For example, "a,b" splits into two Uris, a and b.
                uriString.split(",").map { uri -> Uri.parse(uri) }
            }
        }
        set(value) {
            // Each Uri is stored by its string form, so [a, b] becomes "a,b".
            val uriString = value.joinToString(",") { it.toString() }
            sharedPreferences.edit().putString(previousImageStatusesUriKey, uriString).apply()
        }

    /**
     * Uses the same comma-joined format as previousImageUris, under its own key.
     */
    var previousVideoStatuses: List<Uri>
        get() {
            val uriString = sharedPreferences.getString(previousVideoStatusesUriKey, null)
            return if (uriString.isNullOrEmpty()) {
                emptyList()
            } else {
                uriString.split(",").map { uri ->
                    Uri.parse(uri)
                }
            }
        }
        set(value) {
            val uriString = value.joinToString(",") { it.toString() }
            sharedPreferences.edit().putString(previousVideoStatusesUriKey, uriString).apply()
        }

    /**
     * Defaults to false until set.
     */
    var notifyMsgRecoveryLimitationsShown: Boolean
        get() = sharedPreferences.getBoolean(notifyMsgRecoveryLimitationsKey, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(notifyMsgRecoveryLimitationsKey, value)
            editor.apply()
        }
}
