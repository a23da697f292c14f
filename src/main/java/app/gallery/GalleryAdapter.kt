/*
 * RecyclerView adapter that shows one image per URL, with the item count equal to the array's
 * size. Each bound holder gets its bitmap loaded through Glide's request API into a
 * GalleryImageTarget, which picks padding and corners from the bitmap's shape.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.common.ui.glide.GlideRequests
import app.ui.binding2.GalleryItemBinding
import com.branelor.re1valley.R

class GalleryAdapter(
    private val imageUrls: Array<String>,
    private val glideRequests: GlideRequests
) : RecyclerView.Adapter<GalleryItemViewHolder>() {
    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        glideRequests.asBitmap()
            .load(imageUrls[position])
            .into(GalleryImageTarget(holder, holder.binding.image))
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GalleryItemViewHolder(
            DataBindingUtil.inflate<GalleryItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.gallery_item,
                parent,
                false
            )
        )
}
