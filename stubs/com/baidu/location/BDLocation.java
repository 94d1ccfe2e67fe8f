/* Stand-in for Baidu's location fix (com.baidu.location.BDLocation): what LocationClient replays. */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude, longitude, altitude;
    private final float speed, radius;
    private final int satelliteNumber, locType;
    private final String city;

    /**
     * Package-private and without setters, so only this package builds fixes; Baidu's BDLocation
     * has a public constructor and setters.
     */
    BDLocation(double latitude, double longitude, double altitude, float speed, float radius, int satelliteNumber, int locType, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.radius = radius;
        this.satelliteNumber = satelliteNumber;
        this.locType = locType;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** km/h */
    public float getSpeed() {
        return speed;
    }

    /** accuracy in metres */
    public float getRadius() {
        return radius;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
