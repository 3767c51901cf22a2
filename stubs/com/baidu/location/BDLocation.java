package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (a location device and service; not rebuilt):
 * one fix as the app reads it: its result type, coordinates, address, place description and road
 * text.
 */
public class BDLocation {

    /** The result types of a good fix, as the SDK names them; any other type is a failed fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String locationDescribe;
    private final String roadLocString;
    private int locType = TypeNetWorkLocation;

    public BDLocation(double latitude, double longitude, String addrStr, String locationDescribe, String roadLocString) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
        this.roadLocString = roadLocString;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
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
