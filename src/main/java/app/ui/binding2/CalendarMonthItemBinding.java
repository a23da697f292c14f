package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The abstract half of the binding of layout calendar_month_item (one month of the calendar); its Impl is the generated half. */
public abstract class CalendarMonthItemBinding extends ViewDataBinding {

    /**
     * The RecyclerView that the Impl passes from slot 0, the binding's root. It is final and set
     * once in the constructor.
     */
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is the number of observed fields. The Impl passes 0 because this layout
     * observes nothing.
     */
    protected CalendarMonthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
