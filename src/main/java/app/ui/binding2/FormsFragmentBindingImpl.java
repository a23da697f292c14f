package app.ui.binding2;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.forms.details.FormDetails;
import app.forms.fields.FormsViewModel;
import app.ui.binding.BindingAdaptersKt;

import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the form details from FormsViewModel to the title, subtitle and message views. Dirty bits:
 * 1 is a change in the formDetails LiveData, 2 is a new view model, 4 is the first full bind. Mask
 * 7 means any of them.
 */
public class FormsFragmentBindingImpl extends FormsFragmentBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public FormsFragmentBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 10, null, sViewsWithIds
                )
        );
    }

    private FormsFragmentBindingImpl(
            DataBindingComponent component, View view, Object[] objArr
    ) {
        super(component, view, 1, (AppBarLayout) objArr[6], (MaterialButton) objArr[9], (ConstraintLayout) objArr[5], (FrameLayout) objArr[8], (CoordinatorLayout) objArr[0], (ConstraintLayout) objArr[7], (NestedScrollView) objArr[4], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[3]);
        // Every bit stays set while the views are wired up. The value is then narrowed to 4, which
        // alone passes the mask-7 checks in executeBindings.
        this.mDirtyFlags = -1;
        this.coordinatorRoot.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Lists the views that are found by id rather than by binding tag. Each index must match
        // the objArr position cast in the constructor, and indices 0 to 3 are the tagged bound
        // views.
        sparseIntArray.put(R.id.sv_forms_fragment, 4);
        sViewsWithIds.put(R.id.cl_forms_fragment_container, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 7);
        sViewsWithIds.put(R.id.cl_forms_status_message_fragment, 8);
        sViewsWithIds.put(R.id.b_forms_status_message, 9);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        boolean changed = false;
        // Only observable slot 0, the formDetails LiveData, is registered, so changes from any
        // other index are ignored.
        if (index != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setViewModel(FormsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        boolean isEmpty;
        boolean isEmpty2;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FormsViewModel formsViewModel = this.viewModel;
        boolean isEmpty3 = false;
        if ((j & 7) != 0) {
            LiveData<FormDetails> liveData = formsViewModel != null ? formsViewModel.formDetails : null;
            // Registration runs on every bind, so setting a new view model moves the observer to
            // its formDetails LiveData.
            updateLiveDataRegistration(0, liveData);
            FormDetails formDetails = liveData != null ? liveData.getValue() : null;
            if (formDetails != null) {
                str5 = formDetails.title;
                str4 = formDetails.titleColor;
                str2 = formDetails.message;
                str = formDetails.subtitle;
            } else {
                str5 = null;
                str4 = null;
                str2 = null;
                str = null;
            }
            // A null title or subtitle gives false, so only an empty string counts as empty here.
            isEmpty2 = str5 != null ? str5.isEmpty() : false;
            str3 = str5;
            isEmpty = str != null ? str.isEmpty() : false;
        } else {
            str3 = null;
            str2 = null;
            str = null;
            str4 = null;
            isEmpty2 = false;
            isEmpty = false;
        }
        if ((j & 7) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.subtitleView, isEmpty);
            TextViewBindingAdapter.setText(this.subtitleView, str);
            BindingAdaptersKt.setVisibleUnless(this.titleView, isEmpty2);
            TextViewBindingAdapter.setText(this.titleView, str3);
            TextView textView = this.titleView;
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // "red!". That, or a null or empty color, skips the call, and the title keeps its
            // current color.
            if (str4 == null || str4.length() == 0) {
                isEmpty3 = true;
            }
            if (!isEmpty3) {
                try {
                    textView.setTextColor(Color.parseColor(str4));
                } catch (IllegalArgumentException e) {
                }
            }
            TextViewBindingAdapter.setText(this.messageView, str2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((FormsViewModel) variable);
            return true;
        }
        return false;
    }
}
