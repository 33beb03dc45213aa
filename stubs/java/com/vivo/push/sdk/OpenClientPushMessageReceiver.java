// Stand-in for vivo push's message receiver base class. The vendor's service, which would broadcast to it, is not
// rebuilt: in this stand-in the regId reaches the app through PushClient.getRegId.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
