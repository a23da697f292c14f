/*
 * Holds references to the views of an events screen: app bar, toolbars, calendar, a swipe-refresh
 * list and an empty-results text. It also holds the view model that the layout binds to. A
 * subclass constructor hands every view in once, and the final fields keep them fixed from then
 * on. Setting the view model is left to that subclass, while getViewModel only reads the protected
 * field.
 */
package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.events.ui.EventsViewModel;
import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code events_fragment}; its generated half is {@link EventsFragmentBindingImpl}. */
public abstract class EventsFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout toolbarContainer;
    public final CalendarView calendarView;
    public final ConstraintLayout clEventsContainer;
    public final CoordinatorLayout athleticsToolbarContainer;
    public final MaterialToolbar eventsToolbar;
    public final RecyclerView rvEventsList;
    public final SwipeRefreshLayout eventsContainer;
    public final MaterialTextView tvEventsEmptyResults;

    /**
     * Protected so a subclass's setViewModel can assign it; nothing here writes it, so it stays
     * null until setViewModel runs.
     */
    protected EventsViewModel viewModel;

    protected EventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            ConstraintLayout toolbarContainer,
            CalendarView calendarView,
            ConstraintLayout clEventsContainer,
            CoordinatorLayout athleticsToolbarContainer,
            MaterialToolbar eventsToolbar,
            RecyclerView rvEventsList,
            SwipeRefreshLayout eventsContainer,
            MaterialTextView tvEventsEmptyResults) {
        // The superclass must be set up with the binding component, root view and local field
        // count before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarContainer = toolbarContainer;
        this.calendarView = calendarView;
        this.clEventsContainer = clEventsContainer;
        this.athleticsToolbarContainer = athleticsToolbarContainer;
        this.eventsToolbar = eventsToolbar;
        this.rvEventsList = rvEventsList;
        this.eventsContainer = eventsContainer;
        this.tvEventsEmptyResults = tvEventsEmptyResults;
    }

    /**
     * Abstract so the subclass can both store the model and react to the change.
     */
    public abstract void setViewModel(EventsViewModel viewModel);

    public EventsViewModel getViewModel() {
        return viewModel;
    }
}
