// Stand-in for AgentWeb's JsInterfaceHolder: written from this project's calls.
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Adds object to the page's scripts under name. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
