// Stand-in for the Shanyan one-key login SDK's OpenLoginAuthListener: written from this project's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
