package app.core.main.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.news.provider.domain.models.NewsArticle

/** State of the news screen. */
class NewsViewModel : BaseViewModel() {
    @JvmField val school = MutableLiveData<SchoolItem>()
    @JvmField val section = MutableLiveData<SectionEntry>()
    @JvmField val articles = MutableLiveData<PagedList<NewsArticle>>()

    /** Loads the news again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() {
        articles.value?.dataSource?.invalidate()
    }
}
