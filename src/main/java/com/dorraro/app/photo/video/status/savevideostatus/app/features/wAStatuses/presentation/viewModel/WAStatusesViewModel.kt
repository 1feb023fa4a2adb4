package com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.viewModel

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorraro.app.photo.video.status.savevideostatus.app.features.imageStatus.presentation.ui.FragmentImageStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.savedStatus.presentation.ui.FragmentSavedStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.videoStatus.presentation.ui.FragmentVideoStatus
import com.dorraro.app.photo.video.status.savevideostatus.app.features.wAStatuses.presentation.adapter.WAStatusesPagerAdapter
import com.dorraro.app.photo.video.status.savevideostatus.app.flows.dashboard.domain.entitites.ItemStatusFolderUriAccess
import com.dorraro.app.photo.video.status.savevideostatus.di.domain.preferences.SharedPrefs

/** The statuses tab's state: its pages, the page shown, and the status folder that was granted. */
class WAStatusesViewModel : ViewModel() {

    /** The tab shown; null until the pager first selects one. */
    val currentPage = MutableLiveData<Int>()

    var pagerAdapter: WAStatusesPagerAdapter? = null

    /** The Images, Videos and Saved tabs, in order. */
    val pages: List<() -> Fragment> = listOf(::FragmentImageStatus, ::FragmentVideoStatus, ::FragmentSavedStatus)

    /**
     * Keeps the folder the picker returned: its read and write grant is persisted and the folder is
     * stored as the status folder. A cancelled pick changes nothing.
     */
    fun handleActivityResult(result: ActivityResult, sharedPrefs: SharedPrefs, contentResolver: ContentResolver) {
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        contentResolver.takePersistableUriPermission(
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        sharedPrefs.itemStatusFolderUriAccess = ItemStatusFolderUriAccess(uri.toString(), true)
    }
}
