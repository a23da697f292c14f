/*
 * Declares the views of the notifications screen and the NotificationsViewModel it shows, leaving
 * how the model is bound to a subclass. The constructor only forwards the binding component, root
 * and local-field count to ViewDataBinding and stores the views.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import app.notifications.list.NotificationsViewModel;

/** The abstract half of the binding of layout notifications_fragment (the notifications screen); its Impl is the generated half. */
public abstract class NotificationsFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout clNotificationsContainer;
    public final Toolbar toolbar;
    public final RecyclerView rvNotifications;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialTextView tvEmptyResults;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    protected NotificationsViewModel viewModel;

    /**
     * _localFieldCount sets how many observable slots ViewDataBinding reserves;
     * NotificationsFragmentBindingImpl passes 2.
     */
    protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clNotificationsContainer,
            Toolbar toolbar,
            RecyclerView rvNotifications,
            SwipeRefreshLayout swipeRefresh,
            MaterialTextView tvEmptyResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNotificationsContainer = clNotificationsContainer;
        this.toolbar = toolbar;
        this.rvNotifications = rvNotifications;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyResults = tvEmptyResults;
    }

    /**
     * An implementation must store the model and request a rebind.
     */
    public abstract void setViewModel(NotificationsViewModel viewModel);

    public NotificationsViewModel getViewModel() {
        return viewModel;
    }
}
