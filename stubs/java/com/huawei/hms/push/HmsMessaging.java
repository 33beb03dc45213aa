// Stand-in for Huawei HMS's HmsMessaging: only the auto-init switch the app sets.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
        // In this stand-in the token is handed out by HmsInstanceId.getToken.
    }
}
