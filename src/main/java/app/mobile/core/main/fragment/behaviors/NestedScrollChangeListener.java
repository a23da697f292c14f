package app.mobile.core.main.fragment.behaviors;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/** Lifts the app bar (the dependency) by 4dp while the scroll view is scrolled away from its top. */
public class NestedScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private final View dependency;

    public NestedScrollChangeListener(View dependency) {
        this.dependency = dependency;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 4dp in pixels: on a 2.75 density screen, 11px. Any scroll past the top lifts the bar;
        // back at 0 it lies flat.
        dependency.setElevation(scrollY > 0 ? 4f * v.getResources().getDisplayMetrics().density : 0f);
    }
}
