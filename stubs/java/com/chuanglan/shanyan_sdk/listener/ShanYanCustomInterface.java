// Stand-in for the Shanyan one-key login SDK's ShanYanCustomInterface: written from this project's calls.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** Told of a click on a custom view of the login page. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
