/*
 * Fills the forms screen header from the view model's formDetails LiveData: the title, subtitle
 * and message text, and an optional title color. The dirty bits are 0x1 when the formDetails value
 * changes (reported through onFieldChange for observed slot 0), 0x2 for a new view model, and 0x4
 * for a full invalidate. Any of these passes mask 7 and causes a full re-read. Each pass registers
 * the LiveData again and reads its current value. When the view model, the LiveData or the value
 * is null, every text is set to null.
 */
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

public class FormsFragmentBindingImpl extends FormsFragmentBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * This field is set to -1 in the constructor and then to 4 before the first rebind is
     * requested.
     */
    public long mDirtyFlags;

    public FormsFragmentBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 10, null, sViewsWithIds
                )
        );
    }

    private FormsFragmentBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        // Slot 0 is the coordinator root, 1 the title, 2 the subtitle and 3 the message. A
        // localFieldCount of 1 reserves slot 0 for the formDetails LiveData.
        super(component, view, 1, (AppBarLayout) bindings[6], (MaterialButton) bindings[9], (ConstraintLayout) bindings[5], (FrameLayout) bindings[8], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[7], (NestedScrollView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.coordinatorRoot.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4, the full invalidate, makes the first pass read and write everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Lists the views that are found by id rather than by binding tag. Each index must match
        // the bindings position cast in the constructor, and indices 0 to 3 are the tagged bound
        // views.
        sViewsWithIds.put(R.id.sv_forms_fragment, 4);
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
        // Only slot 0, the formDetails LiveData, is registered, so any other index is ignored.
        if (index != 0) {
            return false;
        }
        // Only fieldId 0 sets bit 1. Returning true lets the base class schedule a rebind.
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
        String subtitle;
        String message;
        String title;
        String titleColor;
        boolean subtitleEmpty;
        boolean titleEmpty;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FormsViewModel formsViewModel = this.viewModel;
        // Mask 7 means a value change, a new view model or an invalidate all re-read the same four
        // strings.
        if ((dirtyFlags & 7) != 0) {
            LiveData<FormDetails> viewModelFormDetails = formsViewModel != null ? formsViewModel.formDetails : null;
            // Registering on every pass keeps the observation on the current view model's
            // LiveData; with no view model, null is registered.
            updateLiveDataRegistration(0, viewModelFormDetails);
            FormDetails formDetails = viewModelFormDetails != null ? viewModelFormDetails.getValue() : null;
            if (formDetails != null) {
                title = formDetails.title;
                titleColor = formDetails.titleColor;
                message = formDetails.message;
                subtitle = formDetails.subtitle;
            } else {
                title = null;
                titleColor = null;
                message = null;
                subtitle = null;
            }
            // Only an empty non-null string gives true. For example, a title of "" gives true,
            // while a null title, as when no details have arrived, gives false.
            titleEmpty = title != null ? title.isEmpty() : false;
            subtitleEmpty = subtitle != null ? subtitle.isEmpty() : false;
        } else {
            title = null;
            message = null;
            subtitle = null;
            titleColor = null;
            titleEmpty = false;
            subtitleEmpty = false;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdaptersKt.setVisibleUnless(this.subtitleView, subtitleEmpty);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            BindingAdaptersKt.setVisibleUnless(this.titleView, titleEmpty);
            TextViewBindingAdapter.setText(this.titleView, title);
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // "red!". That, or a null or empty color, skips the call, and the title keeps its
            // current color.
            if (titleColor != null && titleColor.length() != 0) {
                try {
                    this.titleView.setTextColor(Color.parseColor(titleColor));
                } catch (IllegalArgumentException e) {
                }
            }
            // The message has no visibility rule; a null or empty message is just written as text.
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 4 still passes mask 7, so everything is rewritten.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 matches the id that setViewModel notifies; any other id returns false.
        if (24 == variableId) {
            setViewModel((FormsViewModel) variable);
            return true;
        }
        return false;
    }
}
