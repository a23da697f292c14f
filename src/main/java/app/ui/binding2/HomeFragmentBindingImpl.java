/*
 * Drives the home fragment's views from two variables, a feed-state Resource and a
 * HomeFeedViewModel. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits under the lock. It then re-registers and
 * reads whichever of the view model's LiveData fields are dirty (eventsList, combinedList, school
 * and details), derives visibilities and texts, and writes only the views whose mask bits are set.
 * onFieldChange maps observer slots 0 to 3 back to bits 0 to 3, so a LiveData update re-runs only
 * its own branch.
 */
package app.ui.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.dining.provider.domain.models.FeedDetails;
import app.events.data.model.EventItem;
import app.home.feed.HomeFeedViewModel;
import app.home.menu.data.model.MenuItem;
import app.main.menu.sections.SchoolItem;
import app.valsalin.model.ValsaLinItem;
import app.ui.binding.BindingAdaptersKt;
import com.branelor.app.common.ui.state.Resource;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
   /**
    * Slots 14 to 25 are views found by id. Slots 0 to 13 are filled by mapBindings without an
    * entry here.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bits 0-3: LiveData fields of the view model, 4: feed state, 5: view model, 6: initial full bind.
   public long mDirtyFlags = -1L;
   public final CoordinatorLayout rootLayout;
   public final ConstraintLayout mainLayout;

   static {
      sViewsWithIds.put(R.id.appBarLayout, 14);
      sViewsWithIds.put(R.id.srl_home_feed_fragment, 15);
      sViewsWithIds.put(R.id.nsv_home_feed, 16);
      sViewsWithIds.put(R.id.tv_combined_feed_feed_title, 17);
      sViewsWithIds.put(R.id.cl_events_title, 18);
      sViewsWithIds.put(R.id.tv_combined_feed_events_title, 19);
      sViewsWithIds.put(R.id.cl_menu, 20);
      sViewsWithIds.put(R.id.tv_combined_feed_menu_title, 21);
      sViewsWithIds.put(R.id.tv_combined_feed_breakfast_label, 22);
      sViewsWithIds.put(R.id.view_breakfast, 23);
      sViewsWithIds.put(R.id.tv_dining_fragment_lunch_label, 24);
      sViewsWithIds.put(R.id.view_dinner, 25);
   }

   public HomeFragmentBindingImpl(DataBindingComponent component, View view) {
      // The 26 is the array size, one more than the highest slot, 25.
      this(component, view, ViewDataBinding.mapBindings(component, view, 26, null, sViewsWithIds));
   }

   private HomeFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The 4 is the number of LiveData observer slots. It matches the registration indexes 0 to 3
      // used in executeBindings and the cases in onFieldChange.
      super(component, view, 4, (AppBarLayout) bindings[14], (ConstraintLayout) bindings[18],
              (ConstraintLayout) bindings[20], (NestedScrollView) bindings[16], (RecyclerView) bindings[4],
              (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[15], (TabLayout) bindings[5],
              (MaterialToolbar) bindings[1], (MaterialTextView) bindings[8], (MaterialTextView) bindings[22],
              (MaterialTextView) bindings[9], (MaterialTextView) bindings[13], (MaterialTextView) bindings[6],
              (MaterialTextView) bindings[19], (MaterialTextView) bindings[3], (MaterialTextView) bindings[17],
              (MaterialTextView) bindings[10], (MaterialTextView) bindings[11], (MaterialTextView) bindings[21],
              (TextView) bindings[12], (TextView) bindings[24], (View) bindings[23], (View) bindings[25]);
      // rootLayout and mainLayout have no base-class field, so they are taken from slots 0 and 2
      // here.
      this.rootLayout = (CoordinatorLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.mainLayout = (ConstraintLayout) bindings[2];
      this.mainLayout.setTag(null);
      this.rvValsaLin.setTag(null);
      this.rvValsaLinEvents.setTag(null);
      this.tlHomeEvents.setTag(null);
      this.toolbar.setTag(null);
      this.feedTitle.setTag(null);
      this.feedSubtitle.setTag(null);
      this.eventsTitle.setTag(null);
      this.feedTitleLabel.setTag(null);
      this.eventsRecycler.setTag(null);
      this.menuEmptyState.setTag(null);
      this.menuTitle.setTag(null);
      this.breakfastLabel.setTag(null);
      view.setTag(R.id.dataBinding, this);
      synchronized (this) {
         // Bit 6 (64) is in every mask tested in executeBindings (0x50, 0x6f, 0x61, 0x62, 0x64,
         // 0x68), so the first pass writes every bound view.
         this.mDirtyFlags = 64L;
      }
      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Reading and clearing under one lock means a change that arrives during this pass sets
         // fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      Resource feedState = this.feedStateValue;
      HomeFeedViewModel viewModel = this.homeFeedViewModelValue;
      // 0x50 is the feed-state bit plus the full-bind bit. When neither is set the value stays
      // false, and the mainLayout write guarded by the same mask is skipped.
      boolean feedStateLoading = (dirtyFlags & 0x50L) != 0L ? feedState instanceof Resource.Loading : false;
      boolean eventsNotEmpty;
      boolean eventsEmpty;
      int eventsTitleVisibility;
      String schoolName;
      boolean menuEmpty;
      String feedTitleText;
      String menuMessageText;
      String eventsTitleText;
      int menuEmptyStateVisibility;
      int breakfastLabelVisibility;
      int feedTitleVisibility;
      boolean menuNotEmpty;
      int menuTitleVisibility;
      int feedSubtitleVisibility;
      // 0x6f covers the four LiveData bits, the view-model bit and the full-bind bit, so a change
      // to the feed state alone skips every view-model read.
      if ((dirtyFlags & 0x6fL) != 0L) {
         // Starts true so that an empty or missing combined list leaves it true; only a non-zero
         // size clears it.
         menuEmpty = true;
         if ((dirtyFlags & 0x61L) != 0L) {
            LiveData<List<EventItem>> events;
            // A null view model, LiveData or value gives size 0, so eventsEmpty becomes true and
            // eventsNotEmpty false.
            if (viewModel != null) {
               events = viewModel.eventsList;
            } else {
               events = null;
            }
            // Registering on every dirty pass keeps slot 0 on the current view model's eventsList.
            // A change in it comes back through onFieldChange as bit 0.
            this.updateLiveDataRegistration(0, events);
            List<EventItem> eventList;
            if (events != null) {
               eventList = events.getValue();
            } else {
               eventList = null;
            }
            int size;
            if (eventList != null) {
               size = eventList.size();
            } else {
               size = 0;
            }
            // For example, 3 events give eventsNotEmpty true and eventsEmpty false, and a null
            // list gives the reverse.
            eventsNotEmpty = size > 0;
            if (size == 0) {
               eventsEmpty = true;
            } else {
               eventsEmpty = false;
            }
         } else {
            eventsEmpty = false;
            eventsNotEmpty = false;
         }

         if ((dirtyFlags & 0x62L) != 0L) {
            LiveData<List<ValsaLinItem>> menu;
            if (viewModel != null) {
               menu = viewModel.combinedList;
            } else {
               menu = null;
            }
            // Slot 1 follows combinedList; its changes come back as bit 1.
            this.updateLiveDataRegistration(1, menu);
            List<ValsaLinItem> menuList;
            if (menu != null) {
               menuList = menu.getValue();
            } else {
               menuList = null;
            }
            int size;
            if (menuList != null) {
               size = menuList.size();
            } else {
               size = 0;
            }
            // With 0 items, menuNotEmpty is false and menuEmpty stays true, so the two are always
            // opposite here.
            menuNotEmpty = size > 0;
            if (size != 0) {
               menuEmpty = false;
            }
         } else {
            menuEmpty = false;
            menuNotEmpty = false;
         }

         if ((dirtyFlags & 0x64L) != 0L) {
            LiveData<SchoolItem> school;
            if (viewModel != null) {
               school = viewModel.school;
            } else {
               school = null;
            }
            // Slot 2 follows school; its changes come back as bit 2.
            this.updateLiveDataRegistration(2, school);
            SchoolItem schoolValue;
            if (school != null) {
               schoolValue = school.getValue();
            } else {
               schoolValue = null;
            }
            if (schoolValue != null) {
               schoolName = schoolValue.getName();
            } else {
               schoolName = null;
            }
         } else {
            schoolName = null;
         }

         // 0x68 is the details bit 3, the view-model bit 5 and the full-bind bit 6.
         long detailsDirty = dirtyFlags & 0x68L;
         if (detailsDirty != 0L) {
            LiveData<FeedDetails> details;
            if (viewModel != null) {
               details = viewModel.details;
            } else {
               details = null;
            }
            // Slot 3 follows details; its changes come back as bit 3.
            this.updateLiveDataRegistration(3, details);
            FeedDetails detailsValue;
            if (details != null) {
               detailsValue = details.getValue();
            } else {
               detailsValue = null;
            }
            if (detailsValue != null) {
               menuMessageText = detailsValue.menuMessage;
               eventsTitleText = detailsValue.eventsTitle;
               feedTitleText = detailsValue.feedTitle;
            } else {
               feedTitleText = null;
               menuMessageText = null;
               eventsTitleText = null;
            }
            // TextUtils.isEmpty treats null and "" alike. A missing details object therefore hides
            // feedTitle, eventsTitle and menuEmptyState, and shows feedSubtitle and menuTitle.
            boolean menuMessageEmpty = TextUtils.isEmpty(menuMessageText);
            boolean eventsTitleEmpty = TextUtils.isEmpty(eventsTitleText);
            boolean feedTitleEmpty = TextUtils.isEmpty(feedTitleText);
            if (detailsDirty != 0L) {
               long flags;
               long extraFlags;
               if (menuMessageEmpty) {
                  flags = dirtyFlags | 0x100L;
                  extraFlags = 16384L;
               } else {
                  flags = dirtyFlags | 0x80L;
                  extraFlags = 8192L;
               }
               dirtyFlags = flags | extraFlags;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
               dirtyFlags |= eventsTitleEmpty ? 65536L : 32768L;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
               long flags;
               long extraFlags;
               if (feedTitleEmpty) {
                  flags = dirtyFlags | 0x400L;
                  extraFlags = 262144L;
               } else {
                  flags = dirtyFlags | 0x200L;
                  extraFlags = 131072L;
               }
               dirtyFlags = flags | extraFlags;
            }

            // Unlike TextUtils.isEmpty, a null title counts as not empty here.
            boolean eventsTitleEmptyString;
            if (eventsTitleText != null) {
               eventsTitleEmptyString = eventsTitleText.isEmpty();
            } else {
               eventsTitleEmptyString = false;
            }

            if ((dirtyFlags & 0x68L) != 0L) {
               dirtyFlags |= eventsTitleEmptyString ? 4096L : 2048L;
            }

            // menuEmptyState and menuTitle are always opposite, and so are feedTitle and
            // feedSubtitle.
            menuEmptyStateVisibility = menuMessageEmpty ? View.GONE : View.VISIBLE;
            menuTitleVisibility = menuMessageEmpty ? View.VISIBLE : View.GONE;
            eventsTitleVisibility = eventsTitleEmpty ? View.GONE : View.VISIBLE;
            feedSubtitleVisibility = feedTitleEmpty ? View.VISIBLE : View.GONE;
            // For example, an eventsTitle of "" makes both eventsTitle and breakfastLabel GONE. A
            // null eventsTitle makes eventsTitle GONE but leaves breakfastLabel VISIBLE.
            breakfastLabelVisibility = eventsTitleEmptyString ? View.GONE : View.VISIBLE;
            feedTitleVisibility = feedTitleEmpty ? View.GONE : View.VISIBLE;
         } else {
            // These zeros equal View.VISIBLE but are never written, because the 0x68 guard below
            // is false on this path.
            breakfastLabelVisibility = 0;
            menuTitleVisibility = 0;
            eventsTitleVisibility = 0;
            feedTitleText = null;
            menuMessageText = null;
            eventsTitleText = null;
            feedTitleVisibility = 0;
            menuEmptyStateVisibility = 0;
            feedSubtitleVisibility = 0;
         }
      } else {
         // Every write below, except the main layout, is guarded by a mask that is clear on this
         // path. The main layout uses feedStateLoading, which is computed separately above.
         feedTitleVisibility = 0;
         feedSubtitleVisibility = 0;
         eventsTitleVisibility = 0;
         eventsEmpty = false;
         menuEmpty = false;
         schoolName = null;
         feedTitleText = null;
         menuEmptyStateVisibility = 0;
         menuMessageText = null;
         eventsTitleText = null;
         breakfastLabelVisibility = 0;
         eventsNotEmpty = false;
         menuNotEmpty = false;
         menuTitleVisibility = 0;
      }

      if ((dirtyFlags & 0x50L) != 0L) {
         // Receives whether the feed state is a Resource.Loading; a null or other state passes
         // false.
         BindingAdaptersKt.setVisibleUnless(this.mainLayout, feedStateLoading);
      }

      if ((dirtyFlags & 0x62L) != 0L) {
         // The two views get opposite conditions, and on this path exactly one of menuEmpty and
         // menuNotEmpty is true.
         BindingAdaptersKt.setVisibleUnless(this.rvValsaLin, menuEmpty);
         BindingAdaptersKt.setVisibleUnless(this.eventsRecycler, menuNotEmpty);
      }

      if ((dirtyFlags & 0x61L) != 0L) {
         // Both events views share eventsEmpty, while feedTitleLabel gets the opposite value.
         BindingAdaptersKt.setVisibleUnless(this.rvValsaLinEvents, eventsEmpty);
         BindingAdaptersKt.setVisibleUnless(this.tlHomeEvents, eventsEmpty);
         BindingAdaptersKt.setVisibleUnless(this.feedTitleLabel, eventsNotEmpty);
      }

      if ((dirtyFlags & 0x64L) != 0L) {
         // A null school or view model passes null here.
         this.toolbar.setSubtitle(schoolName);
      }

      if ((dirtyFlags & 0x68L) != 0L) {
         // All text and visibility writes from details happen together under the same mask that
         // computed them.
         TextViewBindingAdapter.setText(this.feedTitle, feedTitleText);
         this.feedTitle.setVisibility(feedTitleVisibility);
         this.feedSubtitle.setVisibility(feedSubtitleVisibility);
         TextViewBindingAdapter.setText(this.eventsTitle, eventsTitleText);
         this.eventsTitle.setVisibility(eventsTitleVisibility);
         TextViewBindingAdapter.setText(this.menuEmptyState, menuMessageText);
         this.menuEmptyState.setVisibility(menuEmptyStateVisibility);
         this.menuTitle.setVisibility(menuTitleVisibility);
         this.breakfastLabel.setVisibility(breakfastLabelVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Each case matches the slot index given to updateLiveDataRegistration. Only fieldId 0 marks
      // that slot's bit dirty, and returning true reports the change as handled.
      switch (localFieldId) {
      case 0: {
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         return false;
      }
      case 1: {
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      }
      case 2: {
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      }
      case 3: {
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public void setFeedState(Resource feedState) {
      // Bit 4 (0x10) reaches only the mainLayout write, through mask 0x50.
      this.feedStateValue = feedState;
      synchronized (this) {
         this.mDirtyFlags |= 0x10L;
      }
      // The 13 is the same id that setVariable accepts for this variable.
      this.notifyPropertyChanged(13);
      this.requestRebind();
   }

   @Override
   public void setHomeFeedViewModel(HomeFeedViewModel homeFeedViewModel) {
      this.homeFeedViewModelValue = homeFeedViewModel;
      synchronized (this) {
         // Bit 5 (0x20) is in every view-model mask, so replacing the view model re-registers all
         // four LiveData fields and rewrites their views, but not mainLayout.
         this.mDirtyFlags |= 0x20L;
      }
      this.notifyPropertyChanged(24);
      this.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Resets to only the full-bind bit. Since that bit is in every mask, the next pass
         // rewrites every bound view.
         this.mDirtyFlags = 64L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 13 and 24 match the notifyPropertyChanged ids in the two setters. A value of the wrong
      // type throws ClassCastException at the cast.
      if (13 == variableId) {
         setFeedState((Resource) variable);
         return true;
      } else if (24 == variableId) {
         setHomeFeedViewModel((HomeFeedViewModel) variable);
         return true;
      }
      return false;
   }
}
