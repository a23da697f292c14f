/*
 * Holds the views of the combined_feed_fragment layout (a toolbar, a swipe-to-refresh container, a
 * RecyclerView, an app bar and a no-posts text) together with the ValsaLinViewModel bound to them.
 * The subclass implements setViewModel to store the model and trigger a rebind. getViewModel
 * returns the stored model, or null until one is set.
 */
package app.ui.binding2;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.valsalin.ui.ValsaLinViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code combined_feed_fragment}; its generated half is {@link CombinedFeedFragmentBindingImpl}. */
public abstract class CombinedFeedFragmentBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvCombineFeedList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppBarLayout appBarLayout;
    public final MaterialTextView tvLiveFeedNoPosts;

    /**
     * The subclass reads this when it binds the toolbar subtitle and when the refresh callback
     * fires.
     */
    protected ValsaLinViewModel viewModel;

    protected CombinedFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar,
            RecyclerView rvCombineFeedList,
            SwipeRefreshLayout swipeRefreshLayout,
            AppBarLayout appBarLayout,
            MaterialTextView tvLiveFeedNoPosts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.rvCombineFeedList = rvCombineFeedList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.appBarLayout = appBarLayout;
        this.tvLiveFeedNoPosts = tvLiveFeedNoPosts;
    }

    public abstract void setViewModel(ValsaLinViewModel viewModel);

    public ValsaLinViewModel getViewModel() {
        return viewModel;
    }
}
