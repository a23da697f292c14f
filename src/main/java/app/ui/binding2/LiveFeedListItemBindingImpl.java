/*
 * Fills one live feed row from a LiveFeedItem. The texts and the Glide-loaded avatar depend on the
 * item alone; the image carousel depends on the item's images plus the click callback. The setters
 * only record dirty bits and request a rebind. executeBindings then reads both variables once and
 * picks which views to update from the bits, building a new carousel adapter and tab mediator on
 * every carousel pass. Nothing is observed, so onFieldChange never triggers a pass.
 */
package app.ui.binding2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.app.common.ui.glide.GlideApp;
import com.branelor.app.z_base.customviews.ExpandableTextView;
import com.branelor.re1valley.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import app.common.ui.ClickCallback;
import app.home.livefeed.EventsTabConfigurator;
import app.home.livefeed.ImageCarouselAdapter;
import app.home.livefeed.model.LiveFeedItem;

public class LiveFeedListItemBindingImpl extends LiveFeedListItemBinding {

    /**
     * tabs is located by id and lands in slot 6, which is why the constructor does not clear a tag
     * on it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabs, 6);
    }

    // dirty bits: 0x1 item, 0x2 clickFunction, 0x4 initial bind
    public long mDirtyFlags = -1L;
    // The mediator of the last pass, detached before the next one attaches.
    private TabLayoutMediator mediator;

    public LiveFeedListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LiveFeedListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because both variables are plain objects rather than observables.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[6]
            , (TextView) bindings[2]
            , (ExpandableTextView) bindings[4]
            , (TextView) bindings[3]
            , (ViewPager2) bindings[5]
        );
        this.avatar.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        this.subtitle.setTag(null);
        this.viewPager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The initial-bind bit is in both masks in executeBindings, so the first pass binds
            // the texts, the avatar and the carousel.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings.
     */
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
    public void setItem(LiveFeedItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 here, and 2 in setClickFunction, are the ids that setVariable routes to these two
        // setters.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickFunction(ClickCallback<String[]> clickFunction) {
        this.clickFunction = clickFunction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set during the pass
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        // Raw ClickCallback; the adapter gets the same instance that setClickFunction stored.
        ClickCallback clickFunction = this.clickFunction;
        LiveFeedItem item = this.item;
        List itemImages = null;

        // 0x5 is item plus initial bind. The header views do not use the click callback, so
        // changing only the callback skips them.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves every string null, which blanks the texts and shows the
                // default avatar.
                if (item != null) {
                    itemAvatarUrl = item.avatarUrl;
                    itemSubtitle = item.subtitle;
                    itemTitle = item.title;
                    itemDescription = item.description;
                }
        }
        // 0x7: the pager adapter uses both the item and the click callback, so any of the three
        // bits rebuilds it.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    itemImages = item.images;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageView avatar = this.avatar;
            // without an avatar URL the default image is shown
            if (!(itemAvatarUrl == null || itemAvatarUrl.length() == 0)) {
                // The image is center-cropped and then circle-cropped. The default avatar also
                // fills in while loading and when the load fails.
                GlideApp.with(avatar.getContext()).load(itemAvatarUrl)
                        .transform(new CenterCrop())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .into(avatar);
            } else {
                avatar.setImageResource(R.drawable.ic_default_avatar);
            }
            TextViewBindingAdapter.setText(this.title, itemTitle);
            this.description.setExpandableText(itemDescription);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
        // A null item or a null image list skips this block, so the pager, tabs and mediator keep
        // whatever the last pass set.
        if ((dirtyFlags & 0x7L) != 0 && itemImages != null) {
            ViewPager2 viewPager = this.viewPager;
            TabLayout tabs = this.tabs;
            // Example: no images hides both views; one image shows the pager and hides the tabs;
            // three images show both.
            viewPager.setVisibility(itemImages.isEmpty() ? View.GONE : View.VISIBLE);
            // page indicators only make sense for more than one image
            tabs.setVisibility(itemImages.size() <= 1 ? View.GONE : View.VISIBLE);
            Context context = viewPager.getContext();
            // Each pass makes a new adapter and a new TabLayoutMediator, replacing the previous
            // ones even if only the callback changed.
            viewPager.setAdapter(new ImageCarouselAdapter(context, itemImages, clickFunction));
            if (mediator != null) mediator.detach();
            // The mediator creates one tab per adapter page and calls EventsTabConfigurator to
            // configure each tab.
            mediator = new TabLayoutMediator(tabs, viewPager, new EventsTabConfigurator());
            mediator.attach();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet both masks include it, so everything is bound again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ClickCallback cast is unchecked because of generics. Unknown ids return false.
        if (2 == variableId) {
            setClickFunction((ClickCallback<String[]>) variable);
        } else if (7 == variableId) {
            setItem((LiveFeedItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
