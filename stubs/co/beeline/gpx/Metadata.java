package co.beeline.gpx;

/**
 * Stand-in for the RxGPX writer's metadata (see Gpx): name, description and time (ms), each optional.
 */
public class Metadata {
    final String name;
    final String description;
    final Long time;

    public Metadata(String name, String description, Long time) {
        this.name = name;
        this.description = description;
        this.time = time;
    }
}
