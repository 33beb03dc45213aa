// Stand-in for Xiaomi's MiPush SDK client: registerPush issues this app's regId on this device (derived from
// vendor, device and app) and keeps it where getRegId reads it, as the SDK keeps its regId after registering.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    /**
     * The regId is stored at once here; MiPush registers with its server asynchronously.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String seed = "mipush/" + appId + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + context.getPackageName();
        String regId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("regId", regId).apply();
    }

    public static void enablePush(Context context) {
    }

    /** The regId issued by registerPush, or null before registering. */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", null);
    }
}
