/*
 * Shows a post's images as full-size, center-cropped pages, one ImageView per image built in code
 * and filled by Glide. A tap on any page collects every image's url, in list order, into an array
 * and hands it to the callback's indexed action along with that page's position.
 */
package app.home.livefeed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.ClickCallback
import app.home.livefeed.model.LiveFeedImage
import com.bumptech.glide.Glide

/** The pages of a live-feed post's image carousel; a tap hands all the post's image addresses and its index on. */
class ImageCarouselAdapter(
    private val context: Context,
    private val images: List<LiveFeedImage>,
    private val click: ClickCallback<Array<String>>?
) : RecyclerView.Adapter<ImageCarouselAdapter.ImageHolder>() {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(context).load(images[position].url).into(holder.image)
        // The url array is built anew on each tap. If the callback or its indexed action is null,
        // the tap does nothing.
        holder.image.setOnClickListener { click?.indexedAction?.invoke(images.map { it.url }.toTypedArray(), position) }
    }

    override fun getItemCount() = images.size
}
