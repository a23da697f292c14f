/*
 * Maps the inflated dialog's views into the base class fields and copies a DocumentsFile's
 * extension, size and name into the icon, info text and title text. Pending work is kept as bits
 * in mDirtyFlags. setDocument sets 0x1, while the constructor and invalidateAll set 0x2. Both bits
 * fall inside mask 0x3, so either one refreshes all three views on the next pass. Every read and
 * write of the flags happens under the binding's own lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.documents.list.DocumentIcons;

import com.branelor.app.documents.provider.domain.models.DocumentsFile;
import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class DocumentsInteractionDialogBindingImpl extends DocumentsInteractionDialogBinding {

	public final ConstraintLayout root;
	public long mDirtyFlags;
	/**
	 * Gives slots 4 to 8 of the views array to views that have ids but no expressions. The
	 * constructor reads slots 0 to 3 as the root, icon, title and info.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.view_shape, 4);
		VIEWS_WITH_IDS.put(R.id.view_separator, 5);
		VIEWS_WITH_IDS.put(R.id.button_send_file, 6);
		VIEWS_WITH_IDS.put(R.id.button_download_file, 7);
		VIEWS_WITH_IDS.put(R.id.button_copy_file_link, 8);
	}

	public DocumentsInteractionDialogBindingImpl(DataBindingComponent base, View root) {
		// The array has 9 slots, which are indices 0 to 8.
		this(base, root, ViewDataBinding.mapBindings(base, root, 9, null, VIEWS_WITH_IDS));
	}

	private DocumentsInteractionDialogBindingImpl(DataBindingComponent base, View root, Object[] views) {
		// The base constructor takes copy, download and open in that order, so slots 8, 7 and 6
		// map to them. The view with id button_send_file, in slot 6, becomes openOptionButton.
		super(base, root, 0, (MaterialButton) views[8], (MaterialButton) views[7], (MaterialButton) views[6], (ImageView) views[1], (MaterialTextView) views[3], (MaterialTextView) views[2], (View) views[5], (View) views[4]);
		// The constructor overwrites this with 0x2 before the first rebind is requested.
		this.mDirtyFlags = -1L;
		this.documentIcon.setTag(null);
		this.documentInfo.setTag(null);
		this.root = (ConstraintLayout) views[0];
		this.root.setTag(null);
		this.documentTitle.setTag(null);
		// Tagging the root with this binding lets the binding be looked up again from the view.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override public void executeBindings() {
		long dirtyFlags = 0;
		String fileExtension = null;
		java.lang.String fileNameWithExtension = null;
		String fileSize = null;
		synchronized (this) {
			// The flags are taken and cleared under the lock, so a setDocument that runs during
			// this pass sets fresh bits for a later pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		DocumentsFile document = this.document;

		// For example, name "report" with extension "pdf" gives the title "report.pdf", and the
		// size string is passed unchanged to the info view.
		if ((dirtyFlags & 0x3L) != 0) {


			if (document != null) {
				fileExtension = document.getFileExtension();
				fileSize = document.getFileSize();
				fileNameWithExtension = document.getFileName();
			}

			// File name followed by "." and the extension
			fileNameWithExtension = fileNameWithExtension + "." + fileExtension;
		}

		if ((dirtyFlags & 0x3L) != 0) {

			// The icon receives the raw extension string, which is null when there is no document.
			DocumentIcons.setFileIcon(this.documentIcon, fileExtension);
			TextViewBindingAdapter.setText(this.documentInfo, fileSize);
			TextViewBindingAdapter.setText(this.documentTitle, fileNameWithExtension);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This stays true from the moment any bit is set until executeBindings clears the
			// flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observables are registered and no change can reach
		// this method.
		return false;
	}

	@Override
	public void setDocument(DocumentsFile document) {
		this.document = document;
		synchronized(this) {
			this.mDirtyFlags |= 0x1L;
		}
		// Property id 4 is the same id that setVariable accepts.
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This replaces the flags rather than OR-ing into them, which works because 0x2 alone
			// lies inside the 0x3 mask and refreshes every view.
			this.mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any id other than 4 is rejected and the document is left untouched.
		if (4 == variableId) {
			setDocument((DocumentsFile) variable);
			return true;
		}
		return false;
	}
}
