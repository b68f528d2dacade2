/*
 * An event payload with one public boolean flag, which the only constructor sets.
 */
package com.bellaria.quickplay.event;

/**
 * Asks the game circle to reload its list on its next resume (is_update true).
 */
public class RefreshCircleEvent {

    public boolean is_update;

    public RefreshCircleEvent(boolean is_update) {
        this.is_update = is_update;
    }
}
