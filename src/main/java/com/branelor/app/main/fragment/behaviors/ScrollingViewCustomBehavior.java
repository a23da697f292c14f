/*
 * Lays out its child below an AppBarLayout as ScrollingViewBehavior does. On each dependency
 * change it looks inside the child for a view carrying a tag from string resources, and links that
 * view's scrolling to the app bar through a listener. scrollViewId remembers the id of the last
 * view linked, so repeated layout passes do not stack listeners.
 */
package com.branelor.app.main.fragment.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.re1valley.R;
import com.google.android.material.appbar.AppBarLayout;

import app.mobile.core.main.fragment.behaviors.NestedScrollChangeListener;
import app.mobile.core.main.fragment.behaviors.RecyclerScrollListener;

public class ScrollingViewCustomBehavior extends AppBarLayout.ScrollingViewBehavior {

    public int scrollViewId;
    public String scrollViewTag;
    public float elevationPx;

    public ScrollingViewCustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts equal to View.NO_ID, so a tagged view without an id compares as already linked
        // and gets no listener.
        scrollViewId = -1;
        // Example: at density 2.625 this gives 10.5 px.
        float density = context.getResources().getDisplayMetrics().density;
        // 4dp in pixels
        elevationPx = density * 4.0F;
        scrollViewTag = context.getString(R.string.tag_scrolling_view);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        View v = child.findViewWithTag(scrollViewTag);
        // Attach a listener only once for each tagged scrolling view
        if (v != null && scrollViewId != v.getId()) {
            if (v instanceof RecyclerView) {
                scrollViewId = v.getId();
                ((RecyclerView) v).addOnScrollListener(new RecyclerScrollListener(this, dependency));
            } else if (v instanceof NestedScrollView) {
                scrollViewId = v.getId();
                ((NestedScrollView) v).setOnScrollChangeListener(new NestedScrollChangeListener(dependency));
            }
        }
        // The superclass result is dropped, and false reports no change to the child.
        return false;
    }
}
