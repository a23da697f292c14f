/*
 * Maps the schools menu views into the binding's fields and keeps the dirty-flag cycle of a layout
 * without bound expressions: invalidateAll sets bit 0x2 and requests a rebind, and executeBindings
 * just clears the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.subscribe.SchoolViewModel;
import com.branelor.re1valley.R;

/** Binds schools_menu_fragment; it has no expressions, the fragment wires its views. */
public class SchoolsMenuFragmentBindingImpl extends SchoolsMenuFragmentBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.rv_schools_menu_fragment, 2);
        sViewsWithIds.put(R.id.subscribe_button, 3);
        sViewsWithIds.put(R.id.tv_onboarding_tap, 4);
    }

    private long mDirtyFlags = -1L;

    public SchoolsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four views found by id at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SchoolsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2], (View) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first, empty
        // binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 is routed to setViewModel; any other id is reported as unsupported by returning
        // false.
        if (24 == variableId) {
            setViewModel((SchoolViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SchoolViewModel viewModel) {
        // Only stores the model for getViewModel. It sets no dirty bit and requests no rebind,
        // because executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
