package app.sections.menu

import androidx.lifecycle.LiveData
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel
import javax.inject.Inject

/** The sections menu: the current school's sections; a tap opens one. */
class SectionsViewModel @Inject constructor(@JvmField val sectionsRepository: SectionsRepository) : BaseViewModel() {

    /**
     * This is the repository's own LiveData, not a copy, so it follows school changes while this
     * model lives.
     */
    val sections: LiveData<List<SectionEntry>> = sectionsRepository.sections

    /** The menu's close button, or a tap on the section already open. */
    @JvmField val clickEvent = SingleLiveEvent<Any>()

    /** The menu is to close. */
    val menuState: LiveData<Any> = clickEvent
}
