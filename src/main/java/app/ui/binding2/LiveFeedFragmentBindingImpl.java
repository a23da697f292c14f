/*
 * Keeps the live feed views in step with three LiveData fields of the view model: school sets the
 * toolbar subtitle, section sets the title, and feedItems decides the empty text. setViewModel,
 * the observer callbacks in onFieldChange and invalidateAll only set bits and request a rebind.
 * executeBindings then consumes those bits and updates only the views whose inputs changed. The
 * retry view is wired once, on the first pass, to a callback that forwards to whichever view model
 * is current when it fires.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.re1valley.R;
import app.ui.binding.BindingAdaptersKt;
import app.generated.callback.Function0;
import app.home.livefeed.model.LiveFeedItem;
import app.home.livefeed.ClickBindingAdapter;
import app.home.livefeed.LiveFeedViewModel;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the live feed toolbar, the retry action and the visibility of emptyText. Dirty bits: 1
 * school, 2 items, 4 section, 8 viewModel, 16 first bind.
 */
public class LiveFeedFragmentBindingImpl extends LiveFeedFragmentBinding implements Function0.Listener {

    /**
     * Maps view ids to slots in the array that mapBindings fills, for views that are found by id
     * rather than by binding tag.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;
    public final CoordinatorLayout coordinator;
    /**
     * Created once, with this binding as its listener and source id 1, and handed to the retry
     * view on the first pass.
     */
    public final kotlin.jvm.functions.Function0 refreshCallback;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.rv_live_feed_list, 5);
    }

    public LiveFeedFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    private LiveFeedFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3, (Toolbar) bindings[1], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (AppBarLayout) bindings[4], (MaterialTextView) bindings[3]);
        this.toolbar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.retryView.setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.refreshCallback = new Function0(this, 1);
        synchronized (this) {
            // Only the first-bind bit is set here, but every mask in executeBindings includes 16,
            // so the first pass binds every view.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // The view model is read at call time, so a refresh after setViewModel reaches the new
        // one. With no view model the refresh is dropped. sourceId is not checked because this
        // class creates only one callback.
        LiveFeedViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
        return null;
    }

    @Override
    public void executeBindings() {
        String title;
        String subtitle;
        boolean hasItems = false;
        long flags;
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveFeedViewModel viewModel = this.viewModel;
        // Mask 25 is 16, 8 and 1; mask 26 is 16, 8 and 2; mask 28 is 16, 8 and 4. A first bind or
        // a new view model refreshes all three views. A single LiveData change refreshes only its
        // own view. Example: a section update gives flags 4, so 4 & 25 and 4 & 26 are 0, and only
        // the title branch runs.
        if ((flags & 31) != 0) {
            if ((flags & 25) != 0) {
                // A null view model yields a null LiveData, so the registration at index 0 is
                // dropped and the subtitle becomes null.
                LiveData<SchoolItem> viewModelSchool = viewModel != null ? viewModel.school : null;
                // Indices 0, 1 and 2 pair with the cases in onFieldChange() that set bits 1, 2 and 4.
                updateLiveDataRegistration(0, viewModelSchool);
                SchoolItem school = viewModelSchool != null ? viewModelSchool.getValue() : null;
                if (school != null) {
                    subtitle = school.getName();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((flags & 26) != 0) {
                LiveData<PagedList<LiveFeedItem>> viewModelFeedItems = viewModel != null ? viewModel.feedItems : null;
                updateLiveDataRegistration(1, viewModelFeedItems);
                // hasItems stays false for a missing LiveData, a null list or an empty list. A
                // list of size 3, for example, makes it true.
                PagedList<LiveFeedItem> items = viewModelFeedItems != null ? viewModelFeedItems.getValue() : null;
                if ((items != null ? items.size() : 0) > 0) {
                    hasItems = true;
                }
            }
            if ((flags & 28) != 0) {
                LiveData<SectionEntry> viewModelSection = viewModel != null ? viewModel.section : null;
                updateLiveDataRegistration(2, viewModelSection);
                SectionEntry section = viewModelSection != null ? viewModelSection.getValue() : null;
                if (section != null) {
                    title = section.getName();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            title = null;
            subtitle = null;
        }
        if ((flags & 25) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((flags & 28) != 0) {
            this.toolbar.setTitle(title);
        }
        // This runs only on the first pass or after invalidateAll. The callback object never
        // changes, so later passes do not need to touch it.
        if ((flags & 16) != 0) {
            ClickBindingAdapter.setOnRefresh(this.retryView, this.refreshCallback);
        }
        if ((flags & 26) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.emptyText, hasItems);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData marks only its own bit. A fieldId other than 0 is ignored, and
        // returning false requests no rebind.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId != 2) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(LiveFeedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 16, which every mask includes. For example, 16 & 26
            // is 16, so the items are read and registered again.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            // A value of another type fails the cast with a ClassCastException. Unknown ids return
            // false.
            setViewModel((LiveFeedViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
