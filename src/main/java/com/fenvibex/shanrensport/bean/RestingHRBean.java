/*
 * Mutable record of one resting heart-rate reading, tied to a user and a string track id and
 * stamped with a time.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 静息心率
 */
public class RestingHRBean {
    private Long id;
    private String userid;
    private String singleTrackid;
    /**
     * time_stamp and heart_rate have no access modifier. Code in the same package can therefore
     * read and write them directly, bypassing the getters and setters.
     */
    long time_stamp;
    int heart_rate;

    /**
     * Sets every field from its arguments in declaration order.
     */
    public RestingHRBean(Long id, String userid, String singleTrackid, long time_stamp, int heart_rate) {
        this.id = id;
        this.userid = userid;
        this.singleTrackid = singleTrackid;
        this.time_stamp = time_stamp;
        this.heart_rate = heart_rate;
    }

    /**
     * Leaves id, userid and singleTrackid null and both time_stamp and heart_rate at 0.
     */
    public RestingHRBean() {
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

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHeart_rate() {
        return this.heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }
}
