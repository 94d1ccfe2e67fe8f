/*
 * Stand-in for Google Maps' map fragment (com.google.android.gms.maps.SupportMapFragment): the
 * served play-services-maps never delivers a map here, so this Fragment shows a plain geo.PlainMap
 * and hands its GoogleMap to each getMapAsync callback on the main thread once the view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import geo.PlainMap;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainMap view = new PlainMap(inflater.getContext());
        map = new GoogleMap(view);
        deliver();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) deliver();
    }

    private void deliver() {
        GoogleMap ready = map;
        for (OnMapReadyCallback callback : waiting) new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        waiting.clear();
    }
}
