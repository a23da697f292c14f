package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The abstract half of the binding of layout empty_fragment (the empty placeholder screen); its Impl is the generated half. */
public abstract class EmptyFragmentBinding extends ViewDataBinding {

    /**
     * The generated half passes 0 here because it observes nothing.
     */
    protected EmptyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
