package com.branelor.app.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.client.ui.pages.sections.list.model.ListEntry
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import retrofit2.HttpException
import javax.inject.Inject

/** State of the pages screen: the open section's pages and the one its selected tab shows. */
class PagesViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    /**
     * The same LiveData the school selection holds, not a copy, so a school change there shows
     * here.
     */
    @JvmField val schoolItem: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    /**
     * The same LiveData the sections repository holds, so a section picked there shows here.
     */
    @JvmField val sectionEntry: LiveData<SectionEntry> = sectionsRepository.selectedSection
    /** The pages of the section, one tab each. */
    @JvmField val listEntries = MediatorLiveData<List<ListEntry>>()
    @JvmField val loading = MutableLiveData<Boolean>()

    /** The page of the selected tab. */
    val content = MutableLiveData<ListEntry>()

    /** The request for the open section's pages. */
    val source: suspend () -> List<ListEntry> = {
        val response = api.fetchPages(sectionEntry.value?.id ?: 0L)
        response.body()?.pages ?: throw HttpException(response)
    }

    /** Shows the page at this index of [listEntries]. */
    fun select(index: Int) {
        // An index outside the list, or a list not loaded yet, leaves the shown page as it was.
        listEntries.value?.getOrNull(index)?.let { content.value = it }
    }
}
