/*
 * Declares the schools menu binding: the back and subscribe views, the schools RecyclerView and
 * the onboarding hint text as final fields, plus a SchoolViewModel variable. The generated
 * subclass assigns the views once in its constructor and implements setViewModel. getViewModel
 * returns whatever was last stored in mViewModel, and null until then.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.subscribe.SchoolViewModel;

/** The abstract half of the schools_menu_fragment binding (Impl: SchoolsMenuFragmentBindingImpl). */
public abstract class SchoolsMenuFragmentBinding extends ViewDataBinding {
    public final View backButton;
    public final RecyclerView rvSchoolsMenuFragment;
    public final View subscribeButton;
    public final TextView tvOnboardingTap;

    protected SchoolViewModel mViewModel;

    protected SchoolsMenuFragmentBinding(Object bindingComponent, View root, int localFieldCount, View backButton,
            RecyclerView rvSchoolsMenuFragment, View subscribeButton, TextView tvOnboardingTap) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.rvSchoolsMenuFragment = rvSchoolsMenuFragment;
        this.subscribeButton = subscribeButton;
        this.tvOnboardingTap = tvOnboardingTap;
    }

    public abstract void setViewModel(SchoolViewModel viewModel);

    public SchoolViewModel getViewModel() {
        return mViewModel;
    }
}
