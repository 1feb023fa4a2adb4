/*
 * Handler callback in which mode picks one of two jobs. Mode 0 treats target as a
 * ConnectivityListener. For what 1 it passes the message's callback to onConnectivityChanged and
 * reports the message handled. For what 2 it updates the state manager but returns false, and any
 * other code is left unhandled. Every other mode treats the message as an InflateRequest: it
 * inflates the layout if no view was supplied, builds the fragment's binding, swaps that binding
 * into the container, then clears the request and returns it to the result handler's queue.
 */
package app.ui.handler

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.tasks.InflateHolder
import app.tasks.InflateRequest
import app.tasks.InflaterHolder
import com.dorraro.app.photo.video.status.savevideostatus.utilities.base.ParentFragment

class FragmentMessageHandler(
    val target: Any,
    val mode: Int
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {

        when (mode) {

            0 -> {
                val target = target as ConnectivityListener

                return when (msg.what) {

                    1 -> {
                        target.onConnectivityChanged(msg.obj as ConnectivityCallback)
                        true
                    }

                    2 -> {
                        val cb = msg.obj as ConnectivityCallback
                        target.stateManager.update(cb)
                        // Returning false lets the Handler's own handleMessage receive the message
                        // as well.
                        false
                    }

                    else -> false
                }
            }

            else -> {

                val req = msg.obj as InflateRequest
                val holder = target as InflaterHolder

                if (req.view == null) {
                    req.view = holder.inflater.inflate(
                        req.layoutResId,
                        req.parent,
                        false
                    )
                }

                (req.holder as InflateHolder).run {

                    val fragment = fragment as ParentFragment
                    val container = container as FrameLayout

                    val view = req.view!!
                    val inflater = LayoutInflater.from(fragment.requireContext())

                    val binding = fragment.bindingFactory(inflater)
                    fragment.binding = binding

                    container.removeAllViews()
                    container.addView(binding.root)
                }

                holder.resultHandler.run {

                    // Fields are cleared before release so the pooled request holds no views,
                    // parent or callback when it is reused.
                    req.holder = null
                    req.callback = null
                    req.parent = null
                    req.layoutResId = 0
                    req.view = null

                    holder.resultHandler.queue.release(req)
                }

                return true
            }
        }
    }
}
