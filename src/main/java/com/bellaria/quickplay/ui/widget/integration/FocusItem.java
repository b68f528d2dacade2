/*
 * One method lets the panel switch a cell's highlight on or off.
 */
package com.bellaria.quickplay.ui.widget.integration;

/**
 * A cell of the lucky-draw panel that the running light can rest on.
 */
public interface FocusItem {

    void setFocus(boolean focused);
}
