package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus

/** Activity-scoped: the video statuses that the video preview's pages play. */
class VideoStatusListViewModel : ViewModel() {
    /**
     * Holds no value until it is set, so observers get nothing before that.
     */
    val statuses = MutableLiveData<List<ItemVideoStatus>>()
}
