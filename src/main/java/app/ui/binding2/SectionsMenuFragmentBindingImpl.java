/*
 * Binds the sections menu. The only bound behaviour is a click listener on the floating action
 * button, installed on the first pass, that posts to the view model's clickEvent. executeBindings
 * takes and clears mDirtyFlags under the lock and acts only on 0x2. A view model change therefore
 * just schedules an empty pass, and the click reads viewModel at tap time instead.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.sections.menu.SectionsViewModel;
import io.alterac.blurkit.BlurLayout;

public class SectionsMenuFragmentBindingImpl extends SectionsMenuFragmentBinding implements app.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_sections_menu_fragment, 2);
        sViewsWithIds.put(R.id.b_settings, 3);
    }

    // dirty bits: 0x1 viewModel, 0x2 initial bind
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback1;

    public SectionsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: the blur layout root at 0, the floating button at 1 (which has no
        // entry in sViewsWithIds), and the list and settings button at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SectionsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (MaterialButton) bindings[3]
            , (BlurLayout) bindings[0]
            , (RecyclerView) bindings[2]
        );
        this.fab.setTag(null);
        this.blurLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
            // The full-refresh bit makes the first pass attach the listener even before a view
            // model is set.
            mDirtyFlags = 0x2L;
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
    public void setViewModel(SectionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SectionsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A new Object on every tap gives observers a fresh value each time. postValue
            // delivers it on the main thread later rather than during this handler.
            viewModel.clickEvent.postValue(new Object());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (24 == variableId) {
            setViewModel((SectionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
