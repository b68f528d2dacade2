// Stand-in for AgentWeb's WebCreator: written from this project's calls.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    /** The frame that holds the web view and its indicator. */
    FrameLayout getWebParentLayout();
}
