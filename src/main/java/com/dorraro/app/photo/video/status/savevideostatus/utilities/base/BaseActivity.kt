/*
 * Wraps each subclassed activity's base context in the language saved in sharedPrefs before the
 * activity starts using it. attachBaseContext reads the code from the lazily built DIComponent,
 * makes it the default locale and layout direction, and passes the configured context up to
 * ParentActivity.
 */
package com.dorraro.app.photo.video.status.savevideostatus.utilities.base

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import java.util.Locale

abstract class BaseActivity<T : ViewBinding>(
    inflate: (LayoutInflater) -> T,
) : ParentActivity<T>(
        inflate,
    ) {
        val diComponent: DIComponent by lazy { DIComponent() }

        final override fun attachBaseContext(context: Context?) {
            val language = diComponent.sharedPrefs.selectedLanguageCode
            val ctx =
                context?.let {
                    val locale: Locale = Locale(language)
                    Locale.setDefault(locale)
                    val configuration = it.resources.configuration
                    configuration.setLocale(locale)
                    configuration.setLayoutDirection(locale)
                    it.createConfigurationContext(configuration)
                }
            // When context is null, ctx is null as well and null is passed up.
            super.attachBaseContext(ctx)
        }
    }
