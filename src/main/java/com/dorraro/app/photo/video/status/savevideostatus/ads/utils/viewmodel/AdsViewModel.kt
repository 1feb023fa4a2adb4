/*
 * Parses an ad configuration from a JSON string in the background and, on request, picks an ad of
 * a given type and pairs it with purchase and connectivity state. setAdsConfiguration fills
 * adsConfig asynchronously, so buildAdsControl returns a null ad until that parse has finished, or
 * when no ad of the type exists.
 */
package com.dorraro.app.photo.video.status.savevideostatus.ads.utils.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.Ads
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.response.AdsConfig
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AdsViewModel : ViewModel() {

    private val diComponent = DIComponent()
    var adsConfig: AdsConfig? = null
    private val _showBanner = MutableLiveData<Ads?>()
    private val _showNative = MutableLiveData<Ads?>()

    /**
     * Keyed with CoroutineExceptionHandler's key so the coroutine machinery uses it for uncaught
     * failures in the launched parse; those failures are logged instead of crashing the app.
     */
    private val errorHandler = AdsErrorHandler(CoroutineExceptionHandler)
    private class AdsErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("AdsResponse", "Error: $exception")
        }
    }

    fun setAdsConfiguration(adsString: String?) {

        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            if (adsString != null) {

                try {
                    val jsonObject = JSONObject(adsString)
                    // Only the object under AdsConfig is passed to Gson, so its Ads array maps
                    // onto AdsConfig.ads.
                    val adsObject = jsonObject.optJSONObject("AdsConfig") ?:""
                    adsConfig = Gson().fromJson(adsObject.toString(), AdsConfig::class.java)

                    Log.i("AdsResponse", adsObject.toString())
                    Log.i("AdsResponse", adsConfig.toString())


                }catch (e: JSONException){
                    Log.e("AdsResponse", "JSON Parsing Error: $e")
                }
            }
        }
    }



    fun buildAdsControl(adType: String): AdsControl {

        var ads: Ads? = null

        // Takes the first ad of the given type
        adsConfig?.ads?.forEach {
            if (ads == null && it.type == adType) {
                ads = it
            }
        }

        // The purchase flag and connectivity are read at call time rather than cached, so each
        // call reflects the current state.
        return AdsControl(ads, diComponent.sharedPrefs.isAppPurchased, diComponent.manager.isInternetAvailable())
    }



}
