/*
 * Groups the game servers that open at one time: a time label and its rows. Each ListBean gives
 * the game and server, the start time, whether the user is notified, and the click flag with its
 * notice text.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

/**
 * The game servers that open at one time.
 */
public class WillOpenServiceBean {

    private String time;
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * notice_status is 1 when the user is notified of the opening. A row with click 0 shows
     * click_notice instead of opening the game.
     */
    public static class ListBean {

        private String id;
        private String game_id;
        private String game_name;
        private String icon;
        private String server_name;
        private String start_time;
        private int notice_status;
        private int click;
        private String click_notice;

        public String getId() {
            return id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getNotice_status() {
            return notice_status;
        }

        /**
         * Lets a caller flip the notice flag of a row in place, for example from 0 to 1, without
         * reloading the list.
         */
        public void setNotice_status(int notice_status) {
            this.notice_status = notice_status;
        }

        public int getClick() {
            return click;
        }

        public String getClick_notice() {
            return click_notice;
        }
    }
}
