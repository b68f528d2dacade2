/*
 * Hosts an H5 game page in an AgentWeb view and exposes this activity to the page's script as the
 * KWSDKH5 object. start() moves the app-wide game float to the requested game and finishes any
 * earlier game activity, and onCreate registers the new instance with that float. The page pulls
 * ids, device data and the user token through the bridge methods, which run off the UI thread. The
 * token is handed out only to pages on the launch URL's host, which the web client tracks. Closing
 * clears the float, while goBack only sends the task to the back.
 */
package com.bellaria.quickplay.ui.h5game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GameFloatBean;
import com.bellaria.quickplay.bean.Info;
import com.bellaria.quickplay.util.ApkUtils;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserPrefs;

public class H5GameWebActivity extends BaseActivity implements H5GameContract.View2 {
    @BindView(R.id.fl_user_contract)
    FrameLayout mFlUserContract;
    /**
     * Holds 0 until the first hint is shown, so the first back press always shows the hint,
     * because now minus 0 is far above 2000.
     */
    private long lastBackPressTime;
    private String url;
    private String gameId;
    private AgentWeb agentWeb;
    private String remoteInfo;
    private String platformToken;
    private String operateToken;
    /**
     * Written by onPageStarted on the UI thread and read by getToken on the JavaScript bridge
     * thread; volatile makes the latest page URL visible to that thread.
     */
    private volatile String currentPageUrl;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean IsH5Float() {
        return false;
    }

    /**
     * 开启游戏
     */
    public static void start(Activity activity, GameFloatBean gameFloatBean) {
        // gameFloatBean must have a non-null id, since equals is called on it. When the id differs
        // from the float's, the old game activity is finished, the float is reloaded, and url and
        // gid extras are added. For the same id the intent is started with no extras.
        Intent intent = new Intent(activity, H5GameWebActivity.class);
        GameFloatBean gameFloat = MyApp.getInstance().getGameFloat();
        if (!gameFloatBean.getGameId().equals(gameFloat.getGameId())) {
            if (gameFloat.getGameActivity() != null) {
                gameFloat.getGameActivity().finish();
            }
            gameFloat.clear();
            gameFloat.setData(gameFloatBean);
            intent.putExtra("url", gameFloat.getGameUrl());
            intent.putExtra("gid", gameFloat.getGameId());
        }

        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets a later start() for a different game find this instance and finish
        // it.
        MyApp.getInstance().getGameFloat().setGameActivity(this);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_h5_web_game;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded as each page begins loading, so getToken checks the page that is showing
            // now rather than the launch URL.
            currentPageUrl = url;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onBackPressed() {
        // The shared float is cleared before super finishes the activity, so no stale game stays
        // registered.
        MyApp.getInstance().getGameFloat().clear();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500
            // (1500, not above 2000) closes the game; a press at 12500 instead (2500) shows the
            // hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                LogHelper.logStringResource(R.string.press_again_exit_game);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                closeGame();
            }
            // Returning true without calling super consumes the back key here, so the double-press
            // rule alone decides what happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected H5GameContract.Presenter createPresenter() {
        return new H5GamePresenter();
    }

    @Override
    protected void initView() {
        // Clears AgentWeb's disk cache before every load, so no cached copy from an earlier
        // session is served.
        AgentWebConfig.clearDiskCache(this);
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gid");
        Log.i("KWH5", "getIntentGid=" + gameId);


        // -1 is MATCH_PARENT for both dimensions. addJavascriptInterface exposes every
        // @JavascriptInterface method of this activity to page script as KWSDKH5, and go(url)
        // starts loading the launch URL.
        agentWeb = AgentWeb.with(this).setAgentWebParent(mFlUserContract, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator()
                .setWebChromeClient(webChromeClient).setWebViewClient(webViewClient).addJavascriptInterface("KWSDKH5", this)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK).createAgentWeb().ready().go(url);

    }

    @JavascriptInterface
    public String getGame_id() {
        return gameId;
    }

    @JavascriptInterface
    public String getUser_id() {
        return UserPrefs.getUserId();
    }

    @JavascriptInterface
    public String getToken() {
        // Pages on any other host get an empty string instead of the stored token.
        if (!isGameHost(currentPageUrl)) {
            return "";
        }
        return UserPrefs.getUserToken();
    }

    /**
     * Compares hosts case-insensitively: a page on the same host written in different case
     * matches. A null page URL, a null launch URL or a page URL with no host gives false.
     */
    private boolean isGameHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void closeGame() {
        MyApp.getInstance().getGameFloat().clear();
        finish();
    }

    @JavascriptInterface
    public void goBack() {
        // The move-task flag is set on the float before the task goes behind others; the activity
        // is kept, not finished, so the game stays loaded.
        MyApp.getInstance().getGameFloat().setMoveTask(true);
        moveTaskToBack(true);
    }

    @JavascriptInterface
    public String getSdk_version() {
        return "1";
    }

    @JavascriptInterface
    public String getDeviceId_2() {
        return DeviceUtils.getUniqueId(MyApp.getInstance());
    }

    @JavascriptInterface
    public int is_install_alipay() {
        if (ApkUtils.isAlipayInstalled(mContext))
            return 1;
        return 0;
    }

    @JavascriptInterface
    public int is_install_wx() {
        if (ApkUtils.isWeChatInstalled(mContext))
            return 1;
        return 0;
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
            Log.w("KWH5", "toPay: no handler", e);
        }
    }

    @JavascriptInterface
    public void toWxPay(String result) {
        // The pay activity loads this string as a URL and passes pay-scheme links on to an
        // external app.
        H5GameWebPayActivity.start(this, result);
    }

    @JavascriptInterface
    public void exit() {
        Log.i("KWH5", "exit");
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
        info.sdk_version = getSdk_version();
        info.promote_account = PromoteInfo.getInstance().getPromoteAccount();
        info.promote_id = PromoteInfo.getInstance().getPromoteId();
        info.pkey = DeviceUtils.getDeviceIdentifier(this);
        return gson.toJson(info);
    }

    @JavascriptInterface
    public void thisfinish() {
        finish();
    }
}
