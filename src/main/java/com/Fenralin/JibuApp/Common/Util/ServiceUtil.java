/*
 * Reports whether a service of the given class is running, by matching its fully qualified class
 * name against ActivityManager's running-service list, which is requested without a cap through
 * Integer.MAX_VALUE.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 判断服务是否在运行
 */

public class ServiceUtil {

    public static boolean isServiceRunning(Context mContext, Class<?> className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        // An empty list returns false without entering the loop.
        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {

            // Only the component's class name is compared, and the first match ends the search.
            if (serviceList.get(i).service.getClassName().equals(className.getName()+"")) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
