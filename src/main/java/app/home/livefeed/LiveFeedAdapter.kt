/*
 * Shows a paged live feed where each row holds a ViewPager2 of the item's images. The adapter
 * gives each item and the view model's gallery action to its view holder. It also reports every
 * newly shown list to the view model. A row's pager height follows the first image's aspect ratio
 * within fixed bounds. Rows match by id, and their contents are compared by full equality.
 */
package app.home.livefeed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.common.extensions.dpToPx
import app.common.ui.ClickCallback
import app.ui.binding2.LiveFeedListItemBinding
import app.home.livefeed.model.LiveFeedItem
import com.branelor.re1valley.R

class LiveFeedAdapter(
    private val viewModel: LiveFeedViewModel
) : PagedListAdapter<LiveFeedItem, LiveFeedAdapter.LiveFeedViewHolder>(DIFF_CALLBACK) {

    /**
     * getItem returns null for a placeholder that has not loaded yet, so that row stays unbound;
     * the trailing Unit keeps the expression's type Unit on both branches.
     */
    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) = getItem(position)?.let { item ->
        holder.bind(item, viewModel::galleryActionListener)
    } ?: Unit

    /** The list is the adapter's now: the view model may tell its state. */
    override fun onCurrentListChanged(previousList: PagedList<LiveFeedItem>?, currentList: PagedList<LiveFeedItem>?) {
        viewModel.listShown(currentList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LiveFeedViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false))

    class LiveFeedViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        private val binding: LiveFeedListItemBinding = LiveFeedListItemBinding.bind(parent)

        init {
            binding.viewPager.setPageTransformer(MarginPageTransformer(12.dpToPx()))
        }

        fun bind (item: LiveFeedItem, clickListener: (Array<String>, Int) -> Unit) {
            binding.item = item
            // The view model's gallery action becomes the callback's indexed action, so the layout
            // can call it with an image array and an Int.
            binding.clickFunction = ClickCallback<Array<String>>().apply { indexedAction = clickListener }

            // Only the first image sets the height. With no images the pager keeps its current
            // layout params, which a recycled row may still carry from an earlier item.
            item.images.firstOrNull()?.let { image ->
                binding.viewPager.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, calculateImageHeight(image.height, image.width))
            }
        }

        // Scales the image to the screen width, clamped between 160dp and 400dp
        private fun calculateImageHeight(imageHeight: Float, imageWidth: Float): Int {
            // Example: on a 1080px-wide screen, an 800x600 image gives 1080 / 800 * 600 = 810px
            // before clamping. A zero width divides to infinity, toInt turns that into
            // Int.MAX_VALUE, and the clamp below brings it to 400dp.
            var calculatedHeight =
                (Resources.getSystem().displayMetrics.widthPixels / imageWidth * imageHeight).toInt()

            when {
                calculatedHeight > 400.dpToPx() -> calculatedHeight = 400.dpToPx()
                calculatedHeight < 160.dpToPx() -> calculatedHeight = 160.dpToPx()
            }

            return calculatedHeight
        }
    }

    companion object {
        /**
         * Rows count as the same item when their ids match. Their contents count as unchanged only
         * when equals holds, so any other difference rebinds the row.
         */
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<LiveFeedItem>() {
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
