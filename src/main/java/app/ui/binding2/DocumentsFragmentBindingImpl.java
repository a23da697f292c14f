/*
 * Binds the documents list screen to four LiveData values of the view model: menuVisible, loaded,
 * schoolItem and sectionEntry. Each value is registered in its own observer slot, 0 to 3. When one
 * changes, onFieldChange sets that slot's bit. setViewModel sets bit 0x10, which reads all four
 * again and moves the observers. executeBindings reads only the values whose bit or a shared bit
 * is set, then updates the visibility, the list padding and the toolbar texts. The action button
 * sends its click to onActionButtonClick.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.list.DocumentsViewModel;
import app.generated.callback.OnClickListener;
import app.ui.binding.BindingAdaptersKt;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public class DocumentsFragmentBindingImpl extends DocumentsFragmentBinding implements OnClickListener.Listener {

    /**
     * The app bar and the staff container have ids only and take slots 7 and 8. The other seven
     * views are bound, in slots 0 to 6.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appBarLayout, 7);
        viewIds.put(R.id.cl_staff_container, 8);
    }
    public final CoordinatorLayout coordinatorRoot;
    public final View.OnClickListener mCallback13;

    public DocumentsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private DocumentsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots, one for each LiveData that updateLiveDataRegistration
        // registers below.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[7], (ConstraintLayout) bindings[8],
                (FloatingActionButton) bindings[6], (ProgressBar) bindings[4], (RecyclerView) bindings[3],
                (TabLayout) bindings[5], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[2]);
        this.floatingActionButton.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        synchronized (this) {
            // The field initializer of mDirtyFlags runs after super returns but before this body,
            // so this 0x20 replaces the all-ones value and the first bind takes every path through
            // the initial bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * One listener serves only the action button, so the callback id is not checked. With no view
     * model the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg) {
        // localize variables for thread safety
        DocumentsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onActionButtonClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentsViewModel viewModel = mViewModel;
        float recyclerViewBottomPadding = 0.0F;
        boolean menuHidden = false;
        Boolean loaded = null;
        boolean titleViewHidden = false;
        String schoolItemName = null;
        String sectionEntryName = null;

        // 0x3f is any of the six input bits. Outside it no value is read, and the locals keep
        // their defaults.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is menuVisible, a new view model or the first bind.
            long menuDirty = dirtyFlags & 0x31L;
            if (menuDirty != 0) {
                LiveData<Boolean> viewModelMenuVisible = null;
                if (viewModel != null) {
                    // read viewModel.menuVisible
                    viewModelMenuVisible = viewModel.menuVisible;
                }
                // This registers slot 0 on the current LiveData and drops any earlier one. A null,
                // as when there is no view model, only unregisters.
                updateLiveDataRegistration(0, viewModelMenuVisible);

                // safeUnbox turns a null or unset value into false. The menu then counts as
                // hidden.
                boolean menuVisible = ViewDataBinding.safeUnbox(viewModelMenuVisible != null ? viewModelMenuVisible.getValue() : null);
                if (menuDirty != 0) {
                    if (menuVisible) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // The padding follows the menu state: one dimension when it is visible, the other
                // when it is hidden.
                recyclerViewBottomPadding = this.recyclerView.getResources()
                        .getDimension(menuVisible ? R.dimen.bottom_menu_height_minus_32 : R.dimen.bottom_menu_height);
                menuHidden = !menuVisible;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelLoaded = null;
                if (viewModel != null) {
                    // read viewModel.loaded
                    viewModelLoaded = viewModel.loaded;
                }
                updateLiveDataRegistration(1, viewModelLoaded);

                if (viewModelLoaded != null) {
                    loaded = viewModelLoaded.getValue();
                }
                // The loaded value is unboxed after it is kept. A null loaded hides the title, and
                // the null itself still goes to the progress bar below.
                titleViewHidden = !ViewDataBinding.safeUnbox(loaded);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<SchoolItem> viewModelSchoolItem = null;
                if (viewModel != null) {
                    // read viewModel.schoolItem
                    viewModelSchoolItem = viewModel.schoolItem;
                }
                // Slots 2 and 3 work like slot 0. A missing item or entry leaves a null name,
                // which clears the toolbar's subtitle or title.
                updateLiveDataRegistration(2, viewModelSchoolItem);

                SchoolItem schoolItem = null;
                if (viewModelSchoolItem != null) {
                    schoolItem = viewModelSchoolItem.getValue();
                }
                if (schoolItem != null) {
                    schoolItemName = schoolItem.getName();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<SectionEntry> viewModelSectionEntry = null;
                if (viewModel != null) {
                    // read viewModel.sectionEntry
                    viewModelSectionEntry = viewModel.sectionEntry;
                }
                updateLiveDataRegistration(3, viewModelSectionEntry);

                SectionEntry sectionEntry = null;
                if (viewModelSectionEntry != null) {
                    sectionEntry = viewModelSectionEntry.getValue();
                }
                if (sectionEntry != null) {
                    sectionEntryName = sectionEntry.getName();
                }
            }
        }
        // The action button and the tabs share menuHidden, so both show or hide with the menu.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.floatingActionButton, menuHidden);
            View paddedView = this.recyclerView;
            // rounds to whole pixels, keeping at least one pixel for a non-zero size
            int roundedPadding = (int) (0.5F + recyclerViewBottomPadding);
            // Rounds to the nearest pixel. For example, 56.3 gives 56, while 0.3 gives 1 and -0.3
            // gives -1, so a small non-zero size does not vanish.
            int paddingBottom = roundedPadding != 0 ? roundedPadding
                    : recyclerViewBottomPadding == 0.0F ? 0 : recyclerViewBottomPadding > 0.0F ? 1 : -1;
            paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(),
                    paddedView.getPaddingRight(), paddingBottom);
            BindingAdaptersKt.setVisibleUnless(this.tabLayout, menuHidden);
        }
        // The listener is attached only on the first bind. It reads mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.floatingActionButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The Boolean loaded is passed as it is, which may be null, while the title gets the
            // negated, unboxed value.
            BindingAdaptersKt.setVisibleUnless(this.progressBar, loaded);
            BindingAdaptersKt.setVisibleUnless(this.titleView, titleViewHidden);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.toolbar.setSubtitle(schoolItemName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.toolbar.setTitle(sectionEntryName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0 means the LiveData's value itself changed. Only that marks the bit; any other id
     * returns false and schedules nothing.
     */
    private boolean onChangeMenuVisible(LiveData<Boolean> menuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoaded(LiveData<Boolean> loaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSchoolItem(LiveData<SchoolItem> schoolItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionEntry(LiveData<SectionEntry> sectionEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot number says which LiveData changed. Each case casts to the type registered in that
     * slot by executeBindings.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeLoaded((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSchoolItem((LiveData<SchoolItem>) object, fieldId);
            case 3 :
                return onChangeSectionEntry((LiveData<SectionEntry>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10 is part of all four read masks. A new view model therefore re-registers every
     * LiveData and refreshes all views that depend on them.
     */
    @Override
    public void setViewModel(DocumentsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuVisible
        flag 1 (0x2L): loaded
        flag 2 (0x4L): schoolItem
        flag 3 (0x8L): sectionEntry
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
        flag 6 (0x40L): !menuVisible
        flag 7 (0x80L): menuVisible
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets to the initial bit alone, and so takes every path on the next bind, as on first
        // creation.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((DocumentsViewModel) variable);
            return true;
        }
        return false;
    }
}
