package co.beeline.gpx;

import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Stand-in for the RxGPX writer (co.beeline.gpx, android-rx-gpx-writer on JitPack, not served):
 * the members utils.fit.FitEncodeUtils.createGPXFile calls. writeTo writes the document as GPX 1.1
 * XML (metadata, then each track with its segments and points) and emits the writer when done.
 */
public class Gpx {
    private final String creator;
    private final Metadata metadata;
    private final Observable<Waypoint> waypoints;
    private final Observable<Track> tracks;
    private final Observable<Route> routes;

    public Gpx(String creator, Metadata metadata, Observable<Waypoint> waypoints, Observable<Track> tracks, Observable<Route> routes) {
        this.creator = creator;
        this.metadata = metadata;
        this.waypoints = waypoints;
        this.tracks = tracks;
        this.routes = routes;
    }

    public Single<Writer> writeTo(final Writer writer, final Charset charset) {
        return Single.fromCallable(() -> {
            writer.write("<?xml version=\"1.0\" encoding=\"" + charset.name() + "\"?>\n");
            writer.write("<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\" creator=\"" + escape(creator) + "\">\n");
            if (metadata != null) {
                writer.write(" <metadata>");
                element(writer, "name", metadata.name);
                element(writer, "desc", metadata.description);
                if (metadata.time != null) {
                    element(writer, "time", time(metadata.time));
                }
                writer.write("</metadata>\n");
            }
            // Waypoint and Route carry no data of their own here: the app only passes empty ones.
            waypoints.blockingSubscribe();
            for (Track track : tracks.blockingIterable()) {
                writer.write(" <trk>");
                element(writer, "name", track.name);
                element(writer, "number", String.valueOf(track.number));
                writer.write("\n");
                for (TrackSegment segment : track.segments.blockingIterable()) {
                    writer.write("  <trkseg>\n");
                    for (TrackPoint point : segment.points.blockingIterable()) {
                        writer.write("   <trkpt lat=\"" + point.lat + "\" lon=\"" + point.lon + "\">");
                        element(writer, "ele", String.valueOf(point.ele));
                        element(writer, "time", time(point.time));
                        element(writer, "name", point.name);
                        writer.write("</trkpt>\n");
                    }
                    writer.write("  </trkseg>\n");
                }
                writer.write(" </trk>\n");
            }
            routes.blockingSubscribe();
            writer.write("</gpx>\n");
            return writer;
        });
    }

    private static void element(Writer writer, String tag, String text) throws java.io.IOException {
        if (text != null) {
            writer.write("<" + tag + ">" + escape(text) + "</" + tag + ">");
        }
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
