/*
 * Fills the download dialog's icon and file name from the bound file. setFile stores the file,
 * sets bit 0x1 and requests a rebind. The constructor sets only the initial bit 0x2.
 * executeBindings runs when either bit is set: it takes and clears the bits under the lock, builds
 * "name.extension" and chooses the icon from the extension. The cancel button and progress bar
 * have no bound values, so this class only looks them up.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.documents.list.DocumentIcons;

public class DocumentsDownloadDialogFragmentBindingImpl extends DocumentsDownloadDialogFragmentBinding {

    /**
     * The progress bar and cancel button have ids only, and take slots 3 and 4 of the five-slot
     * array. Slot 0 is the card, slot 1 the icon and slot 2 the name.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_documents_download_dialog, 3);
        sViewsWithIds.put(R.id.b_documents_download_dialog_cancel, 4);
    }

    public final MaterialCardView mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public DocumentsDownloadDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DocumentsDownloadDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[2]
        );
        this.fileIcon.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.fileNameView.setTag(null);
        // Tagging the root with this binding lets the same binding be looked up again later from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit is set. The 0x3 mask in executeBindings includes it, so the
            // icon and name are bound once even before setFile is called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentsFile file = this.file;
        java.lang.String fileNameWithExtension = null;
        java.lang.String fileExtension = null;

        // 0x3 covers a new file (0x1) and the first bind (0x2). For example, a name "report" with
        // extension "pdf" gives the text "report.pdf".
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                fileExtension = file.getFileExtension();
                fileNameWithExtension = file.getFileName();
            }

            fileNameWithExtension = fileNameWithExtension + "." + fileExtension;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is chosen by DocumentIcons from the extension alone; the name plays no
            // part.
            DocumentIcons.setFileIcon(this.fileIcon, fileExtension);
            TextViewBindingAdapter.setText(this.fileNameView, fileNameWithExtension);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setFile(DocumentsFile file) {
        this.file = file;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4, the file, belongs to this layout. For any other id the method returns false
        // and changes nothing.
        if (4 == variableId) {
            setFile((DocumentsFile) variable);
            return true;
        }
        return false;
    }
}
