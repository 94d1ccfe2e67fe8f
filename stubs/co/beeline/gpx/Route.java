package co.beeline.gpx;

/**
 * Stand-in for the RxGPX writer's route (see Gpx). The app only passes an empty array of them, so
 * it carries nothing.
 */
public class Route {
}
