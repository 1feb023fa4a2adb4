package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** One image preview page: the uri string of the image it shows. */
class PreviewViewModel : ViewModel() {
    /**
     * Null until the page is given its image's uri.
     */
    val imagePath = MutableLiveData<String?>()
}
