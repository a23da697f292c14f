package app.sections.menu

import androidx.lifecycle.MutableLiveData
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the sections menu. */
class SectionsViewModel : BaseViewModel() {
    /** A tap that closes the menu. */
    @JvmField val clickEvent = SingleLiveEvent<Any>()
    @JvmField val sectionsRepository = SectionSelection()

    /** The school's sections and the one shown. */
    class SectionSelection {
        @JvmField val sections = MutableLiveData<List<SectionEntry>>()
        @JvmField val selectedSection = MutableLiveData<SectionEntry>()

        fun selectSection(id: Long) {
            selectedSection.value = sections.value?.find { it.id == id }
        }
    }
}
