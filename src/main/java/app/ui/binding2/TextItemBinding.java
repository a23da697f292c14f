package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.textview.MaterialTextView;

import app.main.menu.sections.ValsaLinItem;
import app.selection.SectionsListViewModel;

/**
 * Binds a section-list header whose only view is the root text view. Bits: 0x1 item, 0x4 first
 * bind.
 */
public class TextItemBinding extends SelectionDialogListHeaderBinding {

    public final MaterialTextView mboundView0;
    // pending-change bits, one per bound variable; the highest initial bit requests the first full bind
    public long mDirtyFlags = -1;

    public TextItemBinding(h.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 1, null));
    }

    private TextItemBinding(h.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (MaterialTextView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        p();
    }

    @Override
    public void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        ValsaLinItem item = this.item;

        // A null item gives a null title, which clears the text.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            itemTitle = item.title;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            h.h.b.e.L(this.mboundView0, itemTitle);
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(ValsaLinItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(7);
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and sets no flag, so a view model passed here never causes a rebind.
     */
    @Override
    public void setViewModel(SectionsListViewModel ViewModel) {
    }

}
