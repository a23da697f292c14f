package com.branelor.app.staff.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.app.staff.provider.domain.models.StaffMember

/** The staff member sheet's arguments: the member, its place in the list, and its organization (0 for none). */
class StaffDetailArgs(val position: Int, val staffMember: StaffMember?, val organization: Long) : NavArgs {
    /**
     * Absent keys give position 0, organization 0 and a null member, as Bundle's getters default.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StaffDetailArgs(
            bundle.getInt("position"), bundle.getSerializable("staffMember") as StaffMember?, bundle.getLong("organization")
        )
    }
}
