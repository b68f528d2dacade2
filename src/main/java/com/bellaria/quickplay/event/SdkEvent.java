package com.bellaria.quickplay.event;

/**
 * EventBus events of the login that a game SDK asks for.
 */
public class SdkEvent {

    /**
     * Posted when the SDK's account has been logged in.
     */
    public static class SdkLoginEvent {
    }

    /**
     * Posted when the SDK's account has bound a phone, so its login can be retried.
     */
    public static class SdkBindPoneEvent {
    }
}
