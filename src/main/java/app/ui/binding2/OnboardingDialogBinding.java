/*
 * Holds the views of the onboarding dialog as final fields, assigned once by the generated
 * subclass's constructor. The layout declares no variables, so there is no setter, and callers
 * work with the views directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import io.alterac.blurkit.BlurLayout;

/** The abstract half of the binding of layout onboarding_dialog (the onboarding dialog); its Impl is the generated half. */
public abstract class OnboardingDialogBinding extends ViewDataBinding {

    public final MaterialButton bGotIt;
    public final BlurLayout blurLayout;
    public final TextView tvMessage;
    public final TextView tvTitle;

    protected OnboardingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton bGotIt,
            BlurLayout blurLayout,
            TextView tvMessage,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bGotIt = bGotIt;
        this.blurLayout = blurLayout;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
