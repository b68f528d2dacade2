/*
 * An event payload whose single public int selects the target page.
 */
package com.bellaria.quickplay.event;

/**
 * Opens the new-service tab on the page given by type.
 */
public class MoreServiceEvent {

    public int type;

    public MoreServiceEvent(int type) {
        this.type = type;
    }
}
