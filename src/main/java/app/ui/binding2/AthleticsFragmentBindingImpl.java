/*
 * Data-binding implementation for the athletics screen's layout. It binds an
 * AthleticScoreViewModel's selected school and athletics section to the title, subtitle, day
 * picker and filter button, and wires pull-to-refresh to the view model. Bits in mDirtyFlags
 * record what changed: 0x1 the school LiveData, 0x2 the section LiveData, 0x4 the view model, 0x8
 * a full rebind. requestRebind schedules executeBindings, which takes and clears the flags under a
 * lock and updates only the views whose inputs changed.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.athletics.list.AthleticScoreViewModel;
import app.home.livefeed.ClickBindingAdapter;
import app.generated.callback.Function0;
import app.main.menu.sections.Filter;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.app.z_base.customviews.calendar_view.CalendarView;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class AthleticsFragmentBindingImpl extends AthleticsFragmentBinding implements Function0.Listener {

	public final TextView titleText;
	public final TextView subtitleText;
	/**
	 * Guarded by this object's monitor; every read or write of it happens inside synchronized
	 * (this).
	 */
	public long mDirtyFlags;
	/**
	 * Refresh listener built with source id 1, which comes back to _internalCallbackInvoke.
	 */
	public final kotlin.jvm.functions.Function0 callback0;
	/**
	 * Maps layout view ids to their slots in the array mapBindings fills. executeBindings sets
	 * nothing on these six views.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.app_bar_layout, 6);
		VIEWS_WITH_IDS.put(R.id.athletics_toolbar_container, 7);
		VIEWS_WITH_IDS.put(R.id.athletics_toolbar, 8);
		VIEWS_WITH_IDS.put(R.id.cl_athletics_container, 9);
		VIEWS_WITH_IDS.put(R.id.txt_empty_results, 10);
		VIEWS_WITH_IDS.put(R.id.rv_athletics, 11);
	}

	public AthleticsFragmentBindingImpl(DataBindingComponent base, View root) {
		// mapBindings walks the root's view tree into a 12-slot array: tagged bound views at their
		// tag index, id-only views at the slots given in VIEWS_WITH_IDS.
		this(base, root, ViewDataBinding.mapBindings(base, root, 12, null, VIEWS_WITH_IDS));
	}

	private AthleticsFragmentBindingImpl(DataBindingComponent base, View root, Object[] views) {
		// The 2 tells the base class how many observable fields this binding registers (local ids
		// 0 and 1 in onFieldChange); slot 0 is the root coordinator.
		super(base, root, 2, (AppBarLayout) views[6], (CoordinatorLayout) views[0], (MaterialToolbar) views[8], (ConstraintLayout) views[7], (CalendarView) views[3], (ConstraintLayout) views[9], (ExtendedFloatingActionButton) views[5], (RecyclerView) views[11], (SwipeRefreshLayout) views[4], (MaterialTextView) views[10]);
		// Every bit is dirty until the block below sets the starting value.
		this.mDirtyFlags = -1L;
		// Clearing the tags removes the binding markers the layout left on the bound views once
		// they are mapped.
		this.container.setTag(null);
		this.dayPicker.setTag(null);
		this.swipeRefreshLayout.setTag(null);
		this.titleText = (TextView) views[1];
		this.titleText.setTag(null);
		this.subtitleText = (TextView) views[2];
		this.subtitleText.setTag(null);
		this.fabOpenFilters.setTag(null);
		// Tagging the root lets DataBindingUtil find this binding from the view.
		root.setTag(R.id.dataBinding, this);
		this.callback0 = new Function0(this, 1);
		// 0x8 is in every mask, so the first pass runs every binding, including the refresh setup.
		synchronized (this) {
			this.mDirtyFlags = 8L;
		}
		requestRebind();
	}

	/**
	 * Refreshes only when a view model is set. With none, the pull does nothing.
	 */
	@Override public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
		// sourceId is not checked; callback0 is the only callback this binding creates.
		AthleticScoreViewModel viewModel_ = this.viewModel;
		if (viewModel_ != null) {
			viewModel_.refresh();
		}
		return null;
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		String schoolItem_subtitle = null;
		ArrayList<Filter> sectionEntry_filters = null;
		boolean sectionEntry_filters_empty = false;
		String sectionEntry_title = null;
		// Copying and clearing the flags under the lock means a change that arrives during this
		// pass marks the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		AthleticScoreViewModel viewModel_ = this.viewModel;

		// 0xf is the union of all four bits; when none is set, nothing is computed.
		if ((dirtyFlags & 0xfL) != 0) {


			// 0xd is school (0x1) plus view model (0x4) plus full rebind (0x8). The subtitle is
			// recomputed when the school LiveData emits or the view model changes, but not when
			// only the section changes.
			if ((dirtyFlags & 0xdL) != 0) {

				LiveData<SchoolItem> viewModelSelectedSchool;
				if (viewModel_ != null) {
					viewModelSelectedSchool = viewModel_.selectedSchool;
				} else {
					viewModelSelectedSchool = null;
				}
				// Registers local field 0 on this LiveData, or drops the registration when it is
				// null, so its emissions reach onFieldChange and set 0x1. It runs on every such
				// pass because a new view model brings a new LiveData. Emissions are observed only
				// once a lifecycle owner is set on the binding.
				updateLiveDataRegistration(0, viewModelSelectedSchool);
				SchoolItem schoolItem_ = null;
				if (viewModelSelectedSchool != null) {
					schoolItem_ = viewModelSelectedSchool.getValue();
				}

				// A null view model, LiveData or value leaves the subtitle null, which empties the
				// text.
				if (schoolItem_ != null) {
					schoolItem_subtitle = schoolItem_.getName();
				}
			}
			// 0xe is section (0x2) plus view model plus full rebind. For example, flags of 0x2
			// alone skip the school block and rerun only this one.
			if ((0xeL & dirtyFlags) != 0) {

				LiveData<SectionEntry> viewModelAthleticsSection;
				if (viewModel_ != null) {
					viewModelAthleticsSection = viewModel_.athleticsSection;
				} else {
					viewModelAthleticsSection = null;
				}
				// Local field 1; its emissions set 0x2.
				updateLiveDataRegistration(1, viewModelAthleticsSection);
				SectionEntry sectionEntry_ = null;
				if (viewModelAthleticsSection != null) {
					sectionEntry_ = viewModelAthleticsSection.getValue();
				}

				// A null section leaves both the title and the filters null.
				if (sectionEntry_ != null) {
					sectionEntry_filters = sectionEntry_.getFilters();
					sectionEntry_title = sectionEntry_.getName();
				}

				// Null filters leave the flag false, so setVisibleUnless receives false for a section with
				// no filter list.
				if (sectionEntry_filters != null) {
					sectionEntry_filters_empty = sectionEntry_filters.isEmpty();
				}
			}
		}

		// 0xc is view model plus full rebind, so the day picker is given the new view model, even
		// a null one. LiveData emissions alone do not set it again.
		if ((dirtyFlags & 0xcL) != 0) {

			this.dayPicker.setViewModel(viewModel_);
		}
		if ((0xeL & dirtyFlags) != 0) {

			// An empty filter list passes true; a list of two filters passes false.
			BindingAdaptersKt.setVisibleUnless(this.fabOpenFilters, sectionEntry_filters_empty);
			TextViewBindingAdapter.setText(this.titleText, sectionEntry_title);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			TextViewBindingAdapter.setText(this.subtitleText, schoolItem_subtitle);
		}
		// The refresh callback is set once, on the first pass. _internalCallbackInvoke reads the current view
		// model at refresh time.
		if ((dirtyFlags & 0x8L) != 0) {
			ClickBindingAdapter.setOnRefresh(this.swipeRefreshLayout, this.callback0);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any dirty bit still waits for executeBindings.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration: 0 for the school LiveData,
		// 1 for the section LiveData. For LiveData, fieldId 0 means the value changed.
		switch (localFieldId) {
			case 0: {
				if (fieldId == 0) {
					synchronized(this) {
						this.mDirtyFlags |= 0x1L;
					}
					return true;
				}
			}
			case 1: {
				if (fieldId == 0) {
					synchronized(this) {
						this.mDirtyFlags |= 0x2L;
					}
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void setViewModel(AthleticScoreViewModel viewModel) {
		// Setting 0x4 makes the next pass read both LiveData fields through the new view model,
		// register them again and hand the view model to the day picker. 24 is the variable id
		// that setVariable matches for the view model.
		this.viewModel = viewModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting only 0x8, which every mask in executeBindings includes, makes the next pass
			// recompute every binding and set the refresh listener again.
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any other variable id is not handled and returns false.
		if (24 == variableId) {
			setViewModel((AthleticScoreViewModel) variable);
			return true;
		}
		return false;
	}
}
