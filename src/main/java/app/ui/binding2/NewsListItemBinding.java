/*
 * Declares a news list row's views plus the article it shows and the callback that receives clicks
 * on it. Subclasses implement the setters; the getters return what is stored, null until set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.app.news.provider.domain.models.NewsArticle;

import app.common.ui.ClickCallback;

/** The abstract half of the binding of layout news_list_item (a news list row); its Impl is the generated half. */
public abstract class NewsListItemBinding extends ViewDataBinding {

    public final ImageView ivAuthorAvatar;
    public final ImageView ivNewsListItemCover;
    public final TextView authorView;
    public final TextView timeAgoView;
    public final TextView titleView;

    /**
     * Set through setCallback; a click hands the row's current article to this callback.
     */
    protected ClickCallback<NewsArticle> callback;
    /**
     * Set through setArticle; supplies the row's texts and is the value passed to the callback on
     * a click.
     */
    protected NewsArticle article;

    /**
     * The constructor only forwards the first three arguments to ViewDataBinding and stores the
     * five views.
     */
    protected NewsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAuthorAvatar,
            ImageView ivNewsListItemCover,
            TextView authorView,
            TextView timeAgoView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAuthorAvatar = ivAuthorAvatar;
        this.ivNewsListItemCover = ivNewsListItemCover;
        this.authorView = authorView;
        this.timeAgoView = timeAgoView;
        this.titleView = titleView;
    }

    public abstract void setCallback(ClickCallback<NewsArticle> callback);

    public ClickCallback<NewsArticle> getCallback() {
        return callback;
    }

    public abstract void setArticle(NewsArticle article);

    public NewsArticle getArticle() {
        return article;
    }
}
