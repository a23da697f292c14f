package app.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding2.NewsListItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R
import h.s.j_2

class NewsArticleAdapter(private val viewModel: NewsViewModel) :
    j_2<NewsArticle, NewsArticleViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsArticle>() {

            // a compares whole articles with equals, while b compares only ids. An edited article
            // keeps its id but fails a.
            override fun a(
                oldItem: NewsArticle,
                newItem: NewsArticle
            ): Boolean = oldItem == newItem

            override fun b(
                oldItem: NewsArticle,
                newItem: NewsArticle
            ): Boolean = oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(
        holder: NewsArticleViewHolder,
        position: Int
    ) {
        // NewsArticleClickAction(this) must fit the (NewsArticle) -> Unit parameter of bind.
        holder.bind(
            i(position),
            NewsArticleClickAction(this)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsArticleViewHolder {
        // attachToRoot is false because RecyclerView adds the holder's view itself. The cast
        // throws if news_list_item's binding isn't NewsListItemBinding.
        val binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.news_list_item,
                parent,
                false
            ) as NewsListItemBinding
        return NewsArticleViewHolder(
            binding
        )
    }
}
