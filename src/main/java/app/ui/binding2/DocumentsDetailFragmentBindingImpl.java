/*
 * Keeps the detail screen's toolbar and web view in step with the file and the web view client.
 * Each setter stores its value, sets its bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings later takes and clears all bits at once, then touches only the views whose
 * inputs changed. The constructor marks just the initial-bind bit, so the first pass sets the
 * title and the client even if no setter has run yet.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.MaterialToolbar;

/** Binds documents_detail_fragment: the toolbar shows the file's name, the web view takes the fragment's client and loads the file. */
public class DocumentsDetailFragmentBindingImpl extends DocumentsDetailFragmentBinding {

    /**
     * Only the progress bar is found by its id, and it goes to slot 3 of the four-slot array. Slot
     * 0 is the root, and the toolbar and web view take the bound slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    // dirty bits: 0x1 file, 0x2 webViewClient, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public DocumentsDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DocumentsDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[3], (MaterialToolbar) bindings[1],
                (WebView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 from the field initializer with just 0x4. The first bind
        // then runs both view blocks through the shared initial bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 26 select file and webViewClient, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell this layout
        // has no such variable.
        if (4 == variableId) {
            setFile((DocumentsFile) variable);
        } else if (26 == variableId) {
            setWebViewClient((WebViewClient) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFile(DocumentsFile file) {
        this.file = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This tells observers of the binding that the variable changed. The views themselves only
        // change in the rebind that is requested next.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared inside the lock. A setter that runs during this bind
            // then sets a new bit and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentsFile file = this.file;
        WebViewClient webViewClient = this.webViewClient;
        // 0x5 is the file bit or the initial bit. A null file clears the title to null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setTitle(file != null ? file.getFileName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The client is attached before loadUrl below. When both values change in one pass,
            // the new client already receives the callbacks of that page load.
            this.webView.setWebViewClient(webViewClient);
        }
        // A page is loaded only for a non-null file. For example, after only setWebViewClient the
        // bits are 0x2, so the page is not loaded again.
        if ((dirtyFlags & 0x5L) != 0 && file != null) {
            this.webView.loadUrl(file.getUrl());
        }
    }
}
