/*
 * Turns Google Mobile Ads listener callbacks into logging plus view, splash and cache updates,
 * with behaviour picked by kind. On the banner path each event is logged with the ads type. A
 * failed load hides the container, and a successful load moves the loader's AdView into it. On the
 * other path both load outcomes set splashShown on the callback's context, and a failure also
 * clears the AdsCache entry named after the layout type. The listener keeps no state beyond its
 * constructor values.
 */
package ads.banner

import ads.AdsCache
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.splash.SplashAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dorraro.app.photo.video.status.savevideostatus.ads.natives.enums.NativeLayoutType
import com.dorraro.app.photo.video.status.savevideostatus.ads.utils.models.AdsControl

/**
 * When kind is 0, this is the banner path: parentView must be a FrameLayout and model a
 * BannerAdLoader. Any other value is the native or splash path: model is a nullable
 * SplashAdCallback and parentView a NativeLayoutType.
 */
class BannerAdListener(private val adsControl: AdsControl, private val model: Any?, private val parentView: Any?, private val kind: Int) :
    AdListener() {

    /**
     * Both branches forward to the base class; only the banner path logs the click.
     */
    override fun onAdClicked() {
       when(kind){
           0 ->{
               val ads = adsControl.ads
               Log.d("AdsInformation", "admob " + ads?.type + " onAdClicked")
               super.onAdClicked()

           }
           else -> {
               super.onAdClicked()
           }
       }

    }
    /**
     * As with clicks, only the banner path logs before forwarding the close.
     */
    override fun onAdClosed() {
        when(kind){
            0 ->{
                val ads = adsControl.ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdClosed")
                super.onAdClosed()
            }
            else -> {
                super.onAdClosed()
            }
        }

    }
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when(kind){
            0 ->{
                val ads = adsControl.ads
                // The banner path logs and hides the container so an empty slot takes no space; it
                // does not forward to the base class.
                Log.e(
                    "AdsInformation",
                    "admob " + ads?.type + " onAdFailedToLoad: " + loadAdError.message
                )
                (this.parentView as FrameLayout).visibility = View.GONE

            }
            else -> {
                val ads = adsControl.ads
                Log.e("AdsInformation", "admob " + ads?.type + " onAdFailedToLoad: " + loadAdError.message)
                // Marks the splash shown so it does not keep waiting for this ad.
                val callback = this.model as SplashAdCallback?
                if (callback != null) {
                    callback.context.splashShown = true
                }

                // The cast throws if parentView is null or not a NativeLayoutType. For the four
                // listed types, the cache entry under the same name is set to null, so later
                // lookups of that key find nothing; every other type leaves the cache as it is.
                when (parentView as NativeLayoutType) {
                    NativeLayoutType.SPLASH_LANGUAGE -> AdsCache.cache["SPLASH_LANGUAGE"] =
                        null

                    NativeLayoutType.HOME -> AdsCache.cache["HOME"] =
                        null

                    NativeLayoutType.STATUS_PREVIEW_NATIVE -> AdsCache.cache["STATUS_PREVIEW_NATIVE"] =
                        null

                    NativeLayoutType.EXIT -> AdsCache.cache["EXIT"] =
                        null

                    else -> {}
                }
                super.onAdFailedToLoad(loadAdError)

            }
        }

    }
    override fun onAdImpression() {
        when(kind){
            0 ->{
                val ads = adsControl.ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdImpression")
                super.onAdImpression()

            }
            else -> {
                // Here the base call comes before the log, the reverse of the banner path.
                super.onAdImpression()
                val ads = adsControl.ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdImpression")
            }
        }

    }
    override fun onAdLoaded() {
        when(kind){
            0 ->{
                val ads = adsControl.ads
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                // The cast sits outside the try, so a model that is not a BannerAdLoader throws
                // out of the callback.
                val bannerAdLoader = this.model as BannerAdLoader
                try {
                    val view = bannerAdLoader.adView
                    val frameLayout = this.parentView as FrameLayout
                    // A view can have only one parent, so the AdView is detached from any earlier
                    // parent before the container is cleared and given it; adding it while still
                    // attached would throw IllegalStateException.
                    if (view != null) {
                        (view.parent as? ViewGroup)?.removeView(view)
                        frameLayout.removeAllViews()
                        frameLayout.addView(view)
                    } else {
                        // With no AdView to show, the emptied container is hidden.
                        frameLayout.removeAllViews()
                        frameLayout.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Log.e("AdsInformation", "inflateBannerAd: " + e.message)
                }
            }
            else -> {
                // No cache update here: only the failure path clears AdsCache.
                super.onAdLoaded()
                val ads = adsControl.ads
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                // A loaded splash ad also marks the splash shown, just as a failed one does.
                val callback = this.model as SplashAdCallback?
                if (callback != null) {
                    callback.context.splashShown = true
                }
            }
        }

    }
    override fun onAdOpened() {

        // Only the banner path logs the open; both branches forward to the base class.
        when(kind){
            0 ->{
                val ads = adsControl.ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdOpened")
                super.onAdOpened()

            }
            else -> {
                super.onAdOpened()
            }
        }

    }
}
