/*
 * Declares the views of one folder row and its two bound values: the folder and the list's view
 * model. The generated subclass implements both setters to store the value and schedule a rebind.
 * The getters return the stored fields unchanged.
 */
package app.ui.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.documents.list.DocumentsViewModel;
import app.documents.provider.domain.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code documents_folder_item}; its generated half is {@link DocumentsFolderItemBindingImpl}. */
public abstract class DocumentsFolderItemBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the mapped view array.
     */
    public final MaterialButton btnAction;
    public final AppCompatImageView imgFolderIcon;
    public final MaterialTextView itemCountView;
    public final MaterialTextView nameView;
    public final View chevronView;

    /**
     * Read by the subclass when binding and when the row is clicked. Change them only through the
     * setters, so the rebind is scheduled.
     */
    protected DocumentFolder folder;
    protected DocumentsViewModel viewModel;

    protected DocumentsFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAction,
            AppCompatImageView imgFolderIcon,
            MaterialTextView itemCountView,
            MaterialTextView nameView,
            View chevronView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.imgFolderIcon = imgFolderIcon;
        this.itemCountView = itemCountView;
        this.nameView = nameView;
        this.chevronView = chevronView;
    }

    public abstract void setFolder(DocumentFolder folder);

    public DocumentFolder getFolder() {
        return folder;
    }

    public abstract void setViewModel(DocumentsViewModel viewModel);

    public DocumentsViewModel getViewModel() {
        return viewModel;
    }
}
