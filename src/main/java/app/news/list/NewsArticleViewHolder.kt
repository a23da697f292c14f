/*
 * Fills one news row by handing the article and a click callback to the data binding. It loads the
 * author avatar as a circle, falling back to a default drawable on error. The cover image is shown
 * only when the article has a non-blank cover URL.
 */
package app.news.list

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.ClickCallback
import app.ui.binding2.NewsListItemBinding
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.common.extensions.dpToPx

class NewsArticleViewHolder(private val binding: NewsListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        newsArticle: NewsArticle?,
        onClick: (NewsArticle) -> Unit
    ) {
        with(binding) {
            article = newsArticle
            callback = ClickCallback<NewsArticle>().apply { action = onClick }
            Glide.with(root.context).load(newsArticle?.author_avatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_default_avatar).into(ivAuthorAvatar)

            val coverUrl = newsArticle?.cover_image
            // Rows are reused, so a missing or blank cover must cancel any load left over from an
            // earlier article before the view is hidden.
            if (coverUrl.isNullOrBlank()) {
                Glide.with(root.context).clear(ivNewsListItemCover)
                ivNewsListItemCover.isVisible = false
            } else {
                ivNewsListItemCover.isVisible = true
                Glide.with(root.context).load(newsArticle?.cover_image)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(4.dpToPx())
                    )
                    .into(ivNewsListItemCover)
            }
            // Applies the bound values now rather than on the next frame, so the row has its
            // content before it is measured.
            executePendingBindings()
        }
    }
}
