/*
 * Declares the binding for the school subscription layout: a done button, the RecyclerView of
 * subscribe entries and a title TextView, each assigned once by the subclass constructor. The
 * static inflate is the entry point: it inflates the layout through
 * ViewDataBinding.inflateInternal with the default binding component and returns the binding
 * rather than the bare view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

/** The abstract half of the binding of layout schools_menu_subscribe (the "select your schools" dialog); its Impl is the generated half. */
public abstract class SchoolsMenuSubscribeBinding extends ViewDataBinding {

    public final MaterialButton menuDoneButton;
    public final RecyclerView subscribeElements;
    public final TextView subscribeTitle;

    protected SchoolsMenuSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton menuDoneButton,
            RecyclerView subscribeElements,
            TextView subscribeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuDoneButton = menuDoneButton;
        this.subscribeElements = subscribeElements;
        this.subscribeTitle = subscribeTitle;
    }

    /**
     * root and attachToRoot keep their LayoutInflater meaning: root may be null, and with
     * attachToRoot true the new views are added to it.
     */
    public static SchoolsMenuSubscribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
