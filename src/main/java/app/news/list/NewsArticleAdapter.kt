/*
 * Feeds paged news articles into a RecyclerView. The paging adapter diffs incoming pages with
 * DIFF_CALLBACK, and each row gets a data-bound view holder. A tap on a row asks the shared
 * NewsViewModel to navigate with an ActionNewsFragmentToNewsDetailsFragment carrying that article.
 */
package app.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.core.main.news.NewsViewModel
import app.ui.binding2.NewsListItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R

class NewsArticleAdapter(private val viewModel: NewsViewModel) :
    PagedListAdapter<NewsArticle, NewsArticleViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsArticle>() {

            // Contents compare whole articles with equals, items only ids. An edited article keeps
            // its id but fails the contents check.
            override fun areContentsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: NewsArticle,
                newItem: NewsArticle
            ): Boolean = oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(
        holder: NewsArticleViewHolder,
        position: Int
    ) {
        // getItem can return null for a placeholder of a page not loaded yet, which is why the
        // holder takes a nullable article. A fresh click action is built on every bind and holds
        // only this adapter.
        holder.bind(
            getItem(position),
            NewsArticleClickAction(this)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsArticleViewHolder {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself. Parent is still passed so the layout params resolve against it.
        val binding =
            DataBindingUtil.inflate<NewsListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.news_list_item,
                parent,
                false
            )
        return NewsArticleViewHolder(
            binding
        )
    }

    /** Opens the tapped article's sheet. */
    class NewsArticleClickAction(private val adapter: NewsArticleAdapter) : (NewsArticle) -> Unit {
        override fun invoke(article: NewsArticle) {
            adapter.viewModel.navigate(ActionNewsFragmentToNewsDetailsFragment(article))
        }
    }
}
