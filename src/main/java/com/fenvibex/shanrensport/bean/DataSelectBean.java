/*
 * Mutable holder that pairs an integer type code with its display text and an icon id. The
 * constructor sets all three, and each can be replaced later through its setter.
 */
package com.fenvibex.shanrensport.bean;

public class DataSelectBean {
    private int type;   //类型
    private String dataname; //类型文本
    /**
     * The icon id is kept as a plain int, and nothing here checks it against any set of resources.
     */
    private int imagID;   //图标id

    public DataSelectBean(int type, String dataname, int imagID) {
        this.type = type;
        this.dataname = dataname;
        this.imagID = imagID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataname() {
        return dataname;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public int getImagID() {
        return imagID;
    }

    public void setImagID(int imagID) {
        this.imagID = imagID;
    }
}
