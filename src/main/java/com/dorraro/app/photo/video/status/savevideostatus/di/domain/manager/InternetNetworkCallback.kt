/*
 * Callback that keeps InternetManager's internetAccess current. When a network becomes available
 * it runs the same 204 probe on the manager's IO scope. When a network is lost it posts false
 * without probing.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.domain.manager

import android.net.ConnectivityManager
import android.net.Network
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch

class InternetNetworkCallback(
    private val manager: InternetManager
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.scope.launch {
            val actuallyHasInternet = try {
                val url = URL("https://clients3.google.com/generate_204")
                val urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connectTimeout = 6000
                urlConnection.readTimeout = 6000
                urlConnection.connect()
                urlConnection.responseCode == 204
            } catch (e: Exception) {
                false
            }
            manager.internetAccess.postValue(actuallyHasInternet)
        }
    }

    override fun onLost(network: Network) {
        // This false stays until a later onAvailable probe posts a new value.
        manager.internetAccess.postValue(false)
    }
}
