package com.bellaria.quickplay.event;

/**
 * Asks the me page to check for today's poster.
 */
public class EveryDayPosterEvent {
}
