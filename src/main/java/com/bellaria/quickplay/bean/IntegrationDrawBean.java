/*
 * Holds a draw page's state: the user, the prize slots, an enable flag, draw counts, the user's
 * history, and text lines for a history bar and instructions. Unlike the public-field beans
 * nearby, every field is private behind a getter and setter pair. The four nested types are
 * static, so each can be created without an IntegrationDrawBean instance.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class IntegrationDrawBean {

    private DrawUser user;
    private List<DrawBean> draw_list;
    /**
     * An int that reads 0 until it is set, as do the int fields of the nested classes.
     */
    private int enable_draw;
    private String[] draw_history_bar;
    private DrawInfo draw_times;
    private List<DrawHistory> draw_my_history;
    private String[] draw_instruction;

    public int getEnable_draw() {
        return enable_draw;
    }

    public void setEnable_draw(int enable_draw) {
        this.enable_draw = enable_draw;
    }

    public DrawUser getUser() {
        return user;
    }

    public void setUser(DrawUser user) {
        this.user = user;
    }

    public List<DrawBean> getDraw_list() {
        return draw_list;
    }

    public void setDraw_list(List<DrawBean> draw_list) {
        this.draw_list = draw_list;
    }

    /**
     * Returns the stored array itself rather than a copy, so edits by the caller change this
     * bean's array; getDraw_instruction and the list getters hand out their fields the same way.
     */
    public String[] getDraw_history_bar() {
        return draw_history_bar;
    }

    /**
     * Stores the caller's array reference directly, so later changes to that array show through
     * getDraw_history_bar.
     */
    public void setDraw_history_bar(String[] draw_history_bar) {
        this.draw_history_bar = draw_history_bar;
    }

    public DrawInfo getDraw_times() {
        return draw_times;
    }

    public void setDraw_times(DrawInfo draw_times) {
        this.draw_times = draw_times;
    }

    public List<DrawHistory> getDraw_my_history() {
        return draw_my_history;
    }

    public void setDraw_my_history(List<DrawHistory> draw_my_history) {
        this.draw_my_history = draw_my_history;
    }

    public String[] getDraw_instruction() {
        return draw_instruction;
    }

    /**
     * Like the other setters, it accepts null, after which getDraw_instruction returns null.
     */
    public void setDraw_instruction(String[] draw_instruction) {
        this.draw_instruction = draw_instruction;
    }

    /**
     * The user part: a nickname, the point balance as an int and the portrait as a String.
     */
    public static class DrawUser {
        private String nickname;
        private int point;
        private String portrait;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }

    /**
     * One prize slot: an int id, a label and an icon.
     */
    public static class DrawBean {

        private int id;
        private String label;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Three int counters named free, daily and share, each 0 if never set.
     */
    public static class DrawInfo {

        private int free;
        private int daily;
        private int share;

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getDaily() {
            return daily;
        }

        public void setDaily(int daily) {
            this.daily = daily;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }
    }

    /**
     * One history row: the reward text and time, an int reward_id and an int state.
     */
    public static class DrawHistory {

        private String reward;
        private String reward_at;
        private int reward_id;
        private int state;

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getReward_at() {
            return reward_at;
        }

        public void setReward_at(String reward_at) {
            this.reward_at = reward_at;
        }

        public int getReward_id() {
            return reward_id;
        }

        public void setReward_id(int reward_id) {
            this.reward_id = reward_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
