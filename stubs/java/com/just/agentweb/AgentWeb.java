// Stand-in for AgentWeb: a small working replacement on android.webkit.WebView, written from this project's calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WebView put into the given parent, with JavaScript on, the given clients and JS objects, and
 * optionally a thin bar along its top showing the load of the page opened by go().
 */
public class AgentWeb {
    private static final long TICK_MS = 100;
    private static final int MAX_TICKS = 300;

    private final WebView webView;
    private final ProgressBar indicator;

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private AgentWeb(WebView webView, ProgressBar indicator) {
        this.webView = webView;
        this.indicator = indicator;
    }

    /** Shows the page's load progress on the indicator until it is done (30 s at most). */
    private void trackProgress() {
        if (indicator == null) return;
        // This polls getProgress every 100 ms, unlike AgentWeb, whose indicator follows the chrome
        // client's progress callbacks. A custom WebChromeClient therefore never drives the bar
        // here. Only the page opened by go() is tracked, so loads started later by links show no
        // bar. After 300 ticks the bar hides even if the page is still loading.
        webView.post(new Runnable() {
            int ticks;

            @Override
            public void run() {
                int progress = webView.getProgress();
                indicator.setProgress(progress);
                boolean loading = progress < 100 && ++ticks < MAX_TICKS;
                indicator.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (loading) webView.postDelayed(this, TICK_MS);
            }
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return (FrameLayout) webView.getParent();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return webView::destroy;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @SuppressLint("JavascriptInterface")
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(builder, true);
        }

        public CommonBuilder closeIndicator() {
            return new CommonBuilder(builder, false);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder builder;
        private final boolean indicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private final Map<String, Object> jsObjects = new LinkedHashMap<>();

        CommonBuilder(AgentBuilder builder, boolean indicator) {
            this.builder = builder;
            this.indicator = indicator;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            jsObjects.put(name, object);
            return this;
        }

        /** Only the default check is done: the JS objects are added as given. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb createAgentWeb() {
            Activity activity = builder.activity;
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
            for (Map.Entry<String, Object> entry : jsObjects.entrySet()) {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar bar = null;
            if (indicator) {
                bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
                frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            builder.parent.addView(frame, builder.layoutParams);
            return new PreAgentWeb(new AgentWeb(webView, bar));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * This does nothing here, because createAgentWeb has already made and attached the
         * WebView. In AgentWeb, ready() is where that setup happens.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            agentWeb.trackProgress();
            return agentWeb;
        }
    }
}
