/*
 * Mutable record for one lap of a track, holding an id, the owning track's string id, a timestamp,
 * elapsed time, average speed, distance and a message index. The seven-argument constructor fills
 * these stored values. formTime and isFast are extra per-lap fields that only their setters
 * change. The no-argument constructor leaves every field at its Java default, with id null,
 * numbers zero and isFast false.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 分圈数据
 */
public class LapBean {
    /**
     * id is a boxed Long, so it can be null, unlike the primitive fields, which default to zero.
     */
    private Long id;
    private String singleTrackid;
    private long time_stamp;
    private long total_elapsed_time;
    private float avg_speed;
    private float total_distance;
    private int message_index;

    /**
     * formTime and isFast are not constructor parameters. formTime stays null and isFast stays
     * false until their setters are called, whichever constructor was used.
     */
    private String formTime;
    private boolean isFast=false;
    public LapBean() {
    }

    /**
     * Arguments follow field order, and several neighbours share a type: two longs, then two
     * floats. A swapped pair at a call site still compiles and silently stores the wrong values.
     */
    public LapBean(Long id, String singleTrackid, long time_stamp, long total_elapsed_time, float avg_speed, float total_distance, int message_index) {
        this.id = id;
        this.singleTrackid = singleTrackid;
        this.time_stamp = time_stamp;
        this.total_elapsed_time = total_elapsed_time;
        this.avg_speed = avg_speed;
        this.total_distance = total_distance;
        this.message_index = message_index;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSingleTrackid() {
        return this.singleTrackid;
    }

    public void setSingleTrackid(String singleTrackid) {
        this.singleTrackid = singleTrackid;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public long getTotal_elapsed_time() {
        return this.total_elapsed_time;
    }

    public void setTotal_elapsed_time(long total_elapsed_time) {
        this.total_elapsed_time = total_elapsed_time;
    }

    public float getAvg_speed() {
        return this.avg_speed;
    }

    public void setAvg_speed(float avg_speed) {
        this.avg_speed = avg_speed;
    }

    public float getTotal_distance() {
        return this.total_distance;
    }

    public void setTotal_distance(float total_distance) {
        this.total_distance = total_distance;
    }

    public int getMessage_index() {
        return this.message_index;
    }

    public void setMessage_index(int message_index) {
        this.message_index = message_index;
    }

    public String getFormTime() {
        return formTime;
    }

    public void setFormTime(String formTime) {
        this.formTime = formTime;
    }

    public boolean isFast() {
        return isFast;
    }

    /**
     * The setter writes the isFast field, and the matching getter is named isFast() rather than
     * getIsFast().
     */
    public void setFast(boolean fast) {
        isFast = fast;
    }
}
