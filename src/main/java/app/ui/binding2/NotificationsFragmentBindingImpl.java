/*
 * Binds a NotificationsViewModel to the notifications screen: the school name becomes the toolbar
 * subtitle, the section name its title, and pull-to-refresh calls viewModel.refresh(). Bits are
 * 0x1 school changed, 0x2 section changed, 0x4 model replaced and 0x8 full bind. executeBindings
 * redoes only the parts whose mask holds a set bit, re-registering each LiveData it reads. A
 * LiveData change then arrives through onFieldChange, sets one bit and rebinds.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.re1valley.R;
import com.google.android.material.textview.MaterialTextView;

import app.notifications.list.NotificationsViewModel;
import app.generated.callback.Function0;
import app.home.livefeed.ClickBindingAdapter;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;

/**
 * The casts of the observed object to a parameterized LiveData in onFieldChange are unchecked.
 */
@SuppressWarnings("unchecked")
public class NotificationsFragmentBindingImpl extends NotificationsFragmentBinding
        implements Function0.Listener {

    /**
     * Slots 3 to 5 are looked up by id; slots 0 to 2 are the root, toolbar and swipe layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_notifications_container, 3);
        sViewsWithIds.put(R.id.tv_empty_results, 4);
        sViewsWithIds.put(R.id.rv_notifications, 5);
    }

    /**
     * Built once with source id 1 and attached to swipeRefresh on a full bind.
     */
    public final kotlin.jvm.functions.Function0 clickListener;

    /**
     * Root coordinator layout, kept because the base class has no field for it.
     */
    public final CoordinatorLayout mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public NotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are registration slots 0 and 1, for schoolData and sectionData.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[3]
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[2]
                , (MaterialTextView) bindings[4]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new Function0(this, 1);
        synchronized (this) {
            // 0x8 is in masks 0xd, 0xe and 0x8, so the first pass sets subtitle, title and the
            // refresh listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // The model is read when refresh fires, so a model set after attaching still gets the
        // call; with none, nothing happens.
        NotificationsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<SchoolItem> viewModelSchoolData = null;
        SchoolItem viewModelSchoolDataValue = null;
        LiveData<SectionEntry> viewModelSectionData = null;
        SectionEntry viewModelSectionDataValue = null;
        java.lang.String viewModelSchoolDataValueName = null;
        java.lang.String viewModelSectionDataValueName = null;
        NotificationsViewModel viewModel = this.viewModel;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 and 0x1. Example: a sectionData change sets 0x2, and 0x2 & 0xd = 0
            // while 0x2 & 0xe = 2, so only the title is redone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelSchoolData = viewModel.schoolData;
                }
                // With a null LiveData this drops whatever slot 0 observed before.
                updateLiveDataRegistration(0, viewModelSchoolData);

                if (viewModelSchoolData != null) {
                    viewModelSchoolDataValue = viewModelSchoolData.getValue();
                }

                if (viewModelSchoolDataValue != null) {
                    viewModelSchoolDataValueName = viewModelSchoolDataValue.getName();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2: a full bind, a new model or a section change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSectionData = viewModel.sectionData;
                }
                // Slot 1 follows the current sectionData; a null model unregisters it.
                updateLiveDataRegistration(1, viewModelSectionData);

                if (viewModelSectionData != null) {
                    viewModelSectionDataValue = viewModelSectionData.getValue();
                }

                if (viewModelSectionDataValue != null) {
                    viewModelSectionDataValueName = viewModelSectionDataValue.getName();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.toolbar.setSubtitle(viewModelSchoolDataValueName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.toolbar.setTitle(viewModelSectionDataValueName);
        }
        // Only a full bind attaches the listener; a new model (0x4) needs none because the
        // callback reads viewModel when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickBindingAdapter.setOnRefresh(this.swipeRefresh, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * localFieldId 0 and 1 are the indices used with schoolData and sectionData in executeBindings(). Each marks
     * only its own bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSchoolData((LiveData<SchoolItem>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSectionData((LiveData<SectionEntry>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSchoolData(LiveData<SchoolItem> viewModelSchoolData, int fieldId) {
        // fieldId 0 is the only id a LiveData change arrives with; returning true lets
        // ViewDataBinding schedule the rebind for the bit just set.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSectionData(LiveData<SectionEntry> viewModelSectionData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in 0xd and 0xe but not 0x8, so a new model re-reads both LiveData without
            // re-attaching refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits; 0x8 alone reaches every step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the view model's id; any other id returns false.
        if (24 == variableId) {
            setViewModel((NotificationsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
