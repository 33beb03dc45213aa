// Stand-in for OPPO/Heytap push's result callback, implemented by the app and called by HeytapPushManager.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int resultCode, String regId, String appID, String errorMessage);

    void onUnRegister(int resultCode, String appID, String errorMessage);

    void onGetPushStatus(int resultCode, int status);

    void onGetNotificationStatus(int resultCode, int status);

    void onError(int errorCode, String message, String appID, String detail);

    void onSetPushTime(int resultCode, String pushTime);
}
