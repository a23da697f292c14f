/*
 * Holds a single button whose label is given as a string resource id. Subclasses implement
 * setTitleResId and apply the id to the button.
 */
package app.ui.binding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of {@code staff_detail_button}; its generated half is {@link StaffDetailButtonBindingImpl}. */
public abstract class StaffDetailButtonBinding extends ViewDataBinding {
    public final MaterialButton button;

    /**
     * A resource id, not text. It stays 0 until setTitleResId runs.
     */
    protected int titleResId;

    protected StaffDetailButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setTitleResId(int titleResId);

    public int getTitleResId() {
        return titleResId;
    }
}
