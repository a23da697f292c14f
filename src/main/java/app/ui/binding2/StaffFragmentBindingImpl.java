/*
 * Binds the staff directory screen to a StaffViewModel by observing three of its LiveData:
 * schoolItem for the toolbar subtitle, sectionEntry for the toolbar title and listStaff for the
 * empty-state text. A change in any of them, or a new view model, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then re-reads and updates only the parts whose bits are set.
 * Pull-to-refresh is wired once to a callback that forwards to the current view model's refresh,
 * and all reads and writes of mDirtyFlags are synchronized on this.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.generated.callback.Function0;
import app.ui.binding.BindingAdaptersKt;
import app.staff.list.StaffViewModel;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import app.home.livefeed.ClickBindingAdapter;
import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public class StaffFragmentBindingImpl extends StaffFragmentBinding implements Function0.Listener {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views found by id land at indices 4 to 6, after the root at 0 and the tagged toolbar,
        // swipe layout and empty-state text at 1 to 3; the constructor's casts depend on this
        // order.
        viewIds.put(R.id.appBarLayout, 4);
        viewIds.put(R.id.cl_staff_container, 5);
        viewIds.put(R.id.rv_staff_list, 6);
    }
    public final CoordinatorLayout rootLayout;
    /**
     * Created once in the constructor with this binding and source id 1, and attached to the swipe
     * layout on the initial pass.
     */
    public final kotlin.jvm.functions.Function0 refreshCallback;

    public StaffFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private StaffFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (AppBarLayout) bindings[4], (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[2], (MaterialToolbar) bindings[1],
                (MaterialTextView) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.toolbar.setTag(null);
        this.emptyStateText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        refreshCallback = new Function0(this, 1);
        synchronized (this) {
            // Only the initial-binding bit is set, and 0x10 is inside every mask in
            // executeBindings, so the first pass sets the subtitle, title, empty-state visibility
            // and refresh listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        StaffViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
        // Returns null in place of kotlin.Unit.
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaffViewModel viewModel = mViewModel;
        boolean hasStaff = false;
        String schoolItemName = null;
        String sectionEntryName = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers schoolItem, viewModel and initial binding. Each LiveData block pairs its
            // own bit with those last two, so replacing the view model re-reads all three
            // LiveData.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<SchoolItem> viewModelSchoolItem = null;
                if (viewModel != null) {
                    // read viewModel.schoolItem
                    viewModelSchoolItem = viewModel.schoolItem;
                }
                // Slot 0 is schoolItem, and slots 1 and 2 below are listStaff and sectionEntry,
                // the same numbers onFieldChange switches on.
                updateLiveDataRegistration(0, viewModelSchoolItem);

                SchoolItem schoolItem = null;
                if (viewModelSchoolItem != null) {
                    schoolItem = viewModelSchoolItem.getValue();
                }
                if (schoolItem != null) {
                    schoolItemName = schoolItem.getName();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<PagedList<StaffMember>> viewModelListStaff = null;
                if (viewModel != null) {
                    // read viewModel.listStaff
                    viewModelListStaff = viewModel.listStaff;
                }
                updateLiveDataRegistration(1, viewModelListStaff);

                PagedList<StaffMember> listStaff = null;
                if (viewModelListStaff != null) {
                    listStaff = viewModelListStaff.getValue();
                }

                // hasStaff stays false for a null list as well as an empty one; for example, a
                // list of 3 members gives 3 > 0 and true.
                if ((listStaff != null ? listStaff.size() : 0) > 0) {
                    hasStaff = true;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<SectionEntry> viewModelSectionEntry = null;
                if (viewModel != null) {
                    // read viewModel.sectionEntry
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
        }
        // Only the constructor and invalidateAll set 0x10, so the refresh listener is not attached
        // again when the view model changes; the callback reads the current model when it fires.
        if ((dirtyFlags & 0x10L) != 0) {
            ClickBindingAdapter.setOnRefresh(this.swipeRefresh, this.refreshCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The subtitle is null when no school item is available.
            this.toolbar.setSubtitle(schoolItemName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.toolbar.setTitle(sectionEntryName);
        }
        // For example, a listStaff change alone gives flags 0x2, so only this check and its
        // LiveData block pass and the toolbar is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.emptyStateText, hasStaff);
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

    private boolean onChangeSchoolItem(LiveData<SchoolItem> schoolItem, int fieldId) {
        // fieldId 0 means the observed LiveData posted a new value, so the matching bit is set and
        // returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListStaff(LiveData<PagedList<StaffMember>> listStaff, int fieldId) {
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is schoolItem, 1 is listStaff and 2 is sectionEntry, matching the slots given to
        // updateLiveDataRegistration(...) in executeBindings(). Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSchoolItem((LiveData<SchoolItem>) object, fieldId);
            case 1 :
                return onChangeListStaff((LiveData<PagedList<StaffMember>>) object, fieldId);
            case 2 :
                return onChangeSectionEntry((LiveData<SectionEntry>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(StaffViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 24 is this binding's id for the viewModel variable, the same one setVariable checks.
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * The constructor overwrites this with the initial-binding bit before any pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolItem
        flag 1 (0x2L): listStaff
        flag 2 (0x4L): sectionEntry
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the initial-binding bit alone, which every mask includes, forcing a full
            // pass that also attaches the refresh listener again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a value that is not a StaffViewModel throws
        // ClassCastException.
        if (24 == variableId) {
            setViewModel((StaffViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
