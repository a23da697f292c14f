/*
 * Binds the events screen to an EventsViewModel. The toolbar title comes from the current
 * SectionEntry name in viewModel.sections, and the subtitle comes from the current SchoolItem name
 * in viewModel.schools. The calendar receives the view model, and the events container receives a
 * refresh callback that calls viewModel.refresh(). The dirty bits are 1 for a schools emission, 2
 * for a sections emission, 4 for a new view model and 8 for a full invalidate. Each pass registers
 * the current LiveData in observer slots 0 and 1, and onFieldChange turns their emissions back
 * into bits 1 and 2.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.branelor.re1valley.R;
import app.events.ui.EventsViewModel;
import app.generated.callback.Function0;
import app.home.livefeed.ClickBindingAdapter;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public class EventsFragmentBindingImpl extends EventsFragmentBinding implements Function0.Listener {

    /**
     * Gives slots 4 to 8 to views that have ids but no expressions. The constructor reads slots 0
     * to 3 as the coordinator root, toolbar, calendar and refresh container.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * The constructor replaces this with 8 before the first pass.
     */
    public long dirtyFlags = -1L;
    /**
     * A single instance with source id 1 is reused on every pass, and invoking it calls
     * _internalCallbackInvoke.
     */
    public final kotlin.jvm.functions.Function0 refreshCallback;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar_layout, 4);
        viewIdMap.put(R.id.athletics_toolbar_container, 5);
        viewIdMap.put(R.id.cl_events_container, 6);
        viewIdMap.put(R.id.tv_events_empty_results, 7);
        viewIdMap.put(R.id.rv_events_list, 8);
    }

    public EventsFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdMap));
    }

    private EventsFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots, 0 and 1, that
        // executeBindings uses.
        super(dataBindingComponent, view, 2, (AppBarLayout) bindings[4], (ConstraintLayout) bindings[5], (CalendarView) bindings[2], (ConstraintLayout) bindings[6], (CoordinatorLayout) bindings[0], (MaterialToolbar) bindings[1], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[3], (MaterialTextView) bindings[7]);
        this.calendarView.setTag(null);
        this.athleticsToolbarContainer.setTag(null);
        this.eventsToolbar.setTag(null);
        this.eventsContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This is assigned before requestRebind(), so the first pass already has a callback to
        // attach.
        this.refreshCallback = new Function0(this, 1);
        synchronized (this) {
            // Bit 8 lies inside every mask in executeBindings(), so the first pass applies the title, subtitle,
            // calendar model and refresh action.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // The view model is read at invoke time, so a later setViewModel takes effect without
        // re-attaching the callback. While the view model is null, the refresh does nothing.
        EventsViewModel eventsViewModel = this.viewModel;
        if (eventsViewModel != null) {
            eventsViewModel.refresh();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        String title;
        String subtitle;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventsViewModel eventsViewModel = this.viewModel;
        // The masks are 15 for any bit, 13 (bits 1, 4 and 8) for the subtitle, 14 (bits 2, 4 and
        // 8) for the title and 12 (bits 4 and 8) for the calendar. For example, a schools emission
        // alone gives flags of 1. Then 1&13 is nonzero and 1&14 is zero, so only setSubtitle runs
        // and the existing title stays as it is.
        if ((flags & 15) != 0) {
            if ((flags & 13) != 0) {
                LiveData<SchoolItem> viewModelSchools = eventsViewModel != null ? eventsViewModel.schools : null;
                // Index 0 pairs with the case in onFieldChange() that sets bit 1, and index 1 below pairs with
                // bit 2.
                updateLiveDataRegistration(0, viewModelSchools);
                // Before the LiveData holds a value, or when the view model is null, the subtitle
                // becomes null.
                SchoolItem school = viewModelSchools != null ? viewModelSchools.getValue() : null;
                if (school != null) {
                    subtitle = school.getName();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((flags & 14) != 0) {
                LiveData<SectionEntry> viewModelSections = eventsViewModel != null ? eventsViewModel.sections : null;
                updateLiveDataRegistration(1, viewModelSections);
                // The title follows the same null handling as the subtitle, using the sections
                // LiveData.
                SectionEntry section = viewModelSections != null ? viewModelSections.getValue() : null;
                if (section != null) {
                    title = section.getName();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            subtitle = null;
            title = null;
        }
        if ((flags & 12) != 0) {
            // Only a new view model or a full invalidate updates the calendar, so LiveData
            // emissions leave it alone.
            this.calendarView.setViewModel(eventsViewModel);
        }
        if ((flags & 13) != 0) {
            this.eventsToolbar.setSubtitle(subtitle);
        }
        if ((flags & 14) != 0) {
            this.eventsToolbar.setTitle(title);
        }
        if ((flags & 8) != 0) {
            // The callback instance never changes, so it is attached only on a full invalidate.
            ClickBindingAdapter.setOnRefresh(this.eventsContainer, this.refreshCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts. Any other id returns false and leaves the flags unchanged, and
        // returning true asks the framework to rebind.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId != 1) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(EventsViewModel eventsViewModel) {
        // The field is written before the bit is set, so the next pass reads the new view model.
        this.viewModel = eventsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Property id 24 is the same id that setVariable accepts.
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment because bit 8 lies inside every mask and so redraws
            // everything.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and the view model is left untouched.
        if (24 == variableId) {
            setViewModel((EventsViewModel) variable);
            return true;
        }
        return false;
    }
}
