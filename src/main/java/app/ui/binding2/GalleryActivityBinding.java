/*
 * Holds typed references to the views of the gallery screen layout, so callers reach them without
 * lookups. A subclass passes each view into the protected constructor, which stores it in a final
 * field and hands the binding component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding of {@code gallery_activity}; its generated half is {@link GalleryActivityBindingImpl}. */
public abstract class GalleryActivityBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final ConstraintLayout constraintLayout;
    public final FloatingActionButton ibClose;
    public final TextView tvGalleryCounter;
    public final ViewPager2 vpGalleryActivity;

    /**
     * The view fields are final, so this constructor is the only place they are set, and they stay
     * fixed for the life of the binding.
     */
    protected GalleryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinatorRoot,
            ConstraintLayout constraintLayout,
            FloatingActionButton ibClose,
            TextView tvGalleryCounter,
            ViewPager2 vpGalleryActivity) {
        // The local field count goes only to ViewDataBinding; this class declares no variables of
        // its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorRoot = coordinatorRoot;
        this.constraintLayout = constraintLayout;
        this.ibClose = ibClose;
        this.tvGalleryCounter = tvGalleryCounter;
        this.vpGalleryActivity = vpGalleryActivity;
    }
}
