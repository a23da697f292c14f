/*
 * Holds the four row views and the four bound variables of a dining feed row. The concrete
 * subclass supplies the setters, which record dirty bits and rebind, while the getters here return
 * the stored values.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dining.DiningViewModel;
import app.dining.provider.domain.models.FeedDetails;

/** The abstract half of the binding of layout dining_list_item (a dining feed row); its Impl is the generated half. */
public abstract class DiningListItemBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final View dividerView;

    /**
     * Written by the subclass setters and read on its next executeBindings pass; each may be null.
     */
    protected FeedDetails details;
    protected Integer startColor;
    protected Integer endColor;
    protected DiningViewModel viewModel;

    /**
     * The local field count is forwarded to ViewDataBinding and sets how many LiveData slots the
     * subclass may observe.
     */
    protected DiningListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView,
            TextView subtitleView,
            TextView dateView,
            View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.dividerView = dividerView;
    }

    public abstract void setDetails(FeedDetails details);

    public FeedDetails getDetails() {
        return details;
    }

    public abstract void setStartColor(Integer startColor);

    public Integer getStartColor() {
        return startColor;
    }

    public abstract void setEndColor(Integer endColor);

    public Integer getEndColor() {
        return endColor;
    }

    public abstract void setViewModel(DiningViewModel viewModel);

    public DiningViewModel getViewModel() {
        return viewModel;
    }
}
