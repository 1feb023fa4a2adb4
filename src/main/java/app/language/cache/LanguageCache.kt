package app.language.cache

/**
 * The language settings' store; the chosen code itself lives in SharedPrefs.selectedLanguageCode.
 */
class LanguageCache
