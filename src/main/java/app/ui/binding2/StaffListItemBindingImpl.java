/*
 * Binds one staff directory row from its position and StaffMember, and sends a click on the row to
 * the handler as a StaffToDetailAction. Each of the three setters sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then reloads the avatars and texts that those bits cover.
 * Nothing here observes LiveData, so a row changes only when a setter runs.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.generated.callback.OnClickListener;
import app.ui.binding.BindingAdaptersKt;
import app.staff.list.StaffToDetailAction;
import app.staff.list.StaffViewModel;

import com.branelor.app.common.ui.base.BaseViewModel;
import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.branelor.re1valley.R;
import com.google.android.material.textview.MaterialTextView;

public class StaffListItemBindingImpl extends StaffListItemBinding implements OnClickListener.Listener {

	public final View.OnClickListener clickListener;
	public long mDirtyFlags;

	public StaffListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// No id map is given, so all six views, at indices 0 to 5, are found through their layout
		// tags.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
	}

	private StaffListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 matches onFieldChange, which has no slots to handle.
		super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);
		this.mDirtyFlags = -1L;
		this.avatarImage.setTag(null);
		this.initialsAvatar.setTag(null);
		this.root.setTag(null);
		this.staffName.setTag(null);
		this.staffSurName.setTag(null);
		this.staffClassTitle.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new OnClickListener(this, 1);
		synchronized (this) {
			// 0x8 marks the initial binding, while setPosition, setStaffMember and setHandler set
			// 0x1, 0x2 and 0x4.
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// The fields are read when the click happens, so the action carries the latest position
		// and member; with no handler or no member the click does nothing.
		int position = this.position;
		BaseViewModel handler = this.handler;
		StaffMember staffMember = this.staffMember;
		if (handler != null) {
			if (staffMember != null) {
				handler.navigate(new StaffToDetailAction(position, staffMember));
			}
		}
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		String staffMemberFirst = null;
		String staffMemberLast = null;
		int position = 0;
		String staffMemberAvatar = null;
		String staffMemberTitle = null;
		synchronized (this) {
			// Copying and clearing the flags together under the lock keeps any change made during
			// the pass for the next one.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		position = this.position;
		StaffMember staffMember = this.staffMember;

		// 0xb covers position, staffMember and initial binding, and the avatars also take the
		// position. For example, setPosition alone gives 0x1, which reloads both avatars, while
		// 0x1 & 0xa is 0, so the texts stay.
		if ((dirtyFlags & 0xbL) != 0) {


			if (staffMember != null) {
				staffMemberAvatar = staffMember.getAvatar();
				staffMemberLast = staffMember.getLast();
				staffMemberFirst = staffMember.getFirst();
			}

			if ((dirtyFlags & 0xaL) != 0) {

				if (staffMember != null) {
					staffMemberTitle = staffMember.getTitle();
				}
			}
		}

		if ((dirtyFlags & 0xbL) != 0) {

			BindingAdaptersKt.loadInitialsAvatar(this.avatarImage, staffMemberAvatar, staffMemberFirst, staffMemberLast, position);
			BindingAdaptersKt.loadAvatarOrPlaceholder(this.initialsAvatar, staffMemberAvatar, position);
		}
		// Attached only on the initial pass. The listener reads handler and member at click time,
		// so setHandler needs no view update and 0x4 matches no mask.
		if ((dirtyFlags & 0x8L) != 0) {

			this.root.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			TextViewBindingAdapter.setText(this.staffName, staffMemberFirst);
			TextViewBindingAdapter.setText(this.staffSurName, staffMemberLast);
			TextViewBindingAdapter.setText(this.staffClassTitle, staffMemberTitle);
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
	public void setPosition(int position) {
		this.position = position;
		synchronized(this) {
			this.mDirtyFlags |= 0x1L;
		}
		// 12, 17 and 24 are the ids this binding uses for position, staffMember and handler, the
		// same ones setVariable checks.
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	public void setStaffMember(StaffMember staffMember) {
		this.staffMember = staffMember;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public void setHandler(StaffViewModel handler) {
		this.handler = handler;
		synchronized(this) {
			this.mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (12 == variableId) {
			// The cast unboxes, so a null value throws NullPointerException and any value that is
			// not an Integer throws ClassCastException.
			setPosition((Integer) variable);
		} else if (17 == variableId) {
			setStaffMember((StaffMember) variable);
		} else if (24 == variableId) {
			setHandler((StaffViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
}
