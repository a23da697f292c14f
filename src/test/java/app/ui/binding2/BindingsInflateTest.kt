/*
 * Checks under Robolectric that each layout registered in the data binding mapper inflates into
 * the expected generated binding class, and that every view field of that binding is filled. The
 * test first compares the mapper's layout ids with the keys of a fixed map, so a layout added to
 * or removed from one side but not the other fails before anything is inflated. It then builds a
 * themed inflater whose factory turns each <fragment> tag into a FrameLayout. Finally it inflates
 * every layout through DataBindingUtil and checks the binding's runtime class and its view fields
 * by reflection.
 */
package app.ui.binding2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branelor.app.DataBinderMapperImpl
import com.branelor.re1valley.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Every layout the mapper knows inflates, under the app's theme, into the binding the mapper names,
 * with every view field of the binding found (root tag, binding_N tags and ids in place).
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Maps each layout resource id to the binding class that inflating it must produce. Its key
     * set must match the mapper's layout ids exactly, so each new layout needs an entry here.
     */
    private val expected = mapOf(
        R.layout.athletics_fragment to AthleticsFragmentBindingImpl::class.java,
        R.layout.athletics_list_item to AthleticsListItemBindingImpl::class.java,
        R.layout.calendar_day_item to CalendarDayItemBindingImpl::class.java,
        R.layout.calendar_month_item to CalendarMonthItemBindingImpl::class.java,
        R.layout.calendar_view to CalendarViewBindingImpl::class.java,
        R.layout.combined_feed_fragment to CombinedFeedFragmentBindingImpl::class.java,
        R.layout.dining_fragment to DiningFragmentBindingImpl::class.java,
        R.layout.dining_list_item to DiningListItemBindingImpl::class.java,
        R.layout.documents_detail_fragment to DocumentsDetailFragmentBindingImpl::class.java,
        R.layout.documents_download_dialog_fragment to DocumentsDownloadDialogFragmentBindingImpl::class.java,
        R.layout.documents_file_item to DocumentsFileItemBindingImpl::class.java,
        R.layout.documents_folder_item to DocumentsFolderItemBindingImpl::class.java,
        R.layout.documents_fragment to DocumentsFragmentBindingImpl::class.java,
        R.layout.documents_interaction_dialog to DocumentsInteractionDialogBindingImpl::class.java,
        R.layout.empty_fragment to EmptyFragmentBindingImpl::class.java,
        R.layout.events_fragment to EventsFragmentBindingImpl::class.java,
        R.layout.events_home_feed_list_item to EventsHomeFeedListItemBindingImpl::class.java,
        R.layout.events_home_feed_see_all_item to EventsHomeFeedSeeAllItemBindingImpl::class.java,
        R.layout.events_list_item to EventsListItemBindingImpl::class.java,
        R.layout.filters_dialog to FiltersDialogBindingImpl::class.java,
        R.layout.filters_dialog_done_button to FiltersDialogDoneButtonBindingImpl::class.java,
        R.layout.filters_dialog_item to FiltersDialogItemBindingImpl::class.java,
        R.layout.forms_fragment to FormsFragmentBindingImpl::class.java,
        R.layout.gallery_activity to GalleryActivityBindingImpl::class.java,
        R.layout.gallery_item to GalleryItemBindingImpl::class.java,
        R.layout.home_feed_list_live_feed_item to HomeFeedListLiveFeedItemBindingImpl::class.java,
        R.layout.home_feed_list_news_item to HomeFeedListNewsItemBindingImpl::class.java,
        R.layout.home_fragment to HomeFragmentBindingImpl::class.java,
        R.layout.live_feed_fragment to LiveFeedFragmentBindingImpl::class.java,
        R.layout.live_feed_list_item to LiveFeedListItemBindingImpl::class.java,
        R.layout.main_activity to MainActivityBindingImpl::class.java,
        R.layout.news_detail_dialog_fragment to NewsDetailDialogFragmentBindingImpl::class.java,
        R.layout.news_fragment to NewsFragmentBindingImpl::class.java,
        R.layout.news_list_item to NewsListItemBindingImpl::class.java,
        R.layout.notifications_fragment to NotificationsFragmentBindingImpl::class.java,
        R.layout.notifications_list_item to NotificationsListItemBindingImpl::class.java,
        R.layout.onboarding_dialog to OnboardingDialogBindingImpl::class.java,
        R.layout.pages_fragment to PagesFragmentBindingImpl::class.java,
        R.layout.schools_menu_fragment to SchoolsMenuFragmentBindingImpl::class.java,
        R.layout.schools_menu_item to SchoolsMenuItemBindingImpl::class.java,
        R.layout.schools_menu_subscribe to SchoolsMenuSubscribeBindingImpl::class.java,
        R.layout.schools_menu_subscribe_item to SchoolsMenuSubscribeItemBindingImpl::class.java,
        R.layout.sections_menu_fragment to SectionsMenuFragmentBindingImpl::class.java,
        R.layout.sections_menu_item to SectionsMenuItemBindingImpl::class.java,
        R.layout.selection_dialog to SelectionDialogBindingImpl::class.java,
        R.layout.selection_dialog_done_button to SelectionDialogDoneButtonBindingImpl::class.java,
        R.layout.selection_dialog_list_header to SelectionDialogListHeaderBindingImpl::class.java,
        R.layout.selection_dialog_list_item to SelectionDialogListItemBindingImpl::class.java,
        R.layout.settings_fragment to SettingsFragmentBindingImpl::class.java,
        R.layout.staff_detail_button to StaffDetailButtonBindingImpl::class.java,
        R.layout.staff_detail_element to StaffDetailElementBindingImpl::class.java,
        R.layout.staff_fragment to StaffFragmentBindingImpl::class.java,
        R.layout.staff_list_item to StaffListItemBindingImpl::class.java,
        R.layout.webview_fragment to WebviewFragmentBindingImpl::class.java,
    )

    /**
     * One test covers every layout, so a failure message names the layout and, where relevant, the
     * field.
     */
    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        // Compares as sets, so order is ignored and repeated ids in the mapper collapse. A layout
        // missing from either side fails here, and the message shows both sets.
        assertEquals(DataBinderMapperImpl.LayoutTagLookup.layoutIdsByTag.values.toSet(), expected.keys)
        // Wraps the application in AppTheme so that theme attribute references in the layouts
        // resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Works on a separate inflater for this context, so the factory set below stays with this
        // test's inflater.
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        // The nav host <fragment> of main_activity needs an activity's fragment manager; here it is a plain frame.
        inflater.factory2 = object : LayoutInflater.Factory2 {
            // For a <fragment> tag, returns a FrameLayout built from the tag's attributes, so its
            // id and layout parameters survive. Returning null for any other tag leaves creation
            // to the inflater.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                if (name == "fragment") FrameLayout(context, attrs) else null

            // The older three-argument form forwards to the four-argument one with no parent.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
                onCreateView(null, name, context, attrs)
        }
        // Walks every pair in the map; the first failing layout ends the test.
        for ((layoutId, bindingClass) in expected) {
            // The resource entry name serves only as the assertion message.
            val layout = context.resources.getResourceEntryName(layoutId)
            // The FrameLayout parent only supplies layout parameters for the root. Because
            // attachToParent is false, the returned binding's root is left detached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            // The runtime class must be exactly the mapped class; a subclass or a sibling binding
            // fails.
            assertEquals(layout, bindingClass, binding.javaClass)
            // Class.fields lists public fields, inherited ones included. The filter keeps final
            // fields whose type is View or a subclass of it, and any such field left null fails
            // with layout and field name.
            bindingClass.fields
                .filter { Modifier.isFinal(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("$layout: ${it.name}", it.get(binding)) }
        }
    }
}
