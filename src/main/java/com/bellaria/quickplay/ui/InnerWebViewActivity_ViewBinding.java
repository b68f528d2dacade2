/*
 * Binds the activity's WebView field from the inflated layout and clears it on unbind; the webview
 * id must exist, and a second unbind throws.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class InnerWebViewActivity_ViewBinding implements Unbinder {
    private InnerWebViewActivity target;

    public InnerWebViewActivity_ViewBinding(InnerWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        InnerWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
