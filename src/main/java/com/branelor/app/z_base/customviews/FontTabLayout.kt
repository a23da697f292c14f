/*
 * A tab layout that gives each tab label one of two text appearances, chosen by selection state.
 * Both appearances are read from XML attributes, with body-style defaults. addTab styles each new
 * tab at once, and a FontTabSelectionListener is registered with this layout at construction.
 */
package com.branelor.app.z_base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import app.common.widgets.FontTabSelectionListener
import com.branelor.re1valley.R
import com.google.android.material.tabs.TabLayout

class FontTabLayout(context: Context, attributeSet: AttributeSet?) :
    TabLayout(context, attributeSet, R.attr.tabStyle) {

    private val textAppearanceSelected: Int

    private val textAppearanceUnselected: Int

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.FontTabLayout,
            0,
            0
        )
        // Falls back to the Body2 style when the attribute is absent from XML; the unselected
        // appearance falls back to Body1.
        textAppearanceSelected = typedArray.getResourceId(
            R.styleable.FontTabLayout_fontTabSelectedTextAppearance,
            R.style.TextAppearance_Branelor_Body2
        )
        textAppearanceUnselected = typedArray.getResourceId(
            R.styleable.FontTabLayout_fontTabUnselectedTextAppearance,
            R.style.TextAppearance_Branelor_Body1
        )

        addOnTabSelectedListener(FontTabSelectionListener(fontTabLayout = this))

        typedArray.recycle()
    }

    override fun addTab(tab: Tab, selected: Boolean) {
        super.addTab(tab, selected)
        // Styling comes after super.addTab, since the tab's view and position exist only once the
        // tab has been added.
        styleTab(tab, selected)
    }

    /** Gives the label of [tab] the text appearance of its selection state. */
    internal fun styleTab(tab: Tab, selected: Boolean) {
        getTabTextView(tab.position)?.let {
            it.setTextAppearance(
                if (selected) textAppearanceSelected
                else textAppearanceUnselected
            )
            // setTextAppearance also sets a text color, so the layout's tabTextColors are
            // reapplied afterwards to keep the state-based colors.
            it.setTextColor(tabTextColors)
        }
    }

    // Finds the first TextView inside the tab view at the given position
    private fun getTabTextView(position: Int): TextView? {
        // Child 0 holds one view per tab, and the tab at position is looked up inside it. Null
        // comes back if any level is missing or is not the expected type.
        if (childCount > DEFAULT_INDEX) {
            (getChildAt(DEFAULT_INDEX) as? ViewGroup)
                ?.getChildAt(position)
                ?.let { it as? ViewGroup }
                ?.let { viewGroup ->
                    (0 until viewGroup.childCount)
                        .firstOrNull { i -> viewGroup.getChildAt(i) is TextView }
                        ?.let { i -> return viewGroup.getChildAt(i) as TextView }
                }
        }
        return null
    }
}
