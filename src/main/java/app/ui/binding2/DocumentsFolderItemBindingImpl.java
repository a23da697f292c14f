/*
 * Binds a folder row's name, item count and chevron, and sends row clicks to the view model. Each
 * setter sets its bit and requests a rebind. executeBindings turns the folder into local values
 * and branch bits, then writes the views when the folder bit or the first-bind bit is set. A click
 * posts the folder's id to selectedFolderId, so the list side reacts to that value rather than to
 * a direct call.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.documents.list.DocumentsViewModel;
import app.documents.provider.domain.models.DocumentFolder;
import app.generated.callback.OnClickListener;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binds one DocumentFolder row. Bits: 1 is a new folder, 2 is a new view model, 4 is the first
 * bind. Bits 8, 16, 32, 64, 128 and 256 are set only on the local flags copy inside executeBindings,
 * to pick branches, and never reach mDirtyFlags.
 */
public class DocumentsFolderItemBindingImpl extends DocumentsFolderItemBinding implements OnClickListener.Listener {

    /**
     * The icon and action button have ids only, and take slots 4 and 5 of the six-slot array.
     * Slots 1 to 3 hold the chevron, name and count, and slot 0 the row.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback3;

    public DocumentsFolderItemBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 6, null, sViewsWithIds
                )
        );
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_folder_icon, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
    }

    private DocumentsFolderItemBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        super(component, view, 0, (MaterialButton) bindings[5], (AppCompatImageView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (View) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemCountView.setTag(null);
        this.nameView.setTag(null);
        this.chevronView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // A single listener with source id 1 serves the whole row. The click handler does not
        // check the id.
        this.mCallback3 = new OnClickListener(this, 1);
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
    public void setFolder(DocumentFolder folder) {
        this.folder = folder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setViewModel(DocumentsViewModel viewModel) {
        this.viewModel = viewModel;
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
        DocumentFolder folder = this.folder;
        boolean showCount = true;
        String folderName;
        int itemCount;
        boolean childFile;
        boolean plural;
        boolean notChildFile;
        // Mask 5 is a new folder or the first bind. A null folder counts as having 0 items and not
        // being a child.
        if ((dirtyFlags & 5) != 0) {
            if (folder != null) {
                folderName = folder.getFileName();
                itemCount = folder.itemCount;
                childFile = folder.getChildFile();
            } else {
                itemCount = 0;
                childFile = false;
                folderName = null;
            }
            // Bit 8 marks a folder that is not a child. Only then is getRootDirectory read below.
            if ((dirtyFlags & 5) != 0) {
                if (childFile) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // any count other than one uses the plural string
            plural = itemCount != 1;
            notChildFile = !childFile;
            if ((dirtyFlags & 5) != 0) {
                if (plural) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            plural = false;
            itemCount = 0;
            childFile = false;
            notChildFile = false;
            folderName = null;
        }
        // For a child folder, or a null one, this stays false without calling getRootDirectory.
        boolean rootDirectory = (dirtyFlags & 8) != 0 && folder != null ? folder.getRootDirectory() : false;
        // Only one of the two strings is loaded, chosen by bit 256 or 128. For example, 3 items
        // give bit 256 and the plural text, 1 item gives bit 128 and the singular, and 0 items
        // gives the plural.
        String itemsText = (dirtyFlags & 256) != 0
                ? this.itemCountView.getResources().getString(R.string.folder_number_items, itemCount)
                : null;
        String countText = (dirtyFlags & 128) != 0
                ? this.itemCountView.getResources().getString(R.string.folder_number_item, itemCount)
                : null;
        int countVisibility;
        // For example, a child folder keeps showCount true and its count is visible. A folder that
        // is not a child and not a root gets GONE.
        if ((dirtyFlags & 5) != 0) {
            if (!childFile) {
                // The count is shown for a child file, or otherwise only for a root directory.
                showCount = rootDirectory;
            }
            if (plural) {
                countText = itemsText;
            }
            if ((dirtyFlags & 5) != 0) {
                if (showCount) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            countVisibility = showCount ? View.VISIBLE : View.GONE;
        } else {
            // Outside mask 5 these values are never written to views, so 0 here is only a
            // placeholder.
            countVisibility = 0;
            countText = null;
        }
        // Only the first bind attaches the listener. It reads the current folder and view model on
        // each click, so it never needs replacing.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.itemCountView, countText);
            this.itemCountView.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.nameView, folderName);
            // notChildFile was computed from the same childFile that drives the count, so the
            // chevron and the count follow one reading of the folder.
            BindingAdaptersKt.setVisibleUnless(this.chevronView, notChildFile);
        }
    }

    /**
     * Nothing happens without a view model or for a null folder. postValue delivers the id to the
     * LiveData's observers on the main thread, so this is also valid off that thread.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DocumentsFile folder = this.folder;
        DocumentsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // only child files and root directories can be opened
            if (folder != null && !folder.getChildFile() && !folder.getRootDirectory()) {
                folder = null;
            }
            if (folder != null) {
                viewModel.selectedFolderId.postValue(folder.getId());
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 24 select the folder and the view model, matching the ids the setters notify.
        if (5 == variableId) {
            setFolder((DocumentFolder) variable);
            return true;
        } else if (24 == variableId) {
            setViewModel((DocumentsViewModel) variable);
            return true;
        }
        return false;
    }
}
