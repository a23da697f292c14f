/*
 * A navigation direction to the staff detail screen. It carries the list position and the selected
 * StaffMember in its argument bundle. Equality and hashing use both fields.
 */
package app.staff.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.re1valley.R
import java.io.Serializable

/**
 * Staff to staff detail action.
 */
class StaffToDetailAction(
    val position: Int,
    val staffMember: StaffMember
) : NavDirections {

    override fun getArguments() = Bundle().apply {
        putInt("position", position)
        // The check runs at runtime on the StaffMember class, and Parcelable is tried first. A
        // class that implements both is stored as a Parcelable. A class that implements neither
        // makes every getArguments call throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(StaffMember::class.java)) {
            putParcelable("staffMember", staffMember as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StaffMember::class.java)) {
            putSerializable("staffMember", staffMember as Serializable)
        } else {
            throw UnsupportedOperationException(StaffMember::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun getActionId() = R.id.action_staffFragment_to_staffDetailFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaffToDetailAction) return false

        if (position != other.position) return false
        if (staffMember != other.staffMember) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the position and folds in the member's hash with the multiplier 31.
        // It uses the same two fields as equals.
        var result = position
        result = 31 * result + staffMember.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionStaffFragmentToStaffDetailFragment(position=$position, staffMember=$staffMember)"
    }
}
