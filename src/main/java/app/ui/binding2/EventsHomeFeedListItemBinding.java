/*
 * Declares the abstract data-binding class for one event feed row. It keeps final references to
 * the container, the date, title, location, subtitle and description text views and a plain view,
 * along with the bound EventItem. The generated subclass implements setEvent so that it stores the
 * item and schedules a rebind, and getEvent returns the stored item.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.events.data.model.EventItem;

/** Binding of {@code events_home_feed_list_item}; its generated half is {@link EventsHomeFeedListItemBindingImpl}. */
public abstract class EventsHomeFeedListItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView dateText;
    public final TextView titleText;
    public final TextView locationText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final View view;

    /**
     * This is null until setEvent is called, and the generated pass then treats each text as null.
     */
    protected EventItem event;

    protected EventsHomeFeedListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container,
            TextView dateText,
            TextView titleText,
            TextView locationText,
            TextView subtitleText,
            TextView descriptionText,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dateText = dateText;
        this.titleText = titleText;
        this.locationText = locationText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.view = view;
    }

    /**
     * Implementations must write the event field and mark the binding dirty, or the row keeps its
     * old text.
     */
    public abstract void setEvent(EventItem event);

    public EventItem getEvent() {
        return event;
    }
}
