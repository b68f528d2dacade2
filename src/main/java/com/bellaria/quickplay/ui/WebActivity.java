/*
 * Shows a web page from the url extra in the WebView from the act_web layout and copies each page
 * title into tvTitle. Pages with certificate errors are cancelled instead of loaded, and on
 * Lollipop and later, mixed content is always allowed. When opened with isFromLogin set, the
 * activity registers with MyApp in initView and unregisters in onDestroy.
 */
package com.bellaria.quickplay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;

public class WebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String url;
    private boolean fromLogin;

    public static void start(Activity activity, String url, boolean fromLogin) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFromLogin",fromLogin);
        activity.startActivity(intent);
    }

    public static void startPost(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isPost", true);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_web;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Stored in a field so the MyApp registration here and the removal in onDestroy depend on
        // the same flag.
        fromLogin = getIntent().getBooleanExtra("isFromLogin",false);
        if(fromLogin) MyApp.getInstance().addActivity(this);
        FrameLayout webView_parent= (FrameLayout) findViewById(R.id.webview_parent);
        url = getIntent().getStringExtra("url");
        // ivBack is inherited from the superclass; tapping it simply finishes this activity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final WebView webView = (WebView) findViewById(R.id.webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load insecure subresources instead of blocking them.
            // setMixedContentMode first exists in API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // tvTitle is null once the binding is cleared, so a title that arrives late is
                // skipped instead of causing a crash.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(fromLogin) MyApp.getInstance().removeActivity(this);
    }
}
