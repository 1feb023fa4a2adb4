package broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.appcompat.view.menu.c_2
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.ui.FragmentMediaMessageRecovery
import com.dorraro.app.photo.video.status.savevideostatus.app.features.mediaMessageRecovery.presentation.viewModel.ViewModelMediaMessageRecovery
import intents.IntentHandler
import screen.ScreenStateMonitor
import util.NetworkTypeListener
import util.SdkVersion
import util.TelephonyStateCallback

class AppBroadcastReceiver(
    val target: Any,
    val type: Int
) : BroadcastReceiver() {
    /**
     * type picks how target is cast and handled; a target of the wrong class for its type throws
     * ClassCastException.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            0 -> {
                // Skips the sticky broadcast replayed at registration, so only real connectivity
                // changes reach the callback.
                if (!isInitialStickyBroadcast) {
                    val connectivityCallback = target as ConnectivityCallback
                    val connectionType = BroadcastIntentHelper.resolve(context, intent, connectivityCallback.attributes, connectivityCallback.routedDevice)
                    connectivityCallback.onChanged(connectionType)
                }
            }
            1 -> {
                val screenStateMonitor = target as ScreenStateMonitor
                // A null intent or action throws here; actions other than screen off or on are
                // ignored.
                if (intent!!.action!! == "android.intent.action.SCREEN_OFF") {
                    // The callback runs before isScreenOff is updated, so during the call the flag
                    // still holds the previous state.
                    screenStateMonitor.onScreenStateChanged(true, screenStateMonitor.isLocked)
                    screenStateMonitor.isScreenOff = true
                } else if (intent.action!! == "android.intent.action.SCREEN_ON") {
                    screenStateMonitor.onScreenStateChanged(false, screenStateMonitor.isLocked)
                    screenStateMonitor.isScreenOff = false
                }
            }
            // A null intent throws instead of being passed on.
            2 -> {
                (target as IntentHandler).handleIntent(intent!!)
            }
            3 -> {
                (target as c_2).h()
            }
            4 -> {
                // Resolve the connection type from the active network
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                var connectionType = 0
                // connectionType stays 0 when there is no ConnectivityManager or a
                // SecurityException is thrown.
                if (connectivityManager != null) {
                    try {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        // No active network and a present but disconnected one both report 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            connectionType = 1
                        } else {
                            // Types 0, 4 and 5 share one subtype table; any other type not listed
                            // here reports 8.
                            connectionType = when (activeNetworkInfo.type) {
                                0 -> {
                                    when (activeNetworkInfo.subtype) {
                                        1 -> { 3 }
                                        2 -> { 3 }
                                        3 -> { 4 }
                                        4 -> { 4 }
                                        5 -> { 4 }
                                        6 -> { 4 }
                                        7 -> { 4 }
                                        8 -> { 4 }
                                        9 -> { 4 }
                                        10 -> { 4 }
                                        11 -> { 4 }
                                        12 -> { 4 }
                                        13 -> { 5 }
                                        14 -> { 4 }
                                        15 -> { 4 }
                                        17 -> { 4 }
                                        18 -> { 2 }
                                        // Subtype 20 maps to 9 only on SDK 29 and above, else 0;
                                        // unlisted subtypes report 6.
                                        20 -> { if (SdkVersion.SDK_INT >= 29) 9 else 0 }
                                        else -> { 6 }
                                    }
                                }
                                1 -> { 2 }
                                4, 5 -> {
                                    when (activeNetworkInfo.subtype) {
                                        1 -> { 3 }
                                        2 -> { 3 }
                                        3 -> { 4 }
                                        4 -> { 4 }
                                        5 -> { 4 }
                                        6 -> { 4 }
                                        7 -> { 4 }
                                        8 -> { 4 }
                                        9 -> { 4 }
                                        10 -> { 4 }
                                        11 -> { 4 }
                                        12 -> { 4 }
                                        13 -> { 5 }
                                        14 -> { 4 }
                                        15 -> { 4 }
                                        17 -> { 4 }
                                        18 -> { 2 }
                                        20 -> { if (SdkVersion.SDK_INT >= 29) 9 else 0 }
                                        else -> { 6 }
                                    }
                                }
                                6 -> { 5 }
                                9 -> { 7 }
                                else -> { 8 }
                            }
                        }
                    } catch (e: SecurityException) {
                    }
                }
                val networkChangeObserver = target as NetworkTypeListener
                // On SDK 31 and above a result of 5 is not reported directly; it is handed to a
                // TelephonyStateCallback built around the listener.
                if (SdkVersion.SDK_INT >= 31 && connectionType == 5) {
                    try {
                        val connectivityManager2 = context.getSystemService("phone") as TelephonyManager
                        val telephonyCallback = TelephonyStateCallback(networkChangeObserver)
                        connectivityManager2.registerTelephonyCallback(context.mainExecutor, telephonyCallback)
                        // The callback is unregistered right after registration, within this call.
                        connectivityManager2.unregisterTelephonyCallback(telephonyCallback)
                    } catch (e: RuntimeException) {
                        // If either telephony call throws a RuntimeException, 5 is reported
                        // directly instead.
                        NetworkTypeListener.updateNetworkType(networkChangeObserver, 5)
                    }
                } else {
                    NetworkTypeListener.updateNetworkType(networkChangeObserver, connectionType)
                }
            }
            else -> {
                // Both extras may be null; only a "DELETE" event causes a refresh.
                val filePath = intent?.getStringExtra("filePath")
                val event = intent?.getStringExtra("event")
                if (event == "DELETE") {
                    Log.d("CheckBroadcast", "File event: $event, path: $filePath")
                    // requireContext throws if the fragment is not attached when the broadcast
                    // arrives.
                    val fragmentMediaMessageRecovery = target as FragmentMediaMessageRecovery
                    (fragmentMediaMessageRecovery.viewModel.value as ViewModelMediaMessageRecovery).refreshData(fragmentMediaMessageRecovery.requireContext())
                }
            }
        }
    }
}
