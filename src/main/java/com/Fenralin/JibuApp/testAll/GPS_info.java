/*
 * Starts and stops periodic location updates from the Tencent location manager, and writes each
 * fix into a text field. onCreate runs a permission helper, gets the manager, marks privacy as
 * agreed, builds one shared request, binds the views and then wires the buttons. The button
 * handlers can therefore rely on the manager, the request and the views already being set. The
 * start and stop handlers share the locationListener field, and onDestroy clears it.
 */
package com.Fenralin.JibuApp.testAll;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.LocationUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class GPS_info extends AppCompatActivity implements TencentLocationListener {


    String TAG = "地理位置";
    EditText GPS_location_et;
    Button start_location_bt, stop_location_bt;
    //初始化腾讯地图定位管理器
    private TencentLocationManager mLocationManager;

    // 位置请求，所有定位参数封装在这里
    private TencentLocationRequest request;
    //隐私权限
    private static boolean isAgreePrivacy;

    // 开始定位时注册的监听器，停止时需移除同一个
    private TencentLocationListener locationListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_info);
//权限申请
        quanxian();

        // Must be assigned before OnClick runs, since both button handlers and onDestroy call it.
        mLocationManager = TencentLocationManager.getInstance(this.getApplicationContext());
        GPS_info.setUserAgreePrivacy(true);

        TencentLocationRequest_setting();
        initView();
        OnClick();

    }

    /**
     * Passes a callback that ignores its result, so only the helper's start call has an effect
     * here.
     */
    private void quanxian() {
        LocationUtils.getInstance().start(this, aMapLocation -> {
        });
    }

    private void initView() {
        GPS_location_et = (EditText) findViewById(R.id.GPS_location_et);
        start_location_bt = (Button) findViewById(R.id.GPS_location_start_bt);
        stop_location_bt = (Button) findViewById(R.id.GPS_location_stop_bt);

    }

    /**
     * Stores the argument in the static flag and tells the manager that privacy was agreed.
     */
    public static void setUserAgreePrivacy(boolean userAgreePrivacy) {
        GPS_info.isAgreePrivacy = userAgreePrivacy;
        TencentLocationManager.setUserAgreePrivacy(true);
    }

    /**
     * Builds the single request that every start press reuses, so it must exist before the start
     * button can be clicked.
     */
    public void TencentLocationRequest_setting() {
        request = TencentLocationRequest.create();
        //10000毫秒获取一次定位结果
        request.setInterval(10000L);
        request.setRequestLevel(3);
        // Allows GPS to be used as a location source for this request.
        request.setAllowGPS(true);
    }


    private void OnClick() {
        start_location_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each start press removes the previous listener before making a new one, so stop
                // removes the only registered one.
                if (locationListener != null) {
                    mLocationManager.removeUpdates(locationListener);
                }
                locationListener = new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                        Log.d(TAG, "onLocationChanged: 位置" + tencentLocation.getAddress());
                        Log.d(TAG, "onLocationChanged: 经纬度" + tencentLocation.getLongitude());
                        Log.d(TAG, "onLocationChanged: 经纬度" + tencentLocation.getLatitude());
                        // Puts the address, latitude and longitude on separate lines; for example,
                        // address A at 39.9, 116.4 gives "A\n39.9\n116.4".
                        GPS_location_et.setText(tencentLocation.getAddress() + "\n" + tencentLocation.getLatitude() + "\n" + tencentLocation.getLongitude());
                    }

                    @Override
                    public void onStatusUpdate(String s, int i, String s1) {

                    }
                };
                mLocationManager.requestLocationUpdates(request, locationListener);

            }
        });

        stop_location_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 暂停");
                // Before any start press the field is null, so the activity itself is passed
                // instead; its callbacks are empty, and this code never registers it.
                mLocationManager.removeUpdates(locationListener != null ? locationListener : GPS_info.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing and nulling the listener stops callbacks from writing into the views of a
        // destroyed activity.
        if (locationListener != null) {
            mLocationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        super.onDestroy();
    }

    /**
     * The activity's own callbacks are empty; it serves only as the fallback listener in the stop
     * handler.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


}
