package app.common.widgets

import com.branelor.app.z_base.customviews.FontTabLayout
import com.google.android.material.tabs.TabLayout

/** Gives a tab of [fontTabLayout] the text appearance of its new selection state. */
class FontTabSelectionListener(private val fontTabLayout: FontTabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = fontTabLayout.styleTab(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = fontTabLayout.styleTab(tab, false)

    /**
     * A reselected tab already has its selected style.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
