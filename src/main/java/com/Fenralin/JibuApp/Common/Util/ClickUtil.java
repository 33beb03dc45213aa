/*
 * Drops clicks arriving within 500 ms of the previous check, with one static timestamp shared by
 * every wrapped view.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.view.View;

public class ClickUtil {
    //最小点击间隔500毫秒
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Set even for dropped clicks, so taps 400 ms apart are all dropped after the first.
        lastClickTime = currentTime;
        return timeD <= MIN_CLICK_INTERVAL;
    }

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (isFastClick()) {
                return;
            }
            listener.onClick(v);
        });
    }
}
