/*
 * Holds a checkbox row of the selection sheet together with its IdName item and
 * SectionsListViewModel. The getters return the protected fields, while subclasses implement the
 * setters and bind both values to the checkbox.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selection.SectionsListViewModel;
import com.branelor.app.main.activity.repositories.local.models.IdName;
import com.branelor.re1valley.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/** Binding of {@code selection_dialog_list_item}; its generated half is {@link SelectionDialogListItemBindingImpl}. */
public abstract class SelectionDialogListItemBinding extends ViewDataBinding {
    /**
     * The row's checkbox, located by the subclass and fixed at construction.
     */
    public final MaterialCheckBox checkBox;

    protected IdName item;
    protected SectionsListViewModel viewModel;

    protected SelectionDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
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
     * Inflates selection_dialog_list_item with the default binding component, attaching it to root
     * only when attachToRoot is true.
     */
    public static SelectionDialogListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_dialog_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
