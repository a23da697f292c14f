package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.dining.provider.domain.models.FeedDetails
import app.events.data.model.EventItem
import app.main.menu.sections.SchoolItem
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.valsalin.model.ValsaLinItem
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import javax.inject.Inject

/** State of the home screen: the current school's home feed, loaded anew on each [refreshTrigger]. */
class HomeFeedViewModel @Inject constructor(api: ContentApi, schoolSelection: SchoolSelection) : BaseViewModel() {
    @JvmField val school: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    /** The shown menu entry. */
    @JvmField val details = MutableLiveData<FeedDetails>()
    @JvmField val combinedList = MutableLiveData<List<ValsaLinItem>>()
    @JvmField val eventsList = MutableLiveData<List<EventItem>?>()

    /**
     * Each value set here, even Unit again, starts a new load of the feed.
     */
    val refreshTrigger = MutableLiveData<Unit>()

    /** Loading while the school's home feed loads, then Success with the HomeFeed, or ErrorResource. */
    val resource: LiveData<Resource> = refreshTrigger.switchMap {
        // switchMap drops the previous load's LiveData, so only the latest refresh's states reach
        // resource.
        liveData {
            emit(Resource.Loading)
            emit(try {
                // The school is read once, when the load starts; with no current school yet, the
                // feed of id 0 is asked for.
                val response = api.fetchHome(school.value?.id ?: 0L)
                // A response without a body becomes an error carrying the HTTP status message.
                response.body()?.let { Resource.Success(it) } ?: Resource.ErrorResource(response.message())
            } catch (e: Exception) {
                Resource.ErrorResource(e.message)
            })
        }
    }
}
