/*
 * Base ViewModel giving each subclass a device id read from shared preferences when it is built,
 * one CommonUtil instance, and a user id that starts empty.
 */
package com.Fenralin.JibuApp.Manage;

import androidx.lifecycle.ViewModel;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

public class BaseViewModel extends ViewModel {
    protected String deviceid = SharePreHelper.getDeviceId(MyApplication.getContext());
    protected CommonUtil commonUtil = new CommonUtil();
    protected String userid = "";
}
