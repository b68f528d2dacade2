/*
 * An event that carries an optional draft text to the add-comment dialog.
 */
package com.bellaria.quickplay.event;

/**
 * Asks the comment page of a game detail to open the add-comment dialog. content is the draft
 * comment, or null when there is none.
 */
public class AddCommentEvent {

    public String content;

    public AddCommentEvent(String content) {
        this.content = content;
    }
}
