/*
 * Stand-in for Mapbox Navigation's route request (com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;
 * the Directions service can't be had): answers with its own straight-line route between origin and
 * destination (great-circle distance; duration at 4.2 m/s cycling, 1.4 m/s walking, 13.9 m/s
 * otherwise; polyline6 geometry), built with the served DirectionsResponse/DirectionsRoute models,
 * through a retrofit2 Call answered on the main thread.
 */
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import geo.Places;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {
    private final Builder b;

    private NavigationRoute(Builder b) {
        this.b = b;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public void getRoute(Callback<DirectionsResponse> callback) {
        double distance = Places.distance(b.origin.latitude(), b.origin.longitude(), b.destination.latitude(), b.destination.longitude());
        double speed = DirectionsCriteria.PROFILE_CYCLING.equals(b.profile) ? 4.2 : DirectionsCriteria.PROFILE_WALKING.equals(b.profile) ? 1.4 : 13.9;
        DirectionsRoute route = DirectionsRoute.builder()
                .distance(distance)
                .duration(distance / speed)
                .geometry(LineString.fromLngLats(Arrays.asList(b.origin, b.destination)).toPolyline(6))
                .build();
        DirectionsResponse response = DirectionsResponse.builder().code("Ok").routes(new ArrayList<>(Collections.singletonList(route))).build();
        HttpUrl url = new HttpUrl.Builder().scheme("https").host("api.mapbox.com")
                .addPathSegments("directions/v5/mapbox/" + b.profile)
                .addPathSegment(b.origin.longitude() + "," + b.origin.latitude() + ";" + b.destination.longitude() + "," + b.destination.latitude())
                .addQueryParameter("alternatives", String.valueOf(b.alternatives))
                .addQueryParameter("voice_units", b.voiceUnits)
                .addQueryParameter("access_token", b.accessToken)
                .build();
        new RouteCall(url, response).enqueue(callback);
    }

    public static final class Builder {
        private String accessToken, profile = DirectionsCriteria.PROFILE_DRIVING, voiceUnits;
        private Point origin, destination;
        private Boolean alternatives = false;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder profile(String profile) {
            this.profile = profile;
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        public Builder voiceUnits(String voiceUnits) {
            this.voiceUnits = voiceUnits;
            return this;
        }

        /**
         * Unlike the library's builder, which throws when the origin, destination or access token
         * is missing, build here checks nothing, so a missing origin or destination fails only
         * later in getRoute.
         */
        public NavigationRoute build() {
            return new NavigationRoute(this);
        }
    }

    private static final class RouteCall implements Call<DirectionsResponse> {
        private final HttpUrl url;
        private final DirectionsResponse body;
        private boolean executed, canceled;

        RouteCall(HttpUrl url, DirectionsResponse body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public Response<DirectionsResponse> execute() {
            executed = true;
            return Response.success(body);
        }

        @Override
        public void enqueue(Callback<DirectionsResponse> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                // A canceled call here only drops the answer and calls nothing, whereas Retrofit
                // reports cancellation through onFailure with an IOException.
                if (!canceled) callback.onResponse(this, Response.success(body));
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<DirectionsResponse> clone() {
            return new RouteCall(url, body);
        }

        @Override
        public Request request() {
            return new Request.Builder().url(url).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
