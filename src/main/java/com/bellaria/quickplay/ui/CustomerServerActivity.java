/*
 * Shows a customer-service web page in an AgentWeb view inside the root frame. The URL and game id
 * come from the launching Intent, and the game id is appended as a query parameter. The page can
 * call a JavaScript object named "kwgame" to go back, read the user token or a device id, or ask
 * for login. A login request sets needReload, and the next onResume rebuilds the web view on the
 * same URL; sdkLoginSuccess instead loads the URL from the login result. File uploads go through a
 * system chooser, and onActivityResult hands its result to the waiting page callback.
 */
package com.bellaria.quickplay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.WindowUtils;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.bean.SdkJumpBean;

public class CustomerServerActivity extends BaseSdkGameActivity {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Null until loadWebPage runs with a non-empty URL. onKeyDown and onResume check it for null
     * before use.
     */
    private com.just.agentweb.AgentWeb agentWeb;
    @BindView(R.id.root)
    FrameLayout root;
    private String url;
    private String gameId;
    private int topMargin;
    private ValueCallback<Uri> uploadMessage;
    /**
     * The callback saved by onShowFileChooser. onActivityResult answers it once and then clears
     * it.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private int contentHeight;
    /**
     * Set by toLogin and used once by the next onResume.
     */
    private boolean needReload;


    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient
                .FileChooserParams fileChooserParams) {
            uploadMessageArray = filePathCallback;
            CustomerServerActivity.this.openFileChooser();
            // Returning true tells WebView that this code will deliver the file result. The
            // callback is kept until the chooser activity returns.
            return true;

        }

    };

    /**
     * The presenter that initPresenter hands to the base class.
     */
    protected BaseSdkPresenter createPresenter() {
        return new BaseSdkPresenter<>();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_customer_server;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 0 is the request code openFileChooser uses; any other result only goes to super.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    // A null intent or missing data is still delivered, so the page's callback is
                    // released either way.
                    Uri result = intent == null ? null : intent.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (uploadMessageArray != null) {
                    Uri result = intent == null ? null : intent.getData();
                    // Wraps the picked Uri in an array. A missing result gives a one-element array
                    // holding null, not a null array.
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                }

            } else if (resultCode == RESULT_CANCELED) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;

                }
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;

                }
            }
        }
    }


    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "上传文件"), 0);

    }

    @Override
    protected void initView() {
        // These keys match the extras written by launch. loadWebPage returns early if url is
        // missing.
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("game_id");
        loadWebPage();

        // Runs the base-class login check for the customer-service type. If the base class then
        // calls sdkLoginSuccess, that override replaces url and gameId and loads the page again.
        sdkLoginCheck(SdkJumpBean.SdkType.CUSTOMER_SERVICE);

    }

    private void loadWebPage() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Status bar height plus 15; for example, a height of 24 gives 39. It feeds the margins
        // set at the end of this method.
        topMargin = StatusBarUtils.getStatusBarHeight((Context) mContext) + 15;


        // Screen height minus title bar height; for example, 1920 - 100 gives 1820.
        contentHeight = WindowUtils.getScreenHeight(this) - WindowUtils.getTitleBarHeight(this);

        // 传递 gameId
        if (!TextUtils.isEmpty(gameId) && !gameId.equals("") && !gameId.equals("-404")) {
            // Joins with "&", so url must already carry a query string: "...?a=1" with game id 7
            // becomes "...?a=1&game_id=7". Empty ids and "-404" are not appended.
            url = url + "&game_id=" + gameId;

        } else {
            url = url;
        }

        // Only https pages get the WebViewClient with the certificate-error handler; other pages
        // are built without setWebViewClient.
        if (url.startsWith("https")) {
            agentWeb = com.just.agentweb.AgentWeb.with(this).setAgentWebParent(root, new android.widget.FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                    // There is no prompt or retry, so any certificate error leaves the page
                    // unloaded.
                    handler.cancel();// 证书错误时拒绝加载
                }
            }).setWebChromeClient(webChromeClient).addJavascriptInterface("kwgame", this).createAgentWeb().ready().go(url);
        } else {
            agentWeb = com.just.agentweb.AgentWeb.with(this).setAgentWebParent(root, new android.widget.FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebChromeClient(webChromeClient).addJavascriptInterface("kwgame", this).createAgentWeb().ready().go(url);
        }

        android.widget.FrameLayout.LayoutParams params = new
                android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams
                .WRAP_CONTENT);
        params.setMargins(0, topMargin, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so each toLogin call causes at most one rebuild.
        if (needReload) {
            needReload = false;
            if (agentWeb != null && !TextUtils.isEmpty(url)) {
                // A new AgentWeb is built in the same root frame from url as it now stands,
                // including any game_id already appended. loadWebPage is not called, so nothing is
                // appended twice.
                agentWeb = null;
                if (url.startsWith("https")) {
                    agentWeb = com.just.agentweb.AgentWeb.with(this).setAgentWebParent(root, new android.widget.FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            handler.cancel();// 证书错误时拒绝加载
                        }
                    }).setWebChromeClient(webChromeClient).addJavascriptInterface("kwgame", this).createAgentWeb().ready().go(url);

                } else {
                    agentWeb = com.just.agentweb.AgentWeb.with(this).setAgentWebParent(root, new android.widget.FrameLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebChromeClient(webChromeClient).addJavascriptInterface("kwgame", this).createAgentWeb()
                            .ready().go(url);
                }
            }

        }
    }

    /**
     * Callers start the activity through this method so the "url" and "game_id" extras match the
     * keys initView reads.
     */
    public static void launch(Activity activity, String url, String game_id) {
        Intent intent = new Intent(activity, CustomerServerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("game_id", game_id);
        activity.startActivity(intent);
    }


    /**
     * Overrides the base method with an empty body, so no status bar setup runs here.
     */
    @Override
    public void initStatusBar() {
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface methods run off the UI thread, so the WebView work is posted to it.
        // It steps back in page history, or finishes the activity when there is no history left.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns the stored user token to page script.
     */
    @JavascriptInterface
    public String getToken() {
        return UserPrefs.getUserToken();
    }

    /**
     * Returns DeviceUtils' id for the application context to page script.
     */
    @JavascriptInterface
    public String getDeviceId_2() {
        return DeviceUtils.getUniqueId(MyApp.getInstance());
    }

    @JavascriptInterface
    public void toLogin() {
        toBaseLogin(null);
        // Set after login starts, so the page is rebuilt when this activity resumes.
        needReload = true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in web history first; only when there is no history does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void sdkLoginSuccess(Object loginSdkJumpBean) {
        // The cast expects a SdkJumpBean.CustomerServerBean; any other type throws
        // ClassCastException.
        SdkJumpBean.CustomerServerBean data = (SdkJumpBean.CustomerServerBean) loginSdkJumpBean;
        url = data.getUrl();
        gameId = data.getGame_id();
        loadWebPage();
    }

}
