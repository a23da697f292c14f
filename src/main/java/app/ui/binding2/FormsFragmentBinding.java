/*
 * Abstract half of the forms screen binding. It holds final references, passed in by the generated
 * subclass, to the coordinator root, the app bar, the header containers, the scroll view, the
 * status message frame and button, and the title, subtitle and message text views. It also holds
 * the FormsViewModel variable the subclass binds from.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.forms.fields.FormsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of {@code forms_fragment}; its generated half is {@link FormsFragmentBindingImpl}. */
public abstract class FormsFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final MaterialButton bFormsStatusMessage;
    public final ConstraintLayout clFormsFragmentContainer;
    public final FrameLayout clFormsStatusMessageFragment;
    public final CoordinatorLayout coordinatorRoot;
    public final ConstraintLayout collapsingToolbarLayout;
    public final NestedScrollView svFormsFragment;
    /**
     * The subclass writes content into only the title, subtitle and message views; the other views
     * are kept here only as references.
     */
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * The subclass reads its formDetails LiveData on each pass; while this is null, the three
     * texts are set to null.
     */
    protected FormsViewModel viewModel;

    protected FormsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar,
            MaterialButton bFormsStatusMessage,
            ConstraintLayout clFormsFragmentContainer,
            FrameLayout clFormsStatusMessageFragment,
            CoordinatorLayout coordinatorRoot,
            ConstraintLayout collapsingToolbarLayout,
            NestedScrollView svFormsFragment,
            TextView subtitleView,
            TextView titleView,
            TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bFormsStatusMessage = bFormsStatusMessage;
        this.clFormsFragmentContainer = clFormsFragmentContainer;
        this.clFormsStatusMessageFragment = clFormsStatusMessageFragment;
        this.coordinatorRoot = coordinatorRoot;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.svFormsFragment = svFormsFragment;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public abstract void setViewModel(FormsViewModel viewModel);

    public FormsViewModel getViewModel() {
        return viewModel;
    }
}
