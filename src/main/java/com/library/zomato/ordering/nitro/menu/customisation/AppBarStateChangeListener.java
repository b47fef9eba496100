/*
 * Sorts each scroll offset into one of three states and keeps the last one, so subclasses hear
 * only about transitions.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports the app bar's state (expanded, collapsed or in between) only when it changes, instead of
 * every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first in-between offset reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // With a scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and -120 is IDLE.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
