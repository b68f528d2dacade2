package com.bellaria.quickplay.event;

/**
 * Posted when the user changes a new-game reservation on a game detail.
 */
public class NewGameNoticeEvent {
}
