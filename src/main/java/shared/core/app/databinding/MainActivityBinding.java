/*
 * Holds the main activity layout's four views as final fields, each set once by the constructor,
 * together with the view model the layout binds to. getVm returns whatever a subclass has stored
 * in mVm. Nothing here writes mVm, so it stays null until a subclass sets it.
 */
package shared.core.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.phone.MainActivityViewModel;

/** The abstract half of the main_activity binding (Impl: app.ui.binding2.MainActivityBindingImpl). */
public abstract class MainActivityBinding extends ViewDataBinding {
    public final LinearLayout bottomMenuContainer;
    public final FrameLayout flMainActivityFragmentsContainer;
    public final TextView tvSchoolsClasses;
    public final TextView tvSections;

    protected MainActivityViewModel mVm;

    /**
     * Hands the binding component, root and local field count to ViewDataBinding before the view
     * fields are assigned.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout bottomMenuContainer, FrameLayout flMainActivityFragmentsContainer,
            TextView tvSchoolsClasses, TextView tvSections) {
        super(bindingComponent, root, localFieldCount);
        this.bottomMenuContainer = bottomMenuContainer;
        this.flMainActivityFragmentsContainer = flMainActivityFragmentsContainer;
        this.tvSchoolsClasses = tvSchoolsClasses;
        this.tvSections = tvSections;
    }

    public abstract void setVm(MainActivityViewModel vm);

    public MainActivityViewModel getVm() {
        return mVm;
    }
}
