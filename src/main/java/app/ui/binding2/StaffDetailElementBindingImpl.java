/*
 * Keeps the staff detail sheet in step with a StaffDetailViewModel by observing its staffMember
 * and avatarColor LiveData. Setting the model, or a change in either LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views the bits cover. Text, visibility and the avatar description
 * follow the member and the model, while the two avatar loaders also follow the colour. Every
 * access to mDirtyFlags, the state shared by the setters, the change callbacks and the binding
 * pass, is synchronized on this.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.extensions.ExtensionsKt;
import app.ui.binding.BindingAdaptersKt;
import app.staff.detail.buttons.StaffDetailViewModel;
import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.branelor.re1valley.R;

public class StaffDetailElementBindingImpl extends StaffDetailElementBinding {

    /**
     * Index 9 is where mapBindings places the RecyclerView found by id, and the constructor casts
     * bindings[9] to RecyclerView, so the two must agree.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.rv_staff_buttons, 9);
    }
    public final ConstraintLayout rootLayout;

    public StaffDetailElementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array: slots 0 to 8 for the tagged views and slot 9 for
        // the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private StaffDetailElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[9], (ImageView) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tags on these views are cleared once the views are resolved, and the root is
        // then tagged with this binding so it can be found from the view.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarPlaceholder.setTag(null);
        this.departmentText.setTag(null);
        this.lastNameText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.titleText.setTag(null);
        this.linkText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts with only the initial-binding bit, which falls inside every mask used in
            // executeBindings, so the first pass sets every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaffDetailViewModel staffModel = mStaffModel;
        // 0xf covers all four flags, so any pending change enters this block.
        long memberOrColorDirty = dirtyFlags & 0xfL;
        String staffMemberPhoneNumber = null;
        String staffMemberDepartment = null;
        String staffMemberLink = null;
        boolean staffMemberPhoneNumberEmpty = false;
        String staffMemberAvatar = null;
        String staffMemberTitle = null;
        boolean staffMemberDepartmentEmpty = false;
        Integer avatarColor = null;
        String staffMemberFirst = null;
        String avatarDescription = null;
        String staffMemberLast = null;
        boolean staffMemberTitleEmpty = false;

        if (memberOrColorDirty != 0) {
            LiveData<StaffMember> staffModelStaffMember = null;
            LiveData<Integer> staffModelAvatarColor = null;
            if (staffModel != null) {
                // read StaffDetailViewModel.staffMember
                staffModelStaffMember = staffModel.staffMember;
                // read StaffDetailViewModel.avatarColor
                staffModelAvatarColor = staffModel.avatarColor;
            }
            // Slot 0 is staffMember and slot 1 is avatarColor, matching onFieldChange, and
            // registering again on each pass keeps the observed LiveData in step with the current
            // model.
            updateLiveDataRegistration(0, staffModelStaffMember);
            updateLiveDataRegistration(1, staffModelAvatarColor);

            StaffMember staffMember = null;
            if (staffModelStaffMember != null) {
                // read StaffDetailViewModel.staffMember.getValue()
                staffMember = staffModelStaffMember.getValue();
            }
            if (staffModelAvatarColor != null) {
                // read StaffDetailViewModel.avatarColor.getValue()
                avatarColor = staffModelAvatarColor.getValue();
            }

            // 0xd covers staffMember, staffModel and initial binding but not avatarColor. For
            // example, a colour change alone gives flags 0x2, and 0x2 & 0xd is 0, so the text and
            // visibility work is skipped and only the avatar loaders run.
            if ((dirtyFlags & 0xdL) != 0) {
                String staffMemberFullName = null;
                if (staffMember != null) {
                    staffMemberFullName = staffMember.getFullName();
                    staffMemberPhoneNumber = staffMember.getPhoneNumber();
                    staffMemberDepartment = staffMember.getDepartment();
                    staffMemberLink = staffMember.getLink();
                    staffMemberTitle = staffMember.getTitle();
                }
                // The full name is null when no member is loaded, and it is still passed to the
                // string resource.
                avatarDescription = this.avatarImage.getResources().getString(R.string.avatar_description, staffMemberFullName);

                // A null phone number counts as not empty, giving the same false as a non-empty
                // number; department and title below get the same default through their initial
                // false.
                staffMemberPhoneNumberEmpty = staffMemberPhoneNumber != null ? staffMemberPhoneNumber.isEmpty() : false;

                if (staffMemberDepartment != null) {
                    staffMemberDepartmentEmpty = staffMemberDepartment.isEmpty();
                }

                if (staffMemberTitle != null) {
                    staffMemberTitleEmpty = staffMemberTitle.isEmpty();
                }
            }
            // These three are read outside the 0xd check because the avatar loaders below need
            // them on colour-only passes too.
            if (staffMember != null) {
                staffMemberFirst = staffMember.getFirst();
                staffMemberLast = staffMember.getLast();
                staffMemberAvatar = staffMember.getAvatar();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // On build SDK levels below 4 the avatar's content description is left unset.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(avatarDescription);
            }
            BindingAdaptersKt.setVisibleUnless(this.departmentText, staffMemberDepartmentEmpty);
            TextViewBindingAdapter.setText(this.departmentText, staffMemberDepartment);
            TextViewBindingAdapter.setText(this.lastNameText, staffMemberLast);
            TextViewBindingAdapter.setText(this.nameText, staffMemberFirst);
            BindingAdaptersKt.setVisibleUnless(this.phoneText, staffMemberPhoneNumberEmpty);
            TextViewBindingAdapter.setText(this.phoneText, staffMemberPhoneNumber);
            BindingAdaptersKt.setVisibleUnless(this.titleText, staffMemberTitleEmpty);
            TextViewBindingAdapter.setText(this.titleText, staffMemberTitle);

            // shows the formatted link and hides the view when it is empty
            TextView view = this.linkText;
            // The cleaned link, not the raw one, decides both the text and the visibility, so a
            // link whose cleaned form is empty also hides the view.
            String linkValue = ExtensionsKt.cleanLink(staffMemberLink);
            // A Button in this slot keeps its own text, and only its visibility is changed.
            if (!(view instanceof Button)) {
                view.setText(linkValue);
            }
            boolean linkEmpty = linkValue.length() == 0;
            // An empty link hides the view and frees its space.
            view.setVisibility(linkEmpty ? View.GONE : View.VISIBLE);
        }
        // Runs for any dirty bit, including avatarColor alone, and passes the colour, which is
        // null until the LiveData holds a value.
        if (memberOrColorDirty != 0) {
            BindingAdaptersKt.loadInitialsAvatar(this.avatarImage, staffMemberAvatar, staffMemberFirst, staffMemberLast, avatarColor);
            BindingAdaptersKt.loadAvatarOrPlaceholder(this.avatarPlaceholder, staffMemberAvatar, avatarColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStaffModelStaffMember(MutableLiveData staffModelStaffMember, int fieldId) {
        // fieldId 0 means the LiveData itself emitted a new value, and returning true tells the
        // base class to schedule a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStaffModelAvatarColor(MutableLiveData staffModelAvatarColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStaffModelStaffMember((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeStaffModelAvatarColor((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setStaffModel(StaffDetailViewModel staffModel) {
        this.mStaffModel = staffModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 24 is the id this binding uses for the staffModel variable, the same one setVariable
        // checks.
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * The constructor replaces the all-ones value with the initial-binding bit before the first
     * pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): staffMember
        flag 1 (0x2L): avatarColor
        flag 2 (0x4L): staffModel
        flag 3 (0x8L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the initial-binding bit, which every mask in
            // executeBindings includes, so the next pass rebinds everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id so the caller knows the variable is not part of this
        // layout, and a value of the wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setStaffModel((StaffDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
