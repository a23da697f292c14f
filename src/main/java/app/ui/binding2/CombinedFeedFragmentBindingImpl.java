/*
 * Binds a ValsaLinViewModel to the combined feed layout: the toolbar subtitle follows the name in
 * the model's school LiveData, and a refresh gesture calls the model's refresh. Changes only set
 * bits in dirtyFlags (0x1 for a school value, 0x2 for a new model, 0x4 for the first pass or
 * invalidateAll) and request a rebind. executeBindings takes and clears those bits under the lock,
 * then updates the views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.valsalin.ui.ValsaLinViewModel;
import app.generated.callback.Function0;
import app.home.livefeed.ClickBindingAdapter;
import app.main.menu.sections.SchoolItem;

import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public class CombinedFeedFragmentBindingImpl extends CombinedFeedFragmentBinding implements Function0.Listener {

    /**
     * Slots 3 to 5 hold the views found by id. Slots 0 to 2 hold the coordinator root, the toolbar
     * and the swipe layout, which the constructor takes by index.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.appBarLayout, 3);
        VIEW_IDS.put(R.id.tv_live_feed_no_posts, 4);
        VIEW_IDS.put(R.id.rv_combine_feed_list, 5);
    }

    /**
     * The root view is kept here because the base class has no field for it.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final kotlin.jvm.functions.Function0 clickCallback;
    public long dirtyFlags;

    public CombinedFeedFragmentBindingImpl(DataBindingComponent dataBindingComponent,
                              View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEW_IDS));
    }

    private CombinedFeedFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (Toolbar) bindings[1], (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[2], (AppBarLayout) bindings[3], (MaterialTextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.toolbar.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created once and installed on the swipe layout only on the first pass. It reads
        // viewModel when invoked, so swapping the model needs no new callback.
        this.clickCallback = new Function0(this, 1);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // sourceId is ignored because this is the only callback; with no model set, a refresh
        // gesture does nothing.
        ValsaLinViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ValsaLinViewModel viewModel = this.viewModel;
        String schoolNameSubtitle = null;
        LiveData<SchoolItem> currentSchool = null;
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.school

                currentSchool = viewModel.school;
            }
            // Moves the observation in local field 0 to the current school LiveData, or drops it
            // when there is none, so later school changes reach onFieldChange.
            updateLiveDataRegistration(0, currentSchool);


            // Example: a model whose school holds no value yet leaves schoolNameSubtitle null, and
            // the toolbar subtitle is cleared.
            SchoolItem school = (currentSchool != null) ? currentSchool.getValue() : null;
            if (school != null) {
                schoolNameSubtitle = school.getName();
            }
        }
        if ((dirtyFlags & 7L) != 0) {

            this.toolbar.setSubtitle(schoolNameSubtitle);
        }
        if ((dirtyFlags & 4L) != 0) {

            ClickBindingAdapter.setOnRefresh(this.swipeRefreshLayout, clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmSchool((LiveData<SchoolItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSchool(LiveData<SchoolItem> vmSchool, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ValsaLinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 24 matches the id that setVariable accepts, which lets observers of this binding learn
        // that the model changed.
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((ValsaLinViewModel) variable);
            return true;
        }
        return false;
    }
}
