/*
 * An event payload with two constructors; the page-only one leaves category_id null, so no
 * category filter is carried.
 */
package com.bellaria.quickplay.event;

/**
 * Opens the discover tab on its page; a category_id also filters it by that category.
 */
public class ToDiscoveryFregmentEvent {

    public int page;
    public String category_id;

    public ToDiscoveryFregmentEvent(int page) {
        this.page = page;
    }

    public ToDiscoveryFregmentEvent(int page, String category_id) {
        this.page = page;
        this.category_id = category_id;
    }
}
