package com.Fenralin.JibuApp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.Map;

/**
 * Loads the session values (device id, user id, code, name) before the screen's own init().
 * They are static because some screens read them from static methods (VideoActivity).
 * ParaMap and paraString hold the page parameters a screen parses from its starting Intent.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    /**
     * These are static and shared by all activities. A login updates them for later screens, and
     * each new activity re-reads them from MyApplication in onCreate.
     */
    protected static String deviceid = "", userid = "", userCode = "", userName = "";
    protected Map<String, String> ParaMap;
    protected String paraString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication app = (MyApplication) getApplication();
        deviceid = SharePreHelper.getDeviceId(this);
        userid = app.getUserid();
        userCode = app.getUserCode();
        userName = app.getUserName();
        // init() runs after the session fields are loaded, so subclasses can use them while
        // building the screen.
        init();
    }

    protected abstract void init();
}
