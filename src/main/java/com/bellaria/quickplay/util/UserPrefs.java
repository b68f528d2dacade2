/*
 * Stores login, profile, switch and one-time flag values as static get and set pairs, each call
 * fetching the preferences through MyApp.getInstance(). Setters write through apply, which updates
 * the in-memory copy at once and writes to disk later. The exception is saveSplashBanners, which
 * stores its list as Gson JSON with a blocking commit. Login state is derived rather than stored:
 * isLoggedIn checks the token that saveLoginInfo writes and clearUserData blanks. Every method
 * except setHasNewMessage assumes MyApp.getInstance() is non-null.
 */
package com.bellaria.quickplay.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.bean.SplashBannerBean;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * Every value lives in the one private preferences file named by AppConfig.PREFS_NAME. Key
 * constants may differ from the method names, so check which key a pair uses before adding or
 * renaming one. Two methods that use the same key share one stored value.
 */
public class UserPrefs {
    /**
     * The token and the INVITE_LOGIN_KEY flag go through one editor and one apply, so both land
     * together. clearUserData later blanks the token but leaves that flag true.
     */
    public static void saveLoginInfo(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.INVITE_LOGIN_KEY, true);
        editor.putString(AppConfig.TOKEN_KEY, value);
        // apply returns at once but updates the in-memory values immediately, so a getter called
        // right after already sees the new token before the disk write finishes.
        editor.apply();
    }

    public static void saveOneKeyLoginSwitch(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // Stored under SY_SWITCH_KEY. getOneKeyLoginSwitch returns "0", not an empty string, when nothing was
        // saved.
        editor.putString(AppConfig.SY_SWITCH_KEY, value);
        editor.apply();
    }

    public static String getOneKeyLoginSwitch() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.SY_SWITCH_KEY, "0");
    }

    public static void saveCustomerServiceSwitch(int value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // Stored under CUSTOMER_SWITCH_KEY; getCustomerServiceSwitch returns 0 when unset.
        editor.putInt(AppConfig.CUSTOMER_SWITCH_KEY, value);
        editor.apply();
    }

    public static int getCustomerServiceSwitch() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getInt(AppConfig.CUSTOMER_SWITCH_KEY, 0);
    }

    public static void saveCustomerServiceUrl(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // The URL is stored unchanged, and an unset one reads back as empty text.
        editor.putString(AppConfig.CUSTOMER_URL_KEY, value);
        editor.apply();
    }

    public static String getCustomerServiceUrl() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.CUSTOMER_URL_KEY, "");
    }

    public static void saveUserName(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // ACCOUNT_KEY is one of the five keys clearUserData blanks, along with the token,
        // nickname, avatar and password.
        editor.putString(AppConfig.ACCOUNT_KEY, value);
        editor.apply();
    }

    public static String getUserName() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.ACCOUNT_KEY, "");
    }

    public static void savePassword(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // Stored under PASSWORD_KEY, the key getPassword reads and clearUserData empties.
        editor.putString(AppConfig.PASSWORD_KEY, value);
        editor.apply();
    }

    public static String getPassword() {

        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.PASSWORD_KEY, "");
    }



    public static void clearUserData() {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // These keys get empty strings rather than being removed. The getters default to "", so
        // cleared and never-set look the same, and isLoggedIn turns false. The customer-service
        // URL and switch, the one-click login switch and all flags survive.
        editor.putString(AppConfig.TOKEN_KEY, "");
        editor.putString(AppConfig.NICK_NAME_KEY, "");
        editor.putString(AppConfig.ACCOUNT_KEY, "");
        editor.putString(AppConfig.AVATAR_KEY, "");
        editor.putString(AppConfig.PASSWORD_KEY, "");
        editor.apply();
        // Runs after apply, so the blanked values are already visible in memory when the game
        // float is cleared.
        MyApp.getInstance().getGameFloat().clear();
    }

    public static void saveNickname(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConfig.NICK_NAME_KEY, value);
        editor.apply();
    }

    public static String getNickname() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.NICK_NAME_KEY, "");
    }

    public static void saveAvatarUrl(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConfig.AVATAR_KEY, value);
        editor.apply();
    }

    public static String getAvatarUrl() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getString(AppConfig.AVATAR_KEY, "");
    }

    public static String getUserToken() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Returns empty text both when no login was saved and after clearUserData, and isLoggedIn
        // relies on exactly that.
        return share. getString(AppConfig.TOKEN_KEY, "");
    }

    public static void setRemindOnMobileData(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // The stored value is the remind choice itself. Until the first call, isRemindOnMobileData
        // reports true.
        editor.putBoolean(AppConfig.FOUR_G_KEY, value);
        editor.apply();
    }

    public static boolean isRemindOnMobileData() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Unset defaults to true here and in isDeleteApkAfterInstall, isShowGuide, isShowWelcomeGuide and
        // isFirstRun. The other boolean getters default to false.
        return share. getBoolean(AppConfig.FOUR_G_KEY, true);
    }

    public static void setDeleteApkAfterInstall(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.DEL_WHEN_INSTALL, value);
        editor.apply();
    }

    public static boolean isDeleteApkAfterInstall() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.DEL_WHEN_INSTALL, true);
    }

    public static void saveAppShareInfo(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // Kept as the raw string passed in, and clearUserData does not touch APP_INFO_KEY.
        editor.putString(AppConfig.APP_INFO_KEY, value);
        editor.apply();
    }

    public static void saveLoginType(String value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // The login type is not among the keys clearUserData blanks, so it still reads back after
        // logout.
        editor.putString(AppConfig.APP_LOGIN_TYPE_KEY, value);
        editor.apply();
    }

    public static String getLoginType() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Unset gives "0", the same default that getOneKeyLoginSwitch uses.
        return share.getString(AppConfig.APP_LOGIN_TYPE_KEY, "0");
    }

    public static boolean isLoggedIn() {
        // TextUtils.isEmpty treats null and empty text alike, so a missing or a blanked token both
        // give false.
        return !TextUtils.isEmpty(getUserToken());
    }

    public static void setHasNewMessage(final boolean value) {
        final MyApp app = MyApp.getInstance();
        // This is the only method here that tolerates a missing application instance: it writes
        // nothing and returns. The others would throw NullPointerException at that point.
        if (app == null) return;
        SharedPreferences.Editor editor = app
                .getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE)
                .edit();
        editor.putBoolean(AppConfig.APP_MSG_KEY, value);
        editor.apply();
    }

    public static void saveSplashBanners(List<SplashBannerBean> data) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Gson turns a null list into the text null and an empty list into [], and
        // getSplashBanners maps both back to an empty list.
        String gsonData = gson.toJson(data);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(AppConfig.APP_BANNERS_KEY, gsonData);
        // commit writes to disk on the calling thread before it returns, and its success result is
        // discarded.
        edit.commit();
    }

    public static List<SplashBannerBean> getSplashBanners() {
        SharedPreferences sharedPreferences = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        String gsonData = sharedPreferences.getString(AppConfig.APP_BANNERS_KEY, "");
        Gson gson = new Gson();
        // The TypeToken carries the element type past erasure, so Gson builds SplashBannerBean
        // objects instead of generic maps. Empty text skips parsing entirely.
        List<SplashBannerBean> splashBannerBeans = TextUtils.isEmpty(gsonData) ? new ArrayList<SplashBannerBean>()
                : gson.fromJson(gsonData, new TypeToken<List<SplashBannerBean>>(){}.getType());
        return splashBannerBeans == null ? new ArrayList<SplashBannerBean>() : splashBannerBeans;
    }

    public static void setShowGuide(Boolean value) {
        // A null Boolean throws NullPointerException when unboxed for putBoolean; the same holds
        // for setShowWelcomeGuide.
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.APP_GUIDE_KEY, value);
        // isShowGuide keeps reading true until this stores false.
        editor.apply();
    }

    public static boolean isShowGuide() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.APP_GUIDE_KEY, true);
    }

    public static boolean isShowWelcomeGuide() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.APP_WELCOME_KEY, true);
    }

    public static void setShowWelcomeGuide(Boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.APP_WELCOME_KEY, value);
        editor.apply();
    }

    public static boolean isPermissionNoticeAccepted() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.APP_PERMISSION_KEY, false);
    }

    public static void setPermissionNoticeAccepted(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // isPermissionNoticeAccepted stays false until this is called with true.
        editor.putBoolean(AppConfig.APP_PERMISSION_KEY, value);
        editor.apply();
    }

    public static void setWelfareGuideShown(boolean value) {
        // Stored under SHOW_GUIDE_WELFARE_KEY. setCustomerGuideShown, setInviteGuideShown and setFirstRun use
        // SHOW_GUIDE_CUSTOMER_KEY, SHOW_GUIDE_INVITE_KEY and LOUDSPEAKER_MUTE_KEY.
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.SHOW_GUIDE_WELFARE_KEY, value);
        editor.apply();
    }

    public static boolean isWelfareGuideShown() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Each guide flag has its own key, so setting one leaves the other two unchanged.
        return share. getBoolean(AppConfig.SHOW_GUIDE_WELFARE_KEY, false);
    }

    public static void setCustomerGuideShown(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.SHOW_GUIDE_CUSTOMER_KEY, value);
        editor.apply();
    }

    public static boolean isCustomerGuideShown() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.SHOW_GUIDE_CUSTOMER_KEY, false);
    }

    public static void setInviteGuideShown(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.SHOW_GUIDE_INVITE_KEY, value);
        editor.apply();
    }

    public static boolean isInviteGuideShown() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.SHOW_GUIDE_INVITE_KEY, false);
    }

    public static void setFirstRun(boolean value) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(AppConfig.LOUDSPEAKER_MUTE_KEY, value);
        editor.apply();
    }

    public static boolean isFirstRun() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share. getBoolean(AppConfig.LOUDSPEAKER_MUTE_KEY, true);
    }

    public static String getBoundPhone() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // Stored under BOUND_PHONE_KEY. The poster date and user id use
        // EVERY_DAY_POST_TIME_KEY and USER_ID_KEY.
        return share. getString(AppConfig.BOUND_PHONE_KEY, "");
    }

    public static void saveBoundPhone(String url) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // The bound phone, poster date and user id are not blanked by clearUserData, so they
        // outlive logout.
        editor.putString(AppConfig.BOUND_PHONE_KEY, url);
        editor.apply();
    }

    public static void savePosterDate(String url) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        // Stored as whatever string is passed, and nothing here parses or compares it.
        editor.putString(AppConfig.EVERY_DAY_POST_TIME_KEY, url);
        editor.apply();
    }

    public static String getPosterDate() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        return share.getString(AppConfig.EVERY_DAY_POST_TIME_KEY, "");
    }

    public static String getUserId() {
        SharedPreferences share = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE);
        // An unset id reads back as empty text, like every string getter here except
        // getOneKeyLoginSwitch and getLoginType, which default to "0".
        return share.getString(AppConfig.USER_ID_KEY, "");
    }

    public static void saveUserId(String tag) {
        SharedPreferences.Editor editor = MyApp.getInstance().getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConfig.USER_ID_KEY, tag);
        editor.apply();
    }
}
