/*
 * Binds one file row and sends its two clicks to the view model. setFile sets bit 1 and
 * setPresenter sets bit 2, and the constructor starts from bit 4 for the first bind.
 * executeBindings refreshes the icon, size, name and child marker when bit 1 or 4 is set, and
 * attaches both click listeners only on bit 4. Clicks come back through _internalCallbackOnClick,
 * which reads the file and the view model as they are at click time.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.documents.list.DocumentIcons;
import app.documents.list.DocumentsFragmentToDetailDirections;
import app.documents.list.DocumentsFragmentToShareDirections;
import app.documents.list.DocumentsViewModel;
import app.generated.callback.OnClickListener;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;

public class DocumentsFileItemBindingImpl extends DocumentsFileItemBinding implements OnClickListener.Listener {

    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    /**
     * The field names and source ids cross: mCallback1 carries id 2 and sits on the share button,
     * while mCallback2 carries id 1 and sits on the row.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public DocumentsFileItemBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 6, null, null
                )
        );
    }

    /**
     * No views are looked up by id (the id map is null). Slot 0 is the row, and slots 1 to 5 are
     * the child marker, icon, name, size and share button.
     */
    private DocumentsFileItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialButton) bindings[5], (AppCompatImageView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (View) bindings[1]);
        this.mDirtyFlags = -1;
        this.shareButton.setTag(null);
        this.fileIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fileSizeView.setTag(null);
        this.fileNameView.setTag(null);
        this.childIndicator.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 2);
        this.mCallback2 = new OnClickListener(this, 1);
        // This starts from bit 4 only, replacing the -1 set just above. The first bind then
        // attaches the listeners and fills the texts through the shared bit.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public void setFile(DocumentsFile file) {
        this.file = file;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPresenter(DocumentsViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DocumentsFile file = this.file;
        boolean childFile = false;
        String fileName = null;
        String fileExtension = null;
        String fileSize;
        String fileNameWithExtension;
        // Mask 5 is a new file or the first bind. A new view model alone (bit 2) updates no view,
        // because the clicks read it only when they happen. A null file leaves the name and
        // extension null.
        if ((dirtyFlags & 5) != 0) {
            if (file != null) {
                childFile = file.getChildFile();
                fileExtension = file.getFileExtension();
                fileSize = file.getFileSize();
                fileName = file.getFileName();
            } else {
                fileSize = null;
            }
            fileNameWithExtension = fileName + "." + fileExtension;
        } else {
            fileNameWithExtension = null;
            fileSize = null;
        }
        // The listeners are attached once. They never need replacing, since they read the current
        // fields on each click.
        if ((dirtyFlags & 4) != 0) {
            this.shareButton.setOnClickListener(this.mCallback1);
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 5) != 0) {
            DocumentIcons.setFileIcon(this.fileIcon, fileExtension);
            TextViewBindingAdapter.setText(this.fileSizeView, fileSize);
            TextViewBindingAdapter.setText(this.fileNameView, fileNameWithExtension);
            // The marker receives the negation of childFile. A null file counts as not a child.
            BindingAdaptersKt.setVisibleUnless(this.childIndicator, !childFile);
        }
    }

    /**
     * Source id 1 (the row) opens the detail page and id 2 (the share button) opens sharing. With
     * no view model set, a click does nothing. The file is passed as it is, even when null.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                DocumentsFile file = this.file;
                DocumentsViewModel presenter = this.presenter;
                if (presenter != null) {
                    presenter.navigate(new DocumentsFragmentToShareDirections(file));
                }
            }
        } else {
            DocumentsFile file = this.file;
            DocumentsViewModel presenter = this.presenter;
            if (presenter != null) {
                // The page index goes back to 0 before navigating, so the detail screen opens on
                // its first page.
                presenter.detailPageIndex.setValue(0);
                presenter.navigate(new DocumentsFragmentToDetailDirections(file));
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Ids 4 and 24 select the file and the view model, matching the ids each setter sends to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setFile((DocumentsFile) variable);
            return true;
        } else if (24 == variableId) {
            setPresenter((DocumentsViewModel) variable);
            return true;
        }
        return false;
    }
}
