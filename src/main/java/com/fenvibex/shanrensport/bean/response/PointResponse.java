/*
 * Carries one track point: position, altitude, speed, heart rate, cadence, distances, time, power,
 * temperature, step count and the id string of its track. It has only plain getters and setters,
 * and ParseResponseTrack.getSaveDateInSever copies it field by field into a PointBean that it
 * inserts into the local database.
 */
package com.fenvibex.shanrensport.bean.response;

public class PointResponse {

    private int heart_rate;

    private int cadence;

    private float speed;

    private float delta_distance;

    private float altitude;

    private float longitude;

    private float latitude;

    private float accuracy;

    /**
     * Whole units, unlike the float distance fields, and copied to the point's deltatime.
     */
    private int delta_time;

    private float distance;

    /**
     * Stored as the point's single track id, the key that getTrackDataConversion uses to query a
     * track's points back.
     */
    private String track;

    private float slope;

    private int temperature;
    /**
     * An int, so it is copied unchanged into the point's current time, and int limits it to
     * 2147483647.
     */
    private int time_stamp;
    private int power;
    private int total_step;
    public float getSlope() {
        return slope;
    }

    public void setSlope(float slope) {
        this.slope = slope;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getCadence() {
        return cadence;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDelta_distance() {
        return delta_distance;
    }

    public void setDelta_distance(float delta_distance) {
        this.delta_distance = delta_distance;
    }

    public int getDelta_time() {
        return delta_time;
    }

    public void setDelta_time(int delta_time) {
        this.delta_time = delta_time;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getTotal_step() {
        return total_step;
    }

    public void setTotal_step(int total_step) {
        this.total_step = total_step;
    }
}
