/*
 * Declares typed references to the news article sheet's views: an author row with avatar, name and
 * time-ago text, a cover image, the title, a WebView and its FrameLayout, a NestedScrollView and a
 * container layout. It also holds the NewsArticle variable that a subclass binds through
 * setArticle.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.news.provider.domain.models.NewsArticle;

/** The abstract half of the binding of layout news_detail_dialog_fragment (the news article sheet); its Impl is the generated half. */
public abstract class NewsDetailDialogFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout clAuthor;
    public final FrameLayout flWebviewNews;
    public final ImageView userAvatar;
    public final ImageView ivNewsListItemCover;
    public final ConstraintLayout container;
    public final NestedScrollView nsvNewsDialog;
    public final TextView authorName;
    public final TextView timeAgo;
    public final TextView title;
    public final WebView wvNewsDialogFragment;

    /**
     * Null until setArticle runs. getArticle returns whatever value was set last.
     */
    protected NewsArticle article;

    protected NewsDetailDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clAuthor,
            FrameLayout flWebviewNews,
            ImageView userAvatar,
            ImageView ivNewsListItemCover,
            ConstraintLayout container,
            NestedScrollView nsvNewsDialog,
            TextView authorName,
            TextView timeAgo,
            TextView title,
            WebView wvNewsDialogFragment) {
        // Each view goes into a final field, so the references stay fixed for the life of the
        // binding. Only the article changes afterward.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAuthor = clAuthor;
        this.flWebviewNews = flWebviewNews;
        this.userAvatar = userAvatar;
        this.ivNewsListItemCover = ivNewsListItemCover;
        this.container = container;
        this.nsvNewsDialog = nsvNewsDialog;
        this.authorName = authorName;
        this.timeAgo = timeAgo;
        this.title = title;
        this.wvNewsDialogFragment = wvNewsDialogFragment;
    }

    public abstract void setArticle(NewsArticle article);

    public NewsArticle getArticle() {
        return article;
    }
}
