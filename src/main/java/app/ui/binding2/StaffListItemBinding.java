/*
 * Holds the views of one staff directory row together with three bound variables: the row's
 * position, its StaffMember and the StaffViewModel that handles clicks. Each variable has a getter
 * here and an abstract setter, so a subclass decides how a new value reaches the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.staff.provider.domain.models.StaffMember;
import com.google.android.material.textview.MaterialTextView;

import app.staff.list.StaffViewModel;

/** The abstract half of the binding of layout staff_list_item (a staff directory row); its Impl is the generated half. */
public abstract class StaffListItemBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final ImageView initialsAvatar;
    public final ConstraintLayout root;
    public final MaterialTextView staffName;
    public final MaterialTextView staffSurName;
    public final MaterialTextView staffClassTitle;

    /**
     * These three are read by the subclass both when binding and when a row is clicked, and each
     * stays at its default, 0 or null, until its setter is called.
     */
    protected int position;
    protected StaffMember staffMember;
    protected StaffViewModel handler;

    /**
     * The view references are stored as given, and _localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected StaffListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage,
            ImageView initialsAvatar,
            ConstraintLayout root,
            MaterialTextView staffName,
            MaterialTextView staffSurName,
            MaterialTextView staffClassTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.initialsAvatar = initialsAvatar;
        this.root = root;
        this.staffName = staffName;
        this.staffSurName = staffSurName;
        this.staffClassTitle = staffClassTitle;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }

    public abstract void setStaffMember(StaffMember staffMember);

    public StaffMember getStaffMember() {
        return staffMember;
    }

    public abstract void setHandler(StaffViewModel handler);

    public StaffViewModel getHandler() {
        return handler;
    }
}
