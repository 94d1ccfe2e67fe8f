package com.fenvibex.shanrensport.bean;

/**
 * One row of the Beat15 settings menu: type, name, value and whether a dot shows.
 */
public class MenuJavaBean {
    private final int type;
    private final String name;
    private String value;
    private boolean showDot;

    public MenuJavaBean(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
