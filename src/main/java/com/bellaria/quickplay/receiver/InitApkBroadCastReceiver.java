/*
 * Broadcast receiver that relays a package-installed broadcast onto the default EventBus.
 */
package com.bellaria.quickplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellaria.quickplay.event.InitApkFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells MainActivity that a package was installed: posts its "package:name" data string as an
 * InitApkFinishEvent.
 */
public class InitApkBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a data URI is dropped, since the event needs the package string.
        if (intent.getDataString() != null) {
            EventBus.getDefault().post(new InitApkFinishEvent(intent.getDataString()));
        }
    }
}
