package com.bellaria.quickplay.ui.news;

/**
 * Asks the main page to switch to the news (discover) tab.
 */
public class ToNewsEvent {
}
