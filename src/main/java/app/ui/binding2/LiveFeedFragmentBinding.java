/*
 * Exposes the live feed screen's toolbar, list, swipe-refresh view, app bar and empty-state text
 * as final fields, and holds the LiveFeedViewModel that a subclass binds through setViewModel. The
 * views are fixed when the binding is built, and only the view model changes afterward.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.home.livefeed.LiveFeedViewModel;

/** The abstract half of the binding of layout live_feed_fragment (the live feed screen); its Impl is the generated half. */
public abstract class LiveFeedFragmentBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final RecyclerView rvLiveFeedList;
    public final SwipeRefreshLayout retryView;
    public final AppBarLayout appBarLayout;
    public final MaterialTextView emptyText;

    /**
     * Null until setViewModel runs. LiveFeedFragmentBindingImpl reads it during each binding pass
     * and again whenever the refresh callback fires.
     */
    protected LiveFeedViewModel viewModel;

    protected LiveFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar,
            RecyclerView rvLiveFeedList,
            SwipeRefreshLayout retryView,
            AppBarLayout appBarLayout,
            MaterialTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.rvLiveFeedList = rvLiveFeedList;
        this.retryView = retryView;
        this.appBarLayout = appBarLayout;
        this.emptyText = emptyText;
    }

    /**
     * LiveFeedFragmentBindingImpl stores the view model, marks it dirty and requests a rebind.
     * getViewModel returns whatever value was set last.
     */
    public abstract void setViewModel(LiveFeedViewModel viewModel);

    public LiveFeedViewModel getViewModel() {
        return viewModel;
    }
}
