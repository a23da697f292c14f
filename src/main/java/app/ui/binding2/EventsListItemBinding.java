/*
 * Abstract half of the binding for one events list row. The generated subclass passes in the row's
 * views (title, date, subtitle, location, expandable description and three action buttons), which
 * are kept as final references. It also holds the two bound variables, item and viewModel. The
 * subclass implements the setters, and the getters here just return the stored fields. bind()
 * attaches a binding to a view that has already been inflated, using the default component and the
 * events_list_item layout id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.events.data.model.EventItem;
import app.events.ui.EventsViewModel;
import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;

/** The abstract half of the binding of layout events_list_item (one row of the events list); its Impl is {@link EventsListItemBindingImpl}. */
public abstract class EventsListItemBinding extends ViewDataBinding {

    public final TextView eventDate;
    public final ExpandableTextView eventDescription;
    public final TextView eventLocation;
    public final TextView eventSubtitle;
    public final TextView eventTitle;
    public final Button mapButton;
    public final Button shareButton;
    public final Button addToCalendarButton;

    /**
     * The subclass reads this when binding text and again on every button click; it stays null
     * until setItem is called.
     */
    protected EventItem item;
    /**
     * The subclass reads this only when a button is clicked, so a view model set after binding
     * still receives later clicks.
     */
    protected EventsViewModel viewModel;

    protected EventsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView eventDate,
            ExpandableTextView eventDescription,
            TextView eventLocation,
            TextView eventSubtitle,
            TextView eventTitle,
            Button mapButton,
            Button shareButton,
            Button addToCalendarButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventDate = eventDate;
        this.eventDescription = eventDescription;
        this.eventLocation = eventLocation;
        this.eventSubtitle = eventSubtitle;
        this.eventTitle = eventTitle;
        this.mapButton = mapButton;
        this.shareButton = shareButton;
        this.addToCalendarButton = addToCalendarButton;
    }

    public abstract void setItem(EventItem item);

    public EventItem getItem() {
        return item;
    }

    public abstract void setViewModel(EventsViewModel viewModel);

    public EventsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The cast assumes the view was inflated from events_list_item, so that the binding produced
     * for that layout id is this type.
     */
    public static EventsListItemBinding bind(View view) {
        return (EventsListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.events_list_item);
    }
}
