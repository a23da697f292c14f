/*
 * Wires the done button's click to the view model. The constructor marks a full bind,
 * executeBindings attaches the click callback, and a click copies the current selectedItems value
 * into selectionEvents. Pending work lives in dirtyFlags, which is read and cleared under the
 * object's lock so that setters can add bits while a bind runs. Bit 0x1 means the selection
 * changed and bit 0x2 means a full rebind. Only 0x2 changes the view, because a click reads the
 * selection field at the moment it happens.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.generated.callback.OnClickListener;
import app.selection.SectionsListViewModel;

import com.branelor.app.main.activity.repositories.local.models.IdName;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class SelectionDialogDoneButtonBindingImpl extends SelectionDialogDoneButtonBinding implements OnClickListener.Listener {

    public final View.OnClickListener clickCallback;
    public long dirtyFlags;
    public final FrameLayout frameLayout;

    public SelectionDialogDoneButtonBindingImpl(DataBindingComponent dataBindingComponent,
                                  View view) {
        // mapBindings fills two slots: slot 0 is the root FrameLayout and slot 1 is the button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private SelectionDialogDoneButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (MaterialButton) bindings[1]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Lets the library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        // Source id 1 tags this button when its click comes back through _internalCallbackOnClick.
        this.clickCallback = new OnClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear inside one lock, so a bit set by another thread after this point
            // triggers a later bind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 2L) != 0) {

                this.button.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is copied into a local. A null selection, or a null selectedItems LiveData,
        // makes the click do nothing.
        SectionsListViewModel selection = this.selection;
        if ((selection) != (null)) {
            List<IdName> selectedItems = null;
            LiveData<List<IdName>> selectionSelectedItems = selection.selectedItems;

            if (selectionSelectedItems != null) {

                // read selection.selectedItems.getValue()
                selectedItems = selectionSelectedItems.getValue();
                // Throws if the LiveData holds no value yet, so selectionEvents never receives
                // null from here.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");


                selection.selectionEvents.setValue(selectedItems);
            }
        }
    }

    @Override
    public void setSelection(SectionsListViewModel selection) {
        this.selection = selection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the id that setSelection announces. Returning false for any other id tells the
        // caller that this binding has no such variable.
        if (24 == variableId) {
            setSelection((SectionsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
