/*
 * Generated half of a binding whose only mapped view is its ConstraintLayout root; it has no
 * variables and observes no fields, so its bind cycle only sets and clears one dirty bit. The
 * constructor maps one view slot, tags the root with this binding, marks bit 0x1 and requests a
 * rebind. executeBindings just clears the flag. setVariable rejects every id by returning false.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;

public class EventsHomeFeedSeeAllItemBindingImpl extends EventsHomeFeedSeeAllItemBinding {

    /**
     * Starts with every bit set; the constructor replaces it with 0x1 before the first rebind is
     * requested.
     */
    public long mDirtyFlags = -1L;

    public EventsHomeFeedSeeAllItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 1 gives mapBindings one slot, index 0, which holds the root layout cast in the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EventsHomeFeedSeeAllItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so a pass only marks the binding clean, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
