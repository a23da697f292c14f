/*
 * Binds a layout that has no variables and no expressions. It records the root ConstraintLayout,
 * tags that root with the binding, and keeps one dirty bit. The bit makes hasPendingBindings
 * report true until the first executeBindings clears it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;

public class EmptyFragmentBindingImpl extends EmptyFragmentBinding {

	public final ConstraintLayout root;
	public long mDirtyFlags;

	public EmptyFragmentBindingImpl(DataBindingComponent base, View root) {
		// The array has a single slot, because only the root at index 0 is mapped.
		this(base, root, ViewDataBinding.mapBindings(base, root, 1, null, null));
	}

	private EmptyFragmentBindingImpl(DataBindingComponent base, View root, Object[] views) {
		super(base, root, 0);
		this.mDirtyFlags = -1L;
		this.root = (ConstraintLayout) views[0];
		this.root.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override public void executeBindings() {
		synchronized (this) {
			// There is nothing to apply, so clearing the flags is the only effect of a pass.
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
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
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		// This schedules a pass that only clears the bit again.
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables, so every id returns false.
		return false;
	}
}
