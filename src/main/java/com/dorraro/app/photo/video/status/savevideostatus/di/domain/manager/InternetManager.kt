/*
 * Tracks whether the device can really reach the internet and publishes the answer as LiveData. On
 * construction it registers a network callback for internet-capable networks and starts one HTTP
 * probe on an IO coroutine. The callback shares this scope and LiveData: it probes again when a
 * network appears and posts false when one is lost.
 */
package com.dorraro.app.photo.video.status.savevideostatus.di.domain.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class InternetManager(context: Context) : DefaultLifecycleObserver {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Holds no value until the first probe posts.
     */
    val internetAccess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * With SupervisorJob, a failing probe coroutine does not cancel the scope for later probes.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            InternetNetworkCallback(this)
        )

        // A reachable network answers this endpoint with HTTP 204
        scope.launch {
            // Any exception, such as a timeout or unresolved host, counts as no internet.
            val actuallyHasInternet = try {
                val url = URL("https://clients3.google.com/generate_204")
                val urlConnection = url.openConnection() as HttpURLConnection
                // Connecting and reading each wait at most 6000 ms.
                urlConnection.connectTimeout = 6000
                urlConnection.readTimeout = 6000
                urlConnection.connect()
                urlConnection.responseCode == 204
            } catch (e: Exception) {
                false
            }
            // postValue is used because this runs off the main thread.
            internetAccess.postValue(actuallyHasInternet)
        }
    }

    fun isInternetAvailable(): Boolean {
        // Returns false before any probe has delivered, because the value is still null then.
        return internetAccess.value == true
    }
}
