// Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener: written from this project's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
