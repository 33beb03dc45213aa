// Stand-in for Huawei HMS's HmsInstanceId: getToken hands back this app's push token on this device
// (derived from vendor, device and app, as HMS issues one token per app and device).
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * Returns at once; real HMS blocks on network I/O.
     */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException("no app id");
        }
        String seed = "hms/" + appId + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}
