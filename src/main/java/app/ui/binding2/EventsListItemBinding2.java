package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.events.data.model.EventItem;
import app.events.ui.EventsViewModel;
import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;

/**
 * Binds one row of the events list: title, date, subtitle and location, with the home feed row's
 * rules (an empty subtitle and a multi-day event's location are hidden). The adapter sets the
 * description.
 */
public class EventsListItemBinding2 extends EventsListItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.event_description, 5);
    }

    // dirty bits: 0x1 item, 0x2 initial bind
    private long mDirtyFlags = -1L;

    public EventsListItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EventsListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ExpandableTextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.eventTitle.setTag(null);
        this.eventDate.setTag(null);
        this.eventSubtitle.setTag(null);
        this.eventLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setItem((EventItem) variable);
        } else if (24 == variableId) {
            setViewModel((EventsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(EventItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(EventsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventItem item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            String subtitle = item != null ? item.subtitle : null;
            boolean multiDay = item != null && item.isMultiDay;
            TextViewBindingAdapter.setText(this.eventTitle, item != null ? item.title : null);
            TextViewBindingAdapter.setText(this.eventDate, item != null ? item.date : null);
            TextViewBindingAdapter.setText(this.eventSubtitle, subtitle);
            this.eventSubtitle.setVisibility(subtitle != null && subtitle.isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.eventLocation, item != null ? item.location : null);
            this.eventLocation.setVisibility(multiDay ? View.GONE : View.VISIBLE);
        }
    }
}
