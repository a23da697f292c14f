/*
 * Declares the views of the documents list screen, from the app bar and tabs to the list, the
 * progress bar and the action button. The single bound value is the list's view model. The
 * generated subclass implements setViewModel to store it and to watch the model's LiveData for the
 * toolbar text and visibility. getViewModel returns the stored field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.list.DocumentsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code documents_fragment}; its generated half is {@link DocumentsFragmentBindingImpl}. */
public abstract class DocumentsFragmentBinding extends ViewDataBinding {
    /**
     * Each view is set once by the subclass constructor from the mapped view array. The app bar
     * and the container are found by id; the other views are bound.
     */
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout clStaffContainer;
    public final FloatingActionButton floatingActionButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleView;

    /**
     * The subclass reads this when binding and on an action button click. Change it only through
     * setViewModel, so that the LiveData observers are moved to the new model's values.
     */
    protected DocumentsViewModel mViewModel;

    protected DocumentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            ConstraintLayout clStaffContainer,
            FloatingActionButton floatingActionButton,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TabLayout tabLayout,
            MaterialToolbar toolbar,
            MaterialTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clStaffContainer = clStaffContainer;
        this.floatingActionButton = floatingActionButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(DocumentsViewModel viewModel);

    public DocumentsViewModel getViewModel() {
        return mViewModel;
    }
}
