/*
 * Read-only row of the rebate history list: game id, name and icon, server area, role name,
 * creation time, review status and discount. Serializable lets the row travel as an Intent extra
 * to the detail screen.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;

/**
 * One row of the rebate history. status is "1" (in review), "2" (passed) or "3" (refused).
 * Passed to ForRebateDetailActivity in an Intent.
 */
public class RebateHistoryBean implements Serializable {

    private String id;
    private String game_id;
    private String game_name;
    private String icon;
    private String game_area;
    private String game_role_name;
    private String create_time;
    /**
     * Compare it as text: the status values are the strings "1" to "3", not ints.
     */
    private String status;
    private String discount;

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

    public String getGame_area() {
        return game_area;
    }

    public String getGame_role_name() {
        return game_role_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public String getDiscount() {
        return discount;
    }
}
