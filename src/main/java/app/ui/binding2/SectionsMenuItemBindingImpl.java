/*
 * Binds one row of the sections menu: a label showing the section's name, and a root click that
 * either switches sections or reports a repeat tap. The setters and invalidateAll OR in the bits
 * listed at mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock. It then updates the label when the section changed or on a full refresh, and attaches
 * the click listener only on a full refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.re1valley.R;

import app.main.menu.sections.SectionEntry;
import app.sections.menu.SectionsViewModel;

public class SectionsMenuItemBindingImpl extends SectionsMenuItemBinding implements app.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 2);
    }

    // dirty bits: 0x1 section, 0x2 viewModel, 0x4 initial bind
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final TextView mLabel;
    public final View.OnClickListener mCallback1;

    public SectionsMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the label at 1 and the icon at 2. The icon is the only view
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SectionsMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSection(SectionEntry section) {
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SectionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionLabel = null;
        SectionEntry section = this.section;

        // Mask 0x5 is a section change or a full refresh, and a null section leaves the label text
        // null. A view model change (0x2) alone changes nothing on screen, because the click reads
        // viewModel when tapped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (section != null) {
                sectionLabel = section.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mLabel, sectionLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SectionEntry section = this.section;
        SectionsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // selecting the section that is already shown only fires the click event
            if (section.getId() != viewModel.sectionsRepository.selectedSection.getValue().getId()) {
                viewModel.sectionsRepository.selectSection(section.getId());
            } else {
                // postValue delivers a new Object on the main thread later, so each repeat tap is
                // a distinct value.
                viewModel.clickEvent.postValue(new Object());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (15 == variableId) {
            setSection((SectionEntry) variable);
        } else if (24 == variableId) {
            setViewModel((SectionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
