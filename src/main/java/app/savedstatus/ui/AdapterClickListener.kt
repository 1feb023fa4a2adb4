package app.savedstatus.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One listener class for the adapters' item clicks: kind picks the type owner is cast to, so a
 * kind that does not match the owner throws ClassCastException on click.
 */
class AdapterClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as SavedStatusAdapter
                adapter.clicker.invoke(position)
            }
        }
    }
}
