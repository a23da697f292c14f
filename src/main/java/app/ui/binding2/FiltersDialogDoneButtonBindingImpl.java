/*
 * Binds the filters dialog's done button. Its only view work is attaching one click listener,
 * which happens on the first pass or after invalidateAll, both of which set bit 0x2. A click reads
 * the view model's selectedFilter value at that moment and posts it to filterClick. Nothing is
 * posted if there is no view model or no LiveData. No fields are observed, so onFieldChange always
 * returns false.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import app.filters.ui.FiltersViewModel;
import app.generated.callback.OnClickListener;
import app.main.menu.sections.Filter;

public class FiltersDialogDoneButtonBindingImpl extends FiltersDialogDoneButtonBinding
        implements OnClickListener.Listener {

    public final View.OnClickListener mCallback0;

    public final FrameLayout mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public FiltersDialogDoneButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 gives slot 0 for the root FrameLayout and slot 1 for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FiltersDialogDoneButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
        );
        this.doneButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because there
        // is only one button.
        this.mCallback0 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 0x2 makes the first pass attach the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FiltersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The value is read at click time, so the selection posted is the latest one, not the
            // one present at bind time.
            LiveData<Filter> viewModelFilter = viewModel.selectedFilter;
            if (viewModelFilter != null) {
                Filter viewModelFilterValue = viewModelFilter.getValue();
                // The value can be null when nothing is selected, and it is posted as null.
                viewModel.filterClick.setValue(viewModelFilterValue);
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

        if ((dirtyFlags & 0x2L) != 0) {
            this.doneButton.setOnClickListener(mCallback0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * This sets 0x1, but executeBindings() never tests it.
     */
    @Override
    public void setViewModel(FiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // This assigns rather than ORs, replacing any pending 0x1, so the listener is attached
            // again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 matches the id that setViewModel notifies; any other id returns false.
        if (24 == variableId) {
            setViewModel((FiltersViewModel) variable);
            return true;
        }
        return false;
    }
}
