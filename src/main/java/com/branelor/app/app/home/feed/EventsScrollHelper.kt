/*
 * Reports the snapped item as the list scrolls. On each scroll callback it asks the snap helper
 * for the snapped view and maps that view to an adapter position. It calls the listener only when
 * the position differs from the last one reported.
 */
package com.branelor.app.app.home.feed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Tells [listener] which item the list snapped to, as the list scrolls, whenever that item changes. */
class EventsScrollHelper(
    private val snapHelper: SnapHelper,
    private val mode: Mode,
    private val listener: Listener
) : RecyclerView.OnScrollListener() {

    enum class Mode { NOTIFY_ON_SCROLL }

    interface Listener {
        fun onEventSelected(position: Int)
    }

    /**
     * Starts at NO_POSITION, so the first snapped item found is always reported. Only the
     * reporting branch below updates it.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode != Mode.NOTIFY_ON_SCROLL) return
        val layoutManager = recyclerView.layoutManager ?: return
        // With no layout manager or no snapped view (an empty list, say), the callback returns
        // without touching snapPosition.
        val position = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return
        if (position != snapPosition) {
            snapPosition = position
            listener.onEventSelected(position)
        }
    }
}
