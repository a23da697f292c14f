/*
 * Stand-in for io.alterac.blurkit.BlurLayout (blurkit, which no Maven registry serves): a plain
 * FrameLayout that holds its children and draws no blur. The app only inflates it as the root of
 * the onboarding dialog and the sections menu.
 */
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) {
        super(context);
    }

    /**
     * Blur attributes in attrs go unread here, unlike blurkit, which reads them.
     */
    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
