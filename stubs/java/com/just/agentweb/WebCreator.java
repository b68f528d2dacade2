// Stand-in for AgentWeb's WebCreator: written from this project's calls.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
