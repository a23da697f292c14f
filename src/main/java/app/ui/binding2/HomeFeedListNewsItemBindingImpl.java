/*
 * Fills HomeFeedListNewsItemBinding from an inflated news item. mapBindings returns a three-slot
 * array with the root at 0 and the views for the two ids in VIEWS_WITH_IDS at 1 and 2, and the
 * private constructor casts them in that order. No variables or observed fields exist, so
 * mDirtyFlags only records whether a pass is pending.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;

public class HomeFeedListNewsItemBindingImpl extends HomeFeedListNewsItemBinding {

	public long mDirtyFlags;
	/**
	 * Slot numbers here must match the indexes cast in the private constructor.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.iv_home_news_article_image, 1);
		VIEWS_WITH_IDS.put(R.id.tv_home_news_article_context_text, 2);
	}

	public HomeFeedListNewsItemBindingImpl(DataBindingComponent base, View root) {
		// The 3 sizes the array: the root plus the two id-mapped views.
		this(base, root, ViewDataBinding.mapBindings(base, root, 3, null, VIEWS_WITH_IDS));
	}

	private HomeFeedListNewsItemBindingImpl(DataBindingComponent base, View root, Object[] views) {
		super(base, root, 0, (ConstraintLayout) views[0], (ImageView) views[1], (TextView) views[2]);
		// Every bit is set until the lock below narrows it to the single initial-bind bit.
		this.mDirtyFlags = -1L;
		this.articleContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * Nothing is written to the views; the method only marks the pending pass as done.
	 */
	@Override public void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x1L;
		}
		// Re-queues the pass; hasPendingBindings stays true until executeBindings runs.
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
