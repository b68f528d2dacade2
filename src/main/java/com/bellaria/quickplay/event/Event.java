/*
 * Groups small event classes. Each class is a message type whose public fields carry its data, and
 * subscribers tell the types apart by class.
 */
package com.bellaria.quickplay.event;

/**
 * EventBus events about the session and the home and detail pages.
 */
public class Event {

    /**
     * Posted after a login. sign 0 means the user has signed in today; any other value shows the
     * sign-in prompt.
     */
    public static class LoginIn {
        public int sign;

        /**
         * sign stays 0 here, which reads as signed in today, so no prompt shows.
         */
        public LoginIn() {
        }

        public LoginIn(int sign) {
            this.sign = sign;
        }
    }

    /**
     * Posted after a logout; account is the user who left.
     */
    public static class LoginOut {
        public String account;

        public LoginOut(String account) {
            this.account = account;
        }
    }

    /**
     * Posted when the user's profile changed: type 0 for the avatar, 1 for the name.
     */
    public static class ChangeInfo {
        public int type;

        public ChangeInfo(int type) {
            this.type = type;
        }
    }

    /**
     * Posted when the messages were read; isShow is whether the red point stays.
     */
    public static class MsgRedPiont {
        public boolean isShow;

        public MsgRedPiont(boolean isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * Asks the game detail to reload its comments; all is true when a new top-level comment was
     * added, so the comment count changes too.
     */
    public static class GameDetailCommentRefresh {
        public boolean all;

        public GameDetailCommentRefresh(boolean all) {
            this.all = all;
        }
    }

    /**
     * The screenshot shown in the image viewer.
     */
    public static class PageEvent {
        public int pageIndex;

        public PageEvent(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    /**
     * The scroll offset dy of the home list with gameKey type.
     */
    public static class TabHomeScroll {
        public int type;
        public int dy;

        public TabHomeScroll(int type, int dy) {
            this.type = type;
            this.dy = dy;
        }
    }

    /**
     * Carries no data; posting it is the whole message.
     */
    public static class HomeLoadEnd {
    }

    public static class BackToMeFragment {
    }
}
