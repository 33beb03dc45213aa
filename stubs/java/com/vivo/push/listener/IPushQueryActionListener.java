// Stand-in for vivo push's query listener: receives the regId asked for with PushClient.getRegId.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
