/*
 * Shows a paged list that mixes live-feed items and news articles. The view type is the layout
 * resource id itself, so onCreateViewHolder can inflate straight from it. Each bind passes a
 * callback that wraps the clicked data in a NavDirections action and hands it to
 * ValsaLinViewModel.navigate: gallery actions for live-feed images and details actions for
 * articles.
 */
package app.valsalin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsArticleViewHolder
import app.valsalin.model.ValsaLinListItem
import app.home.livefeed.LiveFeedAdapter.LiveFeedViewHolder
import app.home.livefeed.model.LiveFeedItem
import app.ui.binding2.NewsListItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R

class ValsaLinAdapter(private val viewModel: ValsaLinViewModel) :
    PagedListAdapter<ValsaLinListItem, RecyclerView.ViewHolder>(diffCallback) {


    companion object {
        /**
         * Rows are treated as the same row when baseId matches. Their contents are equal when
         * equals returns true. If the ids match but the contents differ, the row is rebound in
         * place instead of being removed and re-added.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ValsaLinListItem>() {
            override fun areItemsTheSame(
                oldItem: ValsaLinListItem,
                newItem: ValsaLinListItem
            ): Boolean {
                return oldItem.baseId == newItem.baseId
            }

            override fun areContentsTheSame(
                oldItem: ValsaLinListItem,
                newItem: ValsaLinListItem
            ) = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a LiveFeedItem gets the news layout. This includes a null
        // placeholder from getItem, since null is never a LiveFeedItem.
        return if (getItem(position) is LiveFeedItem) R.layout.live_feed_list_item else R.layout.news_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveFeedViewHolder -> {
                // A null placeholder is skipped, so the holder is not bound until the item loads.
                getItem(position)?.let { item ->
                    holder.bind(item as LiveFeedItem) { urls, index ->
                        viewModel.navigate(
                            ActionValsaLinToGalleryActivity(
                                urls,
                                index
                            )
                        )
                    }
                }
            }
            is NewsArticleViewHolder -> {
                getItem(position)?.let { item ->
                    holder.bind(item as NewsArticle) {

                        viewModel.navigate(
                            ActionValsaLinToNewsDetailsFragment(
                                it
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The live-feed row is inflated as a plain View, while the news row goes through
            // DataBindingUtil to get a NewsListItemBinding.
            R.layout.live_feed_list_item -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        viewType,
                        parent,
                        false
                    )
                LiveFeedViewHolder(
                    view
                )
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<NewsListItemBinding>(
                        LayoutInflater.from(parent.context), viewType, parent, false
                    )

                NewsArticleViewHolder(
                    binding
                )
            }
        }
    }
}
