/*
 * Help screen for game transfer points. It tints five help badges, fades the toolbar in as the app
 * bar collapses, and asks TransferDescPresenter for the description; in showDesc it shows the
 * point balance and loads the returned page into a WebView. The page may call getToken through the
 * JavaScript bridge. The token is returned only when the origin recorded in onPageStarted matches
 * the origin of the URL the presenter supplied, so descOrigin must be set before loadUrl. A link
 * opens GameSpeckActivity for the point details.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.widget.AppBarOffsetListener;

import java.math.BigDecimal;

public class HelpTurnActivity extends BaseActivity<TransferDescPresenter> implements TurnCentreContract.TurnCentreDescView {


    @BindView(R.id.tv_help_1)
    TextView tvHelp1;
    @BindView(R.id.tv_help_2)
    TextView tvHelp2;
    @BindView(R.id.tv_help_3)
    TextView tvHelp3;
    @BindView(R.id.tv_help_4)
    TextView tvHelp4;
    @BindView(R.id.tv_help_5)
    TextView tvHelp5;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_game_speck)
    TextView tvGameSpeck;
    @BindView(R.id.tv_turn_point)
    TextView tvTurnPoint;
    @BindView(R.id.tv_turn_help)
    TextView tvTurnHelp;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_topic)
    AppBarLayout appBarTopic;

    /**
     * Origin (lowercased scheme and authority) of the URL given by the presenter. It is volatile
     * because getToken reads it on the WebView's JavaScript thread while the UI thread writes it.
     */
    private volatile String descOrigin;
    /**
     * Origin of the page the WebView last started loading, written in onPageStarted and also read
     * from the JavaScript thread.
     */
    private volatile String pageOrigin;


    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, HelpTurnActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_turn_help;
    }

    @Override
    protected TransferDescPresenter initPresenter() {
        return createPresenter();
    }


    /**
     * Order matters: initWebView installs the clients and the bridge before loadTransferDesc can
     * lead to showDesc calling loadUrl.
     */
    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.turn_others_explain));

        setHelpBackground(tvHelp1, "#69B0FF");
        setHelpBackground(tvHelp2, "#85BEFF");
        setHelpBackground(tvHelp3, "#FDCD47");
        setHelpBackground(tvHelp4, "#3EE6BC");
        setHelpBackground(tvHelp5, "#FFAA29");


        appBarTopic.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
                // Both limits are 400 px. Up to 400 the toolbar alpha is scaled; beyond it the
                // toolbar is fully opaque.
                int limit1 = 400;
                int limit3 = 400;
                int maxOffset = (int) 40.0F;
                if (Math.abs(verticalOffset) <= limit3) {
                    ivBack.setImageResource(R.drawable.back_login);
                    //根据滑动距离计算标题栏背景透明度
                    int dean = Math.abs(verticalOffset / 10);
                    // Alpha is dean/40, rounded to two decimals, times 255. Example: an offset of
                    // -200 gives dean 20, ratio 0.50 and alpha 127; -100 gives 0.25 and 63; -400
                    // gives 1.00 and 255.
                    int calpha = (int) (new BigDecimal((float) dean / (float) maxOffset).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 255);
                    // Values above 240 snap to fully opaque. Example: an offset of -380 gives
                    // ratio 0.95 and alpha 242, so 255 is used.
                    int bgAlpha = calpha > 240 ? 255 : calpha;
                    if (toolbar != null) {
                        toolbar.setBackgroundColor(Color.argb(bgAlpha, 255, 255, 255));
                    }
                    if (tvTitle != null) {
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    }

                } else if (Math.abs(verticalOffset) > limit1) {
                    if (tvTitle != null) {
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    }
                    if (toolbar != null) {
                        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }
                    ivBack.setImageResource(R.drawable.back_login);
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarOffsetListener.State state, int offsetPercentage) {
            }
        });

        initWebView();

        mPresenter.loadTransferDesc(1);
    }

    protected TransferDescPresenter createPresenter() {
        return new TransferDescPresenter();
    }

    /**
     * The view's background must already be a GradientDrawable, such as a shape drawable, or the
     * cast throws ClassCastException.
     */
    private void setHelpBackground(View view, String color) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(Color.parseColor(color));
    }

    @OnClick(R.id.tv_game_speck_detailed)
    public void onSpeckGameDetailed(View view) {
        GameSpeckActivity.start(this);
    }


    @Override
    public void refreshDesc() {
    }

    @Override
    public void showDesc(TransferDescBean transferDescBean) {
        // A null description is ignored, leaving the screen as it was.
        if (transferDescBean == null) {
            return;
        }
        // Spot strings longer than six characters switch the text to size 30; shorter ones keep
        // the size from the layout.
        if (!TextUtils.isEmpty(transferDescBean.getTransfer_spot()) && transferDescBean.getTransfer_spot().length() > 6) {
            tvGameSpeck.setTextSize(30);
        }
        tvGameSpeck.setText(transferDescBean.getTransfer_spot());
        // Set before loadUrl, so that by the time the page runs and calls getToken, the expected
        // origin for this URL is already stored.
        descOrigin = originOf(transferDescBean.getUrl());
        mWebView.loadUrl(transferDescBean.getUrl());
    }

    /**
     * Reduces a URL to its lowercased scheme, "://" and authority, dropping path, query and
     * fragment, so pages on one host and port compare equal. It returns null for an empty URL or
     * one without a scheme or authority, which makes getToken return null.
     */
    private static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        return (uri.getScheme() + "://" + uri.getAuthority()).toLowerCase();
    }


    private void initWebView() {

        WebSettings webSettings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The view client records the page origin on each page start; the chrome client does no
        // work.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        //h5页面是否可以启动新的网页
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        //JS 调用java代码
        mWebView.addJavascriptInterface(this, "KWSDKH5");

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @JavascriptInterface
    public String getToken() {
        // Reads the volatile field once into a local, so the null check and the comparison use the
        // same value. A null on either side, or differing origins, returns null instead of the
        // token.
        String expected = descOrigin;
        if (expected == null || !expected.equals(pageOrigin)) {
            return null;
        }
        return UserPrefs.getUserToken();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs on each main-frame page start. After navigating to another origin, getToken
            // returns null until a page from the expected origin starts.
            pageOrigin = originOf(url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
}
