/*
 * Stand-in for Baidu's geocoder (com.baidu.mapapi.search.geocode.GeoCoder; the service can't be had):
 * reverse-geocodes to the nearest place of the stand-in's data (geo.Places) within 50 km, or
 * RESULT_NOT_FOUND, answering on the main thread unless destroyed first.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import geo.Places;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Places.Place place = Places.nearest(option.location.latitude, option.location.longitude, 50000);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (place == null) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else result.addressDetail.countryCodeIso2 = place.country;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
