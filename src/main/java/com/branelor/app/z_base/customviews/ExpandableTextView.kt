package com.branelor.app.z_base.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that shows its first lines and opens to its whole length on a tap. */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var expanded = false

    /**
     * Shows [text], opened in full when [expanded], and lets a tap open and close it when
     * [toggleOnClick].
     */
    @JvmOverloads
    fun setExpandableText(text: String?, expanded: Boolean = false, toggleOnClick: Boolean = true) {
        this.text = text
        // A new text starts collapsed unless told otherwise.
        setExpanded(expanded)
        // Replaces any earlier listener. Without toggling, the listener is cleared.
        setOnClickListener(if (toggleOnClick) OnClickListener { setExpanded(!this.expanded) } else null)
        // setOnClickListener makes the view clickable even for null, so clickability is set again
        // here.
        isClickable = toggleOnClick
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // Int.MAX_VALUE lifts the line limit.
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
