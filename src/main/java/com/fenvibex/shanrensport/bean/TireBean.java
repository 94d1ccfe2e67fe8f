package com.fenvibex.shanrensport.bean;

/**
 * One tyre size and its circumference in millimetres (assets/tire.txt).
 */
public class TireBean {
    private String name;
    private int length;

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }
}
