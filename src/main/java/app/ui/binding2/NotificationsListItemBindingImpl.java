/*
 * Binds a TextItemModel to a notifications row. setItem stores the model, marks dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the model's title into titleView and its
 * text into expandableTextView. mDirtyFlags is the shared state, guarded by the binding's monitor:
 * bit 0x2 marks a full (initial) binding and is set by the constructor and invalidateAll, while
 * bit 0x1 marks a new item.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.items.TextItemModel;

import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;

import androidx.databinding.DataBindingComponent;

public class NotificationsListItemBindingImpl extends NotificationsListItemBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public NotificationsListItemBindingImpl(DataBindingComponent component, View view) {
        // Builds the four-slot view array. Only view_vertical_line is located through
        // sViewsWithIds, at slot 3; slots 0 to 2 come from the layout's binding tags.
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 4, null, sViewsWithIds
                )
        );
    }

    private NotificationsListItemBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        super(component, view, 0, (TextView) bindings[1], (ExpandableTextView) bindings[2], (View) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.expandableTextView.setTag(null);
        // Registers this binding on its root view so the view can be mapped back to it.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves only the initial-binding bit 0x2 set, which is enough for mask 3 in
            // executeBindings to write both views on the first pass, even before any item is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_vertical_line, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(TextItemModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String text;
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so a setItem arriving during the pass
            // re-marks bit 0x1 and triggers another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        TextItemModel item = this.item;
        // Example: right after construction the flags are 2 and item is null, so both views are
        // written with null.
        if ((dirtyFlags & 3) == 0 || item == null) {
            title = null;
            text = null;
        } else {
            title = item.title;
            text = item.text;
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.expandableTextView.setExpandableText(text, false, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setItem((TextItemModel) variable);
            return true;
        }
        return false;
    }
}
