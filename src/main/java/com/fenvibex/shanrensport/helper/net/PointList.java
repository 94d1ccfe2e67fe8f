package com.fenvibex.shanrensport.helper.net;

import java.util.List;

/**
 * The data of api/service_point (status point): the points of a track, read by asResponsePointList.
 */
public class PointList<T> {
    private List<T> point;

    public List<T> getPoint() {
        return point;
    }
}
