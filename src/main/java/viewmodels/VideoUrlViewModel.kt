package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** One video preview page: the uri string of the video it plays. */
class VideoUrlViewModel : ViewModel() {
    /**
     * Null until the page is given its video's uri.
     */
    val videoUrl = MutableLiveData<String?>()
}
