/*
 * Mutable record for one sampled point of a track. It links the point to a user, a string track
 * id, a local track id and a cloud track id, and carries per-sample readings: speed, cadence,
 * heart rate, altitude, position, slope, distances, time deltas, power, temperature, accuracy and
 * step count. The 21-argument constructor sets every field in one call. The no-argument
 * constructor leaves id and the strings null and every number zero, to be filled by setters. No
 * method here computes or checks a value; each getter returns whatever was last stored.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 单条数据
 */
public class PointBean {
    /**
     * id is a boxed Long and may be null, while the primitive fields default to zero.
     */
    private Long id;
    private String userid;
    private String singleTrackid;
    /**
     * Local and cloud track ids are separate ints. On a bean built with the no-argument
     * constructor both start at 0 until their setters run.
     */
    private int localtrackid;  //本地运动id
    private int trackid;  //云端运动id
    private int currenttime;
    private float speed;
    private int cadence;
    private int heartrete;
    private float haiba;
    /**
     * Latitude and longitude are floats, which hold only about seven significant digits. Near 40
     * degrees, adjacent float values are about 0.0000038 apart, so a coordinate such as 39.904211
     * is kept only to within about 0.000002.
     */
    private float latitued;
    private float longitude;
    private float slope;
    /**
     * deltadistance and delta_distance are two independent fields, each with its own getter and
     * setter. Nothing keeps them in step, so a reader must use the same one its writer filled.
     */
    private float deltadistance;
    private int deltatime;
    /**
     * distance holds the running total, per its comment, while the delta fields hold per-sample
     * changes.
     */
    private float distance;   //总距离
    private float delta_distance;
    private int power; //功率
    private int temperature; //温度

    private float accuracy;   //精度


    private int total_step;   //总步数


    /**
     * Parameter order differs from field declaration order: localtrackid and trackid come before
     * singleTrackid. Positional callers must follow this signature, not the field list. Many
     * adjacent parameters share a type, so a misplaced argument still compiles.
     */
    public PointBean(Long id, String userid, int localtrackid, int trackid, String singleTrackid, int currenttime, float speed, int cadence, int heartrete, float haiba, float latitued, float longitude, float slope, float deltadistance, int deltatime, float distance, float delta_distance, int power, int temperature, float accuracy, int total_step) {
        this.id = id;
        this.userid = userid;
        this.localtrackid = localtrackid;
        this.trackid = trackid;
        this.singleTrackid = singleTrackid;
        this.currenttime = currenttime;
        this.speed = speed;
        this.cadence = cadence;
        this.heartrete = heartrete;
        this.haiba = haiba;
        this.latitued = latitued;
        this.longitude = longitude;
        this.slope = slope;
        this.deltadistance = deltadistance;
        this.deltatime = deltatime;
        this.distance = distance;
        this.delta_distance = delta_distance;
        this.power = power;
        this.temperature = temperature;
        this.accuracy = accuracy;
        this.total_step = total_step;
    }

    /**
     * Leaves id, userid and singleTrackid null and every numeric field zero.
     */
    public PointBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSingleTrackid() {
        return this.singleTrackid;
    }

    public void setSingleTrackid(String singleTrackid) {
        this.singleTrackid = singleTrackid;
    }

    public int getLocaltrackid() {
        return localtrackid;
    }

    public void setLocaltrackid(int localtrackid) {
        this.localtrackid = localtrackid;
    }

    public int getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(int currenttime) {
        this.currenttime = currenttime;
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

    public int getHeartrete() {
        return heartrete;
    }

    public void setHeartrete(int heartrete) {
        this.heartrete = heartrete;
    }

    public float getHaiba() {
        return haiba;
    }

    public void setHaiba(float haiba) {
        this.haiba = haiba;
    }

    public float getLatitued() {
        return latitued;
    }

    public void setLatitued(float latitued) {
        this.latitued = latitued;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getSlope() {
        return slope;
    }

    public void setSlope(float slope) {
        this.slope = slope;
    }

    public float getDeltadistance() {
        return deltadistance;
    }

    public void setDeltadistance(float deltadistance) {
        this.deltadistance = deltadistance;
    }

    public int getDeltatime() {
        return deltatime;
    }

    public void setDeltatime(int deltatime) {
        this.deltatime = deltatime;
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

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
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

    public int getTotal_step() {
        return total_step;
    }

    public void setTotal_step(int total_step) {
        this.total_step = total_step;
    }

    public int getTrackid() {
        return trackid;
    }

    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }
}
