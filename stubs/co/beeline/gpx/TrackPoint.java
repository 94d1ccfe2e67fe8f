package co.beeline.gpx;

/**
 * Stand-in for the RxGPX writer's track point (see Gpx): latitude, longitude, time (ms), elevation
 * and an optional name.
 */
public class TrackPoint {
    final double lat;
    final double lon;
    final long time;
    final double ele;
    final String name;

    public TrackPoint(double lat, double lon, long time, double ele, String name) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
        this.ele = ele;
        this.name = name;
    }
}
