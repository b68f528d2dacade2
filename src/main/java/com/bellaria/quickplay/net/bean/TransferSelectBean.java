/*
 * Describes one selectable game account for a transfer: game, user, server and role names, plus a
 * sum, a lock flag, a message and a selected index. All of these go through plain getters and
 * setters with no checks.
 */
package com.bellaria.quickplay.net.bean;

public class TransferSelectBean {
    private String game_id;
    private String relation_game_name;
    private String user_id;
    private String nickname;
    private String server_name;
    private String role_name;
    /**
     * Starts as the string "0", so getSum returns a parseable value even if no sum was set.
     * setSum(null) still replaces it with null.
     */
    private String sum = "0";
    /**
     * An int, so it reads as 0 when never set.
     */
    private int is_lock;
    private String msg;
    /**
     * Starts at 0, so an index that was never set looks the same as choosing the first entry.
     */
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public void setRelation_game_name(String relation_game_name) {
        this.relation_game_name = relation_game_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
