/*
 * Writes the current EventItem into the row's views and sends button clicks back through numbered
 * callbacks. setItem sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, which rebinds
 * the text and also attaches the three click listeners. Each listener carries a source id of 1, 2
 * or 3, and _internalCallbackOnClick uses that id to choose which view-model LiveData receives the
 * item. The view model has no dirty bit, so setting it never triggers a rebind; a click reads the
 * view model and the item at the moment it happens.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.events.data.model.EventItem;
import app.events.ui.EventsViewModel;
import app.generated.callback.OnClickListener;
import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;

/**
 * Binds one row of the events list: title, date, subtitle and location, with the home feed row's
 * rules (an empty subtitle and a multi-day event's location are hidden). The adapter sets the
 * description. Map, Share and Add to calendar publish the row's event to the view model.
 */
public class EventsListItemBindingImpl extends EventsListItemBinding implements OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the description is found by its id, in slot 5; the other bound views occupy the
        // tagged slots 0 to 4 and 6 to 8.
        sViewsWithIds.put(R.id.event_description, 5);
    }

    // dirty bits: 0x1 item, 0x2 initial bind
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public EventsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the bindings array to match indices 0 to 8, which are cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private EventsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ExpandableTextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1],
                (Button) bindings[6], (Button) bindings[7], (Button) bindings[8]);
        ((View) bindings[0]).setTag(null);
        this.eventTitle.setTag(null);
        this.eventDate.setTag(null);
        this.eventSubtitle.setTag(null);
        this.eventLocation.setTag(null);
        this.mapButton.setTag(null);
        this.shareButton.setTag(null);
        this.addToCalendarButton.setTag(null);
        // Stores this binding on the root so that a later lookup of the root's binding returns it.
        setRootTag(root);
        // Each source id here matches a case in _internalCallbackOnClick's switch: 1 is map, 2 is
        // share and 3 is add to calendar.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Sets bit 0x2, so the first pass sets the text and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing any pending 0x1; 0x2 still passes the 0x3
            // mask, so the text is rebound as well.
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
        // 7 is the id that setItem notifies and 24 is the view model's id. Returning false tells
        // the caller that this layout has no variable with that id.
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
        // This only stores the reference, with no dirty bit, notification or rebind, because no
        // bound expression reads the view model.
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
            // Taking the bits and zeroing them under the same lock means a setItem that arrives
            // during this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventItem item = this.item;
        // Runs after a new item (0x1) or a full invalidate (0x2). For example, if only setItem
        // ran, flags are 0x1, so the text is redone and the listeners are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            String subtitle = item != null ? item.subtitle : null;
            boolean multiDay = item != null && item.isMultiDay;
            TextViewBindingAdapter.setText(this.eventTitle, item != null ? item.title : null);
            TextViewBindingAdapter.setText(this.eventDate, item != null ? item.date : null);
            TextViewBindingAdapter.setText(this.eventSubtitle, subtitle);
            // Only an empty non-null subtitle is hidden. For example, "" gives GONE, while null,
            // which is also the result for a null item, gives VISIBLE with no text.
            this.eventSubtitle.setVisibility(subtitle != null && subtitle.isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.eventLocation, item != null ? item.location : null);
            // multiDay is false for a null item, so the location stays visible in that case.
            this.eventLocation.setVisibility(multiDay ? View.GONE : View.VISIBLE);
        }
        // Listeners are attached only when 0x2 is pending; they stay on the buttons across later
        // item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mapButton.setOnClickListener(mCallback1);
            this.shareButton.setOnClickListener(mCallback2);
            this.addToCalendarButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EventsViewModel viewModel = this.viewModel;
        EventItem item = this.item;
        // Clicks made before a view model is set are dropped. A null item is still posted when a
        // view model exists.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1: viewModel.openMapEvents.setValue(item); break;
            case 2: viewModel.shareEvents.setValue(item); break;
            case 3: viewModel.addToCalendarEvents.setValue(item); break;
        }
    }
}
