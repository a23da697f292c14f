/*
 * Fills the settings screen's school name and version text from two variables, a SettingsViewModel
 * and an appVersion string. setViewModel, setAppVersion and a change to the view model's
 * schoolLiveData each set one dirty bit (4, 2 and 1). The constructor and invalidateAll set 8 for
 * a full bind. executeBindings snapshots the bits under the lock and updates only the views whose
 * inputs changed: mask 10 covers the version text and mask 13 covers the school name. The other
 * views listed in sViewsWithIds are only located and handed to the superclass, without any bound
 * values.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.main.menu.sections.SchoolItem;

import com.branelor.app.settings.viewmodel.SettingsViewModel;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    /**
     * Maps view ids to slots 3 to 20 of the bindings array. Slots 0 to 2 hold the root and the two
     * views that receive values, as the constructor's casts show.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public SettingsFragmentBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills 21 slots: one for the root plus one for each of the 20 views the
        // superclass receives.
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 21, null, sViewsWithIds
                )
        );
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.switchList, 5);
        sViewsWithIds.put(R.id.cv_default_school, 6);
        sViewsWithIds.put(R.id.drop_element_school_icon, 7);
        sViewsWithIds.put(R.id.tv_default_school_title, 8);
        sViewsWithIds.put(R.id.iv_default_organization_dropdown, 9);
        sViewsWithIds.put(R.id.cv_my_organizations, 10);
        sViewsWithIds.put(R.id.iv_my_organizations_icon, 11);
        sViewsWithIds.put(R.id.tv_my_organizations_title, 12);
        sViewsWithIds.put(R.id.tv_my_organizations_count, 13);
        sViewsWithIds.put(R.id.iv_my_organizations_dropdown, 14);
        sViewsWithIds.put(R.id.cv_push_notification_groups, 15);
        sViewsWithIds.put(R.id.iv_push_groups_icon, 16);
        sViewsWithIds.put(R.id.tv_push_groups_title, 17);
        sViewsWithIds.put(R.id.tv_push_groups_count, 18);
        sViewsWithIds.put(R.id.iv_push_groups_dropdown, 19);
        sViewsWithIds.put(R.id.privacy_policy_container, 20);
    }

    private SettingsFragmentBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        // Local field count 1 reserves the slot that observes schoolLiveData.
        super(component, view, 1, (AppBarLayout) bindings[3], (MaterialCardView) bindings[6], (MaterialCardView) bindings[10], (MaterialCardView) bindings[15], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[11], (ImageView) bindings[19], (ImageView) bindings[16], (MaterialButton) bindings[20], (NestedScrollView) bindings[5], (MaterialToolbar) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[8], (MaterialTextView) bindings[13], (MaterialTextView) bindings[12], (MaterialTextView) bindings[18], (MaterialTextView) bindings[17], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.schoolNameView.setTag(null);
        this.versionView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 8 requests the first full bind, which sets both texts.
            this.mDirtyFlags = 8;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0, the schoolLiveData observer, is the only slot. Any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        // fieldId 0 is the value-change signal. Setting bit 1 makes the next bind reread only the
        // school name.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String schoolName;
        String versionText;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String appVersion = this.appVersion;
        SettingsViewModel viewModel = this.viewModel;
        String schoolItemName = null;
        // Example: after only setAppVersion the flags are 2. Because 2 & 10 is nonzero, the
        // version is formatted; because 2 & 13 is zero, the school name view is left as it was.
        if ((dirtyFlags & 10) != 0) {
            // Formats the app_version_name string with appVersion as its argument, using the
            // version view's resources.
            versionText = this.versionView.getResources().getString(R.string.app_version_name, appVersion);
        } else {
            versionText = null;
        }
        if ((dirtyFlags & 13) != 0) {
            LiveData<SchoolItem> schoolLiveData = viewModel != null ? viewModel.schoolLiveData : null;
            // Re-registers slot 0 on the current view model's LiveData. This moves the observer
            // when the view model is replaced and drops it when there is none.
            updateLiveDataRegistration(0, schoolLiveData);
            SchoolItem schoolItem = schoolLiveData != null ? schoolLiveData.getValue() : null;
            // A missing view model, LiveData value or school leaves schoolName null, which clears
            // the text.
            if (schoolItem != null) {
                schoolItemName = schoolItem.getName();
            }
            schoolName = schoolItemName;
        } else {
            schoolName = null;
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.schoolNameView, schoolName);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.versionView, versionText);
        }
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 23 and 24 are the ids that setAppVersion and setViewModel announce. The cast throws if
        // the variable has the wrong type.
        if (23 == variableId) {
            setAppVersion((String) variable);
        } else if (24 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
