package app.mobile.core.main.fragment.behaviors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.fragment.behaviors.ScrollingViewCustomBehavior;

/** Lifts the app bar (the dependency) while the list is scrolled away from its top. */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final ScrollingViewCustomBehavior behavior;
    private final View dependency;

    public RecyclerScrollListener(ScrollingViewCustomBehavior behavior, View dependency) {
        this.behavior = behavior;
        this.dependency = dependency;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(-1) is true while the list can still scroll up, so the lift follows
        // position, not scroll direction.
        dependency.setElevation(recyclerView.canScrollVertically(-1) ? behavior.elevationPx : 0f);
    }
}
