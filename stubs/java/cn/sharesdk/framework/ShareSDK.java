// Stand-in for ShareSDK (sign-in and share service): reports no signed-in platform unless a test sets one.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String> signedInUsers = new HashMap<>();

    /** The platform of that name, or null for a name not known here. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }

    public static void setActivity(Activity activity) {
    }

    /**
     * Test hook: from now on showUser on the platform reports this user, given as PlatformDb JSON
     * (userID, nickname, gender, icon, ...); null signs the platform out again.
     */
    public static synchronized void setSignedInUser(String platformName, String platformDbJson) {
        if (platformDbJson == null) {
            signedInUsers.remove(platformName);
        } else {
            signedInUsers.put(platformName, platformDbJson);
        }
    }

    static synchronized String signedInUser(String platformName) {
        return signedInUsers.get(platformName);
    }
}
