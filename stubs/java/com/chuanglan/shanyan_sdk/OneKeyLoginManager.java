// Stand-in for the Shanyan one-key phone login SDK (sign-in service): nothing is set up here, so every step reports failure and the app falls back to its own login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code of every answer here: a failure (success would be 1022 for init and pre-fetch, 1000 for the page). */
    public static final int CODE_FAILED = 1023;
    private static final String UNAVAILABLE = "{\"message\":\"one-key login is not available\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) listener.getInitStatus(CODE_FAILED, UNAVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) listener.getPhoneInfoStatus(CODE_FAILED, UNAVAILABLE);
    }

    /**
     * Here the config is dropped. The real SDK keeps it to style the login page it opens.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** No login page opens; the one-key listener is never called. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_FAILED, UNAVAILABLE);
    }

    public void finishAuthActivity() {
    }
}
