package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The abstract half of the binding of layout events_home_feed_see_all_item (the "see all events" row of the home feed); its Impl is the generated half. */
public abstract class EventsHomeFeedSeeAllItemBinding extends ViewDataBinding {

    /**
     * The row's root view. The Impl passes the view found at binding index 0, and it is never
     * written from data.
     */
    public final ConstraintLayout rootLayout;

    protected EventsHomeFeedSeeAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
