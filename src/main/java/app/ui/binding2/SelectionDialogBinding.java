/*
 * Declares the selection sheet's views as final fields set once by the constructor: the list, the
 * scroll view that is its root, and the title text. It also holds two variables, a title string
 * and a SectionsListViewModel, whose setters are left to the subclass so it can mark dirty bits
 * and request a rebind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;

import app.selection.SectionsListViewModel;

/** The abstract half of the binding of layout selection_dialog (the selection sheet); its Impl is the generated half. */
public abstract class SelectionDialogBinding extends ViewDataBinding {

    public final RecyclerView rvList;
    public final NestedScrollView scrollView;
    public final TextView titleView;

    protected String title;
    protected SectionsListViewModel viewModel;

    protected SelectionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvList,
            NestedScrollView scrollView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setViewModel(SectionsListViewModel viewModel);

    public SectionsListViewModel getViewModel() {
        return viewModel;
    }

    public static SelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the returned root is not added to root, so the caller must
        // attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
