/*
 * Abstract half of the filters dialog binding. It keeps the chip group and a title text view
 * passed in by the generated subclass, plus the FiltersViewModel. The subclass implements the
 * setter, which marks the binding dirty and requests a rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import app.filters.ui.FiltersViewModel;
import com.google.android.material.chip.ChipGroup;

/** Binding of {@code filters_dialog}; its generated half is {@link FiltersDialogBindingImpl}. */
public abstract class FiltersDialogBinding extends ViewDataBinding {
    public final ChipGroup cgFilters;
    public final TextView textView3;

    /**
     * Stays null until setViewModel is called; the subclass reads it on each bind pass and on each
     * click.
     */
    protected FiltersViewModel viewModel;

    protected FiltersDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChipGroup cgFilters,
            TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cgFilters = cgFilters;
        this.textView3 = textView3;
    }

    public abstract void setViewModel(FiltersViewModel viewModel);

    public FiltersViewModel getViewModel() {
        return viewModel;
    }
}
