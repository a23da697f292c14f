package app.forms.fields

import androidx.lifecycle.MutableLiveData
import app.forms.details.FormDetails
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the form screen. */
class FormsViewModel : BaseViewModel() {
    @JvmField val formDetails = MutableLiveData<FormDetails>()
}
