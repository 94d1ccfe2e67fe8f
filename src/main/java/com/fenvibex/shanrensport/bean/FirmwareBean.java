package com.fenvibex.shanrensport.bean;

/**
 * A device type offered for firmware restore: its name and icon.
 */
public class FirmwareBean {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
