/*
 * Declares the abstract data-binding class for the document interaction dialog. It keeps final
 * references to the dialog's three buttons, its icon, its title and info text views and two plain
 * views, along with the DocumentsFile that the layout binds. The generated subclass must implement
 * setDocument so that it stores the file in the protected field and schedules a rebind.
 * getDocument returns that stored field. inflate creates the view hierarchy and its binding
 * together in a single call.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code documents_interaction_dialog}; its generated half is {@link DocumentsInteractionDialogBindingImpl}. */
public abstract class DocumentsInteractionDialogBinding extends ViewDataBinding {
    public final MaterialButton copyLinkButton;
    public final MaterialButton downloadButton;
    public final MaterialButton openOptionButton;
    public final ImageView documentIcon;
    public final MaterialTextView documentInfo;
    public final MaterialTextView documentTitle;
    public final View viewSeparator;
    public final View viewShape;

    /**
     * This is null until setDocument is called, and it is read only when the binding pass runs.
     */
    protected DocumentsFile document;

    protected DocumentsInteractionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton copyLinkButton,
            MaterialButton downloadButton,
            MaterialButton openOptionButton,
            ImageView documentIcon,
            MaterialTextView documentInfo,
            MaterialTextView documentTitle,
            View viewSeparator,
            View viewShape) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyLinkButton = copyLinkButton;
        this.downloadButton = downloadButton;
        this.openOptionButton = openOptionButton;
        this.documentIcon = documentIcon;
        this.documentInfo = documentInfo;
        this.documentTitle = documentTitle;
        this.viewSeparator = viewSeparator;
        this.viewShape = viewShape;
    }

    /**
     * Implementations must write the document field and mark the binding dirty, or the views never
     * refresh.
     */
    public abstract void setDocument(DocumentsFile document);

    public DocumentsFile getDocument() {
        return document;
    }

    /**
     * The parent is null and attachToParent is false, so the returned binding's root is detached
     * and the caller must place it, for example as the dialog content.
     */
    public static DocumentsInteractionDialogBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.documents_interaction_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
