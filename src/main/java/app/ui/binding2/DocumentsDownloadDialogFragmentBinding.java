/*
 * Declares the views of the download dialog and its single bound value, the file being downloaded.
 * The generated subclass implements setFile: it stores the file and schedules the update of the
 * icon and the name. inflate builds the layout and returns this binding, so callers start from
 * there.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

/** Binding of {@code documents_download_dialog_fragment}; its generated half is {@link DocumentsDownloadDialogFragmentBindingImpl}. */
public abstract class DocumentsDownloadDialogFragmentBinding extends ViewDataBinding {
    /**
     * The four views are final and are set once by the subclass constructor from the mapped view
     * array.
     */
    public final MaterialButton cancelButton;
    public final ImageView fileIcon;
    public final ProgressBar pbDocumentsDownloadDialog;
    public final TextView fileNameView;

    /**
     * Read by the subclass when it binds. Change it only through setFile, so that the view update
     * is scheduled.
     */
    protected DocumentsFile file;

    protected DocumentsDownloadDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton cancelButton,
            ImageView fileIcon,
            ProgressBar pbDocumentsDownloadDialog,
            TextView fileNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.fileIcon = fileIcon;
        this.pbDocumentsDownloadDialog = pbDocumentsDownloadDialog;
        this.fileNameView = fileNameView;
    }

    public abstract void setFile(DocumentsFile file);

    public DocumentsFile getFile() {
        return file;
    }

    /**
     * Inflates without a parent and without attaching to one, so the caller decides where the root
     * goes. The default binding component is used.
     */
    public static DocumentsDownloadDialogFragmentBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.documents_download_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
