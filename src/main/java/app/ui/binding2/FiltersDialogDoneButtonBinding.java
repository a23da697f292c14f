/*
 * Abstract half of the filters dialog's done-button binding. It keeps the button passed in by the
 * generated subclass and the FiltersViewModel, whose setter the subclass implements.
 */
package app.ui.binding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.filters.ui.FiltersViewModel;
import com.google.android.material.button.MaterialButton;

/** Binding of {@code filters_dialog_done_button}; its generated half is {@link FiltersDialogDoneButtonBindingImpl}. */
public abstract class FiltersDialogDoneButtonBinding extends ViewDataBinding {
    public final MaterialButton doneButton;

    /**
     * Stays null until setViewModel is called; a click made before then posts nothing.
     */
    protected FiltersViewModel viewModel;

    protected FiltersDialogDoneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton doneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(FiltersViewModel viewModel);

    public FiltersViewModel getViewModel() {
        return viewModel;
    }
}
