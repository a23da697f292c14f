/*
 * Binds one news row: the author, time-ago and title texts come from the article, and clicks on
 * the row or on its title pass the current article to the callback. Bits are 0x1 article, 0x2
 * callback and 0x4 full bind. executeBindings attaches the two click listeners only on a full bind
 * and rewrites the texts when the article or a full bind is pending. The listeners read callback
 * and article when clicked, so they stay current without being attached again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.re1valley.R;

import app.common.ui.ClickCallback;
import app.generated.callback.OnClickListener;

public class NewsListItemBindingImpl extends NewsListItemBinding
        implements OnClickListener.Listener {

    /**
     * Only the cover and avatar images are looked up by id, at slots 4 and 5; slots 0 to 3 are the
     * root and the three texts.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_news_list_item_cover, 4);
        sViewsWithIds.put(R.id.iv_news_list_item_author_avatar, 5);
    }

    /**
     * mCallback5 has source id 1 and goes on the row's root; mCallback6 has source id 2 and goes
     * on the title view.
     */
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;

    /**
     * Root layout, kept here because the base class has no field for it and it needs a click
     * listener.
     */
    public final ConstraintLayout mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public NewsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NewsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.authorView.setTag(null);
        this.timeAgoView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback6 = new OnClickListener(this, 2);
        this.mCallback5 = new OnClickListener(this, 1);
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, 0x5 and 0x4, so the first pass sets
            // listeners and texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            ClickCallback<NewsArticle> articleCallback = this.callback;
            NewsArticle article = this.article;
            if (articleCallback != null) {
                articleCallback.accept(article);
            }
        } else if (sourceId == 2) {
            ClickCallback<NewsArticle> articleCallback = this.callback;
            NewsArticle article = this.article;
            if (articleCallback != null) {
                articleCallback.accept(article);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitle = null;
        java.lang.String articleAuthor = null;
        java.lang.String articleTimeAgo = null;
        NewsArticle article = this.article;

        // 0x5 is 0x4 and 0x1: a full bind or a new article.
        if ((dirtyFlags & 0x5L) != 0) {
            if (article != null) {
                articleTitle = article.getTitle();
                articleAuthor = article.getAuthor();
                articleTimeAgo = article.getTime_ago();
            }
        }
        // Listeners are set once per full bind; a new article or callback needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback5);
            this.titleView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.authorView, articleAuthor);
            TextViewBindingAdapter.setText(this.timeAgoView, articleTimeAgo);
            TextViewBindingAdapter.setText(this.titleView, articleTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * 0x2 is in no mask in executeBindings(). A new callback rebinds nothing, because onClick reads it directly.
     */
    @Override
    public void setCallback(ClickCallback<NewsArticle> callback) {
        this.callback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the callback's variable id, matching setVariable.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setArticle(NewsArticle article) {
        this.article = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the article's variable id, matching setVariable.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending bits; 0x4 alone triggers both the listener and the text
            // steps.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 9 are the only ones accepted; others return false.
        if (2 == variableId) {
            setCallback((ClickCallback<NewsArticle>) variable);
        } else if (9 == variableId) {
            setArticle((NewsArticle) variable);
        } else {
            return false;
        }
        return true;
    }
}
