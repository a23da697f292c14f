/*
 * Binds the selection sheet. The title text follows the title variable. A clear button's
 * visibility follows three LiveData values of the view model (loading, sections and empty), which
 * the binding observes as local fields. Setters and LiveData changes OR bits into mDirtyFlags and
 * request a rebind, and executeBindings takes and clears them under the lock and recomputes only
 * what the bits touch. The button's click empties the view model's selected sections list in
 * place.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.main.menu.sections.SectionEntry;
import app.selection.SectionsListViewModel;

public class SelectionDialogBindingImpl extends SelectionDialogBinding implements app.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_list, 3);
    }

    // dirty bits: 0x1 viewModel.sections, 0x2 viewModel.loading, 0x4 viewModel.empty,
    // 0x8 title, 0x10 viewModel, 0x20 initial bind
    public long mDirtyFlags = -1L;
    public final MaterialButton button;
    public final View.OnClickListener mCallback1;

    public SelectionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SelectionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observed LiveData values: sections as 0, loading
        // as 1 and empty as 2, matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[1]
        );
        this.button = (MaterialButton) bindings[2];
        this.button.setTag(null);
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
            // Every mask in executeBindings includes 0x20, so this single bit makes the first pass
            // set the listener, the visibility and the title.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SectionsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observed LiveData changes. A true result makes the base class rebind, and
        // only fieldId 0 counts, which marks the matching dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSections((LiveData<List<SectionEntry>>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSections(LiveData<List<SectionEntry>> viewModelSections, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(LiveData<Boolean> viewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        SectionsListViewModel viewModel = this.viewModel;
        int buttonVisibility = View.VISIBLE;

        // the button is shown only while not loading, with a non-empty sections list and empty == false
        boolean viewModelLoadingGetValueNot;
        // Mask 0x37 is any of sections, loading, empty, the view model or a full refresh, but not
        // the title. Registering loading as field 1 keeps it observed for the current view model.
        // A null view model or a null value counts as not loading, since safeUnbox turns null into
        // false.
        if ((dirtyFlags & 0x37L) != 0) {
            LiveData<Boolean> viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            } else {
                viewModelLoading = null;
            }
            updateLiveDataRegistration(1, viewModelLoading);
            viewModelLoadingGetValueNot = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelLoadingGetValueNot) {
                        // 0x800 records "not loading" for this pass only. These high bits live in
                        // the local copy and are never stored back into mDirtyFlags.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        } else {
            viewModelLoadingGetValueNot = false;
        }

        boolean viewModelSectionsGetValueNotEmpty;
        // Sections are read and observed only when not loading, so while loading is true the list
        // never affects the button. A null list counts as not empty, so a null list with loading
        // false can still show the button.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<List<SectionEntry>> viewModelSections;
            if (viewModel != null) {
                viewModelSections = viewModel.sections;
            } else {
                viewModelSections = null;
            }
            updateLiveDataRegistration(0, viewModelSections);
            List<SectionEntry> viewModelSectionsGetValue;
            if (viewModelSections != null) {
                viewModelSectionsGetValue = viewModelSections.getValue();
            } else {
                viewModelSectionsGetValue = null;
            }
            viewModelSectionsGetValueNotEmpty = !(viewModelSectionsGetValue != null ? viewModelSectionsGetValue.isEmpty() : false);
        } else {
            viewModelSectionsGetValueNotEmpty = false;
        }

        if ((dirtyFlags & 0x37L) != 0) {
            // Combines the two tests: the button can show only if not loading and the list is not
            // empty. The result picks 0x80 or 0x40.
            if (!viewModelLoadingGetValueNot) {
                viewModelSectionsGetValueNotEmpty = false;
            }
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModelSectionsGetValueNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            viewModelSectionsGetValueNotEmpty = false;
        }

        boolean viewModelEmptyGetValueNot;
        // Empty is read and observed only when the first two tests passed, as shown by 0x80. A
        // null value counts as false, which allows the button.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> viewModelEmpty;
            if (viewModel != null) {
                viewModelEmpty = viewModel.empty;
            } else {
                viewModelEmpty = null;
            }
            updateLiveDataRegistration(2, viewModelEmpty);
            viewModelEmptyGetValueNot = !ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.getValue() : null);
        } else {
            viewModelEmptyGetValueNot = false;
        }

        if ((dirtyFlags & 0x37L) != 0) {
            // Trace with loading true: the first test fails, 0x800 is never set, sections and
            // empty are skipped, and the button becomes GONE. With loading false, sections [a, b]
            // and empty null, all three tests pass and it stays VISIBLE.
            if (!viewModelSectionsGetValueNotEmpty) {
                viewModelEmptyGetValueNot = false;
            }
            if ((dirtyFlags & 0x37L) != 0) {
                dirtyFlags |= viewModelEmptyGetValueNot ? 0x200L : 0x100L;
            }
            if (!viewModelEmptyGetValueNot) {
                // buttonVisibility starts at View.VISIBLE. For example, loading false,
                // sections [a] and empty false keeps it VISIBLE; loading true or empty true makes
                // it GONE.
                buttonVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        // Visibility is rewritten whenever an observed value, the view model or a full refresh is
        // dirty. A null view model leaves the button VISIBLE, since every missing value passes its
        // test.
        if ((dirtyFlags & 0x37L) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        // Mask 0x28 is a title change or a full refresh, so changes to the observed values never
        // rewrite the title.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SectionsListViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The list is cleared in place and set back as the same object so that observers of
            // selectedSections are notified. setValue runs here on the main thread, where clicks
            // arrive. With no value set, the tap does nothing.
            List<SectionEntry> selectedSections = viewModel.selectedSections.getValue();
            if (selectedSections != null) {
                selectedSections.clear();
                viewModel.selectedSections.setValue(selectedSections);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21 and 24 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false without touching the binding.
        if (21 == variableId) {
            setTitle((String) variable);
        } else if (24 == variableId) {
            setViewModel((SectionsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
