/*
 * Ties the gallery activity's views to the binding fields without binding any variables or
 * expressions. The public constructor uses mapBindings to build a five-slot view array. The
 * private constructor casts the slots into the base fields, registers the binding on the root view
 * and schedules one rebind. The only state is mDirtyFlags: it is 1 while a pass is pending and 0
 * after executeBindings runs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.re1valley.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;

public class GalleryActivityBindingImpl extends GalleryActivityBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 has no entry here and is cast
     * to the coordinatorRoot in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.tv_gallery_counter, 2);
        sViewsWithIds.put(R.id.vp_gallery_activity, 3);
        sViewsWithIds.put(R.id.fab_gallery_activity_close, 4);
    }

    public GalleryActivityBindingImpl(DataBindingComponent component, View view) {
        // The 5 is the array size, one more than the highest slot in sViewsWithIds (4). Adding a
        // view id means raising both.
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 5, null, sViewsWithIds
                )
        );
    }

    private GalleryActivityBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        super(component, view, 0, (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[1], (FloatingActionButton) bindings[4], (TextView) bindings[2], (ViewPager2) bindings[3]);
        // Every bit is set at first, and the lock below narrows it to the single initial-bind bit
        // before the rebind is requested.
        this.mDirtyFlags = -1;
        this.coordinatorRoot.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings, which for this layout only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // The layout observes no fields, so no change is ever handled.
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
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
