/*
 * Binds one checkbox row. Its text is the item's name, its checked state is whether the view
 * model's selectedItems list contains the item, and a click adds or removes the item in that list.
 * Four dirty bits drive executeBindings: 0x1 means the selectedItems LiveData changed, 0x2 the
 * item was set, 0x4 the view model was set, and 0x8 a full rebind from construction or
 * invalidateAll. selectedItems is observed through local field slot 0, so a change to the list
 * reaches onFieldChange, sets 0x1 and recomputes the checked state.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.re1valley.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import app.generated.callback.OnClickListener;
import com.branelor.app.main.activity.repositories.local.models.IdName;
import app.selection.SectionsListViewModel;

@SuppressWarnings("unchecked")
public class SelectionDialogListItemBindingImpl extends SelectionDialogListItemBinding
        implements OnClickListener.Listener {

    public final View.OnClickListener mCallback3;

    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public SelectionDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Local field count 1 reserves the single slot used to observe selectedItems. mapBindings
        // finds one view, the root checkbox.
        super(bindingComponent, root, 1
                , (MaterialCheckBox) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.checkBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 identifies this checkbox when a click comes back through
        // _internalCallbackOnClick.
        this.mCallback3 = new OnClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        IdName item = this.item;
        SectionsListViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            LiveData<java.lang.Boolean> viewModelSingleSelect = viewModel.singleSelect;
            if (viewModelSingleSelect != null) {
                java.lang.Boolean viewModelSingleSelectValue = viewModelSingleSelect.getValue();
                LiveData<java.lang.Boolean> viewModelAllowNone = viewModel.allowNone;
                if (viewModelAllowNone != null) {
                    java.lang.Boolean viewModelAllowNoneValue = viewModelAllowNone.getValue();
                    // Unboxing assumes both LiveData values are set. singleSelect and allowNone
                    // choose how the toggle below behaves.
                    boolean singleSelect = viewModelSingleSelectValue;
                    boolean allowNone = viewModelAllowNoneValue;
                    List<IdName> viewModelSelectedItemsValue = viewModel.selectedItems.getValue();
                    if (viewModelSelectedItemsValue != null) {
                        // Example with singleSelect true and the list [A]: clicking B clears the
                        // list to [] and adds B, giving [B]. With singleSelect false, the same
                        // click gives [A, B].
                        if (!viewModelSelectedItemsValue.contains(item)) {
                            if (singleSelect) {
                                viewModelSelectedItemsValue.clear();
                            }
                            viewModelSelectedItemsValue.add(item);
                        } else if (viewModelSelectedItemsValue.contains(item)
                                && (!allowNone || allowNone && viewModelSelectedItemsValue.size() > 1)) {
                            viewModelSelectedItemsValue.remove(item);
                        }
                        // The same list object, edited in place, is set again, so observers of
                        // selectedItemsMutable are notified even when nothing was added or
                        // removed.
                        viewModel.selectedItemsMutable.setValue(viewModelSelectedItemsValue);
                    }
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IdName item = this.item;
        SectionsListViewModel viewModel = this.viewModel;
        java.lang.String itemTitle = null;
        LiveData<List<IdName>> viewModelSelectedItems = null;
        List<IdName> viewModelSelectedItemsValue = null;
        boolean itemViewModelSelectedItemsValueContainsItem = false;

        // 0xf matches any pending bit, so every change recomputes the checked state. The name is
        // read only for 0xa, that is, an item change or a full bind.
        if ((dirtyFlags & 0xfL) != 0) {
            itemTitle = ((dirtyFlags & 0xaL) != 0 && item != null) ? item.getName() : null;

            if (viewModel != null) {
                viewModelSelectedItems = viewModel.selectedItems;
            }
            // Moves the slot-0 observer to the current view model's selectedItems, or drops it
            // when there is none. Changes to an earlier view model's list then stop triggering
            // rebinds.
            updateLiveDataRegistration(0, viewModelSelectedItems);

            if (viewModelSelectedItems != null) {
                viewModelSelectedItemsValue = viewModelSelectedItems.getValue();
            }

            if (viewModelSelectedItemsValue != null) {
                // Stays false when there is no view model or no list value, leaving the box
                // unchecked.
                itemViewModelSelectedItemsValueContainsItem = viewModelSelectedItemsValue.contains(item);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemViewModelSelectedItemsValueContainsItem);
        }
        // The click callback is attached only on a full bind, because it reads item and viewModel
        // at click time rather than capturing them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkBox.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSelectedItems((LiveData<List<IdName>>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectedItems(LiveData<List<IdName>> viewModelSelectedItems, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the only change signal handled. Returning true tells the base class
            // that the LiveData change needs a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(IdName item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setViewModel(SectionsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setItem((IdName) variable);
            return true;
        } else if (24 == variableId) {
            setViewModel((SectionsListViewModel) variable);
            return true;
        }
        return false;
    }
}
