package com.fenvibex.shanrensport.utils.douglas;

/**
 * A point on a plane.
 */
public class PointXY {
    public float x;
    public float y;

    public PointXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
