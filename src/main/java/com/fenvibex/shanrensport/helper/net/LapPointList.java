package com.fenvibex.shanrensport.helper.net;

import java.util.List;

/**
 * The data of api/service_point (status lap_point): the laps of a track, read by asResponseLapPointList.
 */
public class LapPointList<T> {
    private List<T> point;

    public List<T> getPoint() {
        return point;
    }
}
