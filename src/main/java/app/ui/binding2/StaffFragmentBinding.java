/*
 * Holds the views of the staff directory screen and the StaffViewModel behind it, with the binding
 * logic left to a subclass that implements setViewModel. The constructor stores the view
 * references it is given, and getViewModel returns whatever the subclass last stored.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.staff.list.StaffViewModel;

/** The abstract half of the binding of layout staff_fragment (the staff directory screen); its Impl is the generated half. */
public abstract class StaffFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final ConstraintLayout clStaffContainer;
    public final RecyclerView rvStaffList;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emptyStateText;

    /**
     * Null until the subclass's setViewModel stores a model, so getViewModel can return null
     * before then.
     */
    protected StaffViewModel mViewModel;

    /**
     * The views arrive already resolved from the inflated layout, and _localFieldCount goes to
     * ViewDataBinding to size its table of observed fields.
     */
    protected StaffFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            ConstraintLayout clStaffContainer,
            RecyclerView rvStaffList,
            SwipeRefreshLayout swipeRefresh,
            MaterialToolbar toolbar,
            MaterialTextView emptyStateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clStaffContainer = clStaffContainer;
        this.rvStaffList = rvStaffList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.emptyStateText = emptyStateText;
    }

    public abstract void setViewModel(StaffViewModel viewModel);

    public StaffViewModel getViewModel() {
        return mViewModel;
    }
}
