/*
 * Holds the fixed values that other classes read: the API address, the page size, the update
 * file's name, its file-provider authority, and the names of the keys in one shared preferences
 * file. All of them are static final, so they are fixed once the class loads.
 */
package com.bellaria.quickplay;

/**
 * App-wide constants: the preferences file and its keys, the API base URL, and the file names the
 * update download uses.
 */
public final class AppConfig {

    /**
     * The API server, ending in "/". Set with -Dquickplay.api.url=...; the default is the stand-in
     * server (stubs/server) on this machine's loopback.
     */
    public static final String API_BASE_URL = System.getProperty("quickplay.api.url", "http://127.0.0.1:8089/");

    /** Page size of the paged lists. */
    public static final int PAGE_SIZE = 10;

    public static final String APK_FILE_NAME = "quickplay_update.apk";
    /**
     * An authority used with FileProvider must equal the authority declared for that provider in
     * the manifest, so this string and that declaration have to change together.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.bellaria.quickplay.fileprovider";

    /** Name of the one private preferences file; the *_KEY names below are keys inside it. */
    public static final String PREFS_NAME = "quickplay_login";
    /**
     * The string, not the constant's name, is what is stored in the file. Renaming a constant does
     * no harm, but changing one of these strings makes the values saved under the old string
     * unreadable.
     */
    public static final String TOKEN_KEY = "token";
    public static final String ACCOUNT_KEY = "account";
    public static final String PASSWORD_KEY = "password";
    public static final String NICK_NAME_KEY = "nick_name";
    public static final String AVATAR_KEY = "avatar";
    public static final String USER_ID_KEY = "user_id";
    public static final String INVITE_LOGIN_KEY = "invite_login";
    public static final String SY_SWITCH_KEY = "sy_switch";
    public static final String CUSTOMER_SWITCH_KEY = "customer_switch";
    public static final String CUSTOMER_URL_KEY = "customer_url";
    public static final String BOUND_PHONE_KEY = "is_binding_phone";
    public static final String APP_WELCOME_KEY = "app_welcome";
    public static final String APP_PERMISSION_KEY = "app_permission";
    public static final String APP_LOGIN_TYPE_KEY = "app_login_type";
    public static final String APP_GUIDE_KEY = "app_guide";
    public static final String APP_BANNERS_KEY = "app_banners";
    public static final String APP_MSG_KEY = "app_msg";
    public static final String APP_INFO_KEY = "app_info";
    public static final String SHOW_GUIDE_WELFARE_KEY = "show_guide_welfare";
    public static final String SHOW_GUIDE_INVITE_KEY = "show_guide_invite";
    public static final String SHOW_GUIDE_CUSTOMER_KEY = "show_guide_customer";
    public static final String LOUDSPEAKER_MUTE_KEY = "loudspeaker_mute";
    public static final String FOUR_G_KEY = "four_g";
    public static final String DEL_WHEN_INSTALL = "del_when_install";
    public static final String EVERY_DAY_POST_TIME_KEY = "every_day_post_time";
}
