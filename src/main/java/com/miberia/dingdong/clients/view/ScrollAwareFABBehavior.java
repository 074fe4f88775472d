/*
 * Hides a FloatingActionButton while nested content scrolls down and shows it again when it
 * scrolls up. onStartNestedScroll accepts vertical nested scrolls so that CoordinatorLayout keeps
 * delivering onNestedScroll calls, and there the sign of the consumed vertical distance picks hide
 * or show.
 */
package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * This two-argument constructor lets the behavior be created from a layout attribute; it keeps
     * no state.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // The equality test accepts only a purely vertical axis value; any other value is left to
        // the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed);
        // A positive dyConsumed hides the button, a negative one shows it, and zero leaves it
        // unchanged.
        if (dyConsumed > 0) {
            if (child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // After the hide animation the button is made INVISIBLE rather than left
                        // GONE, because CoordinatorLayout skips GONE children when starting nested
                        // scrolls, and then no later upward scroll could show it again.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (dyConsumed < 0) {
            // Checking visibility first avoids restarting the show animation on every upward
            // scroll event.
            if (child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }
}
