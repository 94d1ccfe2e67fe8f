package com.fenvibex.shanrensport.helper.net;

import java.util.List;

/**
 * The data of api/track/update and api/account/auto_register: the server ids of the tracks, read by asResponseStringIdList.
 */
public class StringIdList<T> {
    private List<T> sever_track_ids;

    public List<T> getSever_track_ids() {
        return sever_track_ids;
    }
}
