// Stand-in for the Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation; not served by any
// registry): own minimal code written from testAll.GPS_info's use. Instead of Tencent's location service it reports
// the location that Android's LocationManager has (GPS provider, or network when GPS is not allowed): the last known
// fix at once, then every new fix, on the main thread. Nothing is reported before the user agreed to the privacy
// terms (setUserAgreePrivacy) or without the location permission.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    private static boolean agreePrivacy;
    private static TencentLocationManager instance;
    private final Context context;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Starts updates for the listener: 0 when started, 1 without privacy consent, 2 without permission. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!agreePrivacy) return 1;
        removeUpdates(listener);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = request.isAllowGPS() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener l = location -> deliver(listener, location);
        try {
            Location last = lm.getLastKnownLocation(provider);
            lm.requestLocationUpdates(provider, request.getInterval(), 0, l, Looper.getMainLooper());
            listeners.put(listener, l);
            if (last != null) deliver(listener, last);
            return 0;
        } catch (SecurityException e) {
            listener.onStatusUpdate(provider, 0, "no location permission");
            return 2;
        }
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener l = listeners.remove(listener);
        if (l != null) ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(l);
    }

    private void deliver(TencentLocationListener listener, Location location) {
        // Every fix is reported with error 0 and an empty reason here, whereas the Tencent SDK
        // reports failed fixes with a nonzero error.
        listener.onLocationChanged(new TencentLocation(location.getLatitude(), location.getLongitude(), address(location)), 0, "");
    }

    private String address(Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() || found.get(0).getMaxAddressLineIndex() < 0 ? "" : found.get(0).getAddressLine(0);
        } catch (Exception e) {
            return "";
        }
    }
}
