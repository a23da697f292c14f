/*
 * Binds one dining feed row, showing the texts of its FeedDetails and marking the row whose id
 * matches the FeedDetails the view model currently holds. Setters and the observed detailsLiveData
 * OR bits into mDirtyFlags and request a rebind. executeBindings takes those bits and updates only
 * the affected views. A click on the row root writes this row's details into the view model's
 * selectedDetails.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.re1valley.R;

import app.dining.DiningViewModel;
import app.dining.provider.domain.models.FeedDetails;
import app.generated.callback.OnClickListener;

@SuppressWarnings("unchecked")
public class DiningListItemBindingImpl extends DiningListItemBinding
        implements OnClickListener.Listener {

    /**
     * Row click listener with source id 1, attached on the first pass and again on invalidateAll.
     */
    public final View.OnClickListener mCallback1;

    public final ConstraintLayout mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public DiningListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DiningListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of one local field: slot 0 observes the view model's detailsLiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.dividerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 1);
        synchronized (this) {
            // Only the first-bind bit is set, so the first pass in executeBindings takes every branch,
            // including the one-time click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FeedDetails details = this.details;
        DiningViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.selectedDetails.setValue(details);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedDetails details = this.details;
        java.lang.Integer startColor = this.startColor;
        java.lang.Integer endColor = this.endColor;
        DiningViewModel viewModel = this.viewModel;
        java.lang.String detailsTitle = null;
        java.lang.String detailsText = null;
        java.lang.String detailsLinkText = null;
        long detailsId = 0;
        LiveData<FeedDetails> viewModelDetails = null;
        FeedDetails viewModelDetailsValue = null;
        long viewModelDetailsId = 0;
        boolean isCurrent = false;
        int linkVisibility = 0;
        int detailsTextAppearance = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Row texts depend only on details (mask 0x22), so a color or view model change leaves
            // them untouched.
            if ((dirtyFlags & 0x22L) != 0 && details != null) {
                detailsTitle = details.title;
                detailsText = details.text;
                detailsLinkText = details.linkText;
            }

            if (details != null) {
                detailsId = details.id;
            }

            if (viewModel != null) {
                viewModelDetails = viewModel.detailsLiveData;
            }
            // Re-registered on every pass, so a replaced view model switches which LiveData is
            // observed.
            updateLiveDataRegistration(0, viewModelDetails);

            if (viewModelDetails != null) {
                viewModelDetailsValue = viewModelDetails.getValue();
            }

            // A missing value on either side counts as id 0, so a null details and an empty
            // detailsLiveData still compare equal. Example: row id 5 against view model id 5 makes
            // the row current; against 7 it does not.
            if (viewModelDetailsValue != null) {
                viewModelDetailsId = viewModelDetailsValue.id;
            }

            // true when this item is the one the view model currently shows
            isCurrent = viewModelDetailsId == detailsId;
            if ((dirtyFlags & 0x3fL) != 0) {
                dirtyFlags |= isCurrent ? 0x80L : 0x40L;
            }
            // 0x33 covers the inputs to the comparison but not the colors, so visibility is
            // recomputed only when the compared ids can change.
            if ((dirtyFlags & 0x33L) != 0) {
                dirtyFlags |= isCurrent ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                linkVisibility = isCurrent ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // Current rows take endColor and other rows take startColor, and safeUnbox turns a
            // null Integer into 0. The value is then passed to setTextAppearance below as a style
            // resource.
            detailsTextAppearance = ViewDataBinding.safeUnbox(isCurrent ? endColor : startColor);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, detailsTitle);
            TextViewBindingAdapter.setText(this.subtitleView, detailsText);
            TextViewBindingAdapter.setText(this.dateView, detailsLinkText);
        }
        // setTextAppearance(int) exists only from API 23, so older builds skip this step.
        if ((dirtyFlags & 0x3fL) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.titleView.setTextAppearance(detailsTextAppearance);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Date and divider share one visibility; INVISIBLE keeps their space in the layout for
            // rows that are not current.
            this.dateView.setVisibility(linkVisibility);
            this.dividerView.setVisibility(linkVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelDetails((LiveData<FeedDetails>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelDetails(LiveData<FeedDetails> viewModelDetails, int fieldId) {
        // fieldId 0 marks the LiveData value as changed, and bit 0x1 re-runs the current-row
        // comparison.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetails(FeedDetails details) {
        this.details = details;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setStartColor(Integer startColor) {
        this.startColor = startColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setEndColor(Integer endColor) {
        this.endColor = endColor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setViewModel(DiningViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        requestRebind();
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
        if (8 == variableId) {
            setDetails((FeedDetails) variable);
        } else if (19 == variableId) {
            setStartColor((Integer) variable);
        } else if (20 == variableId) {
            setEndColor((Integer) variable);
        } else if (24 == variableId) {
            setViewModel((DiningViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
