/*
 * Stand-in for Baidu's location client (com.baidu.location.LocationClient; the SDK and its positioning
 * can't be had): replays positions as GPS fixes to the registered listeners on the main thread, one
 * per scan span (a single one when the span is under 1000 ms), going round the list again at its end.
 * The positions come from the system property "baidu.location.replay": "lat,lon[,alt]" points
 * separated by ';'. Default: a walk at 1.4 m/s round a 60 m circle in Shenzhen Bay Park
 * (22.5036, 113.9537). Speed (km/h) is the distance from the point before over the interval; the
 * city is the nearest place of geo.Places within 50 km.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import geo.Places;

public final class LocationClient {
    private static boolean agreed;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<double[]> track = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private int next;
    private boolean started;
    private final Runnable tick = this::deliver;

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    /** Refuses to start before the privacy consent, as the SDK does. */
    public LocationClient(Context context) {
        if (!agreed) throw new IllegalStateException("Baidu location SDK: privacy not agreed");
        String replay = System.getProperty("baidu.location.replay");
        if (replay != null && !replay.trim().isEmpty()) {
            for (String point : replay.trim().split("\\s*;\\s*")) {
                String[] f = point.split(",");
                track.add(new double[]{Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()), f.length > 2 ? Double.parseDouble(f[2].trim()) : 0});
            }
        } else {
            int n = (int) Math.round(2 * Math.PI * 60 / 1.4);
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                track.add(new double[]{22.5036 + 60 * Math.sin(a) / 111195.0, 113.9537 + 60 * Math.cos(a) / (111195.0 * Math.cos(Math.toRadians(22.5036))), 5 + 2 * Math.sin(a)});
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    private void deliver() {
        if (!started) return;
        int span = Math.max(1000, option.scanSpan);
        double[] p = track.get(next % track.size());
        double[] before = track.get((next == 0 ? 1 : next - 1) % track.size());
        next = (next + 1) % track.size();
        float speed = (float) (Places.distance(before[0], before[1], p[0], p[1]) / (span / 1000.0) * 3.6);
        Places.Place place = Places.nearest(p[0], p[1], 50000);
        BDLocation location = new BDLocation(p[0], p[1], p[2], speed, 5f, 9, BDLocation.TypeGpsLocation, place != null ? place.city : null);
        for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
        if (option.scanSpan >= 1000) main.postDelayed(tick, span);
        else started = false;
    }
}
