// Stand-in for Huawei HMS Core's HuaweiApiAvailability (the HMS SDK is not served by any registry we reach):
// reports HMS Core as present on the device.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always SUCCESS, even without HMS Core.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SUCCESS;
    }

    public String getErrorString(int result) {
        return "HMS Core result " + result;
    }
}
