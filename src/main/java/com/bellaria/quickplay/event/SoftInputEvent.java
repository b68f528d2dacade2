/*
 * An event payload with one flag, set by its only constructor.
 */
package com.bellaria.quickplay.event;

/**
 * Posted when the soft keyboard opens or closes (isOpen).
 */
public class SoftInputEvent {

    public boolean isOpen;

    public SoftInputEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
