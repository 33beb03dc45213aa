/*
 * Receives vivo push regId callbacks and only logs the id. The stored token comes from
 * PushManager.initVivoPush.
 */
package com.Fenralin.JibuApp.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String s) {
        Log.d("PushMessageReceiver", " onReceiveRegId= " + s);
    }
}
