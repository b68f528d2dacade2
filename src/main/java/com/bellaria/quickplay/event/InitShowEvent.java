/*
 * An event payload that names the visible home list by its index.
 */
package com.bellaria.quickplay.event;

/**
 * Tells the main page which home list (position) is now shown.
 */
public class InitShowEvent {

    public int position;

    public InitShowEvent(int position) {
        this.position = position;
    }
}
