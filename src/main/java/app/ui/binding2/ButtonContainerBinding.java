package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import app.filters.ui.FiltersViewModel;
import app.generated.callback.ClickHandler;
import app.main.menu.sections.Filter;

/**
 * Binds the filter dialog's done button. Bits: 0x1 viewModel, 0x2 first bind.
 */
public class ButtonContainerBinding extends FiltersDialogDoneButtonBinding
        implements ClickHandler.Listener {

    public final View.OnClickListener mCallback0;

    public final FrameLayout mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public ButtonContainerBinding(h.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 2, null));
    }

    private ButtonContainerBinding(h.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
        );
        this.doneButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback0 = new ClickHandler(this, 1);
        synchronized (this) {
            // Only the first-bind bit is set, so the listener is attached exactly once, on the
            // first pass.
            mDirtyFlags = 0x2L;
        }
        p();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The filter is read at click time, so whatever the current value is gets passed on, even
        // null. Nothing is sent if viewModel or its filter LiveData is null.
        FiltersViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = (viewModel) != (null);

        if (viewModelNonNull) {
            LiveData<Filter> viewModelFilter = viewModel.filter;
            if (viewModelFilter != null) {
                Filter viewModelFilterValue = viewModelFilter.d();
                viewModel.filterClick.l(viewModelFilterValue);
            }
        }
    }

    @Override
    public void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A viewModel change (0x1) triggers no view update here, because the click handler reads
        // viewModel itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.doneButton.setOnClickListener(mCallback0);
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * This sets 0x1, but e() never tests it.
     */
    @Override
    public void setViewModel(FiltersViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(24);
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
