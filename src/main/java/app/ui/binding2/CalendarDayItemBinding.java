/*
 * Exposes the single day label view and the six variables of one calendar day cell, and leaves
 * storage and rebinding to the subclass setters; each getter returns what was last stored, or null
 * before any set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calendar.ui.adapters.CalendarDay;
import app.common.widgets.calendar.viewmodel.CalendarViewModel;

/** The abstract half of the binding of layout calendar_day_item (one day of the calendar); its Impl is the generated half. */
public abstract class CalendarDayItemBinding extends ViewDataBinding {

    /**
     * The cell's only view; the subclass takes it from mapBindings slot 0.
     */
    public final TextView dayText;

    protected CalendarDay item;
    /**
     * Boxed so each can be null until set; the subclass treats null differently for different
     * variables.
     */
    protected Integer selectedColor;
    protected Integer unselectedColor;
    protected Integer iconRes;
    protected Integer highlightColor;
    protected CalendarViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding; the subclass passes 3, one slot for each LiveData
     * it observes.
     */
    protected CalendarDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
    }

    public abstract void setItem(CalendarDay item);

    public CalendarDay getItem() {
        return item;
    }

    public abstract void setSelectedColor(Integer selectedColor);

    public Integer getSelectedColor() {
        return selectedColor;
    }

    public abstract void setUnselectedColor(Integer unselectedColor);

    public Integer getUnselectedColor() {
        return unselectedColor;
    }

    public abstract void setIconRes(Integer iconRes);

    public Integer getIconRes() {
        return iconRes;
    }

    public abstract void setHighlightColor(Integer highlightColor);

    public Integer getHighlightColor() {
        return highlightColor;
    }

    public abstract void setViewModel(CalendarViewModel viewModel);

    public CalendarViewModel getViewModel() {
        return viewModel;
    }
}
