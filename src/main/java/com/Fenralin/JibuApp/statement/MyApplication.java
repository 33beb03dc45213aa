/*
 * Application subclass that keeps user session data and a JWT in memory for the life of the
 * process. It exposes a static context for code that has none, and installs the crash handler at
 * startup. Only the device id is read from persistent storage. The other fields start empty and
 * hold whatever the setters last stored.
 */
package com.Fenralin.JibuApp.statement;

import android.app.Application;
import android.content.Context;

import com.Fenralin.JibuApp.Common.Util.CrashExceptionHandler;

public class MyApplication extends Application {
    private String user_data = "";
    private String userid = "";
    private String deviceId = "";
    private String userName = "";
    private String userCode = "";
    /**
     * The default is "女" until setUserSex changes it.
     */
    private String userSex = "女";//女
    /**
     * The static context is null until onCreate runs, so getContext must not be relied on before
     * then.
     */
    private static Context mContext;
    private String jwtToken = ""; // 统一管理jwt令牌

    private int worklist_flag = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        // The crash handler is installed during onCreate so that it covers code running after
        // application start.
        CrashExceptionHandler.newInstance().init(getApplicationContext());
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public String getUser_data() {
        return user_data;
    }

    public void setUser_data(String user_data) {
        this.user_data = user_data;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceId_2() {
        // Each call rereads "deviceid" from the user_intital_info preferences and overwrites the
        // field. A value set through setDeviceId is therefore replaced, becoming "" when nothing
        // is stored.
        deviceId = getSharedPreferences("user_intital_info", Context.MODE_PRIVATE).getString("deviceid", "");
        return deviceId;
    }

    public void setDeviceId(String deviceid) {
        this.deviceId = deviceid;
    }


    public void setWorklist_flag(int worklist_flag) {
        this.worklist_flag = worklist_flag;
    }

    public int getWorklist_flag() {
        return worklist_flag;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public void setUserSex(String usr_sex) {
        this.userSex = usr_sex;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String usr_name) {
        this.userName = usr_name;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public void setUserCode(String usr_code) {
        this.userCode = usr_code;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }
}
