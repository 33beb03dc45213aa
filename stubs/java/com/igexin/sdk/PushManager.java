// Stand-in for Getui's PushManager: initialize issues this app's client id on this device (derived from vendor,
// device and app) and keeps it for the app's GTIntentService, which receives it in onReceiveClientId when started.
package com.igexin.sdk;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class PushManager {
    static final String PREFS = "getui_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    /**
     * The id is derived on the device here and stored at once, whereas Getui issues it from its
     * server.
     */
    public void initialize(Context context) {
        String seed = "getui/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + context.getPackageName();
        String clientId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("clientId", clientId).apply();
    }
}
