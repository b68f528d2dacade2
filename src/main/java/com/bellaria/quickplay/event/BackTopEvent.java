/*
 * An event that carries which home list should scroll back to its top.
 */
package com.bellaria.quickplay.event;

/**
 * Asks the home list with this position (its gameKey) to scroll back to the top.
 */
public class BackTopEvent {

    private int position;

    public BackTopEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
