/*
 * Declares the home fragment binding: twenty-four public final view fields, set once by the
 * protected constructor, plus two bindable variables kept in protected fields. The variables are a
 * Resource for the feed state and a HomeFeedViewModel. The subclass's setters store a value and
 * schedule a rebind. The getters here only read the stored fields back, so a getter returns null
 * until its setter or setVariable has been called.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.feed.HomeFeedViewModel;
import com.branelor.app.common.ui.state.Resource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code home_fragment}; its generated half is {@link HomeFragmentBindingImpl}. */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Only positioned by the layout. The Impl maps it by id and never writes to it, and the same
     * holds for clEventsTitle, clMenu, nsvHomeFeed and srlHomeFeedFragment.
     */
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout clEventsTitle;
    public final ConstraintLayout clMenu;
    public final NestedScrollView nsvHomeFeed;
    /**
     * Passed to setVisibleUnless with true when the view model's combined list is empty or
     * missing.
     */
    public final RecyclerView rvValsaLin;
    /**
     * Passed to setVisibleUnless with true when the events list is empty or missing. tlHomeEvents
     * receives the same value.
     */
    public final RecyclerView rvValsaLinEvents;
    public final SwipeRefreshLayout srlHomeFeedFragment;
    public final TabLayout tlHomeEvents;
    /**
     * Its subtitle is set to the school's name, or to null when the school LiveData, its value or
     * the view model is null.
     */
    public final MaterialToolbar toolbar;
    /**
     * Text comes from the details' feedTitle. The view is GONE when that title is null or empty,
     * and feedSubtitle takes the opposite visibility.
     */
    public final MaterialTextView feedTitle;
    public final MaterialTextView tvCombinedFeedBreakfastLabel;
    public final MaterialTextView feedSubtitle;
    /**
     * Shows details.eventsTitle and is GONE when that title is null or empty.
     */
    public final MaterialTextView eventsTitle;
    /**
     * Passed to setVisibleUnless with true while the events list has items.
     */
    public final MaterialTextView feedTitleLabel;
    public final MaterialTextView tvCombinedFeedEventsTitle;
    /**
     * Passed to setVisibleUnless with true while the combined list has items.
     */
    public final MaterialTextView eventsRecycler;
    public final MaterialTextView tvCombinedFeedFeedTitle;
    /**
     * Shows details.menuMessage and is VISIBLE only when that message is non-empty. menuTitle
     * always gets the opposite visibility.
     */
    public final MaterialTextView menuEmptyState;
    public final MaterialTextView menuTitle;
    public final MaterialTextView tvCombinedFeedMenuTitle;
    /**
     * GONE only when eventsTitle is a non-null empty string; a null title leaves it VISIBLE.
     */
    public final TextView breakfastLabel;
    public final TextView tvDiningFragmentLunchLabel;
    public final View viewBreakfast;
    public final View viewDinner;

    /**
     * Backing field of the feedState variable. The Impl only tests whether it is a
     * Resource.Loading.
     */
    protected Resource feedStateValue;
    /**
     * Backing field of the view-model variable. The Impl observes its four LiveData fields.
     */
    protected HomeFeedViewModel homeFeedViewModelValue;

    /**
     * The argument order must match the casts in the Impl's private constructor. _localFieldCount
     * is the number of observer slots the Impl registers, which is four.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            ConstraintLayout clEventsTitle,
            ConstraintLayout clMenu,
            NestedScrollView nsvHomeFeed,
            RecyclerView rvValsaLin,
            RecyclerView rvValsaLinEvents,
            SwipeRefreshLayout srlHomeFeedFragment,
            TabLayout tlHomeEvents,
            MaterialToolbar toolbar,
            MaterialTextView feedTitle,
            MaterialTextView tvCombinedFeedBreakfastLabel,
            MaterialTextView feedSubtitle,
            MaterialTextView eventsTitle,
            MaterialTextView feedTitleLabel,
            MaterialTextView tvCombinedFeedEventsTitle,
            MaterialTextView eventsRecycler,
            MaterialTextView tvCombinedFeedFeedTitle,
            MaterialTextView menuEmptyState,
            MaterialTextView menuTitle,
            MaterialTextView tvCombinedFeedMenuTitle,
            TextView breakfastLabel,
            TextView tvDiningFragmentLunchLabel,
            View viewBreakfast,
            View viewDinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clEventsTitle = clEventsTitle;
        this.clMenu = clMenu;
        this.nsvHomeFeed = nsvHomeFeed;
        this.rvValsaLin = rvValsaLin;
        this.rvValsaLinEvents = rvValsaLinEvents;
        this.srlHomeFeedFragment = srlHomeFeedFragment;
        this.tlHomeEvents = tlHomeEvents;
        this.toolbar = toolbar;
        this.feedTitle = feedTitle;
        this.tvCombinedFeedBreakfastLabel = tvCombinedFeedBreakfastLabel;
        this.feedSubtitle = feedSubtitle;
        this.eventsTitle = eventsTitle;
        this.feedTitleLabel = feedTitleLabel;
        this.tvCombinedFeedEventsTitle = tvCombinedFeedEventsTitle;
        this.eventsRecycler = eventsRecycler;
        this.tvCombinedFeedFeedTitle = tvCombinedFeedFeedTitle;
        this.menuEmptyState = menuEmptyState;
        this.menuTitle = menuTitle;
        this.tvCombinedFeedMenuTitle = tvCombinedFeedMenuTitle;
        this.breakfastLabel = breakfastLabel;
        this.tvDiningFragmentLunchLabel = tvDiningFragmentLunchLabel;
        this.viewBreakfast = viewBreakfast;
        this.viewDinner = viewDinner;
    }

    /**
     * The Impl stores the value, sets its dirty bit, notifies the change and requests a rebind.
     */
    public abstract void setFeedState(Resource feedState);

    public Resource getFeedState() {
        return feedStateValue;
    }

    public abstract void setHomeFeedViewModel(HomeFeedViewModel homeFeedViewModel);

    public HomeFeedViewModel getHomeFeedViewModel() {
        return homeFeedViewModelValue;
    }
}
