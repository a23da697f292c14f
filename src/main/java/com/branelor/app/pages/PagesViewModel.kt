package com.branelor.app.pages

import androidx.lifecycle.MutableLiveData
import app.client.ui.pages.sections.list.model.ListEntry
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the pages screen. */
class PagesViewModel : BaseViewModel() {
    @JvmField val schoolItem = MutableLiveData<SchoolItem>()
    @JvmField val sectionEntry = MutableLiveData<SectionEntry>()
    /** The pages of the section, one tab each. */
    @JvmField val listEntries = MutableLiveData<List<ListEntry>>()
    @JvmField val loading = MutableLiveData<Boolean>()
}
