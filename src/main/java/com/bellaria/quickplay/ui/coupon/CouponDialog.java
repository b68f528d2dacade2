/*
 * Shows a web page inside a centered dialog sized relative to the screen. onCreate inflates the
 * layout and wires the dismiss button first. It then loads the URL into an AgentWeb view placed in
 * web_root, so initAgentWeb depends on initViews having found web_root. Last, it sizes and
 * positions the window. The page can call back into the dialog through a JavaScript bridge named
 * "kuaiwangame" to read the stored user token.
 */
package com.bellaria.quickplay.ui.coupon;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ScreenUtils;
import com.bellaria.quickplay.util.UserPrefs;

public class CouponDialog extends AppCompatDialog {
    private com.just.agentweb.AgentWeb agentWeb;
    private Activity activity;
    private String url;
    FrameLayout web_root;
    TextView tv_know;
    /**
     * The activity is kept because AgentWeb and the screen measurements take it. url must be
     * non-null, as initAgentWeb calls startsWith on it.
     */
    public CouponDialog(Activity context, String url) {
        super(context, R.style.dialog);
        activity = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_use);
        initViews();
        initAgentWeb();
        initWindow();
    }

    private void initViews() {
        tv_know = findViewById(R.id.tv_know);
        web_root = findViewById(R.id.web_root);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initAgentWeb() {
        // URLs beginning with "https" get a WebViewClient whose SSL-error callback cancels the
        // load, so a page with a certificate error stops loading. Other URLs keep AgentWeb's
        // default client. Both branches register this dialog as the "kuaiwangame" bridge.
        if (url.startsWith("https")) {
            agentWeb = com.just.agentweb.AgentWeb.with(activity)
                    .setAgentWebParent(web_root, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                            sslErrorHandler.cancel();
                        }
                    })
                    .addJavascriptInterface("kuaiwangame", this)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        } else {
            agentWeb = com.just.agentweb.AgentWeb.with(activity)
                    .setAgentWebParent(web_root, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .addJavascriptInterface("kuaiwangame", this)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is seven eighths of the screen and height two fifths, so a 1080x1920 screen gives
        // a 945x768 window.
        params.width = ScreenUtils.getScreenWidth(activity) * 7 / 8;
        params.height = ScreenUtils.getScreenHeight(activity) * 2 / 5;
        getWindow().setAttributes(params);
        // Replaces the theme's window background so only the layout's own content is drawn around
        // the web view.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
    }

    // Called by the page's scripts through the "kuaiwangame" bridge
    @JavascriptInterface
    public String getToken() {
        // Runs on the WebView's JavaScript thread, not the main thread; it only reads the stored
        // token and touches no views.
        return UserPrefs.getUserToken();
    }
}
