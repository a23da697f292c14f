/*
 * Sets the button's label from titleResId. setTitleResId sets dirty bit 1, and the constructor and
 * invalidateAll set bit 2 for a full bind. executeBindings clears the bits under the lock and, for
 * either bit (mask 3), passes the id to setText.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

public class StaffDetailButtonBindingImpl extends StaffDetailButtonBinding {

    public long mDirtyFlags;

    public StaffDetailButtonBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 1, null, null
                )
        );
    }

    private StaffDetailButtonBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        // The single mapped view, in slot 0, is the button, which is also the layout root.
        super(component, view, 0, (MaterialButton) bindings[0]);
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 18 is the variable id that setVariable routes back to this setter.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int titleResId = this.titleResId;
        // Example: after setTitleResId the flags are 1, and 1 & 3 is nonzero, so the label is
        // applied. A full bind gives 2 & 3, which also applies it.
        if ((dirtyFlags & 3) != 0) {
            // setText with an int looks the id up as a string resource, so titleResId must name
            // one by the time of a bind.
            this.button.setText(titleResId);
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
        if (18 == variableId) {
            // The variable must be a non-null Integer, because the cast and the unboxing throw for
            // anything else.
            setTitleResId((Integer) variable);
            return true;
        }
        return false;
    }
}
