// Stand-in for vivo push's PushClient: once initialized with the privacy statement agreed, turnOnPush reports
// success and getRegId hands back this app's regId on this device (derived from vendor, device and app).
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;

import java.util.UUID;

public class PushClient {
    private static final String PREFS = "vivopush_stand_in";
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /**
     * Always true here; vivo's client gives false on devices without vivo push.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize(PushConfig config) {
        prefs().edit().putBoolean("agreed", config.agreePrivacyStatement).apply();
    }

    public void turnOnPush(IPushActionListener listener) {
        boolean agreed = prefs().getBoolean("agreed", false);
        prefs().edit().putBoolean("on", agreed).apply();
        listener.onStateChanged(agreed ? 0 : 1);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (!prefs().getBoolean("on", false)) {
            listener.onFail(1);
            return;
        }
        String seed = "vivo/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + context.getPackageName();
        listener.onSuccess(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
