/*
 * Hosts a web game page inside an AgentWeb view and exposes a JavaScript bridge named "shanggame"
 * so the page can close this screen, ask for login and start sharing. The page url comes from the
 * launching intent or, once the base class's SDK login check succeeds, from the login result, and
 * the current user token is appended before each load. A login asked for by the page sets a
 * pending flag, and the next onResume tears down the old web view and loads the page again with
 * the new token. A global layout listener keeps the root layout sized to the screen. Both the
 * on-screen back button and the hardware back key step back through web history before finishing.
 */
package com.bellaria.quickplay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.just.agentweb.AgentWeb;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.WindowUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.KeyboardAdjuster;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.bean.SdkJumpBean;

public class H5Activity extends BaseSdkGameActivity {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.root)
    FrameLayout root;
    /**
     * Null until a non-empty url has been loaded; back handling and the reload in onResume check
     * it before use.
     */
    private AgentWeb agentWeb;
    private String url;
    /**
     * Set by the page's toLogin call and consumed by the next onResume, which reloads the page so
     * the new token is sent.
     */
    private boolean loginPending;
    private View decorView;
    private int topMargin;
    private int contentHeight;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_base_web;
    }

    @Override
    protected void initView() {
        decorView = getWindow().getDecorView();
        // May be null or empty when the intent has no extra; initWebView then does nothing and the
        // page stays empty until sdkLoginSuccess supplies a url.
        url = getIntent().getStringExtra("url");
        initWebView();
    }


    private void initWebView() {
        if (TextUtils.isEmpty(url)) return;
        // The token is appended as a path segment: a url ending in game/7 with token abc loads
        // game/7/token/abc. The token is read only at load time, so a later login needs a reload
        // to reach the page.
        String url1 = url + "/token/" + UserPrefs.getUserToken();
        topMargin = StatusBarUtils.getStatusBarHeight(mContext) + 15;
        contentHeight = WindowUtils.getScreenHeight(this) - WindowUtils.getTitleBarHeight(this);
        // Only urls starting with "https" get the custom client, which cancels the load on any
        // certificate error; other urls use AgentWeb's default client.
        if (url1.startsWith("https")) {
            agentWeb = AgentWeb.with(H5Activity.this)
                    .setAgentWebParent(root, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel();
                        }
                    })
                    .addJavascriptInterface("shanggame", this)
                    .createAgentWeb()
                    .ready()
                    .go(url1);
        } else {
            agentWeb = AgentWeb.with(H5Activity.this)
                    .setAgentWebParent(root, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .addJavascriptInterface("shanggame", this)
                    .createAgentWeb()
                    .ready()
                    .go(url1);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.setMargins(0, topMargin, 0, 0);

        KeyboardAdjuster.attach(this);
        // Registered on the decor view so it runs after every layout pass of the whole window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The old size is captured before the params object is edited in place; otherwise the
            // comparisons below would compare the new values with themselves.
            int oldWidth = rootView.getLayoutParams().width, oldHeight = rootView.getLayoutParams().height;
            // With a navigation bar the title bar height is subtracted from the screen height;
            // without one the root takes the full screen height.
            if (StatusBarUtils.hasNavigationBar(mContext)) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                layoutParams.height = ScreenUtils.getScreenHeight(mContext) - WindowUtils.getTitleBarHeight(mContext);
                // setLayoutParams requests another layout, which fires this listener again;
                // applying only a real change keeps that from repeating without end.
                if (layoutParams.width != oldWidth || layoutParams.height != oldHeight) rootView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                layoutParams.height = ScreenUtils.getScreenHeight(mContext);
                if (layoutParams.width != oldWidth || layoutParams.height != oldHeight) rootView.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public void initViewWithSave(Bundle savedInstanceState) {
        super.initViewWithSave(savedInstanceState);
        // Runs the base class's SDK login check for the H5 type; on success sdkLoginSuccess loads
        // the page from the result.
        sdkLoginCheck(SdkJumpBean.SdkType.H5);
    }

    @Override
    protected void sdkLoginSuccess(Object info) {
        // info must be a SdkJumpBean.H5Bean or the cast throws; its url replaces the one taken
        // from the intent.
        url = ((SdkJumpBean.H5Bean) info).getUrl();
        initWebView();
    }

    @OnClick(R.id.back_h5)
    protected void onBackClick(View view) {
        // agentWeb is null when no url was ever loaded, and then the button just finishes.
        if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
        } else
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginPending) {
            loginPending = false;
            // The flag is already cleared, so these early returns leave the page as it is and no
            // later resume retries.
            if (agentWeb == null) return;
            if (TextUtils.isEmpty(url)) return;
            String url1 = url + "/token/" + UserPrefs.getUserToken();
            // The old web parent layout is removed and its lifecycle destroyed before a new
            // AgentWeb is attached to root, so only one page sits in the container.
            root.removeView(agentWeb.getWebCreator().getWebParentLayout());
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;

            if (url1.startsWith("https"))
                agentWeb = AgentWeb.with(H5Activity.this)
                        .setAgentWebParent(root, new FrameLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                handler.cancel();
                            }
                        })
                        .addJavascriptInterface("shanggame", this)
                        .createAgentWeb()
                        .ready()
                        .go(url1);
            else
                agentWeb = AgentWeb.with(H5Activity.this)
                        .setAgentWebParent(root, new FrameLayout.LayoutParams(-1, -1))
                        .useDefaultIndicator()
                        .addJavascriptInterface("shanggame", this)
                        .createAgentWeb()
                        .ready()
                        .go(url1);

        }
    }

    public static void start(Activity activity, String url, String token) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * Protected so a subclass can supply its own presenter; initPresenter returns whatever this
     * gives.
     */
    protected BaseSdkPresenter createPresenter() {
        return new BaseSdkPresenter<>();
    }

    @JavascriptInterface
    public void back() {
        finish();
    }

    @JavascriptInterface
    public void toLogin() {
        // Opens the base login screen and marks a reload as pending; when this activity resumes,
        // onResume rebuilds the page so it gets the new token.
        toBaseLogin(null);
        loginPending = true;
    }


    /**
     * The four share methods differ only in the platform name they pass to share.
     */
    @JavascriptInterface
    public void shareByQQ(String title, String titleUrl, String text, String imageUrl) {
        share(QQ.NAME, title, titleUrl, text, imageUrl);
    }

    @JavascriptInterface
    public void shareByZone(String title, String titleUrl, String text, String imageUrl) {
        share(QZone.NAME, title, titleUrl, text, imageUrl);
    }

    @JavascriptInterface
    public void shareByWC(String title, String titleUrl, String text, String imageUrl) {
        share(Wechat.NAME, title, titleUrl, text, imageUrl);
    }

    @JavascriptInterface
    public void shareByFriends(String title, String titleUrl, String text, String imageUrl) {
        share(WechatMoments.NAME, title, titleUrl, text, imageUrl);
    }

    private void share(String platform, String title, String titleUrl, String text, String imageUrl) {
        // Sharing needs a logged-in user; otherwise the login screen opens, nothing is shared, and
        // unlike toLogin no reload is marked pending.
        if (!UserPrefs.isLoggedIn()) {
            toBaseLogin(null);
            return;
        }
        // titleUrl is used as the title link, the shared link and the site address alike.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null)
            oks.setPlatform(platform);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText(text);
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        // url是分享内容的链接
        oks.setUrl(titleUrl);
        // site是分享此内容的网站名称
        oks.setSite("示例站点");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(titleUrl);
        // 启动分享GUI
        oks.show(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while there is any; otherwise the key goes to the base
        // class's handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
