/*
 * Shows one school as a checkbox whose label and checked state come from the SchoolItem, and
 * forwards taps to the view model. Each setter stores its variable, ORs a bit into dirtyFlags (1
 * for school, 2 for view model, 4 for a full refresh) and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views those bits touch. Taps go
 * through the OnClickListener with id 1 into _internalCallbackOnClick, which reads school and
 * viewModel at tap time.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.re1valley.R;
import app.generated.callback.OnClickListener;
import app.main.menu.sections.SchoolItem;
import app.menu.subscribe.SchoolViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

public class SchoolsMenuSubscribeItemBindingImpl extends SchoolsMenuSubscribeItemBinding implements OnClickListener.Listener {
    public long dirtyFlags = -1L;
    public final MaterialCheckBox checkBox;
    public final View.OnClickListener onClickListener;

    public SchoolsMenuSubscribeItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private SchoolsMenuSubscribeItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.checkBox = (MaterialCheckBox) bindings[0];
        this.checkBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 4 alone stands for a full refresh, so the first pass both fills the checkbox and
            // installs the click listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both are read at tap time, so a later setSchool or setViewModel takes effect without a
        // rebind. With no view model the tap is ignored.
        SchoolItem schoolItem = this.school;
        SchoolViewModel schoolViewModel = this.viewModel;
        if (schoolViewModel != null) {
            schoolViewModel.setSchoolChecked(schoolItem);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        String name;
        boolean checked;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets new bits that schedule another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SchoolItem schoolItem = this.school;
        // Mask 5 covers a school change or a full refresh, and a null school clears the label and
        // unchecks the box. A view model change alone (flags 2) skips both views.
        if ((flags & 5) == 0 || schoolItem == null) {
            name = null;
            checked = false;
        } else {
            name = schoolItem.getName();
            checked = schoolItem.isChecked();
        }
        if ((flags & 5) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.checkBox, name);
        }
        if ((flags & 4) != 0) {
            this.checkBox.setOnClickListener(this.onClickListener);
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
        return false;
    }

    @Override
    public void setSchool(SchoolItem schoolItem) {
        this.school = schoolItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setViewModel(SchoolViewModel schoolViewModel) {
        this.viewModel = schoolViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setSchool((SchoolItem) variable);
        } else if (24 == variableId) {
            setViewModel((SchoolViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
