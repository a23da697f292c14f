/*
 * Holds the data for a header row of the selection sheet: an IdName item and a
 * SectionsListViewModel, each exposed by a getter that returns the protected field. Subclasses
 * supply the setters and decide which of the two values they store and show.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.main.activity.repositories.local.models.IdName;
import com.branelor.re1valley.R;

import app.selection.SectionsListViewModel;

/** The abstract half of the binding of layout selection_dialog_list_header (a header row of the selection sheet); its Impl is the generated half. */
public abstract class SelectionDialogListHeaderBinding extends ViewDataBinding {

    protected IdName item;
    protected SectionsListViewModel viewModel;

    /**
     * Receives no view references, so the subclass locates its own views from the root.
     */
    protected SelectionDialogListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(IdName item);

    public IdName getItem() {
        return item;
    }

    public abstract void setViewModel(SectionsListViewModel viewModel);

    public SectionsListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates selection_dialog_list_header with the default binding component and returns the
     * binding built for it.
     */
    public static SelectionDialogListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_dialog_list_header, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
