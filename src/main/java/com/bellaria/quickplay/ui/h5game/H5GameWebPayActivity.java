/*
 * Shows a payment URL in a plain WebView and hands pay-scheme links to an external app. start()
 * passes the URL as an extra. initView reads it, and configureSettings sets up the WebView and
 * then calls loadPayPage, which installs the intercepting client before loading so the first
 * navigation is already watched. The activity finishes as soon as a pay link is handed off or
 * fails to open.
 */
package com.bellaria.quickplay.ui.h5game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.util.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class H5GameWebPayActivity extends BaseActivity {

    private WebView webView;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5GameWebPayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_h5_web_game_pay;
    }

    protected H5GameContract.Presenter createPresenter() {
        return new H5GamePresenter();
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webPay);
        url = getIntent().getStringExtra("url");
        // Must run after url is read, because configureSettings ends by loading it.
        configureSettings();
    }

    private void configureSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        /** 设置缓存模式
         * WebSettings.LOAD_CACHE_ELSE_NETWORK 只要本地有，无论是否过期或者no-cache，都使用缓存中的数据
         */
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // 滚动条有覆盖
        webView.setScrollbarFadingEnabled(true);
        // JavaScript must be on before loadPayPage, since the 4.4.3 and 4.4.4 route depends on a
        // script redirect.
        webSettings.setJavaScriptEnabled(true);
        //解析url,并为WEBVIEW加载网页
        loadPayPage();
    }

    protected void loadPayPage() {
        /** 截获重定向请求 */
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only this prefix is intercepted; every other URL goes to the default handling,
                // which lets the WebView load it.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        // 调起微信支付.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        // finish() runs in both branches, so the pay screen never stays open after
                        // a pay link, whether or not an app opened it.
                        finish();
                    } catch (Exception e) {
                        LogHelper.logMessage("请安装微信后重试");
                        finish();
                    }
                    // True stops the WebView from trying to load the pay link itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        // On releases 4.4.3 and 4.4.4 the URL is reached through a script redirect from a stub
        // page whose base URL is the origin sent as Referer in the other branch, so both routes
        // present the same referring site.
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            String str = "<script>window.location.href=\"" + url + "\";</script>";
            webView.loadDataWithBaseURL("http://sdk.example/", str, "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://sdk.example/");
            // The Referer header is sent explicitly with this first request only.
            webView.loadUrl(url, extraHeaders);
        }

    }

}
