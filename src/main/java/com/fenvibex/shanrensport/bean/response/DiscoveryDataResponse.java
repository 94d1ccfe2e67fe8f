package com.fenvibex.shanrensport.bean.response;

/**
 * The totals read from a bike computer for backup: wheel circumference (mm), mileage (m), calories,
 * riding time (s), when they were read (ms) and the device type.
 */
public class DiscoveryDataResponse {
    private int circle;
    private int mileage;
    private int totalCal;
    private int totalTime;
    private long time;
    private int type;

    public int getCircle() {
        return circle;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(int totalCal) {
        this.totalCal = totalCal;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
