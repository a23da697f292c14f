/*
 * Gives a live feed list row typed access to its avatar, title, subtitle, expandable description
 * and its image carousel of a ViewPager2 plus TabLayout. It also carries the two bound variables:
 * the LiveFeedItem being shown and the callback passed to the carousel. The setters are abstract
 * so the subclass can record dirty bits and rebind. The getters only return the stored values.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;
import com.google.android.material.tabs.TabLayout;

import app.common.ui.ClickCallback;
import app.home.livefeed.model.LiveFeedItem;

/** The abstract half of the binding of layout live_feed_list_item (a live-feed post: author, texts and an image carousel); its Impl is the generated half. */
public abstract class LiveFeedListItemBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabs;
    public final TextView title;
    public final ExpandableTextView description;
    public final TextView subtitle;
    public final ViewPager2 viewPager;

    protected LiveFeedItem item;
    /**
     * Typed over String[], the same instance the subclass passes to ImageCarouselAdapter. It is
     * null until setClickFunction runs.
     */
    protected ClickCallback<String[]> clickFunction;

    protected LiveFeedListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar,
            ConstraintLayout rootLayout,
            TabLayout tabs,
            TextView title,
            ExpandableTextView description,
            TextView subtitle,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.rootLayout = rootLayout;
        this.tabs = tabs;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.viewPager = viewPager;
    }

    public abstract void setItem(LiveFeedItem item);

    public LiveFeedItem getItem() {
        return item;
    }

    public abstract void setClickFunction(ClickCallback<String[]> clickFunction);

    public ClickCallback<String[]> getClickFunction() {
        return clickFunction;
    }

    /**
     * Returns the binding for a view already inflated from live_feed_list_item, using the app-wide
     * default DataBindingComponent. The cast assumes the layout's binding is of this type.
     */
    public static LiveFeedListItemBinding bind(View view) {
        return (LiveFeedListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_feed_list_item);
    }
}
