/*
 * Connects the calendar_view layout to a CalendarViewModel: it shows the model's monthTitle in
 * selectedDateLabel and routes the clear and today buttons to the model. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and then updates the views. Clicks go through two numbered
 * OnClickListener objects that call back into _internalCallbackOnClick, which reads the current
 * viewModel at click time.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.widgets.calendar.viewmodel.CalendarViewModel;

public class CalendarViewBindingImpl extends CalendarViewBinding implements app.generated.callback.OnClickListener.Listener {

    /**
     * Maps the ids of the views that carry no binding expression to slots 4 to 11. Slots 0 to 3
     * hold the root layout, selectedDateLabel, clearButton and todayButton, as the constructor's
     * casts show.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_calendar_view_label_mon, 4);
        sViewsWithIds.put(R.id.tv_calendar_view_label_tue, 5);
        sViewsWithIds.put(R.id.tv_calendar_view_label_wed, 6);
        sViewsWithIds.put(R.id.tv_calendar_view_label_thu, 7);
        sViewsWithIds.put(R.id.tv_calendar_view_label_fri, 8);
        sViewsWithIds.put(R.id.tv_calendar_view_label_sat, 9);
        sViewsWithIds.put(R.id.tv_calendar_view_label_sun, 10);
        sViewsWithIds.put(R.id.vp_calendar_view, 11);
    }

    // dirty bits: 0x1 viewModel.monthTitle, 0x2 viewModel, 0x4 initial bind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public CalendarViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, bindAll(bindingComponent, roots));
    }

    private CalendarViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
            , (MaterialButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (FloatingActionButton) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[11]
        );
        this.clearButton.setTag(null);
        this.rootLayout.setTag(null);
        this.todayButton.setTag(null);
        this.selectedDateLabel.setTag(null);
        for (View view : roots) {
            view.setTag(R.id.dataBinding, this);
        }
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1
        // for clearButton, 2 for todayButton.
        mCallback2 = new app.generated.callback.OnClickListener(this, 2);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
            // Only bit 0x4 is set, yet the first pass does all the work, because every check in
            // executeBindings tests 0x7 or 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private static Object[] bindAll(DataBindingComponent bindingComponent, View[] roots) {
        // Twelve slots, indices 0 to 11, as cast in the constructor. The same array is filled from
        // every root.
        return ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, sViewsWithIds);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CalendarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read monthTitle from the new model and move the
            // LiveData observation to it; the click listeners are left as they are.
            mDirtyFlags |= 0x2L;
        }
        // 24 is the same id that setVariable accepts for the view model, so observers of this
        // binding hear of the change.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMonthTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMonthTitle(LiveData<String> viewModelMonthTitle, int fieldId) {
        // Returning true tells the library the change matters, so it schedules a rebind that
        // reaches executeBindings with bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthTitle = null;
        CalendarViewModel viewModel = this.viewModel;

        // Example: a new monthTitle value sets 0x1, and 0x1 & 0x7 is nonzero, so the title is read
        // again. With no model or no LiveData, monthTitle stays null and the label is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> viewModelMonthTitle = null;
            if (viewModel != null) {
                viewModelMonthTitle = viewModel.monthTitle;
            }

            // Registers viewModelMonthTitle as local field 0 and drops any LiveData observed there
            // before, so only the current model's title reaches onFieldChange.
            updateLiveDataRegistration(0, viewModelMonthTitle);

            if (viewModelMonthTitle != null) {
                monthTitle = viewModelMonthTitle.getValue();
            }
        }
        // The same two listener objects are reused, so they are attached only on the first pass or
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearButton.setOnClickListener(mCallback1);
            this.todayButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.selectedDateLabel, monthTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CalendarViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.goToToday();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    // clear the selected date and return to the current month
                    viewModel.selectedDate.setValue("");
                    viewModel.loadEventsForDate("");
                    // scrollToMonth is posted only when currentMonth holds a value. postValue
                    // hands the value to the main thread instead of setting it in place.
                    Integer currentMonth = viewModel.currentMonth.getValue();
                    if (currentMonth != null) {
                        viewModel.scrollToMonth.postValue(currentMonth);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((CalendarViewModel) variable);
            return true;
        }
        return false;
    }
}
