package app.common.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are [BaseViewHolder]s. */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback)

/** A row with a lifecycle of its own, which its adapter moves as the row is attached and detached. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
    /**
     * It starts INITIALIZED, and the adapter moves it from there.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    var isAttached = false

    fun onDetached() {
        isAttached = false
        // CREATED, not DESTROYED, because the row is reused and can start again. Observers bound
        // to it get no values while it is detached.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
