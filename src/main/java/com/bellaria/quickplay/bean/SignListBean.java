/*
 * The parsed sign-in calendar: the today flag, a description and one ListBean for each day.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

/**
 * The sign-in calendar. today is "1" when the user has signed in today and "0" when not yet.
 */
public class SignListBean {

    /**
     * A string, so compare it with "1" or "0"; it is null when the data has no today field.
     */
    private String today;
    private String desc;
    private List<ListBean> list;

    public String getToday() {
        return today;
    }

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day of the calendar; status 0 means the day is not signed yet.
     */
    public static class ListBean {

        private String day;
        private String point;
        /**
         * Has a setter, so a day's status can be changed after parsing without a reload.
         */
        private int status;

        public String getDay() {
            return day;
        }

        public String getPoint() {
            return point;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
