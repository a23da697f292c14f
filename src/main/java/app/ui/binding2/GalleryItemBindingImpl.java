/*
 * Ties the single-image gallery item layout to its binding. The root view itself is the
 * ZoomageView stored in image, and no variables or expressions are bound. mDirtyFlags is set to 1
 * by the constructor and by invalidateAll, and cleared by executeBindings.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.jsibbold.zoomage.ZoomageView;

public class GalleryItemBindingImpl extends GalleryItemBinding {

    public long mDirtyFlags;

    public GalleryItemBindingImpl(DataBindingComponent component, View view) {
        // Passing 1 and no id table makes mapBindings return only the root. The private
        // constructor casts that root to ZoomageView, so the layout root must be of that type or
        // the cast fails.
        this(
                component, view, ViewDataBinding.mapBindings(
                        component, view, 1, null, null
                )
        );
    }

    private GalleryItemBindingImpl(
            DataBindingComponent component, View view, Object[] bindings
    ) {
        super(component, view, 0, (ZoomageView) bindings[0]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues the initial pass; hasPendingBindings reports true until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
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
        // With no variables in the layout, every id is rejected.
        return false;
    }
}
