package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

/** The abstract half of the binding of layout gallery_item (one image of the gallery); its Impl is the generated half. */
public abstract class GalleryItemBinding extends ViewDataBinding {

    /**
     * Set once from slot 0, the root view. The Impl clears its layout tag after construction.
     */
    public final ZoomageView image;

    protected GalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZoomageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
