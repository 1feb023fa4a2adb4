package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus

/** One saved preview page: the status it shows. */
class SliderViewModel : ViewModel() {
    /**
     * Null until the page is given its status.
     */
    val selectedStatus = MutableLiveData<ItemSavedStatus?>()
}
