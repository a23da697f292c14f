/*
 * Binds the filters dialog's clear-all button. The button is visible only while the view model's
 * selectedFilter LiveData holds a non-null value, and a click posts a new Object to clearFilters.
 * The dirty bits are 0x1 when the selectedFilter value changes (reported through onFieldChange for
 * observed slot 0), 0x2 for a new view model, and 0x4 for a full invalidate, which also attaches
 * the click listener. executeBindings registers whichever LiveData the current view model holds on
 * every pass, so replacing the view model moves the observation to the new one.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.filters.ui.FiltersViewModel;
import app.generated.callback.OnClickListener;
import app.main.menu.sections.Filter;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public class FiltersDialogBindingImpl extends FiltersDialogBinding implements OnClickListener.Listener {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The title and the chip group are found by id in slots 2 and 3. Slots 0 and 1, the scroll
        // view and the button, come from binding tags.
        VIEW_IDS.put(R.id.textView3, 2);
        VIEW_IDS.put(R.id.cg_filters, 3);
    }

    public final NestedScrollView scrollView;
    public final View.OnClickListener clickCallback;
    public long dirtyFlags;
    public final MaterialButton button;

    public FiltersDialogBindingImpl(DataBindingComponent dataBindingComponent,
                              View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    private FiltersDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 1 gives one observed slot, index 0, which is used for the
        // selectedFilter LiveData.
        super(dataBindingComponent, view, 1, (ChipGroup) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 4 is the full-invalidate bit, so the first pass attaches the listener and also
            // sets the visibility.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FiltersViewModel viewModel = this.viewModel;
        boolean selectedItemNotNull = false;
        int selectedFilterClearAllVisibility = 0;
        LiveData<Filter> viewModelSelectedFilter = null;
        // Mask 7 covers all three bits, so a value change, a new view model or an invalidate each
        // re-read the selection.
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.selectedFilter

                viewModelSelectedFilter = viewModel.selectedFilter;
            }
            // Slot 0 is re-registered on every pass. With no view model the LiveData is null,
            // which removes any earlier observation.
            updateLiveDataRegistration(0, viewModelSelectedFilter);


            // For example, if the view model is missing or selectedFilter holds null, this is
            // false and the button below becomes GONE.
            selectedItemNotNull = (viewModelSelectedFilter != null ? viewModelSelectedFilter.getValue() : null) != null;
            if ((dirtyFlags & 7L) != 0) {
                if (selectedItemNotNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            // With no selected filter the button takes up no space.
            selectedFilterClearAllVisibility = selectedItemNotNull ? View.VISIBLE : View.GONE;
        }
        // Only a full invalidate attaches the listener; the same callback object is reused on
        // later invalidates.
        if ((dirtyFlags & 4L) != 0) {

            this.button.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 7L) != 0) {

            this.button.setVisibility(selectedFilterClearAllVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        FiltersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A click made before setViewModel does nothing.
            viewModel.clearFilters.setValue(new Object());
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmSelectedFilter((LiveData<Filter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedFilter(LiveData<Filter> vmSelectedFilter, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 4 is still inside mask 7, so the visibility is also
            // recomputed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the same id that setViewModel notifies; any other id is reported as not handled.
        if (24 == variableId) {
            setViewModel((FiltersViewModel) variable);
            return true;
        }
        return false;
    }
}
