/*
 * Declares the views of one file row in the documents list and its two bound values: the file, and
 * the view model that handles clicks. The generated subclass implements both setters to store the
 * value and schedule a rebind. The getters return the stored fields, which are null until set.
 */
package app.ui.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.list.DocumentsViewModel;
import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code documents_file_item}; its generated half is {@link DocumentsFileItemBindingImpl}. */
public abstract class DocumentsFileItemBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the mapped view array; the fields never change
     * after that.
     */
    public final MaterialButton shareButton;
    public final AppCompatImageView fileIcon;
    public final MaterialTextView fileSizeView;
    public final MaterialTextView fileNameView;
    public final View childIndicator;

    /**
     * The subclass reads these when it binds and when a click arrives. Update them only through
     * the setters, so the row is rebound.
     */
    protected DocumentsFile file;
    protected DocumentsViewModel presenter;

    protected DocumentsFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton shareButton,
            AppCompatImageView fileIcon,
            MaterialTextView fileSizeView,
            MaterialTextView fileNameView,
            View childIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.fileIcon = fileIcon;
        this.fileSizeView = fileSizeView;
        this.fileNameView = fileNameView;
        this.childIndicator = childIndicator;
    }

    public abstract void setFile(DocumentsFile file);

    public DocumentsFile getFile() {
        return file;
    }

    public abstract void setPresenter(DocumentsViewModel presenter);

    public DocumentsViewModel getPresenter() {
        return presenter;
    }
}
