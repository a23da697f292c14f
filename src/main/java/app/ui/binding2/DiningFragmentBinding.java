/*
 * Holds the views of the dining_fragment layout and two bound variables, a Resource selection and
 * a DiningViewModel. Both are set through abstract setters that a subclass implements. The getters
 * only return the values last stored in the protected fields, or null before any set. Among the
 * views are paired label and value text views for email, phone and website, next to a
 * NestedScrollView, a ConstraintLayout, a RecyclerView, a swipe-to-refresh container, a toolbar
 * and a button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dining.DiningViewModel;
import com.branelor.app.common.ui.state.Resource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code dining_fragment}; its generated half is {@link DiningFragmentBindingImpl}. */
public abstract class DiningFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final MaterialButton button;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;
    /**
     * Value and label views come in pairs (email, phone and website), each value followed by its
     * label, both in the fields and in the constructor parameters.
     */
    public final TextView emailView;
    public final TextView emailLabelView;
    public final TextView phoneView;
    public final TextView phoneLabelView;
    public final TextView websiteView;
    public final TextView websiteLabelView;
    public final MaterialTextView descriptionView;
    /**
     * Typed as a plain View, so the constructor accepts any view type for it.
     */
    public final View footerView;

    /**
     * A raw Resource with no type argument, so any Resource instance can be stored here.
     */
    protected Resource selection;
    protected DiningViewModel viewModel;

    protected DiningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            MaterialButton button,
            ConstraintLayout contentLayout,
            NestedScrollView scrollView,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout,
            MaterialToolbar toolbar,
            TextView emailView,
            TextView emailLabelView,
            TextView phoneView,
            TextView phoneLabelView,
            TextView websiteView,
            TextView websiteLabelView,
            MaterialTextView descriptionView,
            View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.button = button;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.emailView = emailView;
        this.emailLabelView = emailLabelView;
        this.phoneView = phoneView;
        this.phoneLabelView = phoneLabelView;
        this.websiteView = websiteView;
        this.websiteLabelView = websiteLabelView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    /**
     * Abstract, so the subclass decides how a new selection is stored and rebound; getSelection
     * only reads the protected field.
     */
    public abstract void setSelection(Resource selection);

    public Resource getSelection() {
        return selection;
    }

    public abstract void setViewModel(DiningViewModel viewModel);

    public DiningViewModel getViewModel() {
        return viewModel;
    }
}
