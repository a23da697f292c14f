/*
 * Binds a dining screen's views to a DiningViewModel and a Resource named selection, recomputing
 * only the parts whose inputs changed. Setters, LiveData change handlers and invalidateAll each OR
 * a bit into dirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * reads the view model's school, details, section and feedItems LiveData, and pushes toolbar text,
 * contact fields and visibility flags into the views. While selection is a Resource.Loading, the
 * feed list is neither read nor observed. The button click and the swipe-to-refresh gesture return
 * through the two callback methods, which open a web view or call refresh on the view model.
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
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dining.DiningViewModel;
import app.dining.WebViewAction;
import app.dining.data.model.menu.FeedContent;
import app.dining.provider.domain.models.FeedDetails;
import app.dining.data.model.menu.FeedDetailsResult;
import app.generated.callback.Function0;
import app.generated.callback.OnClickListener;
import app.home.livefeed.ClickBindingAdapter;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.app.common.ui.state.Resource;

import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class DiningFragmentBindingImpl extends DiningFragmentBinding implements OnClickListener.Listener, Function0.Listener {

    /**
     * Maps the app bar's view id to binding slot 16, so mapBindings can place it by id in the
     * 17-slot array the constructor reads from.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.appBarLayout, 16);
    }

    /**
     * Click listener for the button, created once with source id 1 and attached only on a pass
     * that carries bit 0x40.
     */
    public final View.OnClickListener clickCallback;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Refresh callback with source id 2, handed to the swipe refresh layout on the same 0x40 pass;
     * invoking it ends in _internalCallbackInvoke.
     */
    public final kotlin.jvm.functions.Function0 refreshCallback;
    /**
     * Pending-change bits. 0x1 to 0x8 are LiveData slots 0 to 3 (feedItems, school, details,
     * section), 0x10 is the view model, 0x20 is selection and 0x40 is a full rebind. 0x80 to 0x400
     * are only ever set on the local copy inside executeBindings. All access is under
     * synchronized(this).
     */
    public long dirtyFlags;
    public final ConstraintLayout constraintLayout;

    public DiningFragmentBindingImpl(DataBindingComponent dataBindingComponent,
                                View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, VIEW_IDS));
    }

    private DiningFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Four local fields are passed, one per LiveData slot that onFieldChange handles; each
        // bindings index picks one view out of the array mapBindings filled.
        super(dataBindingComponent, view, 4, (AppBarLayout) bindings[16], (MaterialButton) bindings[13],
                (ConstraintLayout) bindings[6], (NestedScrollView) bindings[5], (RecyclerView) bindings[15],
                (SwipeRefreshLayout) bindings[14], (MaterialToolbar) bindings[1], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10],
                (TextView) bindings[9], (MaterialTextView) bindings[3], (View) bindings[4]);
        this.dirtyFlags = -1L;
        // Each view's tag is reset to null once the views are located; the recycler view is the
        // exception and gets a string resource as its tag instead.
        this.button.setTag(null);
        this.contentLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(this.recyclerView.getResources().getString(R.string.tag_scrolling_view));
        this.swipeRefreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.emailView.setTag(null);
        this.emailLabelView.setTag(null);
        this.phoneView.setTag(null);
        this.phoneLabelView.setTag(null);
        this.websiteView.setTag(null);
        this.websiteLabelView.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        // Stores this binding on its root view so it can be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new OnClickListener(this, 1);
        this.refreshCallback = new Function0(this, 2);
        // Only 0x40 is left pending, and every mask in executeBindings includes it, so the first
        // pass binds everything.
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        DiningViewModel viewModel = this.viewModel;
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
        DiningViewModel viewModel = this.viewModel;
        Resource selection = this.selection;
        boolean emptyFlag = false;
        PagedList<FeedDetails> feedItemsList = null;
        String schoolNameSubtitle;
        String email;
        String phone;
        String website;
        boolean phoneEmpty;
        boolean emailEmpty;
        boolean websiteEmpty;
        String sectionNameTitle;
        // 0x5e is the union of the school, details and section masks below; each inner block also
        // runs on a view model change or a full rebind.
        if ((dirtyFlags & 0x5eL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<SchoolItem> currentSchool;
                if (viewModel != null) {
                    // read viewModel.school

                    currentSchool = viewModel.school;
                } else {
                    currentSchool = null;
                }
                // Observes school in slot 1 so a new value reaches onChangeVmSchool and sets 0x2;
                // with a null view model the slot is given null.
                updateLiveDataRegistration(1, currentSchool);


                SchoolItem school = (currentSchool != null) ? currentSchool.getValue() : null;
                schoolNameSubtitle = (school != null) ? school.getName() : null;
            } else {
                schoolNameSubtitle = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    LiveData<FeedDetails> details;
                    if (viewModel != null) {
                        // read viewModel.details

                        details = viewModel.details;
                    } else {
                        details = null;
                    }
                    // Slot 2 observes details; a change sets 0x4 and re-runs only the contact
                    // fields.
                    updateLiveDataRegistration(2, details);


                    // A null details value leaves all three texts null, which TextUtils.isEmpty
                    // reports as empty. For example, phone "" and website "x" give phoneEmpty true
                    // and websiteEmpty false.
                    FeedDetails detailsValue = (details != null) ? details.getValue() : null;
                    if (detailsValue != null) {
                        phone = detailsValue.phone;
                        email = detailsValue.email;
                        website = detailsValue.website;
                    } else {
                        website = null;
                        phone = null;
                        email = null;
                    }


                    // read TextUtils.isEmpty(viewModel.details.getValue().getPhone())
                    phoneEmpty = TextUtils.isEmpty(phone);
                    // read TextUtils.isEmpty(viewModel.details.getValue().getEmail())
                    emailEmpty = TextUtils.isEmpty(email);
                    // read TextUtils.isEmpty(viewModel.details.getValue().getWebsite())
                    websiteEmpty = TextUtils.isEmpty(website);
            } else {
                // Defaults for a pass where details did not change; they are never applied,
                // because the views that take them are gated by the same 0x54 mask.
                phoneEmpty = false;
                emailEmpty = false;
                websiteEmpty = false;
                website = null;
                phone = null;
                email = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    LiveData<SectionEntry> currentSection;
                    if (viewModel != null) {
                        // read viewModel.section

                        currentSection = viewModel.section;
                    } else {
                        currentSection = null;
                    }
                    // Slot 3 observes section; a change sets 0x8 through onChangeVmSection and
                    // re-runs the toolbar title.
                    updateLiveDataRegistration(3, currentSection);


                    SectionEntry section = (currentSection != null) ? currentSection.getValue() : null;
                    sectionNameTitle = (section != null) ? section.getName() : null;
            } else {
                sectionNameTitle = null;
            }
        } else {
            phoneEmpty = false;
            emailEmpty = false;
            websiteEmpty = false;
            schoolNameSubtitle = null;
            website = null;
            phone = null;
            sectionNameTitle = null;
            email = null;
        }
        // 0x71 covers first pass, selection, view model and feedItems. Any of these re-evaluates
        // the Loading check and the list visibility.
        long readyFlags = dirtyFlags & 0x71L;
        boolean selectionLoading;
        boolean selectionNotLoading;
        if (readyFlags != 0) {
                // read selection is Resource.Loading
                selectionLoading = selection instanceof Resource.Loading;

                // read !(selection is Resource.Loading)
                selectionNotLoading = !selectionLoading;

            // This picks the local branch bits. If not Loading it adds 0x100 and 0x400; if Loading it
            // adds 0x80 and 0x200.
            if (readyFlags != 0) {
                if (selectionNotLoading) {
                    // 0x100 and 0x400 then open the feedItems block below and gate its empty and
                    // non-empty tests.
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
        } else {
            selectionLoading = false;
            selectionNotLoading = false;
        }
        boolean feedItemsEmpty;
        boolean feedItemsNotEmpty;
        // feedItems is read, and slot 0 registered, only when selection is not Loading. While Loading,
        // slot 0 is left as it was.
        if ((dirtyFlags & 0x500L) != 0) {

                LiveData<PagedList<FeedDetails>> feedItems;
                if (viewModel != null) {
                    // read viewModel.feedItems

                    feedItems = viewModel.feedItems;
                } else {
                    feedItems = null;
                }
                // Slot 0 is registered only here, so feedItems is observed only after a pass that
                // found selection not Loading.
                updateLiveDataRegistration(0, feedItems);


                if (feedItems != null) {
                    // read viewModel.feedItems.getValue()
                    feedItemsList = feedItems.getValue();
                }
                // The ternary applies after the &&: with 0x100 set and a non-null list the result
                // is isEmpty(), otherwise false. A null list counts as size 0 on the next line, so
                // both flags come out false.
                feedItemsEmpty = (dirtyFlags & 0x100L) != 0 && feedItemsList != null ? feedItemsList.isEmpty() : false;
                feedItemsNotEmpty = (dirtyFlags & 0x400L) != 0 && (feedItemsList != null ? feedItemsList.size() : 0) > 0;
        } else {
            feedItemsEmpty = false;
            feedItemsNotEmpty = false;
        }
        // Equal to readyFlags, since the bits ORed in after that point all lie above 0x71.
        long visibilityFlags = dirtyFlags & 0x71L;
        boolean notEmptyFlag;
        // Result: notEmptyFlag means not Loading and the list has items; emptyFlag means not Loading
        // and the list is non-null and empty. For example, when not Loading: 0 items gives emptyFlag
        // true and notEmptyFlag false, while 3 items gives false and true. When Loading, or with a
        // null list, both are false.
        if (visibilityFlags != 0) {
            if (!selectionNotLoading) {
                feedItemsEmpty = false;
            }
            if (selectionNotLoading) {
                emptyFlag = feedItemsNotEmpty;
            }
            // Order matters here: emptyFlag first holds the non-empty result, is copied into
            // notEmptyFlag, and is then overwritten with the empty result.
            notEmptyFlag = emptyFlag;
            emptyFlag = feedItemsEmpty;
        } else {
            notEmptyFlag = false;
        }
        // Only a first pass or invalidateAll sets 0x40, so both listeners are attached once per
        // full rebind rather than on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.button.setOnClickListener(clickCallback);
            ClickBindingAdapter.setOnRefresh(this.swipeRefreshLayout, refreshCallback);
        }
        if (visibilityFlags != 0) {

            // Four of these views take emptyFlag; descriptionView alone takes notEmptyFlag, so it
            // follows the opposite list state.
            BindingAdaptersKt.setVisibleUnless(this.contentLayout, emptyFlag);
            BindingAdaptersKt.setVisibleUnless(this.scrollView, emptyFlag);
            BindingAdaptersKt.setVisibleUnless(this.recyclerView, emptyFlag);
            BindingAdaptersKt.setVisibleUnless(this.descriptionView, notEmptyFlag);
            BindingAdaptersKt.setVisibleUnless(this.footerView, emptyFlag);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Runs on the first pass or a selection change. 0x60 lies within 0x71, so the Loading
            // check above has already run.
            BindingAdaptersKt.setVisibleUnless(this.constraintLayout, selectionLoading);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // A null view model, school LiveData or school value all pass a null subtitle.
            this.toolbar.setSubtitle(schoolNameSubtitle);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.toolbar.setTitle(sectionNameTitle);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Each value and its label share one flag, so a field and its label change together;
            // the text is set even when its flag reports empty.
            BindingAdaptersKt.setVisibleUnless(this.emailView, emailEmpty);
            TextViewBindingAdapter.setText(this.emailView, email);
            BindingAdaptersKt.setVisibleUnless(this.emailLabelView, emailEmpty);
            BindingAdaptersKt.setVisibleUnless(this.phoneView, phoneEmpty);
            TextViewBindingAdapter.setText(this.phoneView, phone);
            BindingAdaptersKt.setVisibleUnless(this.phoneLabelView, phoneEmpty);
            BindingAdaptersKt.setVisibleUnless(this.websiteView, websiteEmpty);
            TextViewBindingAdapter.setText(this.websiteView, website);
            BindingAdaptersKt.setVisibleUnless(this.websiteLabelView, websiteEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        DiningViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Resource detailsResource = viewModel.detailsResource.getValue();
            String title = null;
            FeedDetailsResult detailsResult;
            FeedContent content;
            String link;
            // The link is read from detailsResource's data, then its content, then url; a null at
            // any step gives a null link.
            if (detailsResource != null && (detailsResult = (FeedDetailsResult) detailsResource.getData()) != null
                    && (content = detailsResult.content) != null) {
                link = content.url;
            } else {
                link = null;
            }
            // Both an empty link and a null link take the fixed fallback address.
            String url = TextUtils.isEmpty(link) ? "https://www.usda.gov/non-discrimination-statement" : link;
            Resource titleResource = viewModel.detailsResource.getValue();
            if (titleResource != null) {
                FeedDetailsResult titleResult = (FeedDetailsResult) titleResource.getData();
                if (titleResult != null) {
                    FeedContent titleContent = titleResult.content;
                    if (titleContent != null) {
                        title = titleContent.title;
                    }
                }
            }
            // Example: data present but content.title null gives "", so WebViewAction never
            // receives a null title.
            String pageTitle = title == null ? "" : title;
            viewModel.openWebView(new WebViewAction(url, pageTitle));
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each LiveData slot registered in executeBindings to its handler; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVmFeedItems((LiveData<PagedList<FeedDetails>>) object, fieldId);
            case 1:
                return onChangeVmSchool((LiveData<SchoolItem>) object, fieldId);
            case 2:
                return onChangeVmDetails((LiveData<FeedDetails>) object, fieldId);
            case 3:
                return onChangeVmSection((LiveData<SectionEntry>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFeedItems(LiveData<PagedList<FeedDetails>> vmFeedItems, int fieldId) {
        // Only fieldId 0 counts as a value change. Returning true lets the base class request a
        // rebind, in which bit 0x1 re-runs the list and visibility work.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSchool(LiveData<SchoolItem> vmSchool, int fieldId) {
        // Bit 0x2 re-runs only the school subtitle block (mask 0x52).
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetails(LiveData<FeedDetails> vmDetails, int fieldId) {
        // Bit 0x4 re-runs only the contact fields (mask 0x54).
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSection(LiveData<SectionEntry> vmSection, int fieldId) {
        // Bit 0x8 re-runs only the toolbar title (mask 0x58).
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSelection(Resource selection) {
        this.selection = selection;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setViewModel(DiningViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setSelection((Resource) variable);
            return true;
        } else if (24 == variableId) {
            setViewModel((DiningViewModel) variable);
            return true;
        }
        return false;
    }
}
