/*
 * Holds one recycle-bin row: user id, game, times, amounts, nickname, button and status text, and
 * a denial reason. Every field is a String behind a plain getter and setter, with no parsing or
 * checks.
 */
package com.bellaria.quickplay.net.bean;

//回收站列表
public class TransferRecycleBinList {
    private String recovery_user_id;
    private String game_name;//游戏名
    /**
     * A separate time value from date_time and hour_time; nothing here keeps the three consistent.
     */
    private String create_time;
    /**
     * A String, unlike the int of the same name in TransferGameWelfareBean.TransferConditionsBean,
     * so moving a value between them needs parsing.
     */
    private String transfer_spot;
    /**
     * pay_balance, balance and balance_a are stored independently as text; this class does no
     * arithmetic or format check on them.
     */
    private String pay_balance;
    private String balance;//金额
    private String nickname;
    private String date_time;//时间
    private String hour_time;
    /**
     * Kept apart from status, so the two can disagree; nothing here ties them together.
     */
    private String status_btn;//按钮
    /**
     * Null until set; getDenial_reason returns it unchanged.
     */
    private String denial_reason;//拒绝理由
    private String status;
    private String balance_a;

    public String getRecovery_user_id() {
        return recovery_user_id;
    }

    public void setRecovery_user_id(String recovery_user_id) {
        this.recovery_user_id = recovery_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getTransfer_spot() {
        return transfer_spot;
    }

    public void setTransfer_spot(String transfer_spot) {
        this.transfer_spot = transfer_spot;
    }

    public String getBalance_a() {
        return balance_a;
    }

    public void setBalance_a(String balance_a) {
        this.balance_a = balance_a;
    }

    public String getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getHour_time() {
        return hour_time;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    public String getStatus_btn() {
        return status_btn;
    }

    public void setStatus_btn(String status_btn) {
        this.status_btn = status_btn;
    }

    public String getDenial_reason() {
        return denial_reason;
    }

    public void setDenial_reason(String denial_reason) {
        this.denial_reason = denial_reason;
    }

}
