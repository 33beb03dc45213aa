/*
 * Receives HMS push token updates and writes each non-empty token to the PushToken preferences
 * under the key token. PushManager.initPush checks that entry and PushManager.saveToken writes it,
 * so a token refreshed by HMS replaces whatever another path stored.
 */
package com.Fenralin.JibuApp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.huawei.hms.push.HmsMessageService;

/**
 * 华为推送服务实现类
 */
public class HuaweiPushService extends HmsMessageService {
    private static final String TAG = "HuaweiPushService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken received: " + token);
        // 处理新的token
        if (EmptyUtils.isNotEmpty(token)) {
            saveTokenToSharedPreferences(token);  // 将token保存到SharedPreferences
        } else {
            LogsUtil.dolog("华为推送初始化token为null!");
        }
    }

    /**
     * 将华为推送token保存到SharedPreferences
     */
    private void saveTokenToSharedPreferences(String token) {
        if (EmptyUtils.isNotEmpty(token)) {
            // MODE_PRIVATE limits the file to this app. apply() writes to disk in the background,
            // while reads in this process see the new value at once.
            SharedPreferences preferences = getSharedPreferences("PushToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("token", token);  // 统一使用 "token" 作为key
            editor.apply();
        }
    }
}
