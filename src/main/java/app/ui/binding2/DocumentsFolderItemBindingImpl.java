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
 * bind. Bits 8, 16, 32, 64, 128 and 256 are set only on the local copy j inside executeBindings,
 * to pick branches, and never reach mDirtyFlags.
 */
public class DocumentsFolderItemBindingImpl extends DocumentsFolderItemBinding implements OnClickListener.Listener {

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
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_folder_icon, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
    }

    private DocumentsFolderItemBindingImpl(
            DataBindingComponent component, View view, Object[] objArr
    ) {
        super(component, view, 0, (MaterialButton) objArr[5], (AppCompatImageView) objArr[4], (MaterialTextView) objArr[3], (MaterialTextView) objArr[2], (View) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.itemCountView.setTag(null);
        this.nameView.setTag(null);
        this.chevronView.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DocumentFolder documentFolder = this.folder;
        // Starts true, so a child folder always shows its item count.
        boolean z = true;
        String str2;
        int i;
        boolean childFile;
        boolean plural;
        boolean z3;
        if ((j & 5) != 0) {
            if (documentFolder != null) {
                str2 = documentFolder.getFileName();
                i = documentFolder.itemCount;
                childFile = documentFolder.getChildFile();
            } else {
                i = 0;
                childFile = false;
                str2 = null;
            }
            if ((j & 5) != 0) {
                if (childFile) {
                    // Bit 8 marks a folder that is not a child file. Only then is getRootDirectory
                    // read.
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // any count other than one uses the plural string
            plural = i != 1;
            z3 = !childFile;
            if ((j & 5) != 0) {
                if (plural) {
                    // Bit 256 selects the plural string and 128 the singular, so only one of the
                    // two is formatted.
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
        } else {
            plural = false;
            i = 0;
            childFile = false;
            z3 = false;
            str2 = null;
        }
        boolean rootDirectory = (j & 8) != 0 && documentFolder != null ? documentFolder.getRootDirectory() : false;
        // For example, an itemCount of 3 or 0 formats folder_number_items, while 1 formats
        // folder_number_item.
        String str = (j & 256) != 0
                ? this.itemCountView.getResources().getString(R.string.folder_number_items, new Object[]{Integer.valueOf(i)})
                : null;
        String str5 = (j & 128) != 0
                ? this.itemCountView.getResources().getString(R.string.folder_number_item, new Object[]{Integer.valueOf(i)})
                : null;
        int visibility;
        if ((j & 5) != 0) {
            if (!childFile) {
                // The count is shown for a child file, or otherwise only for a root directory. A
                // value of 0 is VISIBLE and 8 is GONE.
                z = rootDirectory;
            }
            if (plural) {
                str5 = str;
            }
            if ((j & 5) != 0) {
                if (z) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            visibility = z ? 0 : 8;
        } else {
            visibility = 0;
            str5 = null;
        }
        if ((j & 4) != 0) {
            // The row listener is attached once. It reads folder and view model at click time.
            this.mboundView0.setOnClickListener(this.mCallback3);
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.itemCountView, str5);
            this.itemCountView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.nameView, str2);
            // z3 is true when the folder is not a child file.
            BindingAdaptersKt.setVisibleUnless(this.chevronView, z3);
        }
    }

    /**
     * There is only one callback, with id 1, so sourceId is not checked.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean z;
        DocumentsFile folder2 = this.folder;
        DocumentsViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // only child files and root directories can be opened
            if (folder2 != null && !folder2.getChildFile() && !folder2.getRootDirectory()) {
                folder2 = null;
            }
            if (folder2 != null) {
                viewModel2.selectedFolderId.postValue(folder2.getId());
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
