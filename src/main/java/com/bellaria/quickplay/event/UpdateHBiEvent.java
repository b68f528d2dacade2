/*
 * An event payload; the balance travels as a string, exactly as received.
 */
package com.bellaria.quickplay.event;

/**
 * Carries the user's new H-coin balance.
 */
public class UpdateHBiEvent {

    public String h_bi;

    public UpdateHBiEvent(String h_bi) {
        this.h_bi = h_bi;
    }
}
