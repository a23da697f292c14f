package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.generated.callback.OnClickListener;
import app.main.menu.sections.SchoolItem;
import app.menu.subscribe.SchoolViewModel;

import com.branelor.re1valley.R;

/**
 * Binds one school row in the menu. Dirty bits are 0x1 for selectedSchoolId, 0x2 for school, 0x4
 * for schoolMenu and 0x8 for the first pass.
 */
public class SchoolsMenuItemBindingImpl extends SchoolsMenuItemBinding implements OnClickListener.Listener {

	public final View.OnClickListener clickListener;
	public final ConstraintLayout root;
	public long mDirtyFlags;

	public SchoolsMenuItemBindingImpl(DataBindingComponent base, View root) {
		this(base, root, ViewDataBinding.mapBindings(base, root, 3, null, null));
	}

	private SchoolsMenuItemBindingImpl(DataBindingComponent base, View root, Object[] views) {
		super(base, root, 1, (ImageView) views[1], (TextView) views[2]);
		this.mDirtyFlags = -1L;
		this.icon.setTag(null);
		this.title.setTag(null);
		this.root = (ConstraintLayout) views[0];
		this.root.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new OnClickListener(this, 1);
		synchronized (this) {
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	/**
	 * Reads school and schoolMenu at click time, so a click always selects the row's current
	 * school. Without a schoolMenu it does nothing.
	 */
	@Override
	public final void _internalCallbackOnClick(int baseId, View item) {
		SchoolItem schoolItem_ = this.school;
		SchoolViewModel schoolMenuItem_ = this.schoolMenu;
		if ((schoolMenuItem_ != null ? 1 : 0) != 0) {
			schoolMenuItem_.schoolSelection.select(schoolItem_.getId());
		}
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		boolean viewModelSelectedSchoolId_0 = false;
		float getDimension = 0f;
		Drawable AppCompatResourcesGetDrawable0 = null;
		String schoolName = null;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		SchoolItem school_ = this.school;
		SchoolViewModel schoolMenu = this.schoolMenu;

		// Selection styling depends on school, schoolMenu and selectedSchoolId, so any bit in 0xf
		// recomputes it.
		if ((dirtyFlags & 0xfL) != 0) {

			// A missing school and a missing selection both become 0. A row with school id 0
			// therefore counts as selected when nothing is selected.
			long schoolId = school_ != null ? school_.getId() : 0L;
			LiveData<Long> viewModelSelectedSchoolId;
			if (schoolMenu != null) {
				viewModelSelectedSchoolId = schoolMenu.selectedSchoolId;
			} else {
				viewModelSelectedSchoolId = null;
			}
			// Slot 0 maps to bit 0x1 in onFieldChange, so a new selected id restyles each row
			// bound to this LiveData.
			updateLiveDataRegistration(0, viewModelSelectedSchoolId);

			Long viewModelSelectedSchoolId_1 = null;
			if (viewModelSelectedSchoolId != null) {
				viewModelSelectedSchoolId_1 = viewModelSelectedSchoolId.getValue();
			}

			// A missing selection counts as id 0
			viewModelSelectedSchoolId_0 = (schoolId == (viewModelSelectedSchoolId_1 == null ? 0L : viewModelSelectedSchoolId_1.longValue()));

			if ((dirtyFlags & 0xfL) != 0) {
				if (viewModelSelectedSchoolId_0) {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x40L;
				}
			}
			if (viewModelSelectedSchoolId_0) {
				// getDimension returns pixels, which is why setTextSize below uses unit 0, pixels,
				// so the size is not scaled again.
				getDimension = this.title.getResources().getDimension(R.dimen.school_menu_selected_size);
			} else {
				getDimension = this.title.getResources().getDimension(R.dimen.school_menu_un_selected_size);
			}
			if (viewModelSelectedSchoolId_0) {
				// Only the selected row gets ic_selected_school. Other rows get null, which clears
				// an icon left from earlier binding.
				AppCompatResourcesGetDrawable0 = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_selected_school);
			} else {
				AppCompatResourcesGetDrawable0 = null;
			}
			// 0xa = 0x2 | 0x8: the name changes only with the school or on the first pass.
			if ((dirtyFlags & 0xaL) != 0 && school_ != null) {
				schoolName = school_.getName();
			}
		}

		if ((dirtyFlags & 0xfL) != 0) {

			this.icon.setImageDrawable(AppCompatResourcesGetDrawable0);
			TextView title_ = this.title;
			if (viewModelSelectedSchoolId_0) {
				// Style 1 is bold, for the selected school, and 0 is normal.
				title_.setTypeface(null, 1);
			} else {
				title_.setTypeface(null, 0);
			}
			this.title.setTextSize(0, getDimension);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			TextViewBindingAdapter.setText(this.title, schoolName);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			this.root.setOnClickListener(this.clickListener);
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
		switch (localFieldId) {
			case 0: {
				LiveData<Long> object_ = (LiveData<Long>) object;
				if (fieldId == 0) {
					synchronized(this) {
						this.mDirtyFlags |= 0x1L;
					}
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void setSchool(SchoolItem Variable) {
		this.school = Variable;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public void setSchoolMenu(SchoolViewModel Variable) {
		this.schoolMenu = Variable;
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
		if (14 == variableId) {
			setSchool((SchoolItem) variable);
		} else if (24 == variableId) {
			setSchoolMenu((SchoolViewModel) variable);
		} else {
			return false;
		}
		return true;
	}
}
