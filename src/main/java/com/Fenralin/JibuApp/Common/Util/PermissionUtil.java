/*
 * Checks and requests Android runtime permissions for the camera, audio recording with storage,
 * external storage and location, using one check method and one ask method for each. A check
 * method calls ContextCompat.checkSelfPermission for a single permission and compares the result
 * with PERMISSION_GRANTED. An ask method returns at once when its check passes. Otherwise it
 * explains the need, through a NoticeDialogOne for camera, storage and location or through two
 * toasts for recording, and then calls Activity.requestPermissions with request code 101. The
 * user's answer arrives later in the activity's onRequestPermissionsResult, so the boolean from an
 * ask method does not report a grant.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Fenralin.JibuApp.ui.other.NoticeDialogOne;

/**
 * @Description: 权限申请Util
 */

public class PermissionUtil {


    /**
     * 判断是否有摄像头权限
     * @param context
     * @return
     */
    public static Boolean checkCAMERA(Activity context){
        // Returns true only when CAMERA is granted, so a denial and a permission never asked for
        // both give false.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 动态申请摄像头权限
     * @param context
     * @return
     */
    public static boolean askCamera(Activity context){
        // When the camera permission is already granted, no dialog is shown and no request is
        // made.
        if (checkCAMERA(context)){
            return  true;
        }
        final String[] permissions=new String[]{Manifest.permission.CAMERA};
        // The system prompt is raised only inside the confirm callback set here, not while this
        // method runs.
        new NoticeDialogOne(context,"相机权限请求说明：为了您使用摄像头，并在扫描系统初始化二维码、资料登记拍照、传头像等功能使用拍摄照片，我们需要访问您终端设备的摄像头权限。").setSureClickLisener(new NoticeDialogOne.sureClick() {
            @Override
            public void click() {//同意权限请求后回调的事件
                for (String str : permissions) {
                    // Every ask method here uses request code 101, so the activity's result
                    // handler must tell requests apart by the permission names it receives, not by
                    // the code.
                    context.requestPermissions(permissions,101);//权限响应码
                }
            }
        });
        // Returns true before the user has answered, so the result cannot be read as a grant.
        return true;
    }

    /**
     * 判断是否有录音权限
     * @param context
     * @return
     */
    public static Boolean checkRecordVioce(Activity context){
        // Only RECORD_AUDIO is tested, even though the storage permissions are requested along
        // with it.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }else {
            return true;
        }
    }


    /**
     * 动态申请录音权限和读写文件权限
     * @param context
     * @return
     */
    public static boolean askRecordVioce(Activity context) {
        // The early return depends on the audio grant alone, so storage is not requested when
        // audio is already granted.
        if (checkRecordVioce(context)) {
            return true;
        }

        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        // No dialog gates this path: both toasts are queued and the request is issued at once, so
        // the system prompt can appear over them.
        Toast.makeText(context, "录音权限请求说明：为了您使用录音功能，并在对话请求时记录您录入的语音消息，我们需要访问您终端设备的录音权限。", Toast.LENGTH_LONG).show();
        Toast.makeText(context, "存储权限请求说明：为了您在录音过程中，我们保存并上传解析您录音的内容，我们需要访问您的存储权限。", Toast.LENGTH_LONG).show();
        for (String str : PERMISSIONS_STORAGE) {
            context.requestPermissions(PERMISSIONS_STORAGE, 101);//权限响应码
        }

        return true;
    }




    /**
     * 判断是否有文件读写权限
     * @param context
     * @return
     */
    public  static Boolean checkWriteExternalStorage(Context context){
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 动态申请文件读取权限
     * @param context
     * @return
     */
    public static boolean askWriteExternalStorage(Activity context){
        if (checkWriteExternalStorage(context)){
            return  true;
        }
        // Only WRITE_EXTERNAL_STORAGE decides the early return above, but read and write are
        // requested together.
        final String[] permissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        new NoticeDialogOne(context,"存储权限请求说明：为了您在资料登记，系统初始化，数据查看下载等功能中查看或保存图片，我们需要访问您的相册。").setSureClickLisener(new NoticeDialogOne.sureClick() {
            @Override
            public void click() {//同意权限请求后回调的事件
                for (String str : permissions) {
                    context.requestPermissions(permissions,101);//权限响应码
                }
            }
        });
        return true;
    }


    /**
     * 判断是否定位权限
     * @param context
     * @return
     */
    public  static Boolean checkLOCATION(Context context){
        // Fine location is the one tested, so holding only coarse location still returns false.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 动态申请定位权限
     * @param context
     * @return
     */
    public static boolean askLOCATION(Activity context){
        if (checkLOCATION(context)){
            return  true;
        }
        // Coarse and fine are requested together, but checkLOCATION passes later only if fine is
        // granted.
        final String[] permissions=new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
        new NoticeDialogOne(context,"定位权限请求说明：为了您在使用中满足工作考勤打卡需求，我们需要请求您的位置权限。").setSureClickLisener(new NoticeDialogOne.sureClick() {
            @Override
            public void click() {//同意权限请求后回调的事件
                for (String str : permissions) {
                    context.requestPermissions(permissions,101);//权限响应码
                }
            }
        });
        return true;
    }
}
