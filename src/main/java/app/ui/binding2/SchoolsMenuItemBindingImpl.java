/*
 * Binds one school row of the schools menu to a SchoolItem and a SchoolViewModel. setSchool,
 * setSchoolMenu and changes to the model's selectedSchoolId LiveData each set a bit in mDirtyFlags
 * (0x2, 0x4 and 0x1) and request a rebind. executeBindings compares the school's id with the
 * selected id, styles the row as selected or not, sets its name, and on a full binding (0x8)
 * attaches the click listener. A click reads the current fields and forwards the school's id to
 * the model's schoolSelection.
 */
package app.ui.binding2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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

public class SchoolsMenuItemBindingImpl extends SchoolsMenuItemBinding implements OnClickListener.Listener {

	public final View.OnClickListener clickListener;
	public final ConstraintLayout root;
	public long mDirtyFlags;

	public SchoolsMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}

	private SchoolsMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 gives one observer slot, used for selectedSchoolId; all three views
		// come from binding tags, since no id map is passed.
		super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
		this.mDirtyFlags = -1L;
		this.icon.setTag(null);
		this.title.setTag(null);
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Created once and kept for the binding's lifetime; it is given this binding as its
		// Listener, together with source id 1.
		this.clickListener = new OnClickListener(this, 1);
		synchronized (this) {
			this.mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		SchoolItem school = this.school;
		SchoolViewModel schoolMenu = this.schoolMenu;
		// Fields are read at click time, so the row's current school is sent; without a menu model
		// the click does nothing.
		if (schoolMenu != null) {
			schoolMenu.schoolSelection.select(school.getId());
		}
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		boolean selected = false;
		float textSize = 0f;
		Drawable selectedIcon = null;
		String schoolName = null;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		SchoolItem school = this.school;
		SchoolViewModel schoolMenu = this.schoolMenu;

		// Mask 0xf matches any bit, so selection, icon and text size are recomputed on every pass
		// that has work.
		if ((dirtyFlags & 0xfL) != 0) {

			// Example: school id 5 with selected id 5 gives selected, with the selected size and
			// icon; with no school the id is 0, which also matches a null selection.
			long schoolId = school != null ? school.getId() : 0L;
			LiveData<Long> selectedSchoolId;
			if (schoolMenu != null) {
				selectedSchoolId = schoolMenu.selectedSchoolId;
			} else {
				selectedSchoolId = null;
			}
			// Moves the slot 0 observer to the current model's LiveData, or clears it when there
			// is no model.
			updateLiveDataRegistration(0, selectedSchoolId);

			Long selectedSchoolIdValue = null;
			if (selectedSchoolId != null) {
				selectedSchoolIdValue = selectedSchoolId.getValue();
			}

			// A missing selection counts as id 0
			selected = (schoolId == (selectedSchoolIdValue == null ? 0L : selectedSchoolIdValue.longValue()));

			if ((dirtyFlags & 0xfL) != 0) {
				if (selected) {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x40L;
				}
			}
			if (selected) {
				// getDimension returns pixels, which is why setTextSize below takes them as pixels,
				// so the size is not scaled again.
				textSize = this.title.getResources().getDimension(R.dimen.school_menu_selected_size);
			} else {
				textSize = this.title.getResources().getDimension(R.dimen.school_menu_un_selected_size);
			}
			if (selected) {
				selectedIcon = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_selected_school);
			} else {
				selectedIcon = null;
			}
			// Mask 0xa covers school (0x2) or initial binding (0x8); a change of selection alone
			// leaves the name as it is.
			if ((dirtyFlags & 0xaL) != 0 && school != null) {
				schoolName = school.getName();
			}
		}

		if ((dirtyFlags & 0xfL) != 0) {

			this.icon.setImageDrawable(selectedIcon);
			if (selected) {
				this.title.setTypeface(null, Typeface.BOLD);
			} else {
				this.title.setTypeface(null, Typeface.NORMAL);
			}
			this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			TextViewBindingAdapter.setText(this.title, schoolName);
		}
		// Only the initial-binding bit attaches the listener, so it is set once per full rebind
		// rather than on each change.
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
				// Only fieldId 0 on slot 0, a change of selectedSchoolId's value, marks bit 0x1;
				// anything else returns false and causes no rebind.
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
	public void setSchool(SchoolItem school) {
		this.school = school;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public void setSchoolMenu(SchoolViewModel schoolMenu) {
		this.schoolMenu = schoolMenu;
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
		// The ids match those that setSchool (14) and setSchoolMenu (24) pass to
		// notifyPropertyChanged.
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
