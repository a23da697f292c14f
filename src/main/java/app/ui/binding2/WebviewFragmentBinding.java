package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** The abstract half of the binding of layout webview_fragment (the in-app web page); its Impl is the generated half. */
public abstract class WebviewFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final WebView wvWebViewFragment;

    protected WebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            MaterialToolbar toolbar,
            WebView wvWebViewFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.wvWebViewFragment = wvWebViewFragment;
    }
}
