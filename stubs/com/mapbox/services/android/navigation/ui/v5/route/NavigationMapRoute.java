/* Stand-in for Mapbox Navigation UI's route layer (com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute): draws the route's polyline6 geometry on the plain map view. */
package com.mapbox.services.android.navigation.ui.v5.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import geo.PlainMap;

public class NavigationMapRoute {
    private final MapView mapView;
    private PlainMap.Shape line;

    /** navigation: the navigation session the real layer follows; the app passes none. */
    public NavigationMapRoute(Object navigation, MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
    }

    public void addRoute(DirectionsRoute route) {
        if (line != null) mapView.shapes.remove(line);
        line = new PlainMap.Shape();
        line.color = 0xFF3BB2D0;
        line.width = 12;
        for (Point p : LineString.fromPolyline(route.geometry(), 6).coordinates()) line.points.add(new double[]{p.latitude(), p.longitude()});
        mapView.add(line);
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
