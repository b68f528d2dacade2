/*
 * An event payload; the gift count arrives as a string, not as a number.
 */
package com.bellaria.quickplay.event;

/**
 * Carries the number of gifts the user has taken.
 */
public class MyGiftEvent {

    public String gift_num;

    public MyGiftEvent(String gift_num) {
        this.gift_num = gift_num;
    }
}
