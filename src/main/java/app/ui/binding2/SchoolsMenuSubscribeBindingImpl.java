/*
 * Binds a layout with a title, a list and a done button, and has no variables and no bound
 * expressions. It finds the four views and hands them to the base binding, and its rebind pass
 * only clears the dirty flag. Construction marks it dirty and requests a rebind, and invalidateAll
 * does the same, so hasPendingBindings stays true until the next executeBindings runs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

public class SchoolsMenuSubscribeBindingImpl extends SchoolsMenuSubscribeBinding {
   /**
    * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
    * three ids take slots 1 to 3.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.subscribeTitle, 1);
      sViewsWithIds.put(R.id.subscribeElements, 2);
      sViewsWithIds.put(R.id.menuDoneButton, 3);
   }

   public SchoolsMenuSubscribeBindingImpl(DataBindingComponent component, View view) {
      // Four slots: the root plus the three ids above.
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private SchoolsMenuSubscribeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (MaterialButton) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      view.setTag(R.id.dataBinding, this);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
