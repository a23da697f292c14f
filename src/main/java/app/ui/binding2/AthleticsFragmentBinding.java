/*
 * Holds typed references to the views of one inflated layout, fixed once at construction, together
 * with the view model the layout binds against. The constructor hands the binding component, root
 * and local field count to ViewDataBinding and then stores each view, so every view field is final
 * and set before any other method runs. getViewModel only reads the protected field; nothing in
 * this class assigns it, so it stays null until a subclass's setViewModel writes it.
 */
package app.ui.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.athletics.list.AthleticScoreViewModel;
import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding of {@code athletics_fragment}; its generated half is {@link AthleticsFragmentBindingImpl}. */
public abstract class AthleticsFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout container;
    public final MaterialToolbar athleticsToolbar;
    public final ConstraintLayout athleticsToolbarContainer;
    public final CalendarView dayPicker;
    public final ConstraintLayout clAthleticsContainer;
    public final ExtendedFloatingActionButton fabOpenFilters;
    public final RecyclerView rvAthletics;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView txtEmptyResults;

    /**
     * Null until a subclass stores a model here; getViewModel reads it back unchanged.
     */
    protected AthleticScoreViewModel viewModel;

    protected AthleticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            CoordinatorLayout container,
            MaterialToolbar athleticsToolbar,
            ConstraintLayout athleticsToolbarContainer,
            CalendarView dayPicker,
            ConstraintLayout clAthleticsContainer,
            ExtendedFloatingActionButton fabOpenFilters,
            RecyclerView rvAthletics,
            SwipeRefreshLayout swipeRefreshLayout,
            MaterialTextView txtEmptyResults) {
        // ViewDataBinding must be initialized with the root and the count of observed local fields
        // before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.athleticsToolbar = athleticsToolbar;
        this.athleticsToolbarContainer = athleticsToolbarContainer;
        this.dayPicker = dayPicker;
        this.clAthleticsContainer = clAthleticsContainer;
        this.fabOpenFilters = fabOpenFilters;
        this.rvAthletics = rvAthletics;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtEmptyResults = txtEmptyResults;
    }

    /**
     * Each subclass decides how a new model is stored and applied to the views.
     */
    public abstract void setViewModel(AthleticScoreViewModel viewModel);

    public AthleticScoreViewModel getViewModel() {
        return viewModel;
    }
}
