/*
 * Ties the live-feed item layout to its binding. mapBindings fills three slots: the root
 * ConstraintLayout at 0, and the image and text views found through viewIds at 1 and 2. The
 * private constructor hands these to the base fields. No variables are bound. mDirtyFlags becomes
 * 0x1L at construction and on invalidateAll and returns to 0 in executeBindings, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.textview.MaterialTextView;

public class HomeFeedListLiveFeedItemBindingImpl extends HomeFeedListLiveFeedItemBinding {

    /**
     * The id-to-slot table read by mapBindings. Its slot numbers must match the indexes the
     * private constructor casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_home_live_feed_image, 1);
        viewIds.put(R.id.tv_home_live_feed_context_text, 2);
    }


    public HomeFeedListLiveFeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private HomeFeedListLiveFeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (MaterialTextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Field initializers run after the super call and before the rest of the constructor body, so
     * this all-ones value is replaced with 0x1L inside the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the flag because nothing in this layout is
        // bound.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
