/*
 * Sets a click listener on tvSchoolsClasses and on tvSections once, and turns each click into an
 * event published on the current MainActivityViewModel. The two listeners are created in the
 * constructor with source ids 1 and 2. They are attached only when the initial-bind bit is
 * present, and they look up the view model at click time, so setVm needs no view update. No
 * observable fields are tracked.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.main.phone.MainActivityViewModel;
import com.branelor.re1valley.R;
import shared.core.app.databinding.MainActivityBinding;

/**
 * Binds main_activity: the bottom menu's schools label opens the schools menu, its sections label the
 * sections menu of the current school.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements app.generated.callback.OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-only views land in slots 3 and 4, which the constructor casts to the LinearLayout and
        // the FrameLayout.
        sViewsWithIds.put(R.id.bottom_menu_container, 3);
        sViewsWithIds.put(R.id.fl_main_activity_fragments_container, 4);
    }

    // dirty bits: 0x1 vm, 0x2 initial bind
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: the root, two TextViews and the two id-only containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (FrameLayout) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tvSchoolsClasses.setTag(null);
        this.tvSections.setTag(null);
        setRootTag(root);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new app.generated.callback.OnClickListener(this, 2);
        // Leaves only the initial-bind bit set, so the first pass attaches both listeners.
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
        if (25 == variableId) {
            setVm((MainActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(MainActivityViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 25 is the id that setVariable maps to setVm.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The vm bit 0x1 on its own updates nothing, because the listeners are attached once and
        // resolve mVm only when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSchoolsClasses.setOnClickListener(mCallback1);
            this.tvSections.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainActivityViewModel vm = mVm;
        // Clicks that come before setVm, or after it is set to null, are ignored.
        if (vm == null) {
            return;
        }
        if (sourceId == 1) {
            // A fresh Object is published on each click. Source id 2, like any id other than 1,
            // takes the other branch.
            vm.getOnSchoolSelected().publishValue(new Object());
        } else {
            // Opens the sections of the school already chosen; no other school is picked here.
            vm.getOnUserSignIn().publishValue(0L);
        }
    }
}
