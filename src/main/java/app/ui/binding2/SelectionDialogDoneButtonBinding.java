/*
 * Holds the done button of the selection sheet together with the SectionsListViewModel that the
 * button acts on. Subclasses decide what setting the view model does. getSelection only reads the
 * protected field back.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import app.selection.SectionsListViewModel;

/** The abstract half of the binding of layout selection_dialog_done_button (the done button of the selection sheet); its Impl is the generated half. */
public abstract class SelectionDialogDoneButtonBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view that the subclass located, and never reassigned.
     */
    public final MaterialButton button;

    protected SectionsListViewModel selection;

    protected SelectionDialogDoneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setSelection(SectionsListViewModel selection);

    public SectionsListViewModel getSelection() {
        return selection;
    }

    /**
     * Inflates selection_dialog_done_button with the default binding component and returns the
     * binding that the library builds for that layout.
     */
    public static SelectionDialogDoneButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_dialog_done_button, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
