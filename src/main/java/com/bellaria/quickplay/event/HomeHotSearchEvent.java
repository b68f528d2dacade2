/*
 * A plain event payload with one public field, set after construction.
 */
package com.bellaria.quickplay.event;

/**
 * Carries the hot search word shown in the home search bar.
 */
public class HomeHotSearchEvent {

    public String hotSearch;
}
