package app.staff.detail.buttons

import androidx.lifecycle.MutableLiveData
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.staff.provider.domain.models.StaffMember

/** State of the staff member sheet. */
class StaffDetailViewModel : BaseViewModel() {
    @JvmField val staffMember = MutableLiveData<StaffMember>()
    /** The member's place in the list, which picks the avatar's shape. */
    @JvmField val avatarColor = MutableLiveData<Int>()
}
