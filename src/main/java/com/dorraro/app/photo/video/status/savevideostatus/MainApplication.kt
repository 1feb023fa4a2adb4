/*
 * Sets up dependency injection and the night mode once per process in onCreate, ahead of any
 * activity.
 */
package com.dorraro.app.photo.video.status.savevideostatus

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.KoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import datasources.AppThemeDataSource
import repositories.AppThemeRepository

/** Starts Koin with every module list before the first activity reads DIComponent. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val koinModules = KoinModules()
        startKoin {
            androidContext(this@MainApplication)
            // firebaseModules and domainModules hold functions that build modules and are called
            // here; the other three lists are used as they are, and all five are joined into one
            // list.
            modules(
                koinModules.mainModules + koinModules.firebaseModules.map { it() } +
                    koinModules.adsModules + koinModules.billingModules +
                    koinModules.domainModules.map { it() },
            )
        }
        // The theme chosen in the settings holds from the start.
        val theme = DIComponent().sharedPrefs.selectedAppTheme
        // getNightMode turns the stored theme into the mode AppCompatDelegate applies to
        // activities created afterwards; DIComponent on the line above can read it only because
        // startKoin has already run.
        AppCompatDelegate.setDefaultNightMode(AppThemeRepository(AppThemeDataSource()).getNightMode(theme))
    }
}
