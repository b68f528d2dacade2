/*
 * Read-only record of a submitted rebate application: game, server area, role, player id, payment
 * amount and time, welfare type, remark and rejection reason. It implements Serializable so it can
 * travel as an Intent extra, and since every field is a String, default serialization covers them
 * all.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;

/**
 * One rebate application as submitted. Passed to ForRebateDetailActivity in an Intent.
 */
public class RebateDetailHistoryBean implements Serializable {

    private String id;
    private String game_id;
    private String game_name;
    private String game_area;
    private String game_role_name;
    private String game_role_id;
    private String players_id;
    /**
     * The amount stays a string; no numeric parsing happens here.
     */
    private String pay_money;
    private String pay_time;
    private String welfare_type;
    private String remark;
    private String reject_reason;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_area() {
        return game_area;
    }

    public String getGame_role_name() {
        return game_role_name;
    }

    public String getGame_role_id() {
        return game_role_id;
    }

    public String getPlayers_id() {
        return players_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getWelfare_type() {
        return welfare_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getReject_reason() {
        return reject_reason;
    }
}
