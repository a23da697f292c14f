package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.main.menu.sections.SectionEntry;
import app.sections.menu.SectionsViewModel;

/** The abstract half of the binding of layout sections_menu_item (one section of the sections menu); its Impl is the generated half. */
public abstract class SectionsMenuItemBinding extends ViewDataBinding {

    /**
     * Slot 2, found by id. No expression sets it.
     */
    public final ImageView icon;

    /**
     * Set only through setSection and setViewModel. Both are null until then.
     */
    protected SectionEntry section;
    protected SectionsViewModel viewModel;

    protected SectionsMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setSection(SectionEntry section);

    public SectionEntry getSection() {
        return section;
    }

    public abstract void setViewModel(SectionsViewModel viewModel);

    public SectionsViewModel getViewModel() {
        return viewModel;
    }
}
