/*
 * Renders a mixed home feed of ValsaLinItem rows, where "article" items use a news layout and
 * every other type uses a live-feed layout. Both holders build a single styled line: the source, a
 * middle-dot separator, then the content, which is HTML text for live feed and the date for news.
 * The source part gets the callout appearance and a dark gray color, and the rest gets the body
 * appearance. Each holder loads an optional image with Glide and sets a click listener. Live-feed
 * clicks go through MainActivityViewModel, and news clicks go through HomeFeedViewModel.
 */
package app.home.feed

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.valsalin.model.ValsaLinItem
import app.main.phone.MainActivityViewModel
import app.ui.binding2.HomeFeedListNewsItemBinding
import app.ui.binding2.HomeFeedListLiveFeedItemBinding
import app.common.extensions.dpToPx
import app.util.spanEnd
import com.branelor.re1valley.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HomeFeedAdapter(
    val mainActivityViewModel: MainActivityViewModel,
    val list: List<ValsaLinItem>,
    val homeViewModel: HomeFeedViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder keeps its own binding, so these fields only hold the binding from the latest
     * creation.
     */
    private lateinit var newsArticlesItemBinding: HomeFeedListNewsItemBinding
    private lateinit var liveFeedItemBinding: HomeFeedListLiveFeedItemBinding


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // "live_feed" and any unknown type both map to 0, so unrecognised items are shown with the
        // live-feed layout.
        return if (list[position].type == "article") 1
        else if (list[position].type == "live_feed") 0
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == 1) {
            // The cast matches the holder class that onCreateViewHolder built for view type 1.
            holder as HomeFeedAdapter.HomeNewsViewHolder
            holder.bind(list[position], homeViewModel)
        } else {
            holder as HomeLiveFeedViewHolder
            holder.bind(list[position], mainActivityViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {

            newsArticlesItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.home_feed_list_news_item,
                parent,
                false
            )
            HomeNewsViewHolder(newsArticlesItemBinding)
        } else {
            liveFeedItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.home_feed_list_live_feed_item,
                parent,
                false
            )
            HomeLiveFeedViewHolder(liveFeedItemBinding)
        }

    }

    private class HomeLiveFeedViewHolder(val binding: HomeFeedListLiveFeedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ValsaLinItem, mainActivityViewModel: MainActivityViewModel) {
            // The prefix is the source, a space, the middle_dot string, and another space. Only
            // the source characters are counted by sourceLength further down, so the separator
            // falls into the body style range.
            val source = model.source + " ${binding.root.context.getString(
                R.string.middle_dot
            )} "
            // On API 24 (N) and above, the overload with a mode flag is used. Older versions only
            // have the single-argument form.
            val htmlContent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    model.htmlContent, Html.FROM_HTML_MODE_LEGACY
                )
                else Html.fromHtml(model.htmlContent)
            // Adding a Spanned to a String calls toString(), so only the plain text of the parsed
            // HTML survives. Formatting such as bold or links from the HTML is not carried into
            // spannableContentStr.
            val text = source + htmlContent
            val spannableContentStr = SpannableString(text)

            val typedValue = TypedValue()

            // With resolveRefs true, typedValue.resourceId becomes the style resource that the
            // theme assigns to textAppearanceCallout. TextAppearanceSpan then reads its text size
            // and style from it.
            binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceCallout, typedValue, true
            )
            val sourceUserTextStyle = TextAppearanceSpan(
                binding.root.context, typedValue.resourceId
            )


            val bodyTypedValue = TypedValue()
            binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceBody1, bodyTypedValue, true
            )
            val contentTextStyle = TextAppearanceSpan(
                binding.root.context, bodyTypedValue.resourceId
            )


            // The boundary between the source styling and the body styling is
            // sourceLength.spanEnd(). Every span below uses this same end index, so the source and
            // body ranges meet without overlapping.
            val sourceLength = model.source.length

            spannableContentStr.setSpan(
                sourceUserTextStyle, 0, sourceLength.spanEnd(),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val color = binding.root.context.resources.getColor(R.color.darkGray, null)
            spannableContentStr.setSpan(
                ForegroundColorSpan(color),
                0, sourceLength.spanEnd(),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContentStr.setSpan(
                contentTextStyle, sourceLength.spanEnd(),
                spannableContentStr.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Flags 0 here, while the style spans use SPAN_EXCLUSIVE_EXCLUSIVE. Because the string
            // is never edited after this, the flag only matters for inserted text.
            spannableContentStr.setSpan(
                ClickableSpanNoUnderline(), 0,
                sourceLength.spanEnd(), 0
            )

            binding.tvHomeLiveFeedContextText.text = spannableContentStr

            // The else branch must reset visibility to GONE, because a recycled holder may still
            // be VISIBLE and show an image from an earlier item.
            if (!model.liveFeedImageUrl.isEmpty()) {
                binding.ivHomeLiveFeedImage.visibility = View.VISIBLE
                // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
                // bitmap. The radius is 4 dp converted to pixels.
                Glide.with(binding.root.context)
                    .load(model.liveFeedImageUrl)
                    .transform(CenterCrop(), RoundedCorners(4.dpToPx()))
                    .into(binding.ivHomeLiveFeedImage)
            } else {
                binding.ivHomeLiveFeedImage.visibility = View.GONE
            }

            binding.rootLayout.setOnClickListener(LiveFeedClickListener(mainActivityViewModel, model))
            // executePendingBindings applies binding updates immediately, so the row is measured
            // with the current data rather than on the next frame.
            binding.executePendingBindings()
        }
    }

    private class HomeNewsViewHolder(val binding: HomeFeedListNewsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ValsaLinItem, viewModel: HomeFeedViewModel) {
            // Same prefix as the live-feed row. Here the text after it is the item's date, which
            // gets the body style.
            val source = model.source + " ${binding.root.context.getString(
                R.string.middle_dot
            )} "
            val date = model.date
            val text = source + date
            val spannableContentStr = SpannableString(text)

            val typedValue = TypedValue()

            binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceCallout, typedValue, true
            )
            val sourceUserTextStyle = TextAppearanceSpan(
                binding.root.context,
                typedValue.resourceId
            )


            val bodyTypedValue = TypedValue()
            binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceBody1, bodyTypedValue, true
            )
            val contentTextStyle = TextAppearanceSpan(
                binding.root.context,
                bodyTypedValue.resourceId
            )


            val sourceLength = model.source.length

            spannableContentStr.setSpan(
                sourceUserTextStyle, 0, sourceLength.spanEnd(),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val color = binding.root.context.resources.getColor(R.color.darkGray, null)
            spannableContentStr.setSpan(
                ForegroundColorSpan(color), 0, sourceLength.spanEnd(),
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContentStr.setSpan(
                contentTextStyle, sourceLength.spanEnd(), spannableContentStr.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContentStr.setSpan(
                ClickableSpanNoUnderline(), 0,
                sourceLength.spanEnd(), 0
            )

            binding.tvHomeNewsArticleContextText.text = spannableContentStr

            // The image is shown only for a non-empty articleImageUrl, and it is hidden otherwise
            // so recycled rows don't keep an old picture.
            if (!model.articleImageUrl.isEmpty()) {
                binding.ivHomeNewsArticleImage.visibility = View.VISIBLE
                Glide.with(binding.root.context)
                    .load(model.articleImageUrl)
                    .transform(CenterCrop(), RoundedCorners(4.dpToPx()))
                    .into(binding.ivHomeNewsArticleImage)
            } else {
                binding.ivHomeNewsArticleImage.visibility = View.GONE
            }

            // News clicks are handled through HomeFeedViewModel, not through the
            // MainActivityViewModel that the live-feed rows use.
            binding.articleContainer.setOnClickListener(NewsClickListener(viewModel, model))
            binding.executePendingBindings()
        }

    }

}
