/*
 * Holds the three views of a news item as public final fields. The protected constructor sets them
 * once from the views the Impl subclass finds in the inflated tree. There are no bindable
 * variables.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of {@code home_feed_list_news_item}; its generated half is {@link HomeFeedListNewsItemBindingImpl}. */
public abstract class HomeFeedListNewsItemBinding extends ViewDataBinding {
    /**
     * The item's root view; the Impl clears its tag.
     */
    public final ConstraintLayout articleContainer;
    public final ImageView ivHomeNewsArticleImage;
    public final TextView tvHomeNewsArticleContextText;

    /**
     * The order of the view arguments must match the order in which the Impl casts and passes its
     * bindings slots: root, image, text.
     */
    protected HomeFeedListNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout articleContainer,
            ImageView ivHomeNewsArticleImage,
            TextView tvHomeNewsArticleContextText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleContainer = articleContainer;
        this.ivHomeNewsArticleImage = ivHomeNewsArticleImage;
        this.tvHomeNewsArticleContextText = tvHomeNewsArticleContextText;
    }
}
