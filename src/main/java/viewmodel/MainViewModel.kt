package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.di.setup.DIComponent

/** MainActivity's state: whether the app is purchased, and whether the dashboard's bars show. */
class MainViewModel : ViewModel() {
    /**
     * Read once, when the view model is made; a later purchase must set this again.
     */
    val purchasedLiveData = MutableLiveData(DIComponent().sharedPrefs.isAppPurchased)
    /**
     * Holds no value until the dashboard sets it.
     */
    val visibilityState = MutableLiveData<Boolean>()
}
