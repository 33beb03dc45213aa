// Stand-in for the Tencent location SDK's TencentLocationListener (com.tencent.map.geolocation; not served by any
// registry): own minimal code written from testAll.GPS_info's use. Receives the fixes of TencentLocationManager.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** A new fix; error 0 means the fix is good, reason is "" then. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A change of a location source (name, status, description). */
    void onStatusUpdate(String name, int status, String desc);
}
