// Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation; not served by any
// registry): own minimal code written from testAll.GPS_info's use. One fix: latitude, longitude and the address
// that Android's Geocoder gives for it ("" when there is none).
package com.tencent.map.geolocation;

public class TencentLocation {
    private final double latitude, longitude;
    private final String address;

    TencentLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address == null ? "" : address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
