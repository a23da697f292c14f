/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for that
 * layout. It also answers two reverse questions: which layout a root tag names, and which variable
 * name a BR id carries. getDataBinder maps the R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local index, reads the root view's tag, checks it against the one tag string for that index, and
 * constructs the matching binding. The View[] overload does the same for calendar_view alone.
 * getLayoutId reads LayoutTagLookup, convertBrIdToString reads InnerBrLookup, and
 * collectDependencies hands back the base adapters mapper. Each table is static and is filled once
 * by its class's static initializer, so the methods need no call order.
 */
package com.branelor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.AthleticsFragmentBindingImpl;
import app.ui.binding2.FiltersDialogDoneButtonBindingImpl;
import app.ui.binding2.StaffDetailButtonBindingImpl;
import app.ui.binding2.CalendarViewBindingImpl;
import app.ui.binding2.SelectionDialogListItemBindingImpl;
import app.ui.binding2.MainActivityBindingImpl;
import app.ui.binding2.FiltersDialogItemBindingImpl;
import app.ui.binding2.CombinedFeedFragmentBindingImpl;
import app.ui.binding2.DiningFragmentBindingImpl;
import app.ui.binding2.DocumentsDownloadDialogFragmentBindingImpl;
import app.ui.binding2.DocumentsInteractionDialogBindingImpl;
import app.ui.binding2.DocumentsDetailFragmentBindingImpl;
import app.ui.binding2.EventsFragmentBindingImpl;
import app.ui.binding2.EventsHomeFeedListItemBindingImpl;
import app.ui.binding2.EventsListItemBindingImpl;
import app.ui.binding2.NotificationsListItemBindingImpl;
import app.ui.binding2.DocumentsFileItemBindingImpl;
import app.ui.binding2.FiltersDialogBindingImpl;
import app.ui.binding2.DocumentsFolderItemBindingImpl;
import app.ui.binding2.FormsFragmentBindingImpl;
import app.ui.binding2.GalleryActivityBindingImpl;
import app.ui.binding2.HomeFragmentBindingImpl;
import app.ui.binding2.HomeFeedListNewsItemBindingImpl;
import app.ui.binding2.DocumentsFragmentBindingImpl;
import app.ui.binding2.LiveFeedListItemBindingImpl;
import app.ui.binding2.DiningListItemBindingImpl;
import app.ui.binding2.LiveFeedFragmentBindingImpl;
import app.ui.binding2.HomeFeedListLiveFeedItemBindingImpl;
import app.ui.binding2.NewsDetailDialogFragmentBindingImpl;
import app.ui.binding2.NewsFragmentBindingImpl;
import app.ui.binding2.NewsListItemBindingImpl;
import app.ui.binding2.NotificationsFragmentBindingImpl;
import app.ui.binding2.OnboardingDialogBindingImpl;
import app.ui.binding2.EmptyFragmentBindingImpl;
import app.ui.binding2.SelectionDialogBindingImpl;
import app.ui.binding2.EventsHomeFeedSeeAllItemBindingImpl;
import app.ui.binding2.AthleticsListItemBindingImpl;
import app.ui.binding2.SchoolsMenuSubscribeItemBindingImpl;
import app.ui.binding2.SchoolsMenuItemBindingImpl;
import app.ui.binding2.SchoolsMenuFragmentBindingImpl;
import app.ui.binding2.SectionsMenuItemBindingImpl;
import app.ui.binding2.SectionsMenuFragmentBindingImpl;
import app.ui.binding2.CalendarDayItemBindingImpl;
import app.ui.binding2.SelectionDialogDoneButtonBindingImpl;
import app.ui.binding2.SettingsFragmentBindingImpl;
import app.ui.binding2.CalendarMonthItemBindingImpl;
import app.ui.binding2.StaffDetailElementBindingImpl;
import app.ui.binding2.StaffFragmentBindingImpl;
import app.ui.binding2.StaffListItemBindingImpl;
import app.ui.binding2.SchoolsMenuSubscribeBindingImpl;
import app.ui.binding2.SelectionDialogListHeaderBindingImpl;
import app.ui.binding2.PagesFragmentBindingImpl;
import app.ui.binding2.WebviewFragmentBindingImpl;
import app.ui.binding2.GalleryItemBindingImpl;

import com.branelor.re1valley.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource id and its inflated root view to the generated binding class for that
 * layout. Each layout is registered in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in getDataBinder, and a tag in LayoutTagLookup. Adding or renaming a
 * layout without touching all four makes getDataBinder return null or throw, or makes getLayoutId miss.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 54 with no gaps, one per layout, in alphabetical order of the
   * layout name. Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so
   * 0 has to mean "not one of ours". A layout given index 0 would be treated as unknown, and getDataBinder
   * would return null for it.
   */
  private static final int LAYOUT_ATHLETICSFRAGMENT = 1;

  /**
   * Indices follow the layout file names, not the binding class names. The unsorted import list
   * above therefore has no bearing on which number a layout gets.
   */
  private static final int LAYOUT_ATHLETICSLISTITEM = 2;

  private static final int LAYOUT_CALENDARDAYITEM = 3;

  private static final int LAYOUT_CALENDARMONTHITEM = 4;

  /**
   * Index 5 is the only index that both getDataBinder overloads handle. The View[] overload
   * answers null for every other index.
   */
  private static final int LAYOUT_CALENDARVIEW = 5;

  private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 6;

  private static final int LAYOUT_DININGFRAGMENT = 7;

  private static final int LAYOUT_DININGLISTITEM = 8;

  private static final int LAYOUT_DOCUMENTSDETAILFRAGMENT = 9;

  private static final int LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT = 10;

  private static final int LAYOUT_DOCUMENTSFILEITEM = 11;

  private static final int LAYOUT_DOCUMENTSFOLDERITEM = 12;

  private static final int LAYOUT_DOCUMENTSFRAGMENT = 13;

  private static final int LAYOUT_DOCUMENTSINTERACTIONDIALOG = 14;

  private static final int LAYOUT_EMPTYFRAGMENT = 15;

  private static final int LAYOUT_EVENTSFRAGMENT = 16;

  private static final int LAYOUT_EVENTSHOMEFEEDLISTITEM = 17;

  private static final int LAYOUT_EVENTSHOMEFEEDSEEALLITEM = 18;

  private static final int LAYOUT_EVENTSLISTITEM = 19;

  /**
   * An example of the alphabetical rule: filters_dialog (20) comes before
   * filters_dialog_done_button (21) and filters_dialog_item (22). A name that is a prefix of
   * another sorts first, and "d" sorts before "i".
   */
  private static final int LAYOUT_FILTERSDIALOG = 20;

  private static final int LAYOUT_FILTERSDIALOGDONEBUTTON = 21;

  private static final int LAYOUT_FILTERSDIALOGITEM = 22;

  private static final int LAYOUT_FORMSFRAGMENT = 23;

  private static final int LAYOUT_GALLERYACTIVITY = 24;

  private static final int LAYOUT_GALLERYITEM = 25;

  /**
   * Another example of the alphabetical rule: home_feed_list_live_feed_item (26) and
   * home_feed_list_news_item (27) precede home_fragment (28), because "home_fe" sorts before
   * "home_fr".
   */
  private static final int LAYOUT_HOMEFEEDLISTLIVEFEEDITEM = 26;

  private static final int LAYOUT_HOMEFEEDLISTNEWSITEM = 27;

  private static final int LAYOUT_HOMEFRAGMENT = 28;

  private static final int LAYOUT_LIVEFEEDFRAGMENT = 29;

  private static final int LAYOUT_LIVEFEEDLISTITEM = 30;

  private static final int LAYOUT_MAINACTIVITY = 31;

  private static final int LAYOUT_NEWSDETAILDIALOGFRAGMENT = 32;

  private static final int LAYOUT_NEWSFRAGMENT = 33;

  private static final int LAYOUT_NEWSLISTITEM = 34;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 35;

  private static final int LAYOUT_NOTIFICATIONSLISTITEM = 36;

  private static final int LAYOUT_ONBOARDINGDIALOG = 37;

  private static final int LAYOUT_PAGESFRAGMENT = 38;

  private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 39;

  private static final int LAYOUT_SCHOOLSMENUITEM = 40;

  /**
   * schools_menu_item (40) precedes schools_menu_subscribe (41) because "i" sorts before "s".
   * schools_menu_subscribe (41) precedes schools_menu_subscribe_item (42) because it is a prefix
   * of it.
   */
  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBE = 41;

  private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 42;

  private static final int LAYOUT_SECTIONSMENUFRAGMENT = 43;

  private static final int LAYOUT_SECTIONSMENUITEM = 44;

  private static final int LAYOUT_SELECTIONDIALOG = 45;

  private static final int LAYOUT_SELECTIONDIALOGDONEBUTTON = 46;

  private static final int LAYOUT_SELECTIONDIALOGLISTHEADER = 47;

  private static final int LAYOUT_SELECTIONDIALOGLISTITEM = 48;

  private static final int LAYOUT_SETTINGSFRAGMENT = 49;

  private static final int LAYOUT_STAFFDETAILBUTTON = 50;

  private static final int LAYOUT_STAFFDETAILELEMENT = 51;

  private static final int LAYOUT_STAFFFRAGMENT = 52;

  private static final int LAYOUT_STAFFLISTITEM = 53;

  /**
   * 54 is both the highest index and the number of layouts, and it matches the initial capacities
   * given to INTERNAL_LAYOUT_ID_LOOKUP and layoutIdsByTag. Those capacities are sizing hints only,
   * so a 55th layout would still be stored even if they stayed at 54.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 54;

  // Maps layout resource ids to the local layout indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // The table holds exactly 54 entries, matching the initial capacity given above. It is filled
    // only in this static initializer, and nothing in this class writes to it afterwards. Keys are
    // R.layout ids and values are the LAYOUT_ constants. Every value put here must have a matching
    // case in getDataBinder, or it falls through to its final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athletics_fragment, LAYOUT_ATHLETICSFRAGMENT);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // put calls has no effect on lookups. With 54 keys, a get needs at most six comparisons.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athletics_list_item, LAYOUT_ATHLETICSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_month_item, LAYOUT_CALENDARMONTHITEM);
    // calendar_view maps to 5, the only index that the View[] getDataBinder also accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_fragment, LAYOUT_DININGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dining_list_item, LAYOUT_DININGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_detail_fragment, LAYOUT_DOCUMENTSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_download_dialog_fragment, LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_file_item, LAYOUT_DOCUMENTSFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_folder_item, LAYOUT_DOCUMENTSFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_fragment, LAYOUT_DOCUMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_interaction_dialog, LAYOUT_DOCUMENTSINTERACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_fragment, LAYOUT_EMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_list_item, LAYOUT_EVENTSHOMEFEEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_home_feed_see_all_item, LAYOUT_EVENTSHOMEFEEDSEEALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_item, LAYOUT_EVENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog, LAYOUT_FILTERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog_done_button, LAYOUT_FILTERSDIALOGDONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_dialog_item, LAYOUT_FILTERSDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forms_fragment, LAYOUT_FORMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_live_feed_item, LAYOUT_HOMEFEEDLISTLIVEFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_list_news_item, LAYOUT_HOMEFEEDLISTNEWSITEM);
    // If two put calls here used the same R.layout key, the later value would replace the earlier
    // one. That would leave one LAYOUT_ constant unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_fragment, LAYOUT_LIVEFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_feed_list_item, LAYOUT_LIVEFEEDLISTITEM);
    // A worked trace: getDataBinder with R.layout.main_activity reads 31 from this entry and
    // enters case LAYOUT_MAINACTIVITY, where the root must carry "layout/main_activity_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_dialog_fragment, LAYOUT_NEWSDETAILDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_dialog, LAYOUT_ONBOARDINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_fragment, LAYOUT_PAGESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe, LAYOUT_SCHOOLSMENUSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog, LAYOUT_SELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_done_button, LAYOUT_SELECTIONDIALOGDONEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_header, LAYOUT_SELECTIONDIALOGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_dialog_list_item, LAYOUT_SELECTIONDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_button, LAYOUT_STAFFDETAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_detail_element, LAYOUT_STAFFDETAILELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
    // After this last put the table holds 54 entries, one for each case in the single-root
    // getDataBinder switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds a new one-element list on every call, holding a freshly constructed mapper from the
   * androidx databinding base adapters library. Each caller gets its own list, so changing one
   * does not alter what later calls return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null only when layoutId is not a key of INTERNAL_LAYOUT_ID_LOOKUP, and in that case
   * the view is never read. For any of the 54 known ids it either returns a binding or throws: a
   * RuntimeException for a missing tag, or an IllegalArgumentException for a tag that is not the
   * expected string. A null view with a known id fails at getTag with a NullPointerException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and the test below reads 0 as "not one of
    // ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 54, so this test is the same as asking whether
    // layoutId was found.
    if(localizedLayoutId > 0) {
      // Only the tag of the root passed in is read; child views are not inspected here.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so no case has to handle it. The error is a
      // plain RuntimeException, unlike the IllegalArgumentException used for a tag that is present
      // but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch follows layoutId alone, and the tag only confirms it. A root tagged for one
      // layout but passed with another layout's id reaches the other layout's case and throws
      // there, instead of building the binding its tag names.
      switch(localizedLayoutId) {
        // Every case below has the same shape: one exact tag string, a binding constructor, and a
        // throw that ends the case. No case can fall through into the next one.
        case  LAYOUT_ATHLETICSFRAGMENT: {
          // String.equals returns false for any tag that is not a String. A non-String tag
          // therefore reaches the throw below rather than failing with a cast error.
          if ("layout/athletics_fragment_0".equals(tag)) {
            return new AthleticsFragmentBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // the view actually carried.
          throw new IllegalArgumentException("The tag for athletics_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ATHLETICSLISTITEM: {
          if ("layout/athletics_list_item_0".equals(tag)) {
            return new AthleticsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for athletics_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARDAYITEM: {
          if ("layout/calendar_day_item_0".equals(tag)) {
            return new CalendarDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARMONTHITEM: {
          if ("layout/calendar_month_item_0".equals(tag)) {
            return new CalendarMonthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_month_item is invalid. Received: " + tag);
        }
        // CalendarViewBindingImpl's constructor takes a View[], so the single root is wrapped in a
        // one-element array. This is the same constructor that the View[] getDataBinder calls with its full array of
        // views.
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            return new CalendarViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMBINEDFEEDFRAGMENT: {
          if ("layout/combined_feed_fragment_0".equals(tag)) {
            return new CombinedFeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DININGFRAGMENT: {
          if ("layout/dining_fragment_0".equals(tag)) {
            return new DiningFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dining_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DININGLISTITEM: {
          if ("layout/dining_list_item_0".equals(tag)) {
            return new DiningListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dining_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSDETAILFRAGMENT: {
          if ("layout/documents_detail_fragment_0".equals(tag)) {
            return new DocumentsDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSDOWNLOADDIALOGFRAGMENT: {
          if ("layout/documents_download_dialog_fragment_0".equals(tag)) {
            return new DocumentsDownloadDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_download_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSFILEITEM: {
          if ("layout/documents_file_item_0".equals(tag)) {
            return new DocumentsFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSFOLDERITEM: {
          if ("layout/documents_folder_item_0".equals(tag)) {
            return new DocumentsFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_folder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSFRAGMENT: {
          if ("layout/documents_fragment_0".equals(tag)) {
            return new DocumentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTSINTERACTIONDIALOG: {
          if ("layout/documents_interaction_dialog_0".equals(tag)) {
            return new DocumentsInteractionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_interaction_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFRAGMENT: {
          if ("layout/empty_fragment_0".equals(tag)) {
            return new EmptyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSFRAGMENT: {
          if ("layout/events_fragment_0".equals(tag)) {
            return new EventsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDLISTITEM: {
          if ("layout/events_home_feed_list_item_0".equals(tag)) {
            return new EventsHomeFeedListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSHOMEFEEDSEEALLITEM: {
          if ("layout/events_home_feed_see_all_item_0".equals(tag)) {
            return new EventsHomeFeedSeeAllItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_home_feed_see_all_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTSLISTITEM: {
          if ("layout/events_list_item_0".equals(tag)) {
            return new EventsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for events_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOG: {
          if ("layout/filters_dialog_0".equals(tag)) {
            return new FiltersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGDONEBUTTON: {
          if ("layout/filters_dialog_done_button_0".equals(tag)) {
            return new FiltersDialogDoneButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSDIALOGITEM: {
          if ("layout/filters_dialog_item_0".equals(tag)) {
            return new FiltersDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSFRAGMENT: {
          if ("layout/forms_fragment_0".equals(tag)) {
            return new FormsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
        }
        // gallery_activity and gallery_item differ only in the layout name inside the tag. A
        // gallery_item root passed with R.layout.gallery_activity carries "layout/gallery_item_0"
        // and is rejected here.
        case  LAYOUT_GALLERYACTIVITY: {
          if ("layout/gallery_activity_0".equals(tag)) {
            return new GalleryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEM: {
          if ("layout/gallery_item_0".equals(tag)) {
            return new GalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTLIVEFEEDITEM: {
          if ("layout/home_feed_list_live_feed_item_0".equals(tag)) {
            return new HomeFeedListLiveFeedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_live_feed_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDLISTNEWSITEM: {
          if ("layout/home_feed_list_news_item_0".equals(tag)) {
            return new HomeFeedListNewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_list_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDFRAGMENT: {
          if ("layout/live_feed_fragment_0".equals(tag)) {
            return new LiveFeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFEEDLISTITEM: {
          if ("layout/live_feed_list_item_0".equals(tag)) {
            // A root from home_feed_list_live_feed_item carries its own tag, so it cannot be bound
            // by passing the live_feed_list_item id, and the reverse also holds.
            return new LiveFeedListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILDIALOGFRAGMENT: {
          if ("layout/news_detail_dialog_fragment_0".equals(tag)) {
            return new NewsDetailDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFRAGMENT: {
          if ("layout/news_fragment_0".equals(tag)) {
            return new NewsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLISTITEM: {
          // Only the _0 form is accepted. A tag such as "layout/news_list_item_1" under this case
          // fails equals and throws below.
          if ("layout/news_list_item_0".equals(tag)) {
            return new NewsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSLISTITEM: {
          if ("layout/notifications_list_item_0".equals(tag)) {
            return new NotificationsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGDIALOG: {
          if ("layout/onboarding_dialog_0".equals(tag)) {
            return new OnboardingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESFRAGMENT: {
          if ("layout/pages_fragment_0".equals(tag)) {
            return new PagesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUFRAGMENT: {
          if ("layout/schools_menu_fragment_0".equals(tag)) {
            return new SchoolsMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUITEM: {
          if ("layout/schools_menu_item_0".equals(tag)) {
            return new SchoolsMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
        }
        // Matching is exact, not by prefix. A root tagged "layout/schools_menu_subscribe_item_0"
        // fails this check and throws, even though its tag shares the text
        // "layout/schools_menu_subscribe" with this one.
        case  LAYOUT_SCHOOLSMENUSUBSCRIBE: {
          if ("layout/schools_menu_subscribe_0".equals(tag)) {
            return new SchoolsMenuSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSMENUSUBSCRIBEITEM: {
          if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
            return new SchoolsMenuSubscribeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUFRAGMENT: {
          if ("layout/sections_menu_fragment_0".equals(tag)) {
            return new SectionsMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSMENUITEM: {
          if ("layout/sections_menu_item_0".equals(tag)) {
            return new SectionsMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOG: {
          if ("layout/selection_dialog_0".equals(tag)) {
            return new SelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOGDONEBUTTON: {
          if ("layout/selection_dialog_done_button_0".equals(tag)) {
            return new SelectionDialogDoneButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_done_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOGLISTHEADER: {
          if ("layout/selection_dialog_list_header_0".equals(tag)) {
            return new SelectionDialogListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONDIALOGLISTITEM: {
          if ("layout/selection_dialog_list_item_0".equals(tag)) {
            // Each selection_dialog_ layout needs its own tag. A list header root passed with
            // R.layout.selection_dialog_list_item throws here because its tag ends in
            // list_header_0.
            return new SelectionDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFDETAILBUTTON: {
          if ("layout/staff_detail_button_0".equals(tag)) {
            return new StaffDetailButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFDETAILELEMENT: {
          if ("layout/staff_detail_element_0".equals(tag)) {
            return new StaffDetailElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_detail_element is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFFRAGMENT: {
          if ("layout/staff_fragment_0".equals(tag)) {
            return new StaffFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STAFFLISTITEM: {
          if ("layout/staff_list_item_0".equals(tag)) {
            return new StaffListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default and needs none, because every index
        // that passes the positive check has a case.
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/webview_fragment_0".equals(tag)) {
            return new WebviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not found in INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder, taking several root views. Only calendar_view is handled. Every other
   * layout, known or unknown, returns null here, so a single-root layout is never bound through
   * this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty check comes before the lookup and before views[0] is read. An empty array
    // therefore yields null even for calendar_view, instead of an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-root overload. An unknown id gives 0 and ends at the null
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-root overload, only a positive index goes on to read a tag.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of any further views in the array are
      // passed through to CalendarViewBindingImpl without being inspected.
      final Object tag = views[0].getTag();
      // A null first tag throws even when the layout is not calendar_view, because this check
      // comes before the switch. For example, a known single-root layout whose first view has no
      // tag throws here, while the same layout with any non-null tag returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has only the calendar_view case. Any other known index skips it and returns
      // null below.
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARVIEW: {
          if ("layout/calendar_view_0".equals(tag)) {
            // The caller's array is handed over as the same reference, not a new array, so its
            // length and order reach the binding constructor unchanged.
            return new CalendarViewBindingImpl(component, views);
          }
          // A tag that is present but not the exact string still throws here, as in the single-root getDataBinder, so a wrong
          // first root cannot silently fall through to null.
          throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown id and for every known layout other than calendar_view.
    return null;
  }

  /**
   * Works as the inverse of the tag checks in getDataBinder: given a root tag string, it returns
   * the R.layout id. It returns 0 when the tag is null or is not one of the 54 keys. For example,
   * "layout/gallery_item_0" returns R.layout.gallery_item, while "layout/gallery_item" without the
   * suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also leaves LayoutTagLookup unloaded, so its table is built only for
    // a real lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // The null test has to come before unboxing. Unboxing a missing entry would throw a
    // NullPointerException instead of answering 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable name of a BR id the bindings pass (the Impls use the numbers; an id some Impls
   * give to another variable goes by one name here), or null for an id no binding uses.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 26 gives
    // null. For example, 24 gives "viewModel" and 25 gives "vm". Ids 7 and 11 both return "item",
    // so a name cannot be turned back into a single id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the BR id names. It is a nested class with its own static initializer, so its table
   * is filled the first time convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 26 without gaps, 27 in all, matching the capacity given here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Key 0 is a real entry, so convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "athleticScore");
      sKeys.put(2, "clickCallback");
      sKeys.put(3, "day");
      sKeys.put(4, "file");
      sKeys.put(5, "folder");
      sKeys.put(6, "circle");
      sKeys.put(7, "item");
      sKeys.put(8, "feedDetails");
      sKeys.put(9, "article");
      sKeys.put(10, "circleTransparent");
      sKeys.put(11, "item");
      sKeys.put(12, "position");
      sKeys.put(13, "selection");
      sKeys.put(14, "school");
      sKeys.put(15, "section");
      sKeys.put(16, "fgToday");
      sKeys.put(17, "staffMember");
      sKeys.put(18, "titleResId");
      sKeys.put(19, "bodyStyle");
      sKeys.put(20, "headerStyle");
      sKeys.put(21, "title");
      sKeys.put(22, "fgSelected");
      sKeys.put(23, "version");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
      // 26 is the last key, so any BR id above it returns null from convertBrIdToString.
      sKeys.put(26, "webViewClient");
    }
  }

  /**
   * Holds the tag-to-layout-id table that getLayoutId uses. It is the inverse of INTERNAL_LAYOUT_ID_LOOKUP
   * combined with the tag strings tested in both getDataBinder methods. It is a nested class, so the table is built
   * only when getLayoutId first touches it.
   */
  public static class LayoutTagLookup {
    /**
     * Keys are full tag strings, including the "layout/" prefix and the "_0" suffix. Values are
     * R.layout ids, the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. Within this class the
     * map is filled only in the block below.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(54);

    static {
      // Each key must match, character for character, the tag string that getDataBinder compares against for
      // the same layout. If they differ, getLayoutId misses for that tag while getDataBinder throws for it, or the
      // reverse.
      layoutIdsByTag.put("layout/athletics_fragment_0", R.layout.athletics_fragment);
      layoutIdsByTag.put("layout/athletics_list_item_0", R.layout.athletics_list_item);
      layoutIdsByTag.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
      layoutIdsByTag.put("layout/calendar_month_item_0", R.layout.calendar_month_item);
      // calendar_view has one entry here, under its _0 tag, even though both getDataBinder
      // overloads can bind it.
      layoutIdsByTag.put("layout/calendar_view_0", R.layout.calendar_view);
      layoutIdsByTag.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
      layoutIdsByTag.put("layout/dining_fragment_0", R.layout.dining_fragment);
      layoutIdsByTag.put("layout/dining_list_item_0", R.layout.dining_list_item);
      layoutIdsByTag.put("layout/documents_detail_fragment_0", R.layout.documents_detail_fragment);
      layoutIdsByTag.put("layout/documents_download_dialog_fragment_0", R.layout.documents_download_dialog_fragment);
      layoutIdsByTag.put("layout/documents_file_item_0", R.layout.documents_file_item);
      layoutIdsByTag.put("layout/documents_folder_item_0", R.layout.documents_folder_item);
      layoutIdsByTag.put("layout/documents_fragment_0", R.layout.documents_fragment);
      layoutIdsByTag.put("layout/documents_interaction_dialog_0", R.layout.documents_interaction_dialog);
      layoutIdsByTag.put("layout/empty_fragment_0", R.layout.empty_fragment);
      layoutIdsByTag.put("layout/events_fragment_0", R.layout.events_fragment);
      layoutIdsByTag.put("layout/events_home_feed_list_item_0", R.layout.events_home_feed_list_item);
      layoutIdsByTag.put("layout/events_home_feed_see_all_item_0", R.layout.events_home_feed_see_all_item);
      layoutIdsByTag.put("layout/events_list_item_0", R.layout.events_list_item);
      layoutIdsByTag.put("layout/filters_dialog_0", R.layout.filters_dialog);
      layoutIdsByTag.put("layout/filters_dialog_done_button_0", R.layout.filters_dialog_done_button);
      layoutIdsByTag.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
      layoutIdsByTag.put("layout/forms_fragment_0", R.layout.forms_fragment);
      layoutIdsByTag.put("layout/gallery_activity_0", R.layout.gallery_activity);
      layoutIdsByTag.put("layout/gallery_item_0", R.layout.gallery_item);
      layoutIdsByTag.put("layout/home_feed_list_live_feed_item_0", R.layout.home_feed_list_live_feed_item);
      layoutIdsByTag.put("layout/home_feed_list_news_item_0", R.layout.home_feed_list_news_item);
      layoutIdsByTag.put("layout/home_fragment_0", R.layout.home_fragment);
      layoutIdsByTag.put("layout/live_feed_fragment_0", R.layout.live_feed_fragment);
      layoutIdsByTag.put("layout/live_feed_list_item_0", R.layout.live_feed_list_item);
      layoutIdsByTag.put("layout/main_activity_0", R.layout.main_activity);
      layoutIdsByTag.put("layout/news_detail_dialog_fragment_0", R.layout.news_detail_dialog_fragment);
      layoutIdsByTag.put("layout/news_fragment_0", R.layout.news_fragment);
      layoutIdsByTag.put("layout/news_list_item_0", R.layout.news_list_item);
      layoutIdsByTag.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      layoutIdsByTag.put("layout/notifications_list_item_0", R.layout.notifications_list_item);
      layoutIdsByTag.put("layout/onboarding_dialog_0", R.layout.onboarding_dialog);
      layoutIdsByTag.put("layout/pages_fragment_0", R.layout.pages_fragment);
      layoutIdsByTag.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
      layoutIdsByTag.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
      // These two schools_menu_subscribe tags are separate keys. HashMap compares whole strings,
      // so neither entry shadows the other.
      layoutIdsByTag.put("layout/schools_menu_subscribe_0", R.layout.schools_menu_subscribe);
      layoutIdsByTag.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
      layoutIdsByTag.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
      layoutIdsByTag.put("layout/sections_menu_item_0", R.layout.sections_menu_item);
      layoutIdsByTag.put("layout/selection_dialog_0", R.layout.selection_dialog);
      layoutIdsByTag.put("layout/selection_dialog_done_button_0", R.layout.selection_dialog_done_button);
      layoutIdsByTag.put("layout/selection_dialog_list_header_0", R.layout.selection_dialog_list_header);
      layoutIdsByTag.put("layout/selection_dialog_list_item_0", R.layout.selection_dialog_list_item);
      layoutIdsByTag.put("layout/settings_fragment_0", R.layout.settings_fragment);
      layoutIdsByTag.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
      layoutIdsByTag.put("layout/staff_detail_element_0", R.layout.staff_detail_element);
      layoutIdsByTag.put("layout/staff_fragment_0", R.layout.staff_fragment);
      layoutIdsByTag.put("layout/staff_list_item_0", R.layout.staff_list_item);
      // This is the last of the 54 entries, one per LAYOUT_ constant. A tag added here without a
      // matching INTERNAL_LAYOUT_ID_LOOKUP entry would let getLayoutId return a layout id for
      // which getDataBinder then returns null.
      layoutIdsByTag.put("layout/webview_fragment_0", R.layout.webview_fragment);
    }
  }
}
