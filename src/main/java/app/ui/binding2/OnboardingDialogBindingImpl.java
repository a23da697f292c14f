/*
 * Binds the onboarding dialog layout, which has no variables or expressions: the constructor maps
 * the views, and the rebind cycle only clears the dirty flag. mDirtyFlags uses a single bit, 0x1,
 * which the constructor and invalidateAll set and executeBindings clears.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import io.alterac.blurkit.BlurLayout;

public class OnboardingDialogBindingImpl extends OnboardingDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three child views are found by id into slots 1 to 3; slot 0 is left for the root
        // BlurLayout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.b_got_it, 3);
    }

    public OnboardingDialogBindingImpl(DataBindingComponent component, View view) {
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 4, null, sViewsWithIds
                )
        );
    }

    private OnboardingDialogBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        // Slots are passed in the superclass's parameter order, not in slot order: button 3, root
        // BlurLayout 0, message 2, title 1.
        super(component, view, 0, (MaterialButton) bindings[3], (BlurLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.blurLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables to set.
        return false;
    }
}
