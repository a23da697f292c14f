/*
 * Declares the view handles and the single item variable of a notifications list row. The
 * generated subclass assigns the views in its constructor and implements setItem, which stores the
 * model in item and schedules a rebind that writes the model's title and text into the row.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import app.ui.items.TextItemModel;
import com.branelor.app.z_base.customviews.ExpandableTextView;

/** Binding of {@code notifications_list_item}; its generated half is {@link NotificationsListItemBindingImpl}. */
public abstract class NotificationsListItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ExpandableTextView expandableTextView;
    public final View viewVerticalLine;

    /**
     * Written only by the subclass's setItem; read back by getItem and by the subclass when it
     * rebinds.
     */
    protected TextItemModel item;

    protected NotificationsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView,
            ExpandableTextView expandableTextView,
            View viewVerticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.expandableTextView = expandableTextView;
        this.viewVerticalLine = viewVerticalLine;
    }

    public abstract void setItem(TextItemModel item);

    public TextItemModel getItem() {
        return item;
    }
}
