/*
 * Serves only as a namespace: a page enum, plus one bean for each kind of SDK request. All the
 * beans extend BaseSdkJumpBean, so any of them gives the login fields. Their fields have only
 * getters, so parsing the JSON by field name fills them. ForRebateBean alone lets a value,
 * navToDetail, be changed afterwards.
 */
package com.bellaria.quickplay.bean;

/**
 * What a game SDK sends when it opens a page of this app: the JSON in the intent's "json" extra,
 * parsed into the bean of the page's SdkType. Every bean carries the SDK's login (account with
 * password or token; is_bind "0" means no phone is bound).
 */
public class SdkJumpBean {

    public enum SdkType {
        MAIN, FOR_REBATE, GIFT_DETAILS, COUPON, GAME_DETAILS, CUSTOMER_SERVICE, H5
    }

    /**
     * The login fields every request carries: a caller logs in either with account and password or
     * with token.
     */
    public static class BaseSdkJumpBean {

        private String account;
        private String password;
        private String token;
        /**
         * A string, so compare it with "0" rather than as a number; it is null when the JSON
         * leaves it out.
         */
        private String is_bind;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getIs_bind() {
            return is_bind;
        }
    }

    /**
     * jumpType 1 opens the discover tab.
     */
    public static class MainJumpBean extends BaseSdkJumpBean {

        /**
         * Stays 0 when the JSON has no jumpType, so only an explicit 1 opens the tab.
         */
        private int jumpType;

        public int getJumpType() {
            return jumpType;
        }
    }

    /**
     * navToDetail 1 opens the rebate form of the game at once.
     */
    public static class ForRebateBean extends BaseSdkJumpBean {

        private String game_id;
        private String gameName;
        private int navToDetail;

        public String getGame_id() {
            return game_id;
        }

        public String getGameName() {
            return gameName;
        }

        public int getNavToDetail() {
            return navToDetail;
        }

        /**
         * The only setter on these beans, so a handler can change navToDetail after parsing.
         */
        public void setNavToDetail(int navToDetail) {
            this.navToDetail = navToDetail;
        }
    }

    public static class GiftDetailBean extends BaseSdkJumpBean {

        private String gift_id;

        public String getGift_id() {
            return gift_id;
        }
    }

    /**
     * Adds no fields; the request carries only the login.
     */
    public static class CouponBean extends BaseSdkJumpBean {
    }

    public static class GameDetailsBean extends BaseSdkJumpBean {

        private String game_id;

        public String getGame_id() {
            return game_id;
        }
    }

    public static class CustomerServerBean extends BaseSdkJumpBean {

        private String game_id;
        private String url;

        public String getGame_id() {
            return game_id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class H5Bean extends BaseSdkJumpBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
