package co.beeline.gpx;

import io.reactivex.Observable;

/**
 * Stand-in for the RxGPX writer's track segment (see Gpx): its points.
 */
public class TrackSegment {
    final Observable<TrackPoint> points;

    public TrackSegment(Observable<TrackPoint> points) {
        this.points = points;
    }
}
