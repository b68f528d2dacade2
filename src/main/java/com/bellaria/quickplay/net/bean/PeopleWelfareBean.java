/*
 * Read-only holder for the new-user welfare popup: the show flag, the type_id used to claim, a
 * title and description, and the coupons listed. Each ListWelfareBean gives one coupon's money,
 * name, pay_money and time, all as strings.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

/**
 * The new-user welfare popup: is_popup 1 shows it; type_id is sent back to claim the coupons.
 */
public class PeopleWelfareBean {

    /**
     * An int, so it is 0 until set, which keeps the popup hidden.
     */
    private int is_popup;
    private int type_id;
    private String title;
    private String desc;
    private List<ListWelfareBean> list;

    public int getIs_popup() {
        return is_popup;
    }

    public int getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<ListWelfareBean> getList() {
        return list;
    }

    public static class ListWelfareBean {

        private String money;
        private String name;
        private String pay_money;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getTime() {
            return time;
        }
    }
}
