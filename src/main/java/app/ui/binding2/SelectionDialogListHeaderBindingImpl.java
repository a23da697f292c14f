/*
 * Shows an IdName's name in the header's only view, a MaterialTextView that is also the layout
 * root. setItem sets bit 0x1 and asks for a rebind, and executeBindings then copies item.getName()
 * into the text, or null when there is no item. Bit 0x4 is the full rebind that the constructor
 * and invalidateAll request. Mask 0x5 covers both bits, so a full bind also writes the text.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.main.activity.repositories.local.models.IdName;
import com.branelor.re1valley.R;
import com.google.android.material.textview.MaterialTextView;

import app.selection.SectionsListViewModel;

public class SelectionDialogListHeaderBindingImpl extends SelectionDialogListHeaderBinding {

    public final MaterialTextView mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public SelectionDialogListHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot: slot 0 is the root text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SelectionDialogListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (MaterialTextView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter running concurrently adds its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        IdName item = this.item;

        // Example: after only setItem the flags are 0x1, and 0x1 & 0x5 is nonzero, so the name is
        // read. With a null item, itemTitle stays null and the text is cleared.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            itemTitle = item.getName();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(IdName item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SectionsListViewModel viewModel) {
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
        // Returns true once a known id has been routed. The cast throws ClassCastException if the
        // object has the wrong type.
        if (7 == variableId) {
            setItem((IdName) variable);
        } else if (24 == variableId) {
            setViewModel((SectionsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
