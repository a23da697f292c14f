package app.sections.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.SingleLiveEvent
import app.dining.data.model.menu.FeedContent
import app.main.menu.sections.ContentKind
import app.main.menu.sections.Filter
import app.main.menu.sections.MenuSection
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.model.ItemModel
import javax.inject.Inject
import javax.inject.Singleton

/** The icon of the first section kind that answers to one of these keywords (0 for none). */
fun MenuSection.Companion.iconFor(keywords: List<String>): Int =
    MenuSection.values().firstOrNull { section -> keywords.any { it in section.keywords } }?.iconRes ?: 0

/** The sections of the current school, and the one the user opened. */
@Singleton
class SectionsRepository @Inject constructor(schoolSelection: SchoolSelection) {

    val sections: LiveData<List<SectionEntry>> = MediatorLiveData<List<SectionEntry>>().apply {
        // Runs when either the organizations or the selected school change. After the first run
        // the value is never null: no current school gives an empty list.
        val update = { _: Any? -> value = schoolSelection.currentSchool()?.sections?.map(::toEntry) ?: listOf() }
        addSource(schoolSelection.organizations, update)
        addSource(schoolSelection.selectedSchoolId, update)
    }

    /** The open section; none (id 0) before the user opens one. */
    @JvmField val selectedSection = MutableLiveData(SectionEntry(0, "", ContentKind.DEFAULT, 0))

    /** Each section the user opens, once. */
    val openedSection = SingleLiveEvent<SectionEntry>()

    /**
     * An id that is not among the current school's sections is ignored, and nothing is published.
     */
    fun selectSection(id: Long) {
        sections.value?.firstOrNull { it.id == id }?.let(::open)
    }

    /** Opens the current school's section of this kind, or the kind's screen when the school has none. */
    fun selectKind(kind: ContentKind) {
        // The fallback has id 0, the same as "none opened", with only the kind set.
        open(sections.value?.firstOrNull { it.kind == kind } ?: SectionEntry(0, "", kind, 0))
    }

    private fun open(entry: SectionEntry) {
        // The selection is set before the event so that anything reacting to the event reads the
        // new section.
        selectedSection.value = entry
        openedSection.publishValue(entry)
    }

    /**
     * The icon is 0 when no MenuSection answers to the keywords. A section without content gets
     * FeedContent(null, null), never null.
     */
    private fun toEntry(item: ItemModel) = SectionEntry(
        item.id, item.name, item.kind, MenuSection.iconFor(item.keywords),
        ArrayList(item.subItems.map { Filter(it.id, it.name) }), item.content ?: FeedContent(null, null)
    )
}
