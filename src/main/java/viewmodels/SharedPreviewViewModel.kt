package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus

/** Activity-scoped: the saved statuses that the saved preview's pages show. */
class SharedPreviewViewModel : ViewModel() {
    /**
     * Holds no value until it is set, so observers get nothing before that.
     */
    val statuses = MutableLiveData<List<ItemSavedStatus>>()
}
