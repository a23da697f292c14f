/*
 * Exposes the settings screen's views as final fields and carries two bindable variables, an app
 * version string and a SettingsViewModel. A subclass supplies the views through the protected
 * constructor and implements the two abstract setters. The getters only return the protected
 * fields, so a getter shows a new value only if the subclass setter writes that field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.settings.viewmodel.SettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The abstract half of the binding of layout settings_fragment (the settings screen); its Impl is the generated half. */
public abstract class SettingsFragmentBinding extends ViewDataBinding {

    /**
     * There are twenty view references, in the same order as the constructor parameters. Several
     * share a type (MaterialCardView, ImageView, MaterialTextView), so swapping two arguments of
     * the same type still compiles but binds the wrong view to a field.
     */
    public final AppBarLayout appBarLayout;
    public final MaterialCardView cvDefaultSchool;
    public final MaterialCardView cvMyOrganizations;
    public final MaterialCardView cvPushNotificationGroups;
    public final ImageView dropElementSchoolIcon;
    public final ImageView ivDefaultOrganizationDropdown;
    public final ImageView ivMyOrganizationsDropdown;
    public final ImageView ivMyOrganizationsIcon;
    public final ImageView ivPushGroupsDropdown;
    public final ImageView ivPushGroupsIcon;
    public final MaterialButton privacyPolicyContainer;
    public final NestedScrollView switchList;
    public final MaterialToolbar toolbar;
    public final MaterialTextView schoolNameView;
    public final MaterialTextView tvDefaultSchoolTitle;
    public final MaterialTextView tvMyOrganizationsCount;
    public final MaterialTextView tvMyOrganizationsTitle;
    public final MaterialTextView tvPushGroupsCount;
    public final MaterialTextView tvPushGroupsTitle;
    public final TextView versionView;

    /**
     * Both variables start as null and stay null until a subclass writes them, so both getters can
     * return null before the first set.
     */
    protected String appVersion;
    protected SettingsViewModel viewModel;

    /**
     * The view fields are final, so this constructor is their only assignment point, and each view
     * must arrive in its matching parameter slot.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            MaterialCardView cvDefaultSchool,
            MaterialCardView cvMyOrganizations,
            MaterialCardView cvPushNotificationGroups,
            ImageView dropElementSchoolIcon,
            ImageView ivDefaultOrganizationDropdown,
            ImageView ivMyOrganizationsDropdown,
            ImageView ivMyOrganizationsIcon,
            ImageView ivPushGroupsDropdown,
            ImageView ivPushGroupsIcon,
            MaterialButton privacyPolicyContainer,
            NestedScrollView switchList,
            MaterialToolbar toolbar,
            MaterialTextView schoolNameView,
            MaterialTextView tvDefaultSchoolTitle,
            MaterialTextView tvMyOrganizationsCount,
            MaterialTextView tvMyOrganizationsTitle,
            MaterialTextView tvPushGroupsCount,
            MaterialTextView tvPushGroupsTitle,
            TextView versionView) {
        // ViewDataBinding is set up before any view field is assigned; Java requires the super
        // call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cvDefaultSchool = cvDefaultSchool;
        this.cvMyOrganizations = cvMyOrganizations;
        this.cvPushNotificationGroups = cvPushNotificationGroups;
        this.dropElementSchoolIcon = dropElementSchoolIcon;
        this.ivDefaultOrganizationDropdown = ivDefaultOrganizationDropdown;
        this.ivMyOrganizationsDropdown = ivMyOrganizationsDropdown;
        this.ivMyOrganizationsIcon = ivMyOrganizationsIcon;
        this.ivPushGroupsDropdown = ivPushGroupsDropdown;
        this.ivPushGroupsIcon = ivPushGroupsIcon;
        this.privacyPolicyContainer = privacyPolicyContainer;
        this.switchList = switchList;
        this.toolbar = toolbar;
        this.schoolNameView = schoolNameView;
        this.tvDefaultSchoolTitle = tvDefaultSchoolTitle;
        this.tvMyOrganizationsCount = tvMyOrganizationsCount;
        this.tvMyOrganizationsTitle = tvMyOrganizationsTitle;
        this.tvPushGroupsCount = tvPushGroupsCount;
        this.tvPushGroupsTitle = tvPushGroupsTitle;
        this.versionView = versionView;
    }

    /**
     * The implementation is left to the subclass. getAppVersion reads back only the appVersion
     * field, so it reflects a call here only if the implementation assigns that field.
     */
    public abstract void setAppVersion(String appVersion);

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * As with setAppVersion, getViewModel returns the viewModel field, which is null until the
     * subclass setter stores a value there.
     */
    public abstract void setViewModel(SettingsViewModel viewModel);

    public SettingsViewModel getViewModel() {
        return viewModel;
    }
}
