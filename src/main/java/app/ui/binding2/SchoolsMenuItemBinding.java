package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.menu.sections.SchoolItem;
import app.menu.subscribe.SchoolViewModel;

/** The abstract half of the binding of layout schools_menu_item (one school of the schools menu); its Impl is the generated half. */
public abstract class SchoolsMenuItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;

    protected SchoolItem school;
    protected SchoolViewModel schoolMenu;

    /**
     * Views arrive as icon then title. The Impl reads them from slots 1 and 2, and slot 0 is the
     * root.
     */
    protected SchoolsMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * In the Impl, school supplies the row's id and name. schoolMenu supplies the selection and
     * the click target.
     */
    public abstract void setSchool(SchoolItem school);

    public SchoolItem getSchool() {
        return school;
    }

    public abstract void setSchoolMenu(SchoolViewModel schoolMenu);

    public SchoolViewModel getSchoolMenu() {
        return schoolMenu;
    }
}
