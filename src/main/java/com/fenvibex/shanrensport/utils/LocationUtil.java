/*
 * Finds the device's current city, stores it in the public mCity field and tells one optional
 * listener when it is done. startLocation first asks for fine and coarse location permission. If
 * both are granted and no city is known yet, initLocation picks the Baidu location service when
 * AppUtil.getLanguage() contains "CN", and the Mapbox location engine otherwise. A Mapbox fix is
 * then reverse geocoded to a place name. Each provider stops its updates after its first usable
 * result, and stopLocation shuts down whichever provider was started.
 */
package com.fenvibex.shanrensport.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Point;
import com.mapbox.search.ResponseInfo;
import com.mapbox.search.ReverseGeoOptions;
import com.mapbox.search.SearchCallback;
import com.mapbox.search.SearchEngine;
import com.mapbox.search.SearchEngineSettings;
import com.mapbox.search.common.AsyncOperationTask;
import com.mapbox.search.result.SearchAddress;
import com.mapbox.search.result.SearchResult;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.srmap.bdmap.service.LocationService;

import java.util.List;

/**
 * Implementing the Mapbox callback lets `this` receive both the periodic updates and the
 * last-known-location request.
 */
public class LocationUtil implements LocationEngineCallback<LocationEngineResult> {


    private final Context mContext;
    private LocationService mLocService;

    /**
     * Stays null or empty until a provider resolves a city; once it is non-empty, a later
     * startLocation call notifies the listener at once instead of locating again.
     */
    public String mCity;
    /**
     * Only one listener is kept; the setter replaces it. When it is null, results only land in
     * mCity.
     */
    private OnLocationCompleteListener mOnLocationCompleteListener;
    private LocationEngine mLocationEngine;

    //Mapbox
    private SearchEngine mMapboxReverseEngine = null;
    /**
     * Holds the pending reverse-geocode search, so that a newer search or stopLocation can cancel
     * it.
     */
    private AsyncOperationTask mMapboxSearchRequestTask = null;


    public LocationUtil(Context context) {
        mContext = context;
    }


    /**
     * 启动定位
     */
    public void startLocation(Activity activity) {

        XXPermissions.with(activity)
                // 申请定位权限
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Location work starts only when every requested permission is granted; a
                        // partial grant just reaches the log line.
                        if (all) {
                            if (TextUtils.isEmpty(mCity)) {
                                initLocation();
                            } else {
                                if (mOnLocationCompleteListener != null) {
                                    mOnLocationCompleteListener.OnLocationComplete();
                                }
                            }
                        }


                        LogUtil.e("有定位权限");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // `never` marks a permanent denial, so the system permission page is
                        // opened; the toast is shown for both kinds of denial.
                        if (never) {
                            //没有全部允许，
                            XXPermissions.startPermissionActivity(mContext);
                        }
                        Toaster.show(R.string.gpsNotifyMsg);
                    }
                });
    }


    private void initLocation() {
        // The provider is chosen by the app language string, not by the device position.
        if (AppUtil.getLanguage().contains("CN")) {
            initBaiDuLocation();
        } else {
            initMapboxLocation();
        }

    }

    private void initBaiDuLocation() {
        // Uses the shared LocationService from MyApplication; results arrive in
        // mListener.onReceiveLocation until it is unregistered.
        mLocService = MyApplication.getLocationService();
        mLocService.registerListener(mListener);
        mLocService.start();
    }

    private void initMapboxLocation() {

        mLocationEngine = LocationEngineProvider.getBestLocationEngine(mContext);
        // Asks for updates every 1000 ms with priority value 3, batched for at most 3 s.
        LocationEngineRequest request = new LocationEngineRequest.Builder(1000L)
                .setPriority(3)
                .setMaxWaitTime(3 * 1000L).build();   //这个最多等待3秒

        // Callbacks are delivered on the main looper. getLastLocation also calls onSuccess, so a
        // cached fix can arrive first and reverse geocoding may start twice, the second search
        // cancelling the first.
        mLocationEngine.requestLocationUpdates(request, this, mContext.getMainLooper());
        mLocationEngine.getLastLocation(this);
    }

    /**
     * 定位结果回调
     */
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server-error results are ignored and listening goes on. Any other
            // result stops the service, so only one city is reported. mCity takes getCity() as
            // returned, even if that is empty.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                mLocService.unregisterListener(mListener);
                mLocService.stop();
                mCity = location.getCity();
                if (mOnLocationCompleteListener != null) {
                    mOnLocationCompleteListener.OnLocationComplete();
                }
            }
        }
    };

    //Mapbox定位结果回调
    @Override
    public void onSuccess(LocationEngineResult result) {
        // Updates are removed on the first callback, before the location is checked for null.
        mLocationEngine.removeLocationUpdates(this);
        Location location = result.getLastLocation();
        if (location != null) {
            mapBoxReverseGeocoder(location.getLatitude(), location.getLongitude());
        }
    }


    @Override
    public void onFailure(Exception exception) {
        // A failure is only logged; the listener is not notified.
        LogUtil.e("-->> onFailure 定位error = " + exception.getMessage());

    }


    //反地理编码，获取当前城市，定位结果回调
    private void mapBoxReverseGeocoder(Double lat, Double lon) {
        // The search engine is built once, on first use, from the access token string resource,
        // and then reused.
        if (mMapboxReverseEngine == null) {
            SearchEngineSettings searchEngineSettings = new SearchEngineSettings(mContext.getString(R.string.mapbox_access_token));
            mMapboxReverseEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(searchEngineSettings);
        }

        // Cancelling the earlier search leaves only the latest position to report a city.
        if (mMapboxSearchRequestTask != null) {
            mMapboxSearchRequestTask.cancel();
        }

        mMapboxSearchRequestTask = mMapboxReverseEngine.search(new ReverseGeoOptions(Point.fromLngLat(lon, lat)), new SearchCallback() {
            @Override
            public void onResults(List<SearchResult> results, ResponseInfo responseInfo) {
                LogUtil.e(results.toString());
                mMapboxSearchRequestTask.cancel();
                // Only the first result's place becomes the city. The listener is notified whether
                // or not mCity changed in this callback.
                if (results.size() > 0) {
                    SearchAddress searchAddress = results.get(0).getAddress();
                    if (searchAddress != null) {
                        mCity = searchAddress.getPlace();
                    } else {
                        Toaster.show(R.string.txt_no_location);
                    }
                } else {
                    LogUtil.e(" Mapbox反地理编码,没有返回");
                }
                if (mOnLocationCompleteListener != null) {
                    mOnLocationCompleteListener.OnLocationComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                // A geocoding error is only logged and the listener is never called.
                LogUtil.e(" Mapbox反地理编码error," + e.getMessage());
            }
        });
    }

    public void stopLocation() {
        // Each teardown runs only if that provider was started. The search task is cancelled only
        // inside the Mapbox branch.
        if (mLocService != null) {
            mLocService.unregisterListener(mListener); //注销掉监听
            mLocService.stop(); //停止定位服务
        }
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
            if (mMapboxSearchRequestTask != null) {
                mMapboxSearchRequestTask.cancel();
            }
        }
    }


    /**
     * The callback carries no data; implementers read mCity after it fires.
     */
    public interface OnLocationCompleteListener {
        void OnLocationComplete();
    }

    public void setOnLocationCompleteListener(OnLocationCompleteListener listener) {
        this.mOnLocationCompleteListener = listener;
    }


}
