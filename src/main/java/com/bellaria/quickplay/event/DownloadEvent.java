package com.bellaria.quickplay.event;

/**
 * Posted when the download list changes, so pages refresh their download badge.
 */
public class DownloadEvent {
}
