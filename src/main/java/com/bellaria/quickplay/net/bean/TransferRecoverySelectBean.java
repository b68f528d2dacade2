/*
 * Extends the transfer selection bean with recovery data. balance_a and transfer_spot have
 * setters, so a caller can overwrite the costs after parsing.
 */
package com.bellaria.quickplay.net.bean;

/**
 * A game or account offered for recovery or redemption from the recycle bin. Besides the
 * selection fields of a transfer it carries the game name and the platform coins (balance_a) and
 * transfer points the recovery costs.
 */
public class TransferRecoverySelectBean extends TransferSelectBean {

    private String game_name;
    /**
     * A string; any arithmetic on it needs parsing by the caller.
     */
    private String balance_a;
    private String transfer_spot;

    public String getGame_name() {
        return game_name;
    }

    public String getBalance_a() {
        return balance_a;
    }

    public void setBalance_a(String balance_a) {
        this.balance_a = balance_a;
    }

    public String getTransfer_spot() {
        return transfer_spot;
    }

    public void setTransfer_spot(String transfer_spot) {
        this.transfer_spot = transfer_spot;
    }
}
