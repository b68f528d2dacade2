/*
 * An event payload whose public int type tells receivers which follow-up, if any, to run.
 */
package com.bellaria.quickplay.event;

/**
 * Posted when the main page's guide is finished; type 1 asks the home page to show its
 * customer-service guide.
 */
public class ShowGuideFinishEvent {

    public int type;

    public ShowGuideFinishEvent(int type) {
        this.type = type;
    }
}
