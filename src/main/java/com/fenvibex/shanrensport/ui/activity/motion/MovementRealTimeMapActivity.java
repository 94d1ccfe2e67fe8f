/*
 * Shows the route of the workout being recorded on a Baidu map and refreshes it every REFRESH
 * milliseconds. initData starts the mRefresh loop; each pass re-reads the track and its points
 * from LoveDao, replaces the overlay and recentres. mRoute is shared between drawRoute and the
 * location button, and the map view's lifecycle calls are forwarded from the activity.
 */
package com.fenvibex.shanrensport.ui.activity.motion;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMovementRealTimeMapBinding;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of the workout being recorded (extra "starttime"), redrawn as its points come in;
 * the location button centres on the latest point.
 */
public class MovementRealTimeMapActivity extends MyBaseActivity<ActivityMovementRealTimeMapBinding> {

    /**
     * Delay in milliseconds between redraws, so the route is reloaded every 3 seconds.
     */
    private static final long REFRESH = 3000;

    private final List<LatLng> mRoute = new ArrayList<>();
    /**
     * Re-posts itself after each draw, so it keeps running until onDestroy removes it.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            drawRoute();
            postDelayed(this, REFRESH);
        }
    };

    @Override
    protected ActivityMovementRealTimeMapBinding getViewBinding() {
        return ActivityMovementRealTimeMapBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mViewBinding.ivMovementRealTimeLocation.setOnClickListener(v -> centre());
    }

    @Override
    protected void initData() {
        post(mRefresh);
    }

    private void drawRoute() {
        // When no track matches the start time yet, this returns early and leaves the previous
        // route and overlay on the map.
        List<TracksBean> tracks = LoveDao.quermmTrackListOne(userID, getInt("starttime"));
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        mRoute.clear();
        // Only the first matching track is drawn; each point is converted from GPS to GCJ-02
        // before it is placed on the map.
        for (PointBean point : LoveDao.quermmPoint(userID, tracks.get(0).getSingleTrackid())) {
            mRoute.add(FitDecodeUtils.getLatLngGPSToGCJ02(point.getLatitued(), point.getLongitude()));
        }
        // Clearing removes every overlay, so each pass redraws the whole route from scratch.
        mViewBinding.mapMovementRealTime.getMap().clear();
        // A polyline needs at least two points: with one point nothing is drawn, but the map still
        // centres on it.
        if (mRoute.size() > 1) {
            mViewBinding.mapMovementRealTime.getMap().addOverlay(new PolylineOptions()
                    .width(8).color(Color.parseColor("#1E88E5")).points(new ArrayList<>(mRoute)));
        }
        // Recentring on every pass pulls the view back to the newest point every 3 seconds, even
        // after the user pans.
        centre();
    }

    private void centre() {
        // With an empty route the button does nothing; otherwise it zooms to level 17 on the last
        // point.
        if (!mRoute.isEmpty()) {
            mViewBinding.mapMovementRealTime.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(mRoute.get(mRoute.size() - 1)).zoom(17).build()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.mapMovementRealTime.onResume();
    }

    @Override
    protected void onPause() {
        mViewBinding.mapMovementRealTime.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop before the map is destroyed; without it drawRoute could run
        // against a destroyed map view.
        getWindow().getDecorView().removeCallbacks(mRefresh);
        mViewBinding.mapMovementRealTime.onDestroy();
        super.onDestroy();
    }
}
