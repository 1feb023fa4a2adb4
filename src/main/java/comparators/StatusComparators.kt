package comparators

import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.domain.entities.ItemImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.domain.entities.ItemSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.domain.entities.ItemVideoStatus

/** Image statuses, newest first. */
class ImageStatusComparator : Comparator<ItemImageStatus> {
    override fun compare(a: ItemImageStatus, b: ItemImageStatus) = b.lastModified.compareTo(a.lastModified)
}

/** Video statuses, newest first. */
class StatusComparator : Comparator<ItemVideoStatus> {
    override fun compare(a: ItemVideoStatus, b: ItemVideoStatus) = b.lastModified.compareTo(a.lastModified)
}

/** Saved statuses, newest first. */
class LastModifiedComparator : Comparator<ItemSavedStatus> {
    override fun compare(a: ItemSavedStatus, b: ItemSavedStatus) = b.lastModified.compareTo(a.lastModified)
}
