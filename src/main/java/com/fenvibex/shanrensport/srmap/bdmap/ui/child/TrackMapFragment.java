/*
 * Shows one recorded track on a Baidu map. The track is looked up in the local database by the
 * start time passed in the arguments, and its points are read from the database; when none are
 * stored yet, they are downloaded, saved and read again. The points are then drawn as an orange
 * polyline with start and end markers, and the camera is fitted to their extent. tracksBean and
 * pointBeanList hold the last loaded track and are exposed to callers, and a MyTrackRefresh event
 * of type 1 triggers a reload. snapshotImage first captures the map container into bitmapAll and
 * then requests a map snapshot, whose callback writes a PNG to the cache and uploads it, storing
 * the returned thumbnail on the track.
 */
package com.fenvibex.shanrensport.srmap.bdmap.ui.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.srmap.bdmap.ui.TrackMapFullScreenMainActivity;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;
import com.fenvibex.shanrensport.widget.MapContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class TrackMapFragment extends MyFragment<MyActivity> {
    // 百度地图
    TextureMapView mapView;
    // 地图图层
    BaiduMap mBaiduMap;
    MapContainer mapContainer;
    private Polyline mPolyline;

    /**
     * Bundle key for the start time; newInstance writes it and onCreate reads it back, so both
     * must use this same constant.
     */
    private static final String ARG_PARAM1 = "mStartTime";
    /**
     * Start time that selects the track in getPointData; onClick also forwards it to the
     * full-screen activity under the literal key "mStartTime".
     */
    private int mStartTime;
    /**
     * Points of the current track as read from the database; null until getPointData first finds a
     * track, and empty while a download for that track is pending.
     */
    private List<PointBean> pointBeanList;
    private TracksBean tracksBean;
    /**
     * Capture of mapContainer made by snapshotImage and handed, together with the map snapshot, to
     * ImageUtils.addBitmap4; null if getSnapshotReady runs before snapshotImage ever has.
     */
    private Bitmap bitmapAll;

    public static TrackMapFragment newInstance(int mStartTime) {
        TrackMapFragment fragment = new TrackMapFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mStartTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mStartTime stays 0, and the track lookup then uses that value.
        if (getArguments() != null) {
            mStartTime = getArguments().getInt(ARG_PARAM1);

        }
        // EventBus rejects a second registration of the same subscriber, hence the guard;
        // onDestroy unregisters behind the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        mapView = findViewById(R.id.mapview_fm_bdmap);
        mapView.showZoomControls(false);

        mBaiduMap = mapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false);//取消倾斜手势
        mUiSettings.setZoomGesturesEnabled(true);  //启用缩放手势

        mapContainer = findViewById(R.id.rlmap_fm_bdmap);

        setOnClickListener(R.id.ib_max_bdmap);

        // Both corners are the origin, so DistanceUtil gives 0, getMyZoom replaces it with 50 m
        // and returns zoom 21; the real extent is applied later by drawPolyLine.
        LatLng latLng1 = new LatLng(0, 0);
        LatLng latLng2 = new LatLng(0, 0);

        LatLngBounds bounds;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLng1);
        builder.include(latLng2);

        bounds = builder.build();
        // Fits the bounds into 80% of the view's current width and height; setBaiduMapLocal then
        // issues a second animation with an explicit center and zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds,
                (int) (mapView.getWidth() * 0.8), (int) (mapView.getHeight() * 0.8));
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        //计算两点,设置地图缩放。
        float zoom = getMyZoom(latLng1, latLng2);
        setBaiduMapLocal(bounds, zoom);

    }

    @Override
    protected void initData() {
        getPointData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Opens the full-screen map for the same track by passing the start time on.
        if (v.getId() == R.id.ib_max_bdmap) {
            Intent intent = new Intent(getAttachActivity(), TrackMapFullScreenMainActivity.class);
            intent.putExtra("mStartTime", mStartTime);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TextureMapView is told about resume and pause so that map rendering follows the
        // fragment lifecycle.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            // Overlays are cleared after the view's own onDestroy, and only when the view was
            // created.
            mBaiduMap.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyTrackRefresh myTrackRefresh) {
        //通知下载完成
        if (myTrackRefresh.type == 1) {
            // downloadPoints also posts type 1 after saving points, so this fragment receives its
            // own event and reloads once more from the database, as do other subscribers.
            getPointData();
        }
    }

    //通过开始时间找到轨迹，再通过轨迹的id找到对应的点
    private void getPointData() {
        // Only the first matching track is used; when none exists, tracksBean and pointBeanList
        // keep their previous values and nothing is drawn.
        List<TracksBean> tracksBeanList = LoveDao.quermmTrackListOne(userID, mStartTime);
        if (tracksBeanList.size() == 0) {
            LogUtil.e("航迹不存在");
            return;
        }
        tracksBean = tracksBeanList.get(0);
        String singleTrackid = tracksBean.getSingleTrackid();
        pointBeanList = LoveDao.quermmPoint(userID, singleTrackid);

        int size = pointBeanList.size();
        LogUtil.e("pointBeanList.size() = " + size);
        // No stored points means the track has not been downloaded yet; downloadPoints saves them
        // and then calls back into this method, which finds them and draws.
        if (size == 0) {
            downloadPoints(singleTrackid);
            return;
        }
        drawPolyLine(pointBeanList);

    }

    // 画线


    private void drawPolyLine(List<PointBean> pointBeanList) {

        // The loop keeps the raw minimum and maximum latitude and longitude for the camera bounds,
        // while each point added to the line goes through getLatLngGPSToGCJ02; the two bound
        // corners get the same conversion afterwards. A null or empty list draws nothing and
        // leaves existing overlays in place.
        List<LatLng> points = new ArrayList<>();

        if (pointBeanList != null && pointBeanList.size() > 0) {
            float latiedMax = pointBeanList.get(0).getLatitued();
            float longMax = pointBeanList.get(0).getLongitude();
            float latiedMin = pointBeanList.get(0).getLatitued();
            float longMin = pointBeanList.get(0).getLongitude();
            //更新
            if (tracksBean.getStart_position_lat() == 0) {
                // At this moment latiedMax and longMax still hold the first point, so a track with
                // no stored start latitude gets its first point saved as its start position.
                tracksBean.setStart_position_lat(latiedMax);
                tracksBean.setStart_position_long(longMax);
                LoveDao.updateLoveTrackBean(tracksBean);
            }

            for (int i = 0; i < pointBeanList.size(); i++) {
                PointBean pointBean = pointBeanList.get(i);

                // Example: points (30.1, 120.2) and (30.3, 120.0) give corners (30.3, 120.2) and
                // (30.1, 120.0), a box covering both even though neither corner is a recorded
                // point.
                if (latiedMax < pointBean.getLatitued()) {
                    latiedMax = pointBean.getLatitued();
                }
                if (longMax < pointBean.getLongitude()) {
                    longMax = pointBean.getLongitude();
                }
                if (latiedMin > pointBean.getLatitued()) {
                    latiedMin = pointBean.getLatitued();
                }
                if (longMin > pointBean.getLongitude()) {
                    longMin = pointBean.getLongitude();
                }

                LatLng latLng = FitDecodeUtils.getLatLngGPSToGCJ02(pointBean.getLatitued(),
                        pointBean.getLongitude());
                points.add(latLng);
            }

            // Clearing first keeps a reload, such as one after a refresh event, from stacking a
            // second line and marker pair on top of the old ones.
            mBaiduMap.clear();
            OverlayOptions ooPolyline = new PolylineOptions()
                    .zIndex(10)
                    .width(8)
                    .color(getColor(R.color.theme_orange))
                    .points(points);
            ((Polyline) mBaiduMap.addOverlay(ooPolyline)).setZIndex(10);


            // Start and end markers sit on the first and last converted points; a single-point
            // track puts both on the same spot.
            OverlayOptions startOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start))
                    .position(points.get(0));
            Marker startMarker = (Marker) mBaiduMap.addOverlay(startOption);

            OverlayOptions endOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end))
                    .position(points.get(points.size() - 1));

            Marker endMarker = (Marker) mBaiduMap.addOverlay(endOption);

            LatLng latLng5 = FitDecodeUtils.getLatLngGPSToGCJ02(latiedMax, longMax);

            LatLng latLng6 = FitDecodeUtils.getLatLngGPSToGCJ02(latiedMin, longMin);

            LatLngBounds bounds;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng5);
            builder.include(latLng6);

            bounds = builder.build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds,
                    (int) (mapView.getWidth() * 0.8), (int) (mapView.getHeight() * 0.8));

            mBaiduMap.animateMapStatus(mapStatusUpdate);
            //两点
            float zoom = getMyZoom(latLng5, latLng6);

            setBaiduMapLocal(bounds, zoom);
        }
    }

    //设置中心点与缩放级别
    private void setBaiduMapLocal(LatLngBounds bounds, float zoom) {
        // Builds a status with only target and zoom set and animates to it, centering on the
        // midpoint of the bounds.
        MapStatus mapStatus;
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(bounds.getCenter())
                .zoom(zoom);
        mapStatus = builder1.build();

        //修改为动画形式   改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

    }

    //下载点
    private void downloadPoints(String singleTrackid) {
        // Fetches the track's points from the server, sending its singleTrackid as sever_track_id.
        // The dialog shown here is hidden in both result handlers. Each point is saved with its
        // list index through ParseResponseTrack before the reload, and an empty server list ends
        // the flow without drawing or posting the refresh event.
        showDialog();
        RxHttp.get("api/service_point")
                .add("status", "point")
                .add("sever_track_id", singleTrackid)
                .asResponsePointList(PointResponse.class).subscribe(pointList -> {
            hideDialog();
            LogUtil.e(" downloadPoints 点下载成功" + pointList.getPoint().size());
            if (pointList.getPoint().size() == 0) {
                return;
            }
            for (int i = 0; i < pointList.getPoint().size(); i++) {
                PointResponse point = pointList.getPoint().get(i);
                ParseResponseTrack.getSaveDateInSever(userID, point, i);
            }
            LogUtil.e("downloadPoints 点存储完成" + pointList.getPoint().size());
            // The reload is posted to the UI thread because it draws on the map; the refresh event
            // below is delivered to MAIN-thread subscribers as well.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPointData();
                }
            });

            MyTrackRefresh myTrackRefresh = new MyTrackRefresh();
            myTrackRefresh.type = 1;
            EventBus.getDefault().post(myTrackRefresh);
        }, throwable -> {
            hideDialog();
            LogUtil.e("downloadPoints error = " + throwable.getMessage());
        });
    }

    //经纬度两点之间的距离，设置比列缩放级别
    public float getMyZoom(LatLng latLng1, LatLng latLng2) {
        //按两点之间的米数查表得到缩放级别
        int[] distances = {1, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000,
                20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000};
        //权重
        float zoom = 4;
        //两点
        int jl = (int) DistanceUtil.getDistance(latLng1, latLng2);
        // A zero distance, for example two identical corners, is treated as 50 m, which falls in
        // the 20–50 bracket at index 1 and yields zoom 21.
        if (jl < 1) {
            jl = 50;
        }
        LogUtil.e("jl = " + jl);
        int index = 0;
        // Only indices 0 to 16 are tested, so distances[index + 1] never reads past the 19th
        // entry; a jl above 5000000 matches no bracket and leaves index at 17,
        // giving zoom 5.
        while (index < 17) {
            // Brackets share their endpoints, so a value equal to an entry matches the lower
            // bracket first: 200 m stops at index 3 (100–200), not at index 4.
            if (distances[index] <= jl && distances[index + 1] >= jl) {
                break;
            }
            index++;
        }
        // Each bracket step lowers the zoom by one from 22: 300 m stops at index 4 (200–500) and
        // gives 18 - 4 + 4 = 18, while 3000 m stops at index 7 (2000–5000) and gives 15.
        zoom = (18 - index) + zoom;
        return zoom;
    }


    /**
     * Both getters return the state left by the last getPointData and are null before a track has
     * been found.
     */
    public List<PointBean> getPointList() {
        return pointBeanList;
    }

    public TracksBean getTrackbean() {
        return tracksBean;
    }
    //截屏

    public void snapshotImage() {
        //图片
        bitmapAll = LongScreenshotUtil.getBitmapByRl(mapContainer, 1);

        // The container capture is taken synchronously before the asynchronous map snapshot is
        // requested, so the callback sees this bitmapAll.
        getSnapshotReady();
    }

    public void getSnapshotReady() {
        LogUtil.e("获取截图 tracksBean == nul ? " + (tracksBean == null));
        // The snapshot callback builds the file name from tracksBean, so no snapshot is requested
        // until a track has been loaded.
        if (tracksBean == null) {
            return;
        }
        //截屏
        if (mBaiduMap == null || mBaiduMap.getMapStatus() == null) {
            LogUtil.e("地图状态不对" + (mBaiduMap == null));
            return;
        }
        LogUtil.e("-->>  getSnapshotReady ");
        // The result arrives later in snapshotReadyCallback.
        mBaiduMap.snapshot(snapshotReadyCallback);

    }

    /**
     * Uploads the saved PNG as a form file against the track's server id. On success, the
     * thumbnail from data.thumbnail and the local file name are stored on the track and written to
     * the database; a response with success false is only logged.
     */
    private void upMapSnapshot(File file) {

        if (file.exists()) {
            RxHttp.postForm("api/track/update")
                    .add("status", "uploadimage")
                    .add("sever_track_id", tracksBean.getServiceid())
                    .addFile("file", file)
                    .asString()
                    .subscribe(s -> {
                        LogUtil.e("上传截图网络地址 thumbnail = " + s);
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String thumbnail = data.getString("thumbnail");
                            LogUtil.e(" thumbnail = " + thumbnail);
                            if (tracksBean != null) {
                                tracksBean.setThumbnail(thumbnail);
                                // The uuid is set to the same name the snapshot callback used for
                                // the cached file.
                                tracksBean.setUuid("image_" + tracksBean.getSingleTrackid() + ".png");
                                LoveDao.updateLoveTrackBean(tracksBean);
                            }
                        } else {

                            LogUtil.e("更新缩略图失败 trakbean == null");
                        }

                    }, throwable -> {
                        LogUtil.e("" + throwable.getMessage());
                    });


        } else {
            //截图文件不存在，不上传
            LogUtil.e("upMapSnapshot --》》 分享图片未生成");
        }
    }

    BaiduMap.SnapshotReadyCallback snapshotReadyCallback = new BaiduMap.SnapshotReadyCallback() {

        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            LogUtil.e("-->> SnapshotReadyCallback");

            ImageUtils.addBitmap4(mContext, bitmap, bitmapAll);

            // There is one file per track in the map_img cache directory, named from the
            // singleTrackid, so a new snapshot of the same track overwrites the earlier one.
            File file = new File(FileUtil.getDiskCacheDirectory(mContext, "map_img"),
                    "image_" + tracksBean.getSingleTrackid() + ".png");

            try {
                // The file is compressed at PNG quality 100 from the bitmap passed to this
                // callback.
                FileOutputStream out = new FileOutputStream(file);
                // 根据调整的bitmap默认保存为png格式
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Flush and close failures are only printed; whether the upload happens depends
                // solely on the compress result.
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                StringBuffer stringBuffer = new StringBuffer();
                // The upload happens only when compress reported success; a file that cannot be
                // opened raises FileNotFoundException, which is logged and skips the upload.
                if (success) {
                    stringBuffer.append("保存 截屏成功 ");
                    stringBuffer.append("上传地图截图到服务器 ");
                    upMapSnapshot(file);
                } else {
                    stringBuffer.append("保存 截屏失败 ");
                }
                LogUtil.e(stringBuffer.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtil.e("截屏 error = " + e.toString());
            }
        }
    };

}
