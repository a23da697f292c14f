/*
 * Holds the two variables of a school row: the SchoolItem shown and the SchoolViewModel that
 * receives its taps. Their setters are left abstract so the subclass can mark its dirty bits and
 * request a rebind, and the getters return whatever was last set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;

import app.main.menu.sections.SchoolItem;
import app.menu.subscribe.SchoolViewModel;

/** The abstract half of the binding of layout schools_menu_subscribe_item (one school to subscribe to); its Impl is the generated half. */
public abstract class SchoolsMenuSubscribeItemBinding extends ViewDataBinding {

    protected SchoolItem school;
    protected SchoolViewModel viewModel;

    protected SchoolsMenuSubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSchool(SchoolItem school);

    public SchoolItem getSchool() {
        return school;
    }

    public abstract void setViewModel(SchoolViewModel viewModel);

    public SchoolViewModel getViewModel() {
        return viewModel;
    }

    public static SchoolsMenuSubscribeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through, so with false the returned root is not added to root and
        // the caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
