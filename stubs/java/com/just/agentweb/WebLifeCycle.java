// Stand-in for AgentWeb's WebLifeCycle: written from this project's calls.
package com.just.agentweb;

public interface WebLifeCycle {
    /** Destroys the web view. */
    void onDestroy();
}
