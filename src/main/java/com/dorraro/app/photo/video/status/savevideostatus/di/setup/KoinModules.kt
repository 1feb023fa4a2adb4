/*
 * Groups Koin definitions into lists of modules for startup to load: core services, Firebase, ads,
 * billing and domain. Every definition is a single, so each type is built once per Koin container
 * on its first request. The Firebase module resolves InternetManager from the main modules, so
 * both must be loaded into the same container.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.setup

import android.app.Application
import android.content.Context
import com.hypersoft.billing.BillingManager
import com.dorraro.app.photo.video.status.savevideostatus.ads.appopen.AdmobAppOpen
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.viewmodel.AdsViewModel
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.manager.InternetManager
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.navigation.NavigationEvents
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences.SharedPrefs
import com.dorraro.app.photo.video.status.savevideostatus.utilities.firebase.FirebaseHelper
import config.AdConfig
import domain.AppDomainService
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.lazyModule
import org.koin.dsl.module

class KoinModules {
    val mainModules = listOf(
        module {
            single<InternetManager> {
                InternetManager(
                    androidContext(),
                )
            }

            single { NavigationEvents() }

            // Uses its own preference file, separate from the one given to FirebaseHelper, so keys
            // written by one never appear in the other.
            single<SharedPrefs> {
                val sharedPreferences = androidContext().getSharedPreferences(
                    "status_saver_preferences",
                    Context.MODE_PRIVATE,
                )
                SharedPrefs(sharedPreferences)
            }
        },
    )

    /**
     * Built with lazyModule, so this list has to be registered through Koin's lazy module loading
     * rather than the regular module list.
     */
    val firebaseModules = listOf(
        lazyModule {
            single<FirebaseHelper> {
                // Resolution fails unless the main modules are loaded too.
                val internetManager = get<InternetManager>()

                FirebaseHelper(
                    internetManager,
                    androidContext().getSharedPreferences(
                        "firebase_preferences",
                        Context.MODE_PRIVATE,
                    ),
                )
            }
        },
    )

    val adsModules = listOf(
        module {
            single {
                AdmobAppOpen(androidApplication())
            }
        },
        module {
            single {
                AdsViewModel()
            }
        },
        module {
            single {
                AdConfig()
            }
        },
    )

    val billingModules = listOf(
        module {
            single {
                // Requires the context given to Koin at startup to be the Application itself; any
                // other Context type throws ClassCastException here.
                BillingManager(androidContext() as Application)
            }
        },
    )

    /**
     * Also a lazy module, loaded the same way as the Firebase list.
     */
    val domainModules = listOf(
        lazyModule {
            single {
                AppDomainService()
            }
        },
    )
}
