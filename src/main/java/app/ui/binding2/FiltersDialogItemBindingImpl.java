/*
 * Binds one filter chip to a label string. setLabel stores the label, sets bit 0x1 and requests a
 * rebind. executeBindings writes the label into the root Chip whenever that bit or the
 * full-invalidate bit 0x2 is pending. The chip is the layout's root and its only mapped view, in
 * slot 0.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.re1valley.R;
import com.google.android.material.chip.Chip;

public class FiltersDialogItemBindingImpl extends FiltersDialogItemBinding {

    public final Chip mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public FiltersDialogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FiltersDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (Chip) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first pass write the label, even if setLabel has not been called
            // yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label is read after the flags are cleared, so a setLabel that arrives during the
        // pass is caught by the next rebind.
        java.lang.String label = this.label;

        // For example, after setLabel("Music") the flags are 0x1 and the chip text is set. A null
        // label is passed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the same id that setVariable accepts for the label.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setLabel((String) variable);
            return true;
        }
        return false;
    }
}
