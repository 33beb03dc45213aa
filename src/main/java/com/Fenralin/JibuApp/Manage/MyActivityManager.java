/*
 * Keeps the current Activity behind a lock as a weak reference, so it can be looked up later
 * without keeping the Activity alive.
 */
package com.Fenralin.JibuApp.Manage;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {
    private static Object activityUpdateLock = new Object();
    private static WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * Returns null if nothing has been set yet or the Activity has since been garbage-collected.
     */
    public static Activity getCurrentActivity(){
        Activity currentActivity = null;
        synchronized (activityUpdateLock){
            if(sCurrentActivityWeakRef != null) currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }


    public static void setCurrentActivity(Activity activity){
        synchronized (activityUpdateLock){
            sCurrentActivityWeakRef = new WeakReference<>(activity);
        }
    }
}
