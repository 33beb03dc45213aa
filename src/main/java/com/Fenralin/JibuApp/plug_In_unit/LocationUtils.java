/*
 * Gets the device location for an Activity and offers distance helpers in meters. start checks
 * that a provider is on, and opens location settings if none is. It then either reports the last
 * known fix and subscribes the listener to GPS updates, or asks for fine and coarse location
 * permission. The one shared instance keeps the manager, the listener and a weak reference to the
 * activity between calls. That lets onRequestPermissionsResult rerun start after a grant and lets
 * onDestroy unsubscribe. The static methods compare longitude/latitude pairs by the great-circle
 * formula or by a flat approximation.
 */
package com.Fenralin.JibuApp.plug_In_unit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

public class LocationUtils {
    /**
     * The caller's activity sees LOCATION_CODE in its permission result and OPEN_GPS_CODE in its
     * activity result after the settings screen closes.
     */
    public static final int LOCATION_CODE = 301;
    public static final int OPEN_GPS_CODE = 304;

    private LocationManager mLocationManager;
    private WeakReference<Activity> mWeakReference;
    private static LocationUtils sLocationUtils;
    private static double EARTH_RADIUS = 6371000;//地球平均半径(单位m)
    private LocationInfoListener mLocationListener;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (sLocationUtils == null) {
            synchronized (LocationUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (sLocationUtils == null) {
                    sLocationUtils = new LocationUtils();
                }
            }
        }
        return sLocationUtils;
    }

    public void start(Activity activity, LocationInfoListener listener) {
        mWeakReference = new WeakReference<>(activity);
        mLocationListener = listener;

        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both GPS and network providers off, the user is sent to location settings and
        // nothing else runs; start has to be called again once they come back.
        if (!gps && !network) {
            openGPS(activity);
            return;
        }

        if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // The last GPS fix is preferred, with the network one as fallback, so the listener can
            // get a position at once before any fresh update arrives.
            Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                mLocationListener.onLocationChanged(location);
            }
            // Updates come from GPS only, at most every 3000 ms and only after moving at least 1
            // meter.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, mLocationListener);
        } else {
            Toast.makeText(activity, "定位权限请求说明：为了您在使用中满足工作考勤打卡需求，我们需要请求您的位置权限。", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_CODE);
        }
    }

    private void openGPS(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, OPEN_GPS_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reruns start with the activity and listener saved by the earlier start call, so start
        // must have run first; it only does so for LOCATION_CODE with both permissions granted.
        if (requestCode == LOCATION_CODE && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            start(mWeakReference.get(), mLocationListener);
        }
    }

    public void onDestroy() {
        if (mLocationManager != null) {
            // Unsubscribing before the references are dropped stops the manager from calling the
            // listener after the screen is gone.
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager = null;
        }
        if (mLocationListener != null) {
            mLocationListener = null;
        }
    }

    /**
     * Empty defaults for the provider and status callbacks leave onLocationChanged as the only
     * method an implementer must write.
     */
    public interface LocationInfoListener extends LocationListener {
        @Override
        default void onProviderDisabled(String s) {
        }

        @Override
        default void onProviderEnabled(String s) {
        }

        @Override
        default void onStatusChanged(String s, int i, Bundle bundle) {
        }

    }

    /**
     * 通过经纬度获取距离(单位：米)
     *
     * @return 距离
     */
    public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
        /**通过经纬度获取两点之间的距离
         *
         * @param lat1 位置1纬度
         * @param lng1 位置1经度
         * @param lat2 位置2纬度
         * @param lng2 位置2经度
         * @return 距离
         */
        double radLat1 = rad(lat1);//拉弧度
        double radLat2 = rad(lat2);
        // Arguments arrive as longitude then latitude; a and b are the latitude and longitude
        // differences in radians.
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula giving the central angle between the two points in radians;
        // multiplying by the mean Earth radius turns it into meters.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 1234.567891 becomes 12345678.91, rounds to 12345679
        // and divides back to 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /*按平面近似获取距离(单位：米)*/
    public static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double x, y, out;
        // Flat-plane estimate: each degree of difference is scaled by a fixed factor and the two
        // legs are combined by Pythagoras, e.g. a 0.001 latitude difference alone gives about
        // 102.83 m.
        x = 102834.74258026089 * Math.abs(latitude1 - latitude2);
        y = 111712.69150641056 * Math.abs(longitude1 - longitude2);
        out = Math.sqrt(x * x + y * y);
        return out;
    }

    public static boolean incricle(double longitude1, double latitude1, double longitude2, double latitude2, int radius) {
        double x, y, out;
        x = 102834.74258026089 * Math.abs(latitude1 - latitude2);
        y = 111712.69150641056 * Math.abs(longitude1 - longitude2);
        out = Math.sqrt(x * x + y * y);
        // Same flat estimate as distance, but the test is strict, so a point exactly radius meters
        // away counts as outside; e.g. radius 100 with only a 0.0005 latitude difference gives
        // about 51.4 m and true.
        if (radius > out) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 角度转换为弧度
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
