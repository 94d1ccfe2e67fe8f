/*
 * Carries the state of one settings-menu row as plain mutable fields. The three constructors cover
 * an empty row, a row with just a name, and a row with type, name and value; the setters fill in
 * the rest. Fields not set keep the Java defaults: 0 for the ints, null for the strings and false
 * for the booleans.
 */
package com.fenvibex.shanrensport.bean;

/**
 * One row of a settings menu: its type (action id), name on the left, value on the right, and how
 * the row shows (icon, switch, dot, check, the device type and signal it stands for).
 */
public class MenuBean {
    /**
     * The action id of the row; the constructors that take no type leave it 0.
     */
    private int type;
    private String name;
    private String value;
    /**
     * Set through setDeviceType only; 0 until then, like rssi and leftIconRes.
     */
    private int deviceType;
    private int leftIconRes;
    private int rssi;
    private boolean checked;
    private boolean showDot;
    private boolean switchOpen;

    public MenuBean() {
    }

    /**
     * Leaves the type 0 and the value null, so the row shows no right-hand text until setValue is
     * called.
     */
    public MenuBean(String name) {
        this.name = name;
    }

    public MenuBean(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getLeftIconRes() {
        return leftIconRes;
    }

    public void setLeftIconRes(int leftIconRes) {
        this.leftIconRes = leftIconRes;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isSwitchOpen() {
        return switchOpen;
    }

    public void setSwitchOpen(boolean switchOpen) {
        this.switchOpen = switchOpen;
    }
}
