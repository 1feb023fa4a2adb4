package broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery

class AppBroadcastReceiver(
    val target: Any,
    val type: Int
) : BroadcastReceiver() {
    /**
     * type picks how target is cast and handled; a target of the wrong class for its type throws
     * ClassCastException. Only the recovery screen registers one, with type 5.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            else -> {
                // Both extras may be null; only a "DELETE" event causes a refresh.
                val filePath = intent?.getStringExtra("filePath")
                val event = intent?.getStringExtra("event")
                if (event == "DELETE") {
                    Log.d("CheckBroadcast", "File event: $event, path: $filePath")
                    // requireContext throws if the fragment is not attached when the broadcast
                    // arrives.
                    val fragmentMediaMessageRecovery = target as FragmentMediaMessageRecovery
                    fragmentMediaMessageRecovery.viewModel.refreshData(fragmentMediaMessageRecovery.requireContext())
                }
            }
        }
    }
}
