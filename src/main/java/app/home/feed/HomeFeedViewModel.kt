package app.home.feed

import androidx.lifecycle.MutableLiveData
import app.dining.provider.domain.models.FeedDetails
import app.home.menu.data.model.MenuItem
import app.main.menu.sections.SchoolItem
import app.valsalin.model.ValsaLinItem
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the home screen. */
class HomeFeedViewModel : BaseViewModel() {
    @JvmField val events = MutableLiveData<List<ValsaLinItem>>()
    @JvmField val menu = MutableLiveData<List<MenuItem>>()
    @JvmField val school = MutableLiveData<SchoolItem>()
    @JvmField val details = MutableLiveData<FeedDetails>()
}
