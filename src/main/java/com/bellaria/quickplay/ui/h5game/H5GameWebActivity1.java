/*
 * Hosts an H5 game page in an AgentWeb view like H5GameWebActivity, but exposes itself to script
 * under the name android and passes the user token in the launch URL. It has no host-checked token
 * getter. The page drives payment, closing and presenter requests through the bridge methods, and
 * getInfo returns user, game, promotion and device data as JSON. It has no back-key handling and
 * keeps no game-float state, so starting it does not affect the float that H5GameWebActivity uses.
 */
package com.bellaria.quickplay.ui.h5game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.Info;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserPrefs;

public class H5GameWebActivity1 extends BaseActivity implements H5GameContract.View2 {
    @BindView(R.id.fl_user_contract)
    FrameLayout mFlUserContract;
    private String url;
    private String gameId;
    private AgentWeb agentWeb;
    private String remoteInfo;
    private String platformToken;
    private String operateToken;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_h5_web_game;
    }


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    protected H5GameContract.Presenter createPresenter() {
        return new H5GamePresenter();
    }

    @Override
    protected void initView() {
        // Clears AgentWeb's disk cache before reading the extras, so the load that follows does
        // not reuse a cached page.
        AgentWebConfig.clearDiskCache(this);
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gid");
        // The launch URL is expected to carry a query already, since the token is appended after
        // an ampersand rather than a question mark.
        url = url + "&token=" + UserPrefs.getUserToken();
        // -1 is MATCH_PARENT for both dimensions. Every @JavascriptInterface method here becomes
        // callable from page script as android before go(url) starts loading.
        agentWeb = AgentWeb.with(this).setAgentWebParent(mFlUserContract, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator()
                .setWebChromeClient(webChromeClient).setWebViewClient(webViewClient).addJavascriptInterface("android", this)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK).createAgentWeb().ready().go(url);
        // Registers the same object under the same name again through AgentWeb's JS interface
        // holder, after loading has begun.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", this);

    }

    @JavascriptInterface
    public void toPay(String result) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(result));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("KWH5", "toPay: no handler", e);
        }
    }

    @JavascriptInterface
    public void toWxPay(String result) {
        // Hands the string to the pay activity, which loads it as a URL and launches pay-scheme
        // links externally.
        H5GameWebPayActivity.start(this, result);
    }

    @JavascriptInterface
    public void exit() {
        finish();
    }

    @JavascriptInterface
    public void getH5RemoteInfo(String sdk_version, String user_id, String game_id, String param_info) {
        ((H5GameContract.Presenter) mPresenter).requestRemoteInfo(gameId, sdk_version, user_id, game_id);
        remoteInfo = param_info;
    }

    @JavascriptInterface
    public void getPlatformToken(String sdk_version, String gid) {
        ((H5GameContract.Presenter) mPresenter).requestPlatformToken(gameId, sdk_version);
        platformToken = gid;
    }

    @JavascriptInterface
    public void getOperateToken(String sdk_version, String user_id, String token) {
        ((H5GameContract.Presenter) mPresenter).requestOperateToken(sdk_version, gameId, user_id);
        operateToken = token;
    }

    @JavascriptInterface
    public String getInfo() {
        Gson gson = new Gson();
        Info info = new Info();
        info.user_id = UserPrefs.getUserName();
        info.game_id = gameId;
        info.sdk_version = "1";
        info.promote_account = PromoteInfo.getInstance().getPromoteAccount();
        info.promote_id = PromoteInfo.getInstance().getPromoteId();
        info.pkey = getDeviceId(this);
        return gson.toJson(info);
    }

    @JavascriptInterface
    public void thisfinish() {
        finish();
    }

    /**
     * 获取设备的deviceid
     * 当没有READ_PHONE_STATE权限时 返回一个空的字符串
     */
    public static String getDeviceId(Context context) {
        // The TelephonyManager is fetched before the check but is used only once READ_PHONE_STATE
        // is granted.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Returns whatever the platform gives, which can be null; on newer platform
                // versions the call can throw SecurityException even with the permission.
                return tm.getDeviceId();
            } catch (SecurityException e) {
                // 读取失败时返回空。
                return "";
            }
        } else {
            // 如果没有READ_PHONE_STATE 权限时, 返回空。
            return "";
        }
    }
}
