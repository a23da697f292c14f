/*
 * Gives every tab the same selector icon, whatever its position, when a TabLayoutMediator builds
 * the tabs.
 */
package app.home.livefeed

import com.branelor.re1valley.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EventsTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setIcon(R.drawable.home_events_tab_selector)
    }
}
