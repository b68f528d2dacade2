/*
 * Each offset is classified. An offset of 0 is expanded, and one whose magnitude reaches the total
 * scroll range is collapsed. Anything between is idle, so for a range of 300 the offsets 0, -150
 * and -300 give EXPANDED, IDLE and COLLAPSED.
 */
package com.bellaria.quickplay.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into EXPANDED / COLLAPSED / IDLE states. onStateChanged fires only when
 * the state changes; onOffsetUpdated fires for every offset.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        IDLE, EXPANDED, COLLAPSED
    }

    /**
     * Starts as IDLE, so a first partial offset reports no change, while a first offset of 0
     * reports EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Runs before the state check, so subclasses see every offset even when the state is
        // unchanged.
        onOffsetUpdated(appBarLayout, verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
