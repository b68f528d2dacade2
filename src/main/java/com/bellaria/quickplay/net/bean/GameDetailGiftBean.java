/*
 * Stores one gift package's values behind getter and setter pairs, and three getters normalise
 * their field before returning it. getReceive_sum and getReceived_sum turn null or empty into "0",
 * and getNovice turns null into "". Each writes the replacement back into the field, so a read can
 * change the stored value.
 */
package com.bellaria.quickplay.net.bean;

import android.text.TextUtils;

public class GameDetailGiftBean {

    private int meunType;

    /**
     * An int, while id and game_id are Strings, so the two kinds of id can't be compared without
     * conversion.
     */
    private int giftbag_id;
    private String giftbag_name;
    private String type;
    private String game_id;
    private String pay_condition;
    private String pay_price;

    private int novice_num;
    private String desribe;
    private String id;
    private String start_time;
    private String end_time;
    /**
     * Both start as "0", so an instance built without these values still returns a number-like
     * string.
     */
    private String receive_sum = "0";
    private String received_sum = "0";
    private int status;
    private int is_receive;
    /**
     * getNovice never returns null: this default covers new instances, and the getter covers a
     * null passed to setNovice later.
     */
    private String novice = "";

    public String getPay_condition() {
        return pay_condition;
    }

    public void setPay_condition(String pay_condition) {
        this.pay_condition = pay_condition;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGiftbag_name() {
        return giftbag_name;
    }

    public void setGiftbag_name(String giftbag_name) {
        this.giftbag_name = giftbag_name;
    }

    public String getDesribe() {
        return desribe;
    }

    public void setDesribe(String desribe) {
        this.desribe = desribe;
    }

    public int getNovice_num() {
        return novice_num;
    }

    public void setNovice_num(int novice_num) {
        this.novice_num = novice_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public int getGiftbag_id() {
        return giftbag_id;
    }

    public void setGiftbag_id(int giftbag_id) {
        this.giftbag_id = giftbag_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceive_sum() {
        // TextUtils.isEmpty is true for null and for length 0, so setReceive_sum("") followed by
        // this getter yields "0", and the field keeps "0" afterwards.
        if (TextUtils.isEmpty(receive_sum))
            receive_sum = "0";
        return receive_sum;
    }

    public void setReceive_sum(String receive_sum) {
        this.receive_sum = receive_sum;
    }

    public String getReceived_sum() {
        // Same rule as getReceive_sum: null or "" becomes "0" and is stored back into the field.
        if (TextUtils.isEmpty(received_sum))
            received_sum = "0";
        return received_sum;
    }

    public void setReceived_sum(String received_sum) {
        this.received_sum = received_sum;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public String getNovice() {
        // Only null is replaced here; an empty string is returned as it is, unlike the two counts,
        // which also replace "".
        if (novice == null) {
            novice = "";
        }
        return novice;
    }

    public void setNovice(String novice) {
        this.novice = novice;
    }

    public int getMeunType() {
        return meunType;
    }

    public void setMeunType(int meunType) {
        this.meunType = meunType;
    }
}
