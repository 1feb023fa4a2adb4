package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus

/** Activity-scoped: the image statuses that the image preview's pages show. */
class SharedStateViewModel : ViewModel() {
    val images = MutableLiveData<List<ItemImageStatus>>()

    fun setImages(list: List<ItemImageStatus>) {
        // Setting value works only on the main thread; other threads need postValue.
        images.value = list
    }
}
