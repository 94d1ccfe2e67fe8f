/*
 * Mutable entry for one track file, holding its name, size, a flag choosing between a download and
 * a sync-to-phone display, date and time strings taken from the name, a start time, a fit type and
 * a transfer progress. Nothing here parses fileName. The three date strings hold whatever the
 * caller derived and passed in, so they stay consistent with the name only if the caller keeps
 * them so.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 须要的数据：
 * 文件名、顺序
 * 文件大小
 * 是否已下载
 * 相关：
 *  下载状态
 */
public class TrackFileBean {
    private String fileName;  //xXXX_xxXX
    private int filesize;
    private boolean isDownload;    //显示的是下载还是传输同步到手机
    /**
     * dateYMD is the grouping key per its comment, so entries from the same day must carry an
     * identical string to fall into one group.
     */
    private String dateYMD;  // fileName 转的第段，用来分组 2017 12-11
    private String dateTime;  // fileName 转的第段-时间， 12:24
    private String dateTime1;  // fileName 转的第1段-时间， 12:24:21
    private long startTime;
    private int fitType;

    /**
     * Initialises fileName but leaves dateYMD, dateTime and dateTime1 null and every number and
     * flag at its default.
     */
    public TrackFileBean() {
        fileName = "";
    }

    /**
     * Does not take progress, so a bean built here starts at progress 0. isDownload is the third
     * parameter even though it is assigned after the date strings.
     */
    public TrackFileBean(String fileName, int filesize, boolean isDownload, String dateYMD, String dateTime, String dateTime1, long startTime, int fitType) {
        this.fileName = fileName;
        this.filesize = filesize;
        this.dateYMD = dateYMD;
        this.dateTime = dateTime;
        this.dateTime1 = dateTime1;
        this.isDownload = isDownload;
        this.startTime = startTime;
        this.fitType = fitType;
    }

    //传输进度
    private int progress;  //0-100

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getDateYMD() {
        return dateYMD;
    }

    public void setDateYMD(String dateYMD) {
        this.dateYMD = dateYMD;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime1() {
        return dateTime1;
    }

    public void setDateTime1(String dateTime1) {
        this.dateTime1 = dateTime1;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getFitType() {
        return fitType;
    }

    public void setFitType(int fitType) {
        this.fitType = fitType;
    }
}
