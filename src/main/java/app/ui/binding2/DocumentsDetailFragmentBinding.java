/*
 * Holds the three views of a document detail screen and the two values bound to them: the file to
 * show and the client for the web view. Both setters are abstract, so the generated subclass
 * stores the value and schedules the view update. The getters only return the stored field, which
 * stays null until the matching setter has run.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The abstract half of the binding of layout documents_detail_fragment (a document shown in a web
 * view); its Impl is {@link DocumentsDetailFragmentBindingImpl}.
 */
public abstract class DocumentsDetailFragmentBinding extends ViewDataBinding {

    /**
     * The views are final and are handed in once by the subclass, taken from the view array it
     * mapped from the layout.
     */
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    /**
     * The subclass reads these fields when it binds. Change them only through the setters, which
     * also mark the binding dirty; writing a field directly would not update the views.
     */
    protected DocumentsFile file;
    protected WebViewClient webViewClient;

    protected DocumentsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar,
            MaterialToolbar toolbar,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setFile(DocumentsFile file);

    public DocumentsFile getFile() {
        return file;
    }

    public abstract void setWebViewClient(WebViewClient webViewClient);

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }
}
