// Stand-in for the Shanyan one-key login SDK's GetPhoneInfoListener: written from this project's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
