/*
 * Gives fragments the device id, user id and user code of the current session as instance fields.
 */
package com.Fenralin.JibuApp.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

/**
 * Fills the session values when the fragment is attached, before onCreate/onCreateView.
 */
public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected String deviceId = "", userId = "", userCode = "";

    @Override
    public void onAttach(@NonNull Context context) {
        // Until the fragment is attached these fields stay "", so code that reads them must run
        // from onAttach onwards.
        super.onAttach(context);
        MyApplication app = (MyApplication) context.getApplicationContext();
        deviceId = SharePreHelper.getDeviceId(context);
        userId = app.getUserid();
        userCode = app.getUserCode();
    }
}
