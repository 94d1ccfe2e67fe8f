/*
 * Holds one lap's summary values (average speed, total distance, total elapsed time, a timestamp,
 * a track string and a message index), each read and written through a plain getter and setter
 * with no checks or conversion.
 */
package com.fenvibex.shanrensport.bean.response;

public class LapsResponse {

    private float  avg_speed;

    private String  track;

    private float total_distance;

    private long total_elapsed_time;

    private long time_stamp;

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public long getTotal_elapsed_time() {
        return total_elapsed_time;
    }

    public void setTotal_elapsed_time(long total_elapsed_time) {
        this.total_elapsed_time = total_elapsed_time;
    }

    public float getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(float avg_speed) {
        this.avg_speed = avg_speed;
    }

    public float getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(float total_distance) {
        this.total_distance = total_distance;
    }

    public int getMessage_index() {
        return message_index;
    }

    public void setMessage_index(int message_index) {
        this.message_index = message_index;
    }

    /**
     * Declared after its accessors, but it is an ordinary instance field like the others, and a
     * new object starts it at 0.
     */
    private int message_index;

}
