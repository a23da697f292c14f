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

    private val expected = mapOf(
        R.layout.athletics_fragment to AthleticsFragmentBinding::class.java,
        R.layout.athletics_list_item to ScoreCardBinding::class.java,
        R.layout.calendar_day_item to SelectableDateBinding::class.java,
        R.layout.calendar_month_item to SingleRecyclerBinding::class.java,
        R.layout.calendar_view to CalendarBinding::class.java,
        R.layout.combined_feed_fragment to CombineFeedBinding::class.java,
        R.layout.dining_fragment to ContentDetailBinding::class.java,
        R.layout.dining_list_item to ItemDetailBinding::class.java,
        R.layout.documents_detail_fragment to DocumentViewerBinding::class.java,
        R.layout.documents_download_dialog_fragment to DocumentDownloadDialogBinding::class.java,
        R.layout.documents_file_item to FileItemBinding::class.java,
        R.layout.documents_folder_item to FolderItemBinding::class.java,
        R.layout.documents_fragment to HomeScreenBinding::class.java,
        R.layout.documents_interaction_dialog to DocumentItemBinding::class.java,
        R.layout.empty_fragment to PlaceholderItemBinding::class.java,
        R.layout.events_fragment to EventsFragmentBinding::class.java,
        R.layout.events_home_feed_list_item to EventsHomeFeedItemBinding::class.java,
        R.layout.events_home_feed_see_all_item to RootLayoutBinding::class.java,
        R.layout.events_list_item to EventsListItemBinding2::class.java,
        R.layout.filters_dialog to FilterChipsBinding::class.java,
        R.layout.filters_dialog_done_button to ButtonContainerBinding::class.java,
        R.layout.filters_dialog_item to ChipBinding::class.java,
        R.layout.forms_fragment to FormsFragmentBinding2::class.java,
        R.layout.gallery_activity to GalleryActivityBinding::class.java,
        R.layout.gallery_item to ZoomImageBinding::class.java,
        R.layout.home_feed_list_live_feed_item to LiveFeedItemBinding::class.java,
        R.layout.home_feed_list_news_item to HomeNewsArticleBinding::class.java,
        R.layout.home_fragment to HomeFeedBinding::class.java,
        R.layout.live_feed_fragment to LiveFeedFragmentBinding2::class.java,
        R.layout.live_feed_list_item to ImageCarouselBinding::class.java,
        R.layout.main_activity to ChildSelectorBinding::class.java,
        R.layout.news_detail_dialog_fragment to NewsArticleBinding::class.java,
        R.layout.news_fragment to NewsBinding::class.java,
        R.layout.news_list_item to NewsItemBinding::class.java,
        R.layout.notifications_fragment to NotificationsBinding::class.java,
        R.layout.notifications_list_item to ExpandableTextItemBinding::class.java,
        R.layout.onboarding_dialog to OnboardingDialogBinding2::class.java,
        R.layout.pages_fragment to WebViewBinding::class.java,
        R.layout.schools_menu_fragment to SchoolsMenuFragmentBinding2::class.java,
        R.layout.schools_menu_item to SchoolMenuItemBinding::class.java,
        R.layout.schools_menu_subscribe to SubscribeMenuBinding::class.java,
        R.layout.schools_menu_subscribe_item to SchoolCheckBoxBinding::class.java,
        R.layout.sections_menu_fragment to SectionsMenuBinding::class.java,
        R.layout.sections_menu_item to SectionItemBinding::class.java,
        R.layout.selection_dialog to RecyclerListBinding::class.java,
        R.layout.selection_dialog_done_button to SelectionButtonBinding::class.java,
        R.layout.selection_dialog_list_header to TextItemBinding::class.java,
        R.layout.selection_dialog_list_item to CheckableItemBinding::class.java,
        R.layout.settings_fragment to SettingsFragmentBinding::class.java,
        R.layout.staff_detail_button to ButtonTextBinding::class.java,
        R.layout.staff_detail_element to StaffDetailBinding::class.java,
        R.layout.staff_fragment to StaffListBinding::class.java,
        R.layout.staff_list_item to StaffMemberItemBinding::class.java,
        R.layout.webview_fragment to WebViewFragmentBinding::class.java,
    )

    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        assertEquals(DataBinderMapperImpl.LayoutTagLookup.layoutIdsByTag.values.toSet(), expected.keys)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        // The nav host <fragment> of main_activity needs an activity's fragment manager; here it is a plain frame.
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                if (name == "fragment") FrameLayout(context, attrs) else null

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
                onCreateView(null, name, context, attrs)
        }
        for ((layoutId, bindingClass) in expected) {
            val layout = context.resources.getResourceEntryName(layoutId)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            assertEquals(layout, bindingClass, binding.javaClass)
            bindingClass.fields
                .filter { Modifier.isFinal(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("$layout: ${it.name}", it.get(binding)) }
        }
    }
}
