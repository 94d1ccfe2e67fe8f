/*
 * Builds a shareable summary of one recorded run or walk and hands the result to a share dialog.
 * The start time from the intent selects the track from LoveDao. getdata fills the statistics
 * views and loads the cached chart and avatar images. It also draws the track's points on a Baidu
 * map as a polyline with start and end markers, zoomed to fit their bounding box. Tapping share
 * captures the scroll view into bitmapAll and then asks the map for an asynchronous snapshot,
 * whose callback merges both images, opens the share dialog and uploads the raw map snapshot.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.CallbackManager;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.ui.dialog.ShareDialogNew;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.RunCalculateUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.UriUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.utils.thirdlogin.TencentUtils;
import com.fenvibex.shanrensport.widget.MapContainerScrollView;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Screen that lays out one track's statistics and map for sharing; the activity lifecycle
 * callbacks below are forwarded to the map view.
 */
public class ShareRunningActivity extends MyActivity {

    ImageView ivBack, ivShare, ivShareChart;
    CircleImageView ivIcon;
    /**
     * Primary row shows distance, duration, pace, calories and cycle count; the tvShareItem views
     * form the secondary row, fed by cadence, heart rate and distance per cycle.
     */
    TextView ivName, tvStartEndTime, tvLicheng, tvLichengUnit, tvTotalTime, tvrunSpeed, tvrunSpeedUnit, tvKcal, tvPaceNubmer,   //路程，时间，配速，卡路里，步频
            tvShareItem1, tvShareItem2, tvShareItem3,tvShareItemName1,tvShareItemName2,tvShareItemName3,tvShareItemUnit1,tvShareItemUnit2,tvShareItemUnit3,tvVersion;   //第一排统计数据

    LinearLayout llShareItem1, llShareItem2, llShareItem3;
    TextureMapView mapView;
    /**
     * Full-page capture of scrollViewShare, set in shareImage and read later by
     * snapshotReadyCallback, so it has to be assigned before the map snapshot is requested.
     */
    Bitmap bitmapAll;
    private BaiduMap mBaiduMap;
    private MapStatus.Builder builder;
    /**
     * Bounding-box center in raw, unconverted coordinates; it is converted only when passed to the
     * map status.
     */
    private LatLng target;

    /**
     * Stays null when the query finds no track, which turns the tab listener and getSnapshotReady
     * into no-ops.
     */
    TracksBean tracksBean;
    TabLayout tabLayout;
    ScrollView scrollViewShare;
    MapContainerScrollView mapContainer;

    /**
     * Track start time from the "starttime" extra; it is the lookup key for the track and part of
     * the saved share image's name.
     */
    int mStartTime = 0;

    private Typeface typeface;
    /**
     * Sport type copied from the track; 3 selects the on-foot label and any other value the
     * running label.
     */
    private int sport = 2;

    //设置比例尺的中level
    public static final int[] SCALE = new int[]{1, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000};

    /**
     * Converted track points in recorded order; getdata rebuilds the list and refreshMap draws it.
     */
    List<LatLng> polylines = new ArrayList<>();
    /**
     * Bounding box of the raw coordinates, kept up to date by setMaxMinLatLan while getdata walks
     * the points.
     */
    double maxLan = 0, maxLog = 0;
    double minLan = 0, minLon = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_running;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, and the track lookup then uses 0 as its key.
        mStartTime = getIntent().getIntExtra("starttime", 0);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/sharen.ttf");
        // Views are bound first because every step below, and later getdata, touch them.
        findview();
        tvVersion.setText("v" + AppUtil.getAppVersionName(mContext));

        // Three tabs in the order chart, data, card; the listener relies on positions 0 and 1 and
        // on the card tab's label.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.getTabAt(0).setText(R.string.txt_chart);
        tabLayout.getTabAt(1).setText(getString(R.string.txt_data));
        tabLayout.getTabAt(2).setText(getString(R.string.txt_card));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.e("-- >> onTabSelected " + tab.getText() + ",tab.getPosition() = " + tab.getPosition() + " ,tracksBean == nul ? " + (tracksBean == null));
                // The card tab is recognized by its label text, not its position, so the three
                // label strings must stay distinct.
                if (tab.getText().equals(getString(R.string.txt_card))) {
                    ivShareChart.setVisibility(View.GONE);
                } else {
                    if (tracksBean != null) {
                        File imagePath;
                        // Position 1 (data) reads from img_data and the chart tab from img_char,
                        // both named by track id, e.g. track id 42 gives image_42.png; the flag
                        // passed to the loader is true only for the data tab.
                        if (tab.getPosition() == 1) {
                            imagePath = new File(CacheUtils.getSaveDir("img_data"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        } else {
                            imagePath = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        }
                        // A missing cached image shows a toast and hides the chart view, so the
                        // previous tab's image does not stay visible.
                        if (imagePath.exists()) {
                            ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, imagePath, tab.getPosition() == 1 ? true : false);
                        } else {
                            Toaster.show(mContext.getString(R.string.txt_file_not_exist));
                            ivShareChart.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mapContainer.setScrollView(scrollViewShare);
        // The map view must be created before initMap asks it for its BaiduMap.
        mapView.onCreate(this, getBundle());
        initMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle as the activity.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mapView != null)
            mapView.onDestroy();
        // Removes the markers and polyline that getdata and refreshMap added.
        if (mBaiduMap != null)
            mBaiduMap.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying the Facebook request code go to its callback manager; any other result
        // goes to the Tencent QQ share listener, but only in Chinese-language settings.
        if (requestCode == mFacebookShareRequestCode) {
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }else if (AppUtil.getLanguage().contains("CN")){
            Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtils.qqZoneShareListener);
        }
    }


    @Override
    protected void initData() {
        getdata();
        // The Facebook callback manager is created only outside Chinese-language settings, the
        // same condition under which showShareDialog attaches the Facebook dialog and passes this
        // manager.
        if (!AppUtil.getLanguage().contains("CN")){
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.iv_running_share_back) {
            finish();
        } else if (itemId == R.id.iv_running_share_right) {
            shareImage();
        }
    }


    /**
     * 百度地图开始的内容
     */
    protected void initMap() {
        // Only zoom gestures stay enabled; the overlook (tilt) gesture is turned off so the track
        // is always seen from above.
        this.mapView.showZoomControls(false);
        // getdata adds overlays to this map, so initMap has to run before getdata.
        this.mBaiduMap = this.mapView.getMap();
        UiSettings settings = this.mBaiduMap.getUiSettings();

        settings.setOverlookingGesturesEnabled(false);//是否开启地图四指下拉
        settings.setZoomGesturesEnabled(true);//是否允许缩放手势
        this.mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
    }


    private void findview() {

        // Sends taps on the back and share icons to onClick.
        setOnClickListener(R.id.iv_running_share_back, R.id.iv_running_share_right);

        tabLayout = findViewById(R.id.tab_sharetrack_running);
        scrollViewShare = findViewById(R.id.scrollView_share_running);
        mapContainer = findViewById(R.id.map_container_share_running);

        mapView = (TextureMapView) findViewById(R.id.map_share_running);
        ivIcon = findViewById(R.id.iv_running_share_icon);
        ivName = findViewById(R.id.tv_running_share_name);
        tvStartEndTime = findViewById(R.id.tv_running_share_start_end_time);
        tvLicheng = findViewById(R.id.tv_running_share_licheng_value);
        tvLichengUnit = findViewById(R.id.tv_running_share_licheng_unit);
        tvTotalTime = findViewById(R.id.tv_running_share_time_value);
        tvrunSpeed = findViewById(R.id.tv_running_share_runspeed);
        tvrunSpeedUnit = findViewById(R.id.tv_running_share_runspeed_unit);
        tvKcal = findViewById(R.id.tv_running_share_kcal);
        tvPaceNubmer = findViewById(R.id.tv_running_share_pace_number);


        llShareItem1 = findViewById(R.id.ll_running_share_item1);
        tvShareItemName1 = findViewById(R.id.tv_running_share_item1_name);
        tvShareItem1 = findViewById(R.id.tv_running_share_item1);
        tvShareItemUnit1 = findViewById(R.id.tv_running_share_item1_unit);
        llShareItem2 = findViewById(R.id.ll_running_share_item2);
        tvShareItemName2 = findViewById(R.id.tv_running_share_item2_name);
        tvShareItem2 = findViewById(R.id.tv_running_share_item2);
        tvShareItemUnit2 = findViewById(R.id.tv_running_share_item2_unit);
        llShareItem3 = findViewById(R.id.ll_running_share_item3);
        tvShareItemName3 = findViewById(R.id.tv_running_share_item3_name);
        tvShareItem3 = findViewById(R.id.tv_running_share_item3);
        tvShareItemUnit3 = findViewById(R.id.tv_running_share_item3_unit);
        ivShareChart = findViewById(R.id.iv_running_share_chart);
        tvVersion = findViewById(R.id.tv_share_version);
    }


    private void getdata() {
        // Queries by user id and start time, and only the first match is used.
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);

        // With no match the method returns before any view is filled and tracksBean stays null.
        if (tracksBeans.size() == 0) {
            return;
        }
        tracksBean = tracksBeans.get(0);

        LogUtil.e("tracksBeans.size() = " + tracksBeans.size());

        if (tracksBean != null) {
            sport = tracksBean.getShanrensport();
            // The chart tab is the first tab, so its cached img_char image is the one shown
            // initially; without it the chart view is hidden.
            File imagePath = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
            if (imagePath.exists()) {

                ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, imagePath, false);
            } else {
                ivShareChart.setVisibility(View.GONE);
            }
        }

        // A cached avatar file named after the user id takes priority; otherwise the URL stored
        // under "faceimg" in preferences is loaded through Glide.
        File file = new File(CacheUtils.getSaveDir("faceimg"), userID + ".png");
        if (file.exists()) {
            Uri imageUri = UriUtil.getFileUri(file);
            ivIcon.setImageURI(imageUri);
        } else {
            String facepicture = (String) SPUtil.get(mContext, "faceimg", "");
            GlideApp
                    .with(mContext)
                    .asBitmap()
                    .load(facepicture)
                    .into(ivIcon);
        }


        String nickname = (String) SPUtil.get(mContext, "nickname", "");
        ivName.setText(nickname + "");
        //开始结束时间
        String startTime = StringFormatUtils.getStratEndTiemData(tracksBean.getStarttime(), "yyyy.MM.dd HH:mm");
        String endTime = StringFormatUtils.getStratEndTiemData(tracksBean.getEndtime(), startTime);
        String startEndTime = startTime + " ~ " + endTime;
        tvStartEndTime.setText(startEndTime);
        //运动时间小于1时用总时间
        int alltime = 0;
        if (tracksBean.getRunTime() >= 1 && tracksBean.getRunTime() <= tracksBean.getRunTime()) {
            alltime = tracksBean.getRunTime();
        } else {
            alltime = tracksBean.getAllTime();
        }

        tvLicheng.setTypeface(typeface);
        tvKcal.setTypeface(typeface);
        tvPaceNubmer.setTypeface(typeface);
        tvrunSpeed.setTypeface(typeface);

        tvShareItem1.setTypeface(typeface);
        tvShareItem2.setTypeface(typeface);
        tvShareItem3.setTypeface(typeface);

        tvTotalTime.setTypeface(typeface);


        // Stored distance is divided by 1000 before formatting, so 5230 is passed as 5.23 along
        // with the unit flag mUnit. Pace, by contrast, uses the raw distance and the total time
        // rather than alltime.
        tvLicheng.setText(UnitUtil.getUnitJuliKm(tracksBean.getHangAllJuLi() / 1000f, mUnit, 0));
        tvrunSpeed.setText(RunCalculateUtil.calPeisu(tracksBean.getHangAllJuLi(), tracksBean.getAllTime()));
        // The cast binds to the calorie value before the division, so this is integer division:
        // 123456 shows as 123.
        tvKcal.setText("" + (int) tracksBean.getHangAllKcal() / 1000);
        tvTotalTime.setText(DateUtils.getms2HMS(alltime));

        // A zero cycle count leaves the layout's default text in place.
        if (tracksBean.getTotalCycles() != 0) {
            tvPaceNubmer.setText("" + tracksBean.getTotalCycles());
        }

        String runStr;
        if (sport == 3) {
            runStr = getString(R.string.txt_onfoot);
        } else {
            runStr = getString(R.string.txt_running);
        }

        // mUnit false selects miles and true selects kilometres; the label also names the sport.
        if (!mUnit) {
            tvLichengUnit.setText(runStr + " mile");
        } else {
            tvLichengUnit.setText(runStr + " km");
        }

        //显示不为零的数据
        if (tracksBean.getCadence() != 0) {
            tvShareItem1.setText("" + tracksBean.getCadence());
        }

        if (tracksBean.getHeartrete() != 0) {
            tvShareItem2.setText(tracksBean.getHeartrete() + "");
        }

        // The nonzero check also keeps the distance-per-cycle division below from dividing by
        // zero.
        if (tracksBean.getTotalCycles() != 0) {
            tvShareItem3.setText(tracksBean.getHangAllJuLi() / tracksBean.getTotalCycles() + "");
        }


        // Points are loaded by the track id, not by the start time.
        List<PointBean> pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        if (pointBeanList != null) {
            int size = pointBeanList.size();

            LogUtil.e("fm track pointBeanList.size = " + size);

            // With fewer than two points there is no polyline, no markers and no camera move.
            if (size < 2) {
                return;
            }
            polylines.clear();
            for (int i = 0; i < pointBeanList.size(); i++) {
                PointBean pointBean = pointBeanList.get(i);
                // Bounds are built from the raw coordinates, before conversion.
                setMaxMinLatLan(i, pointBean.getLatitued(), pointBean.getLongitude());

                // Each point is converted from the COMMON coordinate type into the map's
                // coordinate system before it is stored and drawn.
                CoordinateConverter converter = new CoordinateConverter();
                LatLng pp = new LatLng(pointBean.getLatitued(), pointBean.getLongitude());
                converter.from(CoordinateConverter.CoordType.COMMON);
                converter.coord(pp);
                pp = converter.convert();
                polylines.add(pp);
                //添加路线起点，终点标识
                if (i == 0) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(pp);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start));
                    mBaiduMap.addOverlay(markerOptions);
                } else if (i == pointBeanList.size() - 1) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(pp);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end));
                    mBaiduMap.addOverlay(markerOptions);
                }
            }
            //计算地图比例尺，当前位置屏幕中心
            //两点距离计算地图比例尺
            float myZoom = getMyZoom(new LatLng(maxLan, maxLog), new LatLng(minLan, minLon));
            // The center is the midpoint of the box, e.g. latitudes 30.00 and 30.20 give 30.10,
            // while the zoom comes from the distance between the box's opposite corners.
            target = new LatLng((maxLan + minLan) / 2, (maxLog + minLon) / 2);

            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            builder = new MapStatus.Builder();
            builder.target(converter.coord(target).convert()).zoom(myZoom);
            // The camera animates to the converted center; refreshMap then draws the collected
            // points as one polyline.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            LogUtil.e("中心点位置 " + target.latitude + "  ,=" + target.longitude);
            refreshMap();
        } else {
            LogUtil.e("pointlist = null ");
        }
    }

    private void shareImage() {
        // The page capture is taken synchronously and kept in bitmapAll; the map image arrives
        // later through the snapshot callback, which combines the two.
        Bitmap mapBitmap = LongScreenshotUtil.getBitmapByView(scrollViewShare, 1);
        bitmapAll = mapBitmap;
        //地图截图
        getSnapshotReady(2);
    }

    private void saveBitmap(Bitmap mapBitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (tracksBean != null) {
                    File imagePath = new File(CacheUtils.getSaveDir("map_img"), "image_full_" + tracksBean.getSingleTrackid() + ".png");
                    if (!imagePath.exists()) {
                        ImageUtils.savePNG(mapBitmap, imagePath);
                        FileUtil.updateGallery(getApplicationContext(), imagePath.getAbsolutePath());
                    }

                }
            }
        }).start();
    }


    /**
     * Needs a loaded track and a map with a status; otherwise nothing is captured and no share
     * dialog appears. The snapshot is delivered to snapshotReadyCallback.
     */
    public void getSnapshotReady(int level) {
        LogUtil.e("获取截图 tracksBean == nul ? " + (tracksBean == null));
        if (tracksBean == null) {
            return;
        }
        if (this.mBaiduMap != null && mBaiduMap.getMapStatus() != null) {
            this.mBaiduMap.snapshotScope(null, this.snapshotReadyCallback);
        } else {
            LogUtil.e("地图状态不对" + ((this.mBaiduMap != null) ? false : true));
        }
    }

    BaiduMap.SnapshotReadyCallback snapshotReadyCallback = new BaiduMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            LogUtil.e("跑动分享截图回调 onSnapshotReady");
            // The merged image name is the integer sum of the start time and the selected tab
            // position, e.g. 1000 on the data tab gives 1001. The dialog opens with that path
            // before the raw snapshot is written.
            String imagePath = ImageUtils.saveBitmap(ImageUtils.addBitmap4(mContext, bitmap, bitmapAll), mStartTime + tabLayout.getSelectedTabPosition());
            showShareDialog(imagePath);

            // The raw map snapshot alone is written to the map_img disk cache under the track id,
            // replacing any earlier file of that name.
            File imagePath1 = new File(FileUtil.getDiskCacheDirectory(mContext, "map_img"), "image_" + tracksBean.getSingleTrackid() + ".png");

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imagePath1);
                // PNG is lossless, so the quality value 100 has no effect; the returned flag
                // decides whether the file is uploaded.
                boolean saveBitmap = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Flush and close are caught separately, so a flush error still lets close run.
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                StringBuffer buffer = new StringBuffer();
                if (saveBitmap) {
                    buffer.append("保存 截屏成功 上传地图截图到服务器 ");
                    upMapSnapshot(imagePath1);
                } else {
                    buffer.append("保存 截屏失败 ");
                }

                LogUtil.e(buffer.toString());
            } catch (FileNotFoundException e) {
                // If the file cannot be opened nothing is uploaded, though the share dialog has
                // already been shown.
                e.printStackTrace();
                LogUtil.e("截屏 error = " + e.toString());
            }
        }
    };


    /**
     * Index 0 seeds all four bounds with the first point, so the initial zeros of the fields never
     * enter the box.
     */
    private void setMaxMinLatLan(int i, double latitued, double longitude) {
        if (i == 0) {
            maxLan = latitued;
            minLan = latitued;

            maxLog = longitude;
            minLon = longitude;
        } else {
            if (maxLan < latitued) {
                maxLan = latitued;
            }

            if (maxLog < longitude) {
                maxLog = longitude;
            }

            if (minLan > latitued) {
                minLan = latitued;
            }

            if (minLon > longitude) {
                minLon = longitude;
            }
        }
    }


    /**
     * 刷新地图上的显示
     */
    private void refreshMap() {
        LogUtil.e("地图航迹数据读取完成，开始渲染航迹");
        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(10)
                .width(8)
                .color(getResources().getColor(R.color.theme_orange))
                .points(this.polylines);
        ((Polyline) this.mBaiduMap.addOverlay(polylineOptions)).setZIndex(10);
    }

    /**
     * 有参数(起点经纬度,终点点经纬度)的比例尺计算规则
     *
     * @param st 起始点经纬度
     * @param ed 终点经纬度
     */
    public float getMyZoom(LatLng st, LatLng ed) {
        // Straight-line distance in meters between the two corners, truncated to an int.
        int jl = (int) DistanceUtil.getDistance(st, ed);
        // Under 1 m, as with a track that never moves, the distance becomes 50, which first
        // matches i = 1 (20 to 50) and gives zoom 21.
        if (jl < 1) {
            jl = 50;
        }
        LogUtil.e("jl = " + jl);
        float zoom = 0;
        // Default used when no searched pair brackets the distance: 17, which gives zoom 5.
        int level = SCALE.length - 2;
        // The search finds the first i with SCALE[i] <= jl <= SCALE[i+1], so SCALE must stay
        // ascending. For example, 800 m falls between 500 and 1000, so i = 5.
        for (int i = 0; i < SCALE.length - 2; i++) {
            if ((SCALE[i] <= jl && SCALE[i + 1] >= jl)) {
                level = i;
                break;
            }
        }
        // Each step up the SCALE table lowers the zoom by one, e.g. level 5 gives 18 - 5 + 4 = 17.
        zoom = 18 - level + 4.f;
        return zoom;
    }


    private void showShareDialog(String path) {
        ShareDialogNew.Builder builder = new ShareDialogNew.Builder(this).setImagePath(path);
        // The Facebook share option is attached only outside Chinese-language settings.
        if (!AppUtil.getLanguage().contains("CN")) {
            builder.setFacebookShareDialog(mFacebookCallbackManager, mFacebookShareRequestCode);
        }
        builder.show();
    }


    private void upMapSnapshot(File file) {
        if (file.exists()) {
            // Posts a multipart form with the upload status, the track id and the image file; the
            // response and any error are only logged.
            RxHttp.postForm("api/track/update")
                    .add("status", "uploadimage")
                    .add("sever_track_id", tracksBean.getSingleTrackid())
                    .addFile("file", file)
                    .asString()
                    .subscribe(successHttp -> {
                                LogUtil.e("上传截图网络地址 thumbnail = " + successHttp);
                                if (tracksBean == null) {
                                    LogUtil.e("更新缩略图失败 trakbean == null");
                                }
                            },
                            throwable -> {
                                LogUtil.e("" + throwable.getMessage());

                            });
        } else {
            LogUtil.e("upMapSnapshot --》》 分享图片未生成");
        }
    }

    /**
     * Request code that onActivityResult matches to route Facebook share results to the callback
     * manager.
     */
    private final int mFacebookShareRequestCode = 0x110;
    private CallbackManager mFacebookCallbackManager;

}
