package co.beeline.gpx;

import io.reactivex.Observable;

/**
 * Stand-in for the RxGPX writer's track (see Gpx): its segments, an optional name and its number.
 */
public class Track {
    final Observable<TrackSegment> segments;
    final String name;
    final int number;

    public Track(Observable<TrackSegment> segments, String name, int number) {
        this.segments = segments;
        this.name = name;
        this.number = number;
    }
}
