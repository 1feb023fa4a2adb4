package com.dorraro.app.photo.video.status.savevideostatus

import android.app.Application
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.KoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** Starts Koin with every module list before the first activity reads DIComponent. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val koinModules = KoinModules()
        startKoin {
            androidContext(this@MainApplication)
            modules(
                koinModules.mainModules + koinModules.firebaseModules.map { it() } +
                    koinModules.adsModules + koinModules.billingModules +
                    koinModules.domainModules.map { it() },
            )
        }
    }
}
