/*
 * Handles Getui push SDK callbacks, but only message payloads and client ids get any handling. A
 * transparent message's payload is decoded and logged. A new client id goes to
 * PushManager.saveToken, which is how a token is stored for the Getui path started by
 * PushManager.initOtherPush.
 */
package com.Fenralin.JibuApp.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        Log.d("intentSer", "receiver payload = " + data);
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is stored under the shared token key, so later PushManager.initPush calls
        // return early.
        new PushManager(context).saveToken(clientid);
        Log.e("intentSer", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
