/*
 * Stand-in for Baidu's POI search (com.baidu.mapapi.search.poi.PoiSearch; the service can't be had):
 * searches the stand-in's places (geo.Places) for the keyword, those in the city first (only those
 * with cityLimit, suggesting the other cities when none is in it), 10 a page, and answers on the
 * main thread until destroyed.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import geo.Places;

public class PoiSearch {
    private static final int PAGE = 10;
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * This searches the local geo.Places data instead of calling Baidu's online service. Pages are
     * fixed at 10 places each.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<Places.Place> found = Places.search(option.keyword, option.city), inCity = new ArrayList<>();
        for (Places.Place p : found) if (Places.inCity(p, option.city)) inCity.add(p);
        PoiResult result = new PoiResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (option.cityLimit && inCity.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            List<String> cities = new ArrayList<>();
            for (Places.Place p : found) {
                if (cities.contains(p.city)) continue;
                cities.add(p.city);
                CityInfo info = new CityInfo();
                info.city = p.city;
                result.suggestCities.add(info);
            }
        } else {
            List<Places.Place> all = option.cityLimit ? inCity : found;
            for (int i = option.pageNum * PAGE; i < Math.min(all.size(), (option.pageNum + 1) * PAGE); i++) {
                Places.Place p = all.get(i);
                PoiInfo info = new PoiInfo();
                info.name = p.name;
                info.city = p.city;
                info.address = p.address;
                info.location = new LatLng(p.lat, p.lon);
                result.pois.add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        // This returns true even when nothing matches. The outcome reaches the caller only through
        // the listener.
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
