/*
 * An event payload that pairs a visibility flag with the home list index it applies to; both
 * fields stay public and mutable.
 */
package com.bellaria.quickplay.event;

/**
 * Shows or hides the main page's back-to-top button for the home list at position.
 */
public class ShowBackTopEvent {

    public boolean isShow;
    public int position;

    public ShowBackTopEvent(boolean isShow, int position) {
        this.isShow = isShow;
        this.position = position;
    }
}
