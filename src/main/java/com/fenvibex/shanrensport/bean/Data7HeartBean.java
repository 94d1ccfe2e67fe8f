package com.fenvibex.shanrensport.bean;

/**
 * One record the Beat15 armband stores: its start time (seconds), steps and calories (tenths).
 */
public class Data7HeartBean {
    private long timestamp;
    private int step;
    private long cal;

    public Data7HeartBean() {
    }

    public Data7HeartBean(long timestamp, int step, long cal) {
        this.timestamp = timestamp;
        this.step = step;
        this.cal = cal;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStep() {
        return step;
    }

    public long getCal() {
        return cal;
    }
}
