/*
 * Shows one NewsArticle's title, author and time-ago text in three TextViews, using a dirty-bit
 * word to batch updates. setArticle, or setVariable with id 9, stores the article, sets bit 0x1
 * and asks for a rebind. The constructor and invalidateAll set 0x2 instead. executeBindings takes
 * and clears the flags under the object lock, then writes all three texts if either bit is set. No
 * observable fields are registered, so onFieldChange always reports false.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.news.provider.domain.models.NewsArticle;
import com.branelor.re1valley.R;

public class NewsDetailDialogFragmentBindingImpl extends NewsDetailDialogFragmentBinding {

    /**
     * Maps layout ids to slots 4 to 9 of the array filled by mapBindings; slots 0 to 3 are the
     * scroll view and three text views cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.iv_news_list_item_cover, 5);
        sViewsWithIds.put(R.id.cl_author, 6);
        sViewsWithIds.put(R.id.iv_news_list_item_author_avatar, 7);
        sViewsWithIds.put(R.id.fl_webview_news, 8);
        sViewsWithIds.put(R.id.wv_news_dialog_fragment, 9);
    }

    // dirty bits: 0x1 article, 0x2 initial bind
    public long mDirtyFlags = -1L;

    public NewsDetailDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count of the bindings array, covering indices 0 to 9 used in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NewsDetailDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (WebView) bindings[9]
        );
        this.nsvNewsDialog.setTag(null);
        this.authorName.setTag(null);
        this.timeAgo.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit stays set; it lies inside mask 0x3, so the first
            // executeBindings writes all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArticle(NewsArticle article) {
        this.article = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the article's variable id, the same id setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setArticle during binding sets a fresh
            // bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTimeAgo = null;
        java.lang.String articleAuthor = null;
        // A null article leaves all three strings null, so the text views are cleared rather than
        // left with old text.
        NewsArticle article = this.article;
        java.lang.String articleTitle = null;

        // Example: after setArticle alone the flags are 0x1, and 0x1 & 0x3 = 1, so the texts are
        // read; after invalidateAll they are 0x2, also non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (article != null) {
                articleTitle = article.getTitle();
                articleAuthor = article.getAuthor();
                articleTimeAgo = article.getTime_ago();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authorName, articleAuthor);
            TextViewBindingAdapter.setText(this.timeAgo, articleTimeAgo);
            TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which is harmless because 0x2 alone rebinds
            // every text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (9 == variableId) {
            setArticle((NewsArticle) variable);
        } else {
            return false;
        }
        return true;
    }
}
