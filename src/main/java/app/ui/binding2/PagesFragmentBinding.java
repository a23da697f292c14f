/*
 * Declares the pages screen binding: the app bar, tab layout, toolbar, title view and web view as
 * final fields, plus a PagesViewModel variable. The generated subclass fills the fields and
 * implements setViewModel. That method stores the model in mViewModel and triggers a rebind, which
 * reads the model's LiveData sources into the toolbar title and subtitle and into the visibility
 * of the tabs and the title view.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.pages.PagesViewModel;
import com.branelor.app.z_base.customviews.FontTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** The abstract half of the binding of layout pages_fragment (the pages screen); its Impl is the generated half. */
public abstract class PagesFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final FontTabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final WebView webView;

    protected PagesViewModel mViewModel;

    protected PagesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            FontTabLayout tabLayout,
            MaterialToolbar toolbar,
            TextView titleView,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.webView = webView;
    }

    public abstract void setViewModel(PagesViewModel viewModel);

    public PagesViewModel getViewModel() {
        return mViewModel;
    }
}
