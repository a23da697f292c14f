package app.staff.detail.buttons

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.staff.provider.domain.models.StaffMember

/** State of the staff member sheet. */
class StaffDetailViewModel : BaseViewModel() {
    val organization = MutableLiveData<Long>()
    @JvmField val staffMember = MutableLiveData<StaffMember>()
    /** The member's place in the list, which picks the avatar's shape. */
    @JvmField val avatarColor = MutableLiveData<Int>()

    /** The contact buttons: each value keyed by its label's string resource. */
    val contactButtons = MutableLiveData<HashMap<Int, String>>()

    private val pendingIntent = MutableLiveData<Intent?>()
    /** What a contact button asks to start, until the sheet has started it. */
    val intent: LiveData<Intent?> = pendingIntent

    val intentLauncher = IntentLauncher()

    /**
     * Must follow each launch. LiveData keeps its last value and would resend it to a new
     * observer, for example after rotation.
     */
    fun resetIntent() {
        pendingIntent.value = null
    }

    inner class IntentLauncher {
        fun launch(intent: Intent) {
            // setValue: launch must be called on the main thread.
            pendingIntent.value = intent
        }
    }
}
