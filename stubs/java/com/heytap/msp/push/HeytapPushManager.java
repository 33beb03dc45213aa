// Stand-in for OPPO/Heytap push's HeytapPushManager: register hands this app's regId on this device (derived from
// vendor, device and app) back through the callback's onRegister with result code 0.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    /**
     * Always true; the real SDK is false where unsupported.
     */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String seed = "heytap/" + appKey + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + context.getPackageName();
        String regId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        callback.onRegister(0, regId, context.getPackageName(), null);
    }

    public static void requestNotificationPermission() {
    }
}
