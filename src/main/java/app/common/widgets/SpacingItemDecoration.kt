package app.common.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.extensions.dpToPx

/** Leaves [space] dp below each row of a list. */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // dp is converted at each layout pass. The last row gets the space too.
        outRect.bottom = space.dpToPx()
    }
}
