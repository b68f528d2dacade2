/*
 * Hosts a bare WebView for payment pages. onCreate reads the url and the optional referer extras,
 * installs the client and settings, and loads the url, adding a Referer header only when one was
 * given. The client hands weixin, alipayqr, alipays, mqqapi and any url beginning with qq to an
 * external app and closes this screen. All other links are left to default WebView handling.
 */
package com.bellaria.quickplay.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class PayWebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both start overloads set url, but only the three-argument one sets referer. After a
        // two-argument launch, referer is null and no header is added.
        String url = getIntent().getStringExtra("url");
        String referer = getIntent().getStringExtra("referer");
        webView = new WebView(this);
        setContentView(webView);
        // Client and settings are installed before loadUrl, so the very first navigation already
        // passes through the scheme check and runs with JavaScript on.
        setupWebViewClient();
        setupWebSettings();
        Map<String, String> mapheader = new HashMap<>();
        if (referer != null) {
            mapheader.put("Referer", referer);
        }
        webView.loadUrl(url, mapheader);
    }

    /**
     * 对Webview的一些参数配置
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void setupWebSettings() {
        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Script-opened windows and DOM storage are enabled along with JavaScript; nothing else
        // here changes the WebView defaults.
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setDomStorageEnabled(true);
    }

    /**
     * 对WebViewClient的一些方法进行重写
     */
    protected void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:") || url.startsWith("qq") || url.startsWith("mqqapi:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        // The activity finishes only if some app accepted the intent. On
                        // ActivityNotFoundException it stays open, and a toast asks the user to
                        // check that the client app is installed.
                        finish();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PayWebActivity.this, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                    }
                    // True is returned in both outcomes, so the WebView never tries to load the
                    // app scheme itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    /**
     * referer may be null. It is then stored as a null extra, and onCreate adds no header.
     */
    public static void start(Context context, String url, String referer) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("referer", referer);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
