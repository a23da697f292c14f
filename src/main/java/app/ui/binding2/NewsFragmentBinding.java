/*
 * Declares the views of the news screen and the NewsViewModel it shows, leaving how the model is
 * bound to a subclass. The constructor only hands the binding component, root and local-field
 * count to ViewDataBinding and stores the views it receives.
 */
package app.ui.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.core.main.news.NewsViewModel;

/** The abstract half of the binding of layout news_fragment (the news screen); its Impl is the generated half. */
public abstract class NewsFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView rvNews;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView emptyText;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns whatever is
     * stored.
     */
    protected NewsViewModel viewModel;

    /**
     * _localFieldCount is how many observable slots ViewDataBinding reserves for this binding;
     * NewsFragmentBindingImpl passes 3.
     */
    protected NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout,
            RecyclerView rvNews,
            SwipeRefreshLayout swipeRefreshLayout,
            MaterialToolbar toolbar,
            MaterialTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.rvNews = rvNews;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    /**
     * An implementation must store the model in viewModel and request a rebind so the screen picks
     * it up.
     */
    public abstract void setViewModel(NewsViewModel viewModel);

    public NewsViewModel getViewModel() {
        return viewModel;
    }
}
