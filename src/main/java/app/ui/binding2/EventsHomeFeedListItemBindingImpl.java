/*
 * Fills one event row from an EventItem. The title, subtitle, location and description are copied
 * unchanged, and the date is inserted into the string resource events_home_feed_date. The date
 * view is hidden when the title equals the date, the location is hidden for multi-day events, and
 * the subtitle is hidden only when it is an empty string. Bit 1 comes from setEvent and bit 2 from
 * construction or invalidateAll. Both fall inside mask 3, so either one rewrites every view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.re1valley.R;
import app.events.data.model.EventItem;

public class EventsHomeFeedListItemBindingImpl extends EventsHomeFeedListItemBinding {

    /**
     * Only the plain view in slot 6 is listed here. The constructor reads slots 0 to 5 as the
     * container, title, date, location, description and subtitle.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view, 6);
    }

    public EventsHomeFeedListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private EventsHomeFeedListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order differs from the parameter order: title is slot 1, date is slot 2,
        // description is slot 4 and subtitle is slot 5.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[6]);
        this.container.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.locationText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventItem eventItem = this.event;
        // This is nonzero when either bit 1 or bit 2 is pending.
        long changed = flags & 3;
        String dateLabel = null;
        // The date starts as VISIBLE and becomes GONE only when the title equals the date.
        int dateVisibility = View.VISIBLE;
        String subtitle;
        String description;
        String location;
        String title;
        int locationVisibility;
        int subtitleVisibility;
        if (changed != 0) {
            boolean isMultiDay;
            String date;
            if (eventItem != null) {
                isMultiDay = eventItem.isMultiDay;
                date = eventItem.date;
                subtitle = eventItem.subtitle;
                description = eventItem.description;
                location = eventItem.location;
                title = eventItem.title;
            } else {
                // With no event every text is null and isMultiDay is false, so the location and
                // subtitle stay visible and the date label is still formatted.
                title = null;
                date = null;
                subtitle = null;
                description = null;
                location = null;
                isMultiDay = false;
            }
            if (changed != 0) {
                // Bits 64 and 128 are set only in this local copy of the flags, never in
                // dirtyFlags.
                flags |= isMultiDay ? 128 : 64;
            }
            // Multi-day events hide the location.
            locationVisibility = isMultiDay ? View.GONE : View.VISIBLE;
            // The date is passed as a format argument, so the label text depends on the resource's
            // format string.
            dateLabel = this.dateText.getResources().getString(R.string.events_home_feed_date, date);
            // A null subtitle does not count as empty, so its view stays VISIBLE with null text,
            // and only "" hides it.
            boolean subtitleEmpty = subtitle != null ? subtitle.isEmpty() : false;
            if ((flags & 3) != 0) {
                flags |= subtitleEmpty ? 8 : 4;
            }
            // For example, when both the title and the date are "Game Day", the date row is hidden
            // so the same text does not appear twice.
            boolean titleIsDate = title != null ? title.equals(date) : false;
            if ((flags & 3) != 0) {
                flags |= titleIsDate ? 32 : 16;
            }
            subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
            if (titleIsDate) {
                dateVisibility = View.GONE;
            }
        } else {
            title = null;
            subtitle = null;
            description = null;
            location = null;
            // These zeros equal View.VISIBLE, but on this path flags&3 is zero, so the setters
            // below are skipped.
            locationVisibility = 0;
            subtitleVisibility = 0;
        }
        // Every view is written together because the row has no per-field bits.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateLabel);
            this.dateText.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.locationText, location);
            this.locationText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, description);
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
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    public void setEvent(EventItem eventItem) {
        this.event = eventItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 7 is the same id that setVariable accepts.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment because bit 2 alone lies inside mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and the event is left untouched.
        if (7 == variableId) {
            setEvent((EventItem) variable);
            return true;
        }
        return false;
    }
}
