/*
 * A plain event payload whose one public text field is set after construction.
 */
package com.bellaria.quickplay.event;

/**
 * Carries the draft comment shown in the comment bar of a game detail; empty restores the hint.
 */
public class GameCommentChangeEvent {

    public String comment;
}
