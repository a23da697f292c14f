/*
 * Holds the views of the staff detail sheet and the StaffDetailViewModel it shows, and leaves the
 * binding logic to a subclass that implements setStaffModel. The constructor only stores the view
 * references it is handed. inflate builds an instance from the staff_detail_element layout through
 * the data binding library's default component. Callers read views through the public final fields
 * and the model through getStaffModel.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;

import app.staff.detail.buttons.StaffDetailViewModel;

/** The abstract half of the binding of layout staff_detail_element (the staff member sheet); its Impl is the generated half. */
public abstract class StaffDetailElementBinding extends ViewDataBinding {

    public final RecyclerView rvStaffButtons;
    public final ImageView avatarImage;
    public final ImageView avatarPlaceholder;
    public final TextView departmentText;
    public final TextView lastNameText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView titleText;
    public final TextView linkText;

    /**
     * Written by the subclass's setStaffModel and null until that is called, so getStaffModel can
     * return null.
     */
    protected StaffDetailViewModel mStaffModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * fields from it, and each view argument must already match its field's type.
     */
    protected StaffDetailElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvStaffButtons,
            ImageView avatarImage,
            ImageView avatarPlaceholder,
            TextView departmentText,
            TextView lastNameText,
            TextView nameText,
            TextView phoneText,
            TextView titleText,
            TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvStaffButtons = rvStaffButtons;
        this.avatarImage = avatarImage;
        this.avatarPlaceholder = avatarPlaceholder;
        this.departmentText = departmentText;
        this.lastNameText = lastNameText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.titleText = titleText;
        this.linkText = linkText;
    }

    public abstract void setStaffModel(StaffDetailViewModel staffModel);

    public StaffDetailViewModel getStaffModel() {
        return mStaffModel;
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * to a view hierarchy itself.
     */
    public static StaffDetailElementBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.staff_detail_element, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
