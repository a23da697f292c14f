/*
 * Binds a PagesViewModel to the pages screen by observing four of its LiveData fields.
 * setViewModel and each LiveData change set one bit in mDirtyFlags and request a rebind.
 * executeBindings then re-reads only the sources whose masks match, re-registers the observed
 * LiveData in slots 0 to 3, and writes the toolbar subtitle and title and the visibility of the
 * tab layout and title view. onFieldChange routes a LiveData change from its slot to the matching
 * bit, so slot numbers, bits and masks must stay aligned.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.BindingAdaptersKt;
import app.client.ui.pages.sections.list.model.ListEntry;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import com.branelor.app.pages.PagesViewModel;
import com.branelor.app.z_base.customviews.FontTabLayout;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

public class PagesFragmentBindingImpl extends PagesFragmentBinding {

    /**
     * Only the app bar and web view are located by id, at slots 4 and 5; mapBindings fills slots 0
     * to 3 from binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appBarLayout, 4);
        viewIds.put(R.id.webView, 5);
    }
    public final ConstraintLayout rootLayout;

    public PagesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private PagesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count: one observer slot for each LiveData source read in
        // executeBindings.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[4], (FontTabLayout) bindings[2],
                (MaterialToolbar) bindings[1], (TextView) bindings[3], (WebView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-binding bit is set. Every mask in executeBindings() includes 0x20, so the first
            // pass still reads every source.
            mDirtyFlags = 0x20L;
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
        PagesViewModel viewModel = mViewModel;
        boolean tabLayoutHidden = false;
        boolean titleViewHidden = false;
        String schoolItemName = null;
        String sectionEntryName = null;

        // 0x3f is the union of all six bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 covers schoolItem (0x01), viewModel (0x10) and initial binding (0x20). A
            // new view model or a full rebind re-reads every source, while a LiveData change
            // re-reads only its own; the three masks below follow this pattern with 0x02, 0x04 and
            // 0x08.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<SchoolItem> viewModelSchoolItem = null;
                if (viewModel != null) {
                    // read PagesViewModel.schoolItem
                    viewModelSchoolItem = viewModel.schoolItem;
                }
                // Slot 0 here must match case 0 in onFieldChange(), which marks bit 0x01; the other sources
                // follow the same pairing with slots 1 to 3.
                updateLiveDataRegistration(0, viewModelSchoolItem);

                SchoolItem schoolItem = null;
                if (viewModelSchoolItem != null) {
                    schoolItem = viewModelSchoolItem.getValue();
                }

                if (schoolItem != null) {
                    schoolItemName = schoolItem.getName();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<List<ListEntry>> viewModelListEntries = null;
                if (viewModel != null) {
                    // read PagesViewModel.listEntries
                    viewModelListEntries = viewModel.listEntries;
                }
                updateLiveDataRegistration(1, viewModelListEntries);

                // A null LiveData or a null value counts as zero entries, so the tabs are hidden;
                // a single entry hides them too.
                List<ListEntry> listEntries = null;
                if (viewModelListEntries != null) {
                    listEntries = viewModelListEntries.getValue();
                }

                // the tabs are hidden unless there is more than one entry
                tabLayoutHidden = !((listEntries != null ? listEntries.size() : 0) > 1);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<SectionEntry> viewModelSectionEntry = null;
                if (viewModel != null) {
                    // read PagesViewModel.sectionEntry
                    viewModelSectionEntry = viewModel.sectionEntry;
                }
                updateLiveDataRegistration(2, viewModelSectionEntry);

                SectionEntry sectionEntry = null;
                if (viewModelSectionEntry != null) {
                    sectionEntry = viewModelSectionEntry.getValue();
                }

                if (sectionEntry != null) {
                    sectionEntryName = sectionEntry.getName();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read PagesViewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(3, viewModelLoading);

                // safeUnbox turns a null LiveData or a null value into false, so the title view is
                // hidden unless loading holds true.
                titleViewHidden = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
        }
        // Views are written after all reads, each guarded by the same mask that computed its
        // value, and a view whose source is clean keeps its old state. Example: when only loading
        // changes, the flags are 0x08, so only the title view's visibility is updated.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.tabLayout, tabLayoutHidden);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.toolbar.setSubtitle(schoolItemName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.toolbar.setTitle(sectionEntryName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.titleView, titleViewHidden);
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
     * Each onChange handler reacts only to fieldId 0, the whole-value change of its LiveData. It
     * marks its source bit and returns true, so a rebind is requested.
     */
    private boolean onChangeSchoolItem(LiveData<SchoolItem> schoolItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListEntries(LiveData<List<ListEntry>> listEntries, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionEntry(LiveData<SectionEntry> sectionEntry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSchoolItem((LiveData<SchoolItem>) object, fieldId);
            case 1 :
                return onChangeListEntries((LiveData<List<ListEntry>>) object, fieldId);
            case 2 :
                return onChangeSectionEntry((LiveData<SectionEntry>) object, fieldId);
            case 3 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(PagesViewModel viewModel) {
        // Bit 0x10 makes every mask in executeBindings match. All four sources are re-read, and
        // their registrations move to the new model's LiveData, or are cleared when viewModel is
        // null.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Starts with every bit set; the constructor body then narrows it to the initial-binding bit
     * before the first rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolItem
        flag 1 (0x2L): listEntries
        flag 2 (0x4L): sectionEntry
        flag 3 (0x8L): loading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the initial-binding bit alone; because every mask includes 0x20, the next
            // pass re-reads all sources and rewrites all four view properties.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is accepted, the same id setViewModel passes to notifyPropertyChanged.
        if (24 == variableId) {
            setViewModel((PagesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
