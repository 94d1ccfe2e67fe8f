package com.fenvibex.shanrensport.helper.net;

import java.util.List;

/**
 * The data of api/track/update (status track): the user's tracks, read by asResponseTrackList.
 */
public class TrackList<T> {
    private List<T> track;

    public List<T> getTrack() {
        return track;
    }
}
