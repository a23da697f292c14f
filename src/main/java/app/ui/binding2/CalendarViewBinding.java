/*
 * Holds the views of the calendar_view layout and the CalendarViewModel that a subclass binds to
 * them. Callers get an instance through inflate and then hand it a model with setViewModel, whose
 * override stores the model in viewModel, marks the binding dirty and schedules a rebind.
 * getViewModel returns whatever was last stored, or null before any call.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.common.widgets.calendar.viewmodel.CalendarViewModel;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of {@code calendar_view}; its generated half is {@link CalendarViewBindingImpl}. */
public abstract class CalendarViewBinding extends ViewDataBinding {
    /**
     * Every view reference is final and assigned once in the constructor, so it stays fixed for
     * the life of the binding.
     */
    public final MaterialButton clearButton;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton todayButton;
    /**
     * There is one header label per weekday, but the constructor takes them in Fri, Mon, Sat, Sun,
     * Thu, Tue, Wed order, so a subclass must pass them by that position and not in week order.
     */
    public final TextView tvCalendarViewLabelFri;
    public final TextView tvCalendarViewLabelMon;
    public final TextView tvCalendarViewLabelSat;
    public final TextView tvCalendarViewLabelSun;
    public final TextView tvCalendarViewLabelThu;
    public final TextView tvCalendarViewLabelTue;
    public final TextView tvCalendarViewLabelWed;
    public final TextView selectedDateLabel;
    public final ViewPager2 vpCalendarView;

    /**
     * The subclass reads this during each binding pass and on every click; assigning it directly
     * skips the dirty bit and rebind that setViewModel adds.
     */
    protected CalendarViewModel viewModel;

    protected CalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton clearButton,
            ConstraintLayout rootLayout,
            FloatingActionButton todayButton,
            TextView tvCalendarViewLabelFri,
            TextView tvCalendarViewLabelMon,
            TextView tvCalendarViewLabelSat,
            TextView tvCalendarViewLabelSun,
            TextView tvCalendarViewLabelThu,
            TextView tvCalendarViewLabelTue,
            TextView tvCalendarViewLabelWed,
            TextView selectedDateLabel,
            ViewPager2 vpCalendarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.todayButton = todayButton;
        this.tvCalendarViewLabelFri = tvCalendarViewLabelFri;
        this.tvCalendarViewLabelMon = tvCalendarViewLabelMon;
        this.tvCalendarViewLabelSat = tvCalendarViewLabelSat;
        this.tvCalendarViewLabelSun = tvCalendarViewLabelSun;
        this.tvCalendarViewLabelThu = tvCalendarViewLabelThu;
        this.tvCalendarViewLabelTue = tvCalendarViewLabelTue;
        this.tvCalendarViewLabelWed = tvCalendarViewLabelWed;
        this.selectedDateLabel = selectedDateLabel;
        this.vpCalendarView = vpCalendarView;
    }

    public abstract void setViewModel(CalendarViewModel viewModel);

    public CalendarViewModel getViewModel() {
        return viewModel;
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so any component set through DataBindingUtil
        // applies to every inflated calendar view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.calendar_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
