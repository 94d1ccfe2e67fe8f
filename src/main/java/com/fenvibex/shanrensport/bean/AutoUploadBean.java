/*
 * Holds one record of a file uploaded to Strava automatically: an id, the uploaded file's name and
 * the upload time in seconds. The values are set through the full constructor or the setters and
 * read back through the getters.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 自动上传 Strava 的记录
 */
public class AutoUploadBean {
    /**
     * A boxed Long, so it stays null until the full constructor or setId gives it a value.
     */
    private Long id;
    private String fileName;   //上传的文件名称
    private long uploadTime;   //上传时间（秒）

    public AutoUploadBean() {
    }

    public AutoUploadBean(Long id, String fileName, long uploadTime) {
        this.id = id;
        this.fileName = fileName;
        this.uploadTime = uploadTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
