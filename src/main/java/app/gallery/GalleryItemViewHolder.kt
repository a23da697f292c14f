package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.GalleryItemBinding

/** One image page of the gallery. */
class GalleryItemViewHolder(val binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root)
