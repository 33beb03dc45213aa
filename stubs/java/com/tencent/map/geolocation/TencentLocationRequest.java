// Stand-in for the Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation; not served by any
// registry): own minimal code written from testAll.GPS_info's use. Holds the update interval and the settings.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10000L;
    private int requestLevel;
    private boolean allowGPS = true;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * The level is stored but never read here, so every fix carries an address; the Tencent SDK
     * varies a fix's detail by level.
     */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    /** Whether the GPS provider is used; without it only the network provider is. */
    public boolean isAllowGPS() {
        return allowGPS;
    }
}
