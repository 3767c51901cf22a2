package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (a location device and service; not rebuilt):
 * one fix as the app reads it: coordinates, address, place description and road text.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String locationDescribe;
    private final String roadLocString;

    public BDLocation(double latitude, double longitude, String addrStr, String locationDescribe, String roadLocString) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
        this.roadLocString = roadLocString;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getRoadLocString() {
        return roadLocString;
    }
}
