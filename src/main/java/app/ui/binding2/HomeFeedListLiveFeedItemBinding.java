package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/** The abstract half of the binding of layout home_feed_list_live_feed_item (a live-feed post on the home feed); its Impl is the generated half. */
public abstract class HomeFeedListLiveFeedItemBinding extends ViewDataBinding {

    /**
     * rootLayout is slot 0, the root. The image and text come from the Impl's id map at slots 1
     * and 2, and all three are set once.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView ivHomeLiveFeedImage;
    public final MaterialTextView tvHomeLiveFeedContextText;

    protected HomeFeedListLiveFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            ImageView ivHomeLiveFeedImage,
            MaterialTextView tvHomeLiveFeedContextText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivHomeLiveFeedImage = ivHomeLiveFeedImage;
        this.tvHomeLiveFeedContextText = tvHomeLiveFeedContextText;
    }
}
