package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The splash's state: set once the splash is done and the next screen should open. */
class EntranceViewModel : ViewModel() {
    /**
     * Holds no value until it is set, so observers get nothing before that.
     */
    val navigateLiveData = MutableLiveData<Boolean>()
}
