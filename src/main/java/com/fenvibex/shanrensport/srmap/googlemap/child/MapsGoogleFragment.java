/*
 * Shows one stored track as a red line on a Google map inside a fragment, and can snapshot that
 * map and upload the picture for the track. initView reads the start time from the arguments and
 * asks for the map; once it is ready, getPointData looks the track up by user and start time and
 * loads its points. If none are stored, downloadPoints fetches and saves them, then posts a
 * MyTrackRefresh of type 1, and the subscriber runs getPointData again to draw. The snapshot path
 * captures the container view, then the map, writes a PNG to the cache and uploads it. tracksBean,
 * pointBeanList and mGoogleMap are filled by the load path and read by drawing, the expand button
 * and the snapshot path.
 */
package com.fenvibex.shanrensport.srmap.googlemap.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.srmap.googlemap.SRGoogleMapsActivity;
import com.fenvibex.shanrensport.utils.CoordinateUtil;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.widget.MapContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MapsGoogleFragment extends MyFragment {

    /**
     * Set by getPointData; stays null until a matching track is found, and the button and snapshot
     * paths do nothing while it is null.
     */
    TracksBean tracksBean;
    List<PointBean> pointBeanList;

    ImageButton ibmaxGoogleMap;

    private int mStartTime;
    private static final String ARG_PARAM1 = "mStartTime";

    private int sport;

    /**
     * Despite the names, these hold the minimum (start) and maximum (end) latitude and longitude
     * over all points, rebuilt on every drawPolyLine call.
     */
    protected float startLatitued, startLongitude, endLatitued, endLongitude;

    private myAsyncTask mAsyncTask;


    /**
     * The start time goes into the arguments bundle rather than a field, so initView can read it
     * back after Android recreates the fragment.
     */
    public static MapsGoogleFragment newInstance(int mStartTime) {
        MapsGoogleFragment fragment = new MapsGoogleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, mStartTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second registration from throwing if onCreate runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment or delivering refresh events
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyTrackRefresh event) {
        // Type 1 is what downloadPoints posts after saving points, so this reloads from the
        // database and draws; ThreadMode.MAIN keeps the map calls on the main thread.
        if (event.type == 1) {
            getPointData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maps;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without arguments, mStartTime stays 0 and the track lookup uses that value.
            mStartTime = getArguments().getInt(ARG_PARAM1);
        }
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fm_google);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(callback);
        }

        mapContainer = (MapContainer) findViewById(R.id.rlmap_fm_map_google);

        ibmaxGoogleMap = (ImageButton) findViewById(R.id.ib_max_map_google);
        ibmaxGoogleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a track has loaded there is no start time to pass, so the click does
                // nothing.
                if (tracksBean != null) {
                    Intent intent = new Intent(getActivity(), SRGoogleMapsActivity.class);
                    intent.putExtra("mStartTime", tracksBean.getStarttime());
                    startActivity(intent);
                }
            }
        });
    }

    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // The map must be stored before getPointData, since drawPolyLine skips drawing while
            // mGoogleMap is null.
            mGoogleMap = googleMap;
            getPointData();
        }
    };

    private void getPointData() {
        // Only the first matching track is used; an empty result logs and stops, leaving
        // tracksBean as it was.
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);
        if (tracksBeans.size() == 0) {
            LogUtil.e("航迹不存在");
            return;
        }
        tracksBean = tracksBeans.get(0);
        sport = tracksBean.getShanrensport();
        String trackid = tracksBean.getSingleTrackid();
        pointBeanList = LoveDao.quermmPoint(userID, trackid);
        int size = pointBeanList.size();
        LogUtil.e("pointBeanList.size() = " + size);
        // Points are downloaded only when none are stored locally, so drawPolyLine is reached only
        // with a non-empty list.
        if (size == 0) {
            downloadPoints(trackid);
        } else {
            drawPolyLine(false);
        }
    }

    private void drawPolyLine(boolean isCoordinate) {
        if (mGoogleMap != null) {
            PolylineOptions lineOptions = new PolylineOptions();
            PointBean pointBean;
            // One pass adds each point to the line and widens the bounding box. For example,
            // latitudes 30.02, 30.00 and 30.05 leave startLatitued at 30.00 and endLatitued at
            // 30.05.
            for (int i = 0; i < pointBeanList.size(); i++) {
                pointBean = pointBeanList.get(i);
                LatLng latLng = new LatLng(pointBean.getLatitued(), pointBean.getLongitude());
                lineOptions.add(latLng);

                if (i == 0) {
                    startLatitued = pointBean.getLatitued();
                    startLongitude = pointBean.getLongitude();
                    endLatitued = pointBean.getLatitued();
                    endLongitude = pointBean.getLongitude();
                } else {
                    if (startLatitued > pointBean.getLatitued()) {
                        startLatitued = pointBean.getLatitued();
                    }
                    if (startLongitude > pointBean.getLongitude()) {
                        startLongitude = pointBean.getLongitude();
                    }
                    if (endLatitued < pointBean.getLatitued()) {
                        endLatitued = pointBean.getLatitued();
                    }
                    if (endLongitude < pointBean.getLongitude()) {
                        endLongitude = pointBean.getLongitude();
                    }
                }
            }
            lineOptions.color(Color.RED).width(5.0F);
            Polyline polyline = mGoogleMap.addPolyline(lineOptions);
            List<LatLng> latLngs = polyline.getPoints();
            // The start and end markers take the first and last vertices of the added line, which
            // follow the order of pointBeanList.
            mGoogleMap.addMarker(new MarkerOptions().position(latLngs.get(0))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ico_start)));
            mGoogleMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ico_end)));

            BitmapDescriptor bitmapDescriptor;
            // Sport 2 uses ico_run, sport 3 uses ico_hik, and any other value falls back to
            // ico_ride. The marker sits on the start point, added after the start marker.
            if (sport == 2) {
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.drawable.ico_run);
            } else if (sport == 3) {
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.drawable.ico_hik);
            } else {
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.drawable.ico_ride);
            }
            mGoogleMap.addMarker(new MarkerOptions().position(latLngs.get(0))
                    .icon(bitmapDescriptor));

            int widthPixels = getResources().getDisplayMetrics().widthPixels;

            int height = getResources().getDisplayMetrics().heightPixels;

            // Padding is 12% of screen width, truncated by the int cast; a 1080-pixel-wide screen
            // gives 129.6, so 129.
            int padding = (int) (widthPixels * 0.12);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The box grows by 0.005 degrees on each side so the line does not touch the edge. A
            // span of 30.00 to 30.05 latitude becomes 29.995 to 30.055.
            LatLng latLng = new LatLng(startLatitued - 0.005, startLongitude - 0.005);
            builder.include(latLng);
            latLng = new LatLng(endLatitued + 0.005, endLongitude + 0.005);
            builder.include(latLng);
            // Using the overload with explicit width and height lets the camera move even if the
            // map view has not been laid out yet. It uses full screen size, not the container's
            // size.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), widthPixels, height,
                    padding));
        }
    }

    private void downloadPoints(String track_id) {
        // The dialog is hidden on both success and error, so a finished request never leaves it
        // open.
        showDialog();
        RxHttp.get("api/service_point")
                .add("status", "point")
                .add("sever_track_id", track_id)
                .asResponsePointList(PointResponse.class)
                .subscribe(list -> {
                    hideDialog();
                    LogUtil.e(" downloadPoints 点下载成功" + list.getPoint().size());
                    for (int i = 0; i < list.getPoint().size(); i++) {
                        PointResponse pointResponse = (PointResponse) list.getPoint().get(i);
                        // Each point is saved with its index in the response; drawing happens
                        // later from the database, not from this list.
                        ParseResponseTrack.getSaveDateInSever(userID, pointResponse, i);
                    }
                    LogUtil.e("downloadPoints 点存储完成" + list.getPoint().size());
                    MyTrackRefresh refresh = new MyTrackRefresh();
                    refresh.type = 1;
                    // The refresh is posted only when points arrived. Posting on an empty result
                    // would rerun getPointData, find zero points and download again without end.
                    if (list.getPoint().size() > 0) {
                        EventBus.getDefault().post(refresh);
                    }
                }, onError -> {
                    hideDialog();
                    LogUtil.e("downloadPoints error = " + onError.getMessage());
                });
    }


    private GoogleMap mGoogleMap;
    private MapContainer mapContainer;
    private Bitmap bitmapAll;

    public void snapshotImage() {
        if (mapContainer == null) {
            return;
        }
        // The container is captured into bitmapAll before the map snapshot is requested, because
        // the snapshot callback merges the two.
        bitmapAll = LongScreenshotUtil.getBitmapByRl(mapContainer, 1);
        getSnapshotReady();
    }

    public void getSnapshotReady() {
        LogUtil.e("获取截图 tracksBean == nul ? " + (tracksBean == null));
        // The file name and the upload both need the track's ids, so nothing is captured before a
        // track is loaded.
        if (tracksBean == null) {
            return;
        }
        if (mGoogleMap != null) {
            LogUtil.e("-->>  getSnapshotReady ");
            // The snapshot is asynchronous; the result arrives in snapshotReadyCallback.
            mGoogleMap.snapshot(snapshotReadyCallback);
        } else {
            LogUtil.e("地图状态不对" + !(mGoogleMap != null));
        }
    }

    GoogleMap.SnapshotReadyCallback snapshotReadyCallback = new GoogleMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            LogUtil.e("-->> SnapshotReadyCallback");
            //截图图片跟按的的 合成
            ImageUtils.addBitmap4(mContext, bitmap, bitmapAll);
            // One file per track, named image_ plus the track id in the map_img cache folder, so a
            // later snapshot of the same track overwrites it.
            File imageFile = new File(FileUtil.getDiskCacheDirectory(mContext, "map_img"),
                    "image_" + tracksBean.getSingleTrackid() + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                boolean isCompress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                // Flush and close each have their own try, so a failed flush still lets the stream
                // close.
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                StringBuffer buffer = new StringBuffer();
                // The upload starts only when compress reports success, so a partial file is not
                // sent.
                if (isCompress) {
                    buffer.append("保存 截屏成功 上传地图截图到服务器 ");
                    upMapSnapshot(imageFile);
                } else {
                    buffer.append("保存 截屏失败 ");
                }
                LogUtil.e(buffer.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtil.e("截屏 error = " + e.toString());
            }
        }
    };

    /**
     * Calling this for a file that does not exist only logs.
     */
    private void upMapSnapshot(File imageFile) {
        if (imageFile.exists()) {
            RxHttp.postForm("api/track/update")
                    .add("status", "uploadimage")
                    .add("sever_track_id", tracksBean.getServiceid())
                    .addFile("file", imageFile)
                    .asString()
                    .subscribe(result -> {
                        LogUtil.e("上传截图网络地址 thumbnail = " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // On success, the returned thumbnail address and the local file name are
                        // written to the track and saved through LoveDao. A false success flag
                        // only logs.
                        if (jsonObject.getBoolean("success")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String thumbnail = data.getString("thumbnail");
                            LogUtil.e(" thumbnail = " + thumbnail);
                            if (tracksBean != null) {
                                tracksBean.setThumbnail(thumbnail);
                                tracksBean.setUuid("image_" + tracksBean.getSingleTrackid() + ".png");
                                LoveDao.updateLoveTrackBean(tracksBean);
                            }
                        } else {
                            LogUtil.e("更新缩略图失败 trakbean == null");
                        }
                    }, onError -> {
                        LogUtil.e("" + onError.getMessage());
                    });
        } else {
            LogUtil.e("upMapSnapshot --》》 分享图片未生成");
        }
    }

    /**
     * In the background, checks the track's start coordinates with CoordinateUtil.isWhere and the
     * "SG" argument. onPostExecute then runs drawPolyLine on the main thread with that result.
     */
    class myAsyncTask extends AsyncTask<Void, Void, Void> {

        boolean isCoordinate = false;

        @Override
        protected Void doInBackground(Void... voids) {
            isCoordinate = CoordinateUtil.isWhere(getContext(), tracksBean.getStart_position_lat(),
                    tracksBean.getStart_position_long(), "SG");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            drawPolyLine(isCoordinate);
            super.onPostExecute(aVoid);
        }
    }

}
