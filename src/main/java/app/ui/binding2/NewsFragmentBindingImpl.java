/*
 * Binds a NewsViewModel to the news screen. The toolbar title comes from the section name, the
 * subtitle from the school name, emptyText's visibility from whether the article list has items,
 * and pull-to-refresh calls viewModel.refresh(). Bits are 0x1 articles changed, 0x2 school
 * changed, 0x4 section changed, 0x8 model replaced and 0x10 full bind. executeBindings re-reads
 * only the parts whose mask holds a set bit. Each read re-registers its LiveData with
 * updateLiveDataRegistration, so later value changes come back through onFieldChange, set one bit
 * and rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.generated.callback.Function0;
import app.home.livefeed.ClickBindingAdapter;
import app.main.menu.sections.SchoolItem;
import app.main.menu.sections.SectionEntry;
import app.core.main.news.NewsViewModel;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public class NewsFragmentBindingImpl extends NewsFragmentBinding implements Function0.Listener {

    /**
     * Only appBarLayout and rv_news are looked up by id, at slots 4 and 5; slots 0 to 3 are the
     * coordinator, toolbar, swipe layout and empty text cast in the private constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.appBarLayout, 4);
        VIEW_IDS.put(R.id.rv_news, 5);
    }

    /**
     * Built once with this listener and source id 1 and attached to the swipe layout on a full
     * bind; _internalCallbackInvoke is the method it is built with.
     */
    public final kotlin.jvm.functions.Function0 clickCallback;
    public long dirtyFlags;

    public NewsFragmentBindingImpl(DataBindingComponent dataBindingComponent,
                       View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEW_IDS));
    }

    private NewsFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 3 local fields are the registration slots 0, 1 and 2 used for the articles, school and
        // section LiveData.
        super(dataBindingComponent, view, 3, (AppBarLayout) bindings[4], (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (MaterialToolbar) bindings[1],
                (MaterialTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.toolbar.setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new Function0(this, 1);
        synchronized (this) {
            // 16 is 0x10, which is in every mask of executeBindings (31, 25, 26, 28 and 16), so
            // the first pass binds everything.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // The model is read when refresh fires, not when the listener is attached, so a model set
        // later is still used; with no model nothing happens.
        NewsViewModel viewModel = this.viewModel;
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
        NewsViewModel viewModel = this.viewModel;
        boolean hasArticles = false;
        LiveData<PagedList<NewsArticle>> viewModelArticles = null;
        PagedList<NewsArticle> articles = null;
        String schoolNameSubtitle = null;
        LiveData<SchoolItem> currentSchool = null;
        String sectionNameTitle = null;
        LiveData<SectionEntry> currentSection = null;
        // 31 covers all five bits, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 31L) != 0) {


            // 25 is 0x10, 0x8 and 0x1. Example: the articles LiveData changes, onFieldChange sets
            // 0x1, 0x1 & 25 = 1, so the list and emptyText are redone, while masks 26 and 28
            // exclude 0x1 and the toolbar is untouched.
            if ((dirtyFlags & 25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.articles

                    viewModelArticles = viewModel.articles;
                }
                // Registering even when the model is null lets ViewDataBinding drop the observer
                // on slot 0 when a null is passed.
                updateLiveDataRegistration(0, viewModelArticles);


                if (viewModelArticles != null) {
                    articles = viewModelArticles.getValue();
                }

                // A null or empty PagedList gives false; this flag is the only input to
                // setVisibleUnless for emptyText.
                hasArticles = (articles != null ? articles.size() : 0) > 0;
            }
            // 26 is 0x10, 0x8 and 0x2: a full bind, a new model or a school change.
            if ((dirtyFlags & 26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.school

                    currentSchool = viewModel.school;
                }
                updateLiveDataRegistration(1, currentSchool);


                SchoolItem school = (currentSchool != null) ? currentSchool.getValue() : null;
                if (school != null) {
                    schoolNameSubtitle = school.getName();
                }
            }
            // 28 is 0x10, 0x8 and 0x4: a full bind, a new model or a section change.
            if ((dirtyFlags & 28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.section

                    currentSection = viewModel.section;
                }
                updateLiveDataRegistration(2, currentSection);


                SectionEntry section = (currentSection != null) ? currentSection.getValue() : null;
                if (section != null) {
                    sectionNameTitle = section.getName();
                }
            }
        }
        // The refresh listener is attached only on a full bind; a new model needs no re-attach
        // because the callback reads viewModel when it fires.
        if ((dirtyFlags & 16L) != 0) {

            ClickBindingAdapter.setOnRefresh(this.swipeRefreshLayout, clickCallback);
        }
        if ((dirtyFlags & 26L) != 0) {

            // A null school or name sets a null subtitle.
            this.toolbar.setSubtitle(schoolNameSubtitle);
        }
        if ((dirtyFlags & 28L) != 0) {

            this.toolbar.setTitle(sectionNameTitle);
        }
        if ((dirtyFlags & 25L) != 0) {

            BindingAdaptersKt.setVisibleUnless(this.emptyText, hasArticles);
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
        // localFieldId matches the slot given to updateLiveDataRegistration; each handler accepts
        // only fieldId 0 and sets just its own bit, so a school change redoes only the subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeVmArticles((LiveData<PagedList<NewsArticle>>) object, fieldId);
            case 1:
                return onChangeVmSchool((LiveData<SchoolItem>) object, fieldId);
            case 2:
                return onChangeVmSection((LiveData<SectionEntry>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmArticles(LiveData<PagedList<NewsArticle>> vmArticles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSchool(LiveData<SchoolItem> vmSchool, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSection(LiveData<SectionEntry> vmSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NewsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in masks 25, 26 and 28, so a new model re-reads and re-registers all three
            // LiveData but skips the refresh listener.
            dirtyFlags |= 0x8L;
        }
        // 24 is the view model's variable id, the one setVariable accepts.
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits; 0x10 alone is in every mask, so nothing is
            // missed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((NewsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
