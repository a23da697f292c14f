package app.athletics.list

import androidx.lifecycle.MutableLiveData
import app.athletics.data.model.score.AthleticScore
import app.common.ui.SingleLiveEvent
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry

/** State of the athletics screen. */
class AthleticScoreViewModel : CalendarViewModel() {
    @JvmField val selectedSchool = MutableLiveData<SchoolItem>()
    @JvmField val athleticsSection = MutableLiveData<SectionEntry>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
    }

    @JvmField val detailsClicked = SingleLiveEvent<AthleticScore>()
    @JvmField val reportClicked = SingleLiveEvent<AthleticScore>()
    @JvmField val menuClicked = SingleLiveEvent<AthleticScore>()
}
