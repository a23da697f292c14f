/*
 * Declares the views of the sections menu that callers use: the floating action button, a settings
 * button, the blur container and the sections list. They are final fields filled once by the
 * constructor. The SectionsViewModel variable's setter is left to the subclass, which marks it
 * dirty and rebinds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import io.alterac.blurkit.BlurLayout;

import app.sections.menu.SectionsViewModel;

/** The abstract half of the binding of layout sections_menu_fragment (the sections menu); its Impl is the generated half. */
public abstract class SectionsMenuFragmentBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final MaterialButton bSettings;
    public final BlurLayout blurLayout;
    public final RecyclerView rvSectionsMenuFragment;

    protected SectionsViewModel viewModel;

    protected SectionsMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloatingActionButton fab,
            MaterialButton bSettings,
            BlurLayout blurLayout,
            RecyclerView rvSectionsMenuFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.bSettings = bSettings;
        this.blurLayout = blurLayout;
        this.rvSectionsMenuFragment = rvSectionsMenuFragment;
    }

    /**
     * Setting null is allowed; the subclass's click handler then does nothing.
     */
    public abstract void setViewModel(SectionsViewModel viewModel);

    public SectionsViewModel getViewModel() {
        return viewModel;
    }
}
