/*
 * Picks one push SDK from the lowercased device manufacturer and sets it up, unless a token is
 * already stored, in which case nothing runs. Every vendor path ends in saveToken, which writes
 * the single PushToken/token entry. Huawei saves from a background thread. OPPO and vivo save from
 * SDK callbacks. Xiaomi saves directly after registering. The Getui fallback relies on
 * GeTuiIntentService.onReceiveClientId to save. Any path that fails stores nothing, so the next
 * initPush call tries again.
 */
package com.Fenralin.JibuApp.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Arrays;
import java.util.List;

/**
 * 推送管理器
 * 用于统一管理各厂商推送的初始化与token保存
 */
public class PushManager {
    private static final String TAG = "dolog";
    private Context mContext;

    /**
     * Holds only the application context, so callers may pass an Activity without it being
     * retained by the background thread and SDK callbacks that use mContext later.
     */
    public PushManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * 初始化推送,根据设备所属品牌进行初始化推送
     * - 华为：初始化华为推送，获取华为推送token
     * - 小米：初始化小米推送，获取小米推送token
     * - OPPO：初始化OPPO推送，获取OPPO推送token
     * - VIVO：初始化VIVO推送，获取VIVO推送token
     */
    public void initPush() {
        // 获取当前设备品牌
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        Log.d(TAG, "当前设备品牌: " + manufacturer);

        // 检查本地已保存的token
        String[] token = {""};
        // This is the same file and key written by saveToken, HuaweiPushService and
        // GeTuiIntentService. Any non-empty value ends initPush here, so no SDK is set up again on
        // later calls.
        SharedPreferences preferences = mContext.getSharedPreferences("PushToken", Context.MODE_PRIVATE);
        token[0] = preferences.getString("token", "");
        if (EmptyUtils.isNotEmpty(token[0])) {
            //不重复初始化token
            return;
        }

        // 根据不同品牌初始化相应的推送服务
        switch (manufacturer) {
            // Example: Build.MANUFACTURER "HUAWEI" becomes "huawei" and takes this branch. "Redmi"
            // becomes "redmi" and shares the Xiaomi branch. A brand not listed, such as "samsung",
            // falls to the Getui path.
            case "huawei":
                initHuaweiPush();
                break;
            case "xiaomi":
            case "redmi":
                initXiaomiPush();
                break;
            case "oppo":
                initOppoPush();
                break;
            case "vivo":
                initVivoPush();
                break;
            default:
                initOtherPush();
                break;
        }
    }

    /**
     * 初始化华为推送
     */
    private void initHuaweiPush() {

        // 检查HMS Core是否可用
        int result = HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(mContext);

        // A result of 0 means HMS Core is usable. Any other code is turned into text for the log,
        // and no token is requested.
        if (result != 0) {
            LogsUtil.dolog("HMS Core不可用:" + getHmsErrorString(result));
            return;
        }

        // 通过异步任务获取token
        HmsMessaging.getInstance(mContext).setAutoInitEnabled(true);
        // HmsInstanceId.getToken blocks and must not run on the main thread, so it runs on its own
        // thread. saveToken is then called from that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HMS_APP_ID";
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");

                    Log.d(TAG, "华为推送Token: " + token);
                    // An empty result is only logged. The token may instead arrive through
                    // HuaweiPushService.onNewToken, which writes the same key.
                    if (EmptyUtils.isNotEmpty(token)) {
                        saveToken(token);
                    } else {
                        LogsUtil.dolog("华为推送初始化token为null!");
                    }
                } catch (ApiException e) {
                    LogsUtil.dolog("华为推送初始化失败:" + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 获取HMS错误信息
     */
    private String getHmsErrorString(int result) {
        return HuaweiApiAvailability.getInstance().getErrorString(result);
    }

    private void initXiaomiPush() {
        try {
            // 在主进程中初始化
            if (shouldInit()) {
                // Registration is limited to the main process so a separate SDK process doesn't
                // register a second time.
                MiPushClient.registerPush(mContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            }
            MiPushClient.enablePush(mContext); // 设置接收消息
            // registerPush completes asynchronously, so on a first launch the id read here may not
            // exist yet. In that case no token is kept, and the next initPush call repeats this
            // path.
            saveToken(MiPushClient.getRegId(mContext)); // 没有小米receiver，直接保存已注册的regId
        } catch (Exception e) {
            LogsUtil.dolog("小米推送初始化失败" + e.getMessage());
        }
    }

    private boolean shouldInit() {
        // Returns true only when the running process with this pid carries the application's main
        // process name. For example, a process named "app:pushservice" with our pid fails the name
        // check.
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String mainProcessName = mContext.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initOppoPush() {
        try {
            // 初始化SDK，第二个参数表示是否在调试模式
            HeytapPushManager.init(mContext, true);

            // On devices without OPPO push support, nothing is registered and nothing is logged.
            if (HeytapPushManager.isSupportPush(mContext)) {
                // 注册push服务
                HeytapPushManager.register(mContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", mPushCallback);
                // Registration is asynchronous, and the id arrives later in
                // mPushCallback.onRegister.
                HeytapPushManager.requestNotificationPermission();
                Log.d(TAG, "HeytapPushManager.register执行完成");
            }
        } catch (Exception e) {
            // 错误处理
            LogsUtil.dolog("OPPO推送初始化失败:" + e.getMessage());
        }
    }

    // 在类中定义pushCallback
    private ICallBackResultService mPushCallback = new ICallBackResultService() {
        // The callback object is built during field initialisation, before the constructor sets
        // mContext. It reads mContext only through saveToken when onRegister fires later, by which
        // time mContext is set.
        @Override
        public void onRegister(int resultCode, String regId, String appID, String errorMessage) {
            // A result code of 0 means the id was issued. Any other code is only logged, leaving
            // no token so a later initPush retries.
            if (resultCode == 0) {
                //OPPO推送token获取成功
                Log.d(TAG, "OPPO推送RegId: " + regId);
                // 存储regId
                saveToken(regId);
            } else {
                LogsUtil.dolog("OPPO推送RegId获取失败:" + resultCode);
            }
        }

        @Override
        public void onUnRegister(int i, String s, String s1) {

        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }

        @Override
        public void onError(int i, String s, String s1, String s2) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }
    };

    private void initVivoPush() {
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            // 第一步：初始化厂商 push
            if (!PushClient.getInstance(mContext).isSupport()) {
                LogsUtil.dolog("Vivo推送初始化不支持");
                return;
            }
            // 用于标识用户是否同意隐私政策,开发者在初始化vivo推送时，务必传true
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            // initialize must run before turnOnPush. The config marks the privacy statement as
            // agreed, which the SDK expects before push starts.
            PushClient.getInstance(mContext).initialize(config);
            // 注册push服务
            PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(final int responseCode) {
                    // The regId is fetched only after push is switched on, and it arrives in a
                    // second asynchronous callback. A non-zero code stores nothing.
                    if (responseCode == 0) {
                        Log.d(TAG, "打开push成功");
                        PushClient.getInstance(mContext).getRegId(new IPushQueryActionListener() {
                            @Override
                            public void onSuccess(String regID) {
                                Log.d(TAG, "查询regid成功 regId= " + regID);
                                saveToken(regID);
                            }

                            @Override
                            public void onFail(final Integer errorCode) {
                                String errorMsg = " 查询regid失败code= " + errorCode;
                                LogsUtil.dolog("getRegId errorCode= " + errorMsg);
                            }
                        });
                    } else {
                        LogsUtil.dolog("打开push异常[" + responseCode + "]");
                    }
                }
            });

        } catch (Exception e) {
            // The stack trace is added to the log because the message alone may be empty.
            LogsUtil.dolog("initVivoPush出错：" + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 使用个推兼容
     */
    private void initOtherPush() {
        try {
            // preInit runs before initialize, as the Getui SDK expects.
            com.igexin.sdk.PushManager.getInstance().preInit(mContext);
            com.igexin.sdk.PushManager.getInstance().initialize(mContext);
            // Starting the service explicitly triggers GeTuiIntentService. On Android 8+ starting
            // a service from the background throws IllegalStateException, which the catch below
            // logs.
            Intent intent = new Intent(mContext, GeTuiIntentService.class);
            mContext.startService(intent);
        } catch (Exception e) {
            LogsUtil.dolog("initOtherPush出错：" + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 保存Token
     */
    public void saveToken(String token) {
        // Empty ids are ignored. A non-empty one overwrites the single token entry, so the last
        // path to call this wins.
        if (EmptyUtils.isNotEmpty(token)) {
            SharedPreferences preferences = mContext.getSharedPreferences("PushToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("token", token);  // 统一使用 "token" 作为key
            editor.apply();
            Log.d(TAG, "推送Token保存成功: " + token);
        }
    }
}
