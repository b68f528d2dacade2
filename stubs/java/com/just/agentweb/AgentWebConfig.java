// Stand-in for AgentWebConfig: written from this project's calls.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {
    /** Empties the app's WebView disk cache (it is shared by all its WebViews). */
    public static void clearDiskCache(Context context) {
        new WebView(context).clearCache(true);
    }
}
