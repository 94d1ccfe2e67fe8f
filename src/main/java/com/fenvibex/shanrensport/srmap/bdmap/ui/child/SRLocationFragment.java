/*
 * Shows a Baidu map that follows the device. initData registers a listener with the application's
 * LocationService, or with a new one when the application has none, and starts it. Each accepted
 * fix is stored in currBDLocation, moves a single marker and animates the camera there at zoom 17.
 * The map view's resume, pause and destroy follow the fragment's lifecycle, and onDestroy
 * unregisters the listener and stops the service.
 */
package com.fenvibex.shanrensport.srmap.bdmap.ui.child;

import android.view.LayoutInflater;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentSRLocationBinding;
import com.fenvibex.shanrensport.srmap.bdmap.service.LocationService;

/**
 * The map of the motion tab: follows the phone's position and keeps the latest fix in
 * currBDLocation for the page that holds it.
 */
public class SRLocationFragment extends MyBaseFragment<FragmentSRLocationBinding, MyActivity> {

    /** the latest fix, null until one arrives */
    public BDLocation currBDLocation;

    /**
     * Taken from the application when it offers one, so it may be shared with other screens.
     */
    private LocationService mLocationService;
    /**
     * Created on the first accepted fix and only moved after that, so the map holds one marker.
     */
    private Marker mMarker;

    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes whose type is not GPS, network, offline or cache are dropped. So are fixes
            // that arrive after the binding is gone. In both cases currBDLocation keeps its last
            // usable value.
            if (location == null || mViewBinding == null
                    || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation
                    && location.getLocType() != BDLocation.TypeCacheLocation)) {
                return;
            }
            currBDLocation = location;
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            if (mMarker == null) {
                mMarker = (Marker) mViewBinding.bmapView.getMap().addOverlay(new MarkerOptions().position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start)));
            } else {
                mMarker.setPosition(point);
            }
            // Each fix recentres the map and sets the zoom back to 17, replacing any zoom the user
            // chose.
            mViewBinding.bmapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(point).zoom(17).build()));
        }
    };

    @Override
    protected FragmentSRLocationBinding getViewBinding() {
        return FragmentSRLocationBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mViewBinding.bmapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        mLocationService = MyApplication.getLocationService();
        if (mLocationService == null) {
            mLocationService = new LocationService(mContext.getApplicationContext());
        }
        mLocationService.registerListener(mListener);
        mLocationService.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewBinding.bmapView.onResume();
    }

    @Override
    public void onPause() {
        mViewBinding.bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stopping here ends fixes for every listener on a shared service, not only for this
        // fragment's listener.
        if (mLocationService != null) {
            mLocationService.unregisterListener(mListener);
            mLocationService.stop();
        }
        if (mViewBinding != null) {
            mViewBinding.bmapView.onDestroy();
        }
        super.onDestroy();
    }
}
