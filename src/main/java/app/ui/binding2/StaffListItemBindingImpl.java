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

/**
 * Binds one staff row. Dirty bits are 0x1 for position, 0x2 for staffMember, 0x4 for handler and
 * 0x8 for the first pass.
 */
public class StaffListItemBindingImpl extends StaffListItemBinding implements OnClickListener.Listener {

	public final View.OnClickListener clickListener;
	public long mDirtyFlags;

	public StaffListItemBindingImpl(DataBindingComponent base, View root) {
		this(base, root, ViewDataBinding.mapBindings(base, root, 6, null, null));
	}

	private StaffListItemBindingImpl(DataBindingComponent base, View root, Object[] views) {
		super(base, root, 0, (ImageView) views[2], (ImageView) views[1], (ConstraintLayout) views[0], (MaterialTextView) views[3], (MaterialTextView) views[4], (MaterialTextView) views[5]);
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
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	/**
	 * Sends StaffToDetailAction only when both a handler and a staff member are set. The handler
	 * is read here at click time, so its bit 0x4 is in no mask.
	 */
	@Override
	public final void _internalCallbackOnClick(int baseId, View item) {
		int position_ = this.position;
		BaseViewModel handler_ = this.handler;
		StaffMember staffMember_ = this.staffMember;
		if ((handler_ != null ? 1 : 0) != 0) {
			Integer position_unboxed = position_;
			if (staffMember_ != null && position_unboxed != null) {
				handler_.navigate(new StaffToDetailAction((int) position_unboxed, staffMember_));
			}
		}
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		String first = null;
		String staffMember_second = null;
		int position_ = 0;
		String staffMember_avatar = null;
		String staffMember_title = null;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		position_ = this.position;
		StaffMember staffMember_ = this.staffMember;

		// 0xb = 0x1 | 0x2 | 0x8: the avatars depend on the position as well as on the member.
		if ((dirtyFlags & 0xbL) != 0) {


			if (staffMember_ != null) {
				staffMember_avatar = staffMember_.getAvatar();
				staffMember_second = staffMember_.getLast();
				first = staffMember_.getFirst();
			}

			// 0xa leaves out the position bit, so a position change alone does not refetch the
			// title.
			if ((dirtyFlags & 0xaL) != 0) {

				if (staffMember_ != null) {
					staffMember_title = staffMember_.getTitle();
				}
			}
		}

		// With no staff member, both avatar loaders receive null avatar and names, along with the
		// position.
		if ((dirtyFlags & 0xbL) != 0) {

			BindingAdaptersKt.loadInitialsAvatar(this.avatarImage, staffMember_avatar, first, staffMember_second, position_);
			BindingAdaptersKt.loadAvatarOrPlaceholder(this.initialsAvatar, staffMember_avatar, position_);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			this.root.setOnClickListener(this.clickListener);
		}
		// The text views use only member fields, so they rebind on 0x2 and on the first pass only.
		if ((dirtyFlags & 0xaL) != 0) {

			TextViewBindingAdapter.setText(this.staffName, first);
			TextViewBindingAdapter.setText(this.staffSurName, staffMember_second);
			TextViewBindingAdapter.setText(this.staffClassTitle, staffMember_title);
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
	public void setPosition(int Variable) {
		this.position = Variable;
		synchronized(this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	public void setStaffMember(StaffMember Variable) {
		this.staffMember = Variable;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public void setHandler(StaffViewModel Variable) {
		this.handler = Variable;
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
