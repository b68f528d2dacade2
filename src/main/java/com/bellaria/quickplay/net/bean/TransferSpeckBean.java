/*
 * Read-only record of one change in transfer points: its type, game, account, time and signed
 * amount.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One change of the user's transfer points; transfer_spot carries its sign, e.g. "+10".
 */
public class TransferSpeckBean {

    private String type;
    private String game_name;
    private String account;
    private String create_time;
    /**
     * Kept as text with its sign, so "-5" and "+10" both show exactly as sent.
     */
    private String transfer_spot;

    public String getType() {
        return type;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getAccount() {
        return account;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTransfer_spot() {
        return transfer_spot;
    }
}
