/*
 * Holds a user id, token, pkey, game id, promotion fields and an SDK version string.
 */
package com.bellaria.quickplay.bean;

public class Info {

    public String user_id;
    public String token;
    public String pkey;
    public String game_id;

    public String sdk_version;
    public String promote_account;
    public String promote_id;

}
