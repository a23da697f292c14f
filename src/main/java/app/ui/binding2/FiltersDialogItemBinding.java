/*
 * Abstract half of the filter chip binding. It holds the label string, whose setter is implemented
 * by the generated subclass.
 */
package app.ui.binding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of {@code filters_dialog_item}; its generated half is {@link FiltersDialogItemBindingImpl}. */
public abstract class FiltersDialogItemBinding extends ViewDataBinding {

    protected String label;

    protected FiltersDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(String label);

    public String getLabel() {
        return label;
    }
}
