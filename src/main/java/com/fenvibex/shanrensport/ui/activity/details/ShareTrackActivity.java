/*
 * Builds a shareable summary page for one recorded ride and lets the user share it as one image.
 * getdata loads the track named by the "starttime" extra, fills the stats views and the three
 * switchable stat slots, and picks the map. When "ischina" is true it draws the route on a Baidu
 * map; otherwise the Google map fragment draws it in onMapReady once the map is ready. The tabs
 * switch a cached chart or data image below the map. Sharing takes a long screenshot of the scroll
 * view and then a map snapshot; the snapshot callback merges the two, opens the share dialog, and
 * caches and uploads the map image once per track.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.helper.other.AppConfig;
import com.fenvibex.shanrensport.ui.dialog.ShareDialogNew;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.ImageUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.LongScreenshotUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.UriUtil;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;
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
 * 运动轨迹分享页面
 */

public class ShareTrackActivity extends MyActivity {

    /**
     * Rebuilt in getdata with the route's centre and computed zoom, then applied to the Baidu map
     * in one animated status change.
     */
    private MapStatus.Builder builder;

    /*地图版*/
    private BaiduMap mBaiduMap;
    /**
     * Baidu map view, visible only when isChina is true; onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy are forwarded to it by hand.
     */
    private TextureMapView mapView;

    /**
     * Shows the cached chart or data image for the selected tab; hidden when the cached file is
     * missing or the card tab is chosen.
     */
    private ImageView ivShareChart;

    private TabLayout tabLayout;
    /**
     * Track key read from the intent; it selects the record in getdata and is also the base of the
     * shared image's name.
     */
    private int mStartTime = 0;
    /**
     * Set only by getdata; stays null when no record matches, and every drawing, snapshot and tab
     * path checks it first.
     */
    private TracksBean tracksBean;

    /**
     * Converted route points for the Baidu polyline; cleared before each fill so a repeated
     * getdata does not append to an old route.
     */
    private List<com.baidu.mapapi.model.LatLng> polylines = new ArrayList<>();
    /**
     * Route bounds in the stored, unconverted coordinates, kept up to date by setMaxMinLatLan and
     * converted only when zoom and centre are derived.
     */
    private double maxLan = 0, maxLog = 0, minLan = 0, minLon = 0;
    //中心点
    private com.baidu.mapapi.model.LatLng target;
    /**
     * Holds the Baidu map inside the outer scroll view; initView hands it that scroll view.
     */
    private MapContainerScrollView mapContainer;
    private ScrollView scrollViewShare;

    /**
     * From the "ischina" extra; true selects the Baidu map and snapshot path, false the Google
     * one.
     */
    private boolean isChina;

    /**
     * Long screenshot of the whole scroll view, taken in shareImage just before a map snapshot is
     * requested, and merged with that snapshot in the callbacks.
     */
    private Bitmap bitmapAll;
    /**
     * Three stat slots whose label, value and unit change with the data present (cadence or max
     * speed, heart rate or slope range, power or max altitude).
     */
    private LinearLayout llShareItem1;
    private TextView tvShareItemName1;
    private TextView tvShareItem1;
    private TextView tvShareItemUnit1;
    private LinearLayout llShareItem2;
    private TextView tvShareItemName2;
    private TextView tvShareItem2;
    private TextView tvShareItemUnit2;
    private LinearLayout llShareItem3;
    private TextView tvShareItemName3;
    private TextView tvShareItem3;
    private TextView tvShareItemUnit3;

    private ImageView ivBack;
    private ImageView ivShare;
    private CircleImageView ivIcon;
    private TextView ivName;
    private TextView tvStartEndTime;
    private TextView tvLicheng;
    private TextView tvLichengUnit;
    private TextView tvTotalTime;
    private TextView tvrunSpeed;
    private TextView tvrunSpeedUnit;
    private TextView tvKcal;
    private TextView tvTotalHeight;
    private TextView tvTotalHeightUnit;

    /**
     * Assigned in onMapReady; while null, the Google route is not drawn and getSnapshotReady()
     * only logs.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mGoogleMapFragment;
    /**
     * Created only when the language does not contain "CN", which is the same case in which the
     * share dialog is given this manager and request code.
     */
    private CallbackManager mFacebookCallbackManager;
    /**
     * Request code given to the share dialog and matched in onActivityResult to route the result
     * to mFacebookCallbackManager.
     */
    private final int mFacebookShareRequestCode = 0x110;
    private TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_track;
    }

    /**
     * Reads the extras, binds every view, sets up the three tabs and their listener, starts the
     * Baidu map and asks the Google fragment for its map asynchronously.
     */
    @Override
    protected void initView() {
        setOnClickListener(R.id.iv_share_back, R.id.iv_share_right);

        // Key used by getdata to look up the track for the current userID.
        mStartTime = getInt("starttime");

        isChina = getBoolean("ischina", false);
        LogUtil.e("starttime = " + mStartTime);
        ivBack = findViewById(R.id.iv_share_back);
        ivShare = findViewById(R.id.iv_share_right);
        tabLayout = findViewById(R.id.tab_sharetrack);
        scrollViewShare = findViewById(R.id.scrollView_share);
        mapContainer = findViewById(R.id.map_container_share);
        mapView = findViewById(R.id.map_share);
        ivIcon = findViewById(R.id.iv_share_icon);
        ivName = findViewById(R.id.tv_share_name);
        tvStartEndTime = findViewById(R.id.tv_share_start_end_time);
        tvLicheng = findViewById(R.id.tv_share_licheng_value);
        tvLichengUnit = findViewById(R.id.tv_share_licheng_unit);
        tvTotalTime = findViewById(R.id.tv_share_time_value);
        tvrunSpeed = findViewById(R.id.tv_share_runspeed);
        tvrunSpeedUnit = findViewById(R.id.tv_share_runspeed_unit);
        tvKcal = findViewById(R.id.tv_share_kcal);
        tvTotalHeight = findViewById(R.id.tv_share_total_up);
        tvTotalHeightUnit = findViewById(R.id.tv_share_total_up_unit);
        llShareItem1 = findViewById(R.id.ll_share_item1);
        tvShareItemName1 = findViewById(R.id.tv_share_item1_name);
        tvShareItem1 = findViewById(R.id.tv_share_item1);
        tvShareItemUnit1 = findViewById(R.id.tv_share_item1_unit);
        llShareItem2 = findViewById(R.id.ll_share_item2);
        tvShareItemName2 = findViewById(R.id.tv_share_item2_name);
        tvShareItem2 = findViewById(R.id.tv_share_item2);
        tvShareItemUnit2 = findViewById(R.id.tv_share_item2_unit);
        llShareItem3 = findViewById(R.id.ll_share_item3);
        tvShareItemName3 = findViewById(R.id.tv_share_item3_name);
        tvShareItem3 = findViewById(R.id.tv_share_item3);
        tvShareItemUnit3 = findViewById(R.id.tv_share_item3_unit);
        ivShareChart = findViewById(R.id.iv_share_chart);
        tvVersion = findViewById(R.id.tv_share_version);

        tvVersion.setText("V" + AppConfig.getVersionName());
        // The first tab is selected as it is added, before the listener below exists, so getdata
        // loads the default chart image itself.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText(R.string.txt_chart);
        tabLayout.getTabAt(1).setText(getString(R.string.txt_data));

        tabLayout.getTabAt(2).setText(getString(R.string.txt_card));


        // Swaps the cached image under the map when the tab changes; nothing happens until getdata
        // has set tracksBean.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LogUtil.e("-- >> onTabSelected " + tab.getText() + ",tab.getPosition() = " + tab.getPosition() + " ,tracksBean == nul ? " + (tracksBean == null));
                // Tests the tab's text against the card title, not its position; the card tab only
                // hides the image.
                if (!tab.getText().equals(getString(R.string.txt_card))) {
                    if (tracksBean != null) {
                        File file;
                        // Tab 1 reads the "img_data" cache and any other non-card tab the
                        // "img_char" cache, both named image_<singleTrackid>.png.
                        if (tab.getPosition() == 1) {
                            file = new File(CacheUtils.getSaveDir("img_data"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        } else {
                            file = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");
                        }


                        if (file.exists()) {
                            // The last argument is true only for the data tab.
                            ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, file, tab.getPosition() == 1 ? true : false);
                        } else {
                            // A missing cache file gives a toast and hides the image view.
                            Toaster.show(mContext.getString(R.string.txt_file_not_exist));

                            ivShareChart.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ivShareChart.setVisibility(View.GONE);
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
        // The Baidu view must get onCreate with the saved bundle before initMap calls getMap on
        // it.
        mapView.onCreate(this, getBundle());
        initMap();


        // The fragment may be absent from the layout; when found, drawing waits for the callback
        // field's onMapReady.
        mGoogleMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fm_google_share);
        if (mGoogleMapFragment != null) {
            mGoogleMapFragment.getMapAsync(callback);
        }
    }

    /**
     * Loads and shows the track, then creates the Facebook callback manager outside
     * Chinese-language settings.
     */
    @Override
    protected void initData() {

        getdata();


        if (!AppUtil.getLanguage().contains("CN")) {
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }

    }

    /**
     * Returns its input list unchanged in the background, then draws it on the Google map on the
     * main thread in onPostExecute using isCoordinate.
     */
    class myAsyncTask extends AsyncTask<List<PointBean>, Void, List<PointBean>> {
        boolean isCoordinate = false;

        @Override
        protected List<PointBean> doInBackground(List<PointBean>... lists) {
            return lists[0];
        }

        @Override
        protected void onPostExecute(List<PointBean> pointBeans) {
            drawPolyLine(pointBeans, isCoordinate);
            super.onPostExecute(pointBeans);
        }
    }

    /**
     * Draws the route on the Google map with start and end markers and fits the camera to it; the
     * list must be non-empty, since the first and last points are read, and onMapReady checks
     * this.
     */
    private void drawPolyLine(List<PointBean> pointBeanList, boolean isCoordinate) {
        //绘制路线
        if (mGoogleMap != null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            // Bounds start at the first point (i == 0) and then widen, so a one-point route gives
            // a box of zero size before padding.
            float minLat = 0, minLng = 0, maxLat = 0, maxLng = 0;
            for (int i = 0; i < pointBeanList.size(); i++) {
                PointBean pointBean = pointBeanList.get(i);
                polylineOptions.add(new com.google.android.gms.maps.model.LatLng(pointBean.getLatitued(), pointBean.getLongitude()));
                if (i == 0) {
                    minLat = pointBean.getLatitued();
                    minLng = pointBean.getLongitude();
                    maxLat = pointBean.getLatitued();
                    maxLng = pointBean.getLongitude();
                } else {
                    if (minLat > pointBean.getLatitued()) {
                        minLat = pointBean.getLatitued();
                    }
                    if (minLng > pointBean.getLongitude()) {
                        minLng = pointBean.getLongitude();
                    }
                    if (maxLat < pointBean.getLatitued()) {
                        maxLat = pointBean.getLatitued();
                    }
                    if (maxLng < pointBean.getLongitude()) {
                        maxLng = pointBean.getLongitude();
                    }
                }
            }

            //设置polyline属性
            polylineOptions.color(Color.RED).width(5.0f);
            //绘制线路
            com.google.android.gms.maps.model.Polyline polyline = mGoogleMap.addPolyline(polylineOptions);
            // Markers are placed from the polyline's own points, so they sit on the route's first
            // and last vertices.
            List<com.google.android.gms.maps.model.LatLng> ls = polyline.getPoints();
            mGoogleMap.addMarker(new MarkerOptions().position(ls.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start)));//绘制起点
            mGoogleMap.addMarker(new MarkerOptions().position(ls.get(ls.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end)));//绘制终点

            //设置地图显示范围
            int width = getResources().getDisplayMetrics().widthPixels;
            // The full screen size is passed as the map size so that newLatLngBounds can be used
            // even before the map view has been laid out.
            int height = getResources().getDisplayMetrics().heightPixels;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // Each corner is pushed out by 0.005 degrees so a tiny or single-point route still
            // gives a box with some area.
            builder.include(new com.google.android.gms.maps.model.LatLng(minLat - 0.005, minLng - 0.005));
            builder.include(new com.google.android.gms.maps.model.LatLng(maxLat + 0.005, maxLng + 0.005));
            // Padding is 12% of screen width in pixels; for a 1080-pixel-wide screen, (int)(0.12 *
            // 1080) = 129.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, (int) (0.12 * width)));


        }
    }

    //打开生命周期
    @Override
    public void onResume() {
        super.onResume();
        // The Baidu view does not follow the activity lifecycle by itself, so each callback is
        // forwarded.
        mapView.onResume();
    }

    //暂停生命周期
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    //地图生命周期
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //销毁生命周期
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // Null-checked because onDestroy can run even if initView did not reach the map setup.
            mapView.onDestroy();
        }

        if (mBaiduMap != null) {
            // Removes the markers and polyline overlays added in getdata and refreshMap.
            mBaiduMap.clear();
        }
        if (mAsyncTask != null) {
            // Cancels the route task if one was created, so onPostExecute does not draw on a
            // destroyed activity.
            mAsyncTask.cancel(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with the Facebook request code go to the callback manager; that code is only
        // registered by showShareDialog outside "CN", where the manager exists.
        if (requestCode == mFacebookShareRequestCode)
            mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        else {

            //中文环境下处理QQ分享回调
            if (AppUtil.getLanguage().contains("CN")) {
                // Other results are handed to the QQ SDK only in Chinese-language settings,
                // matching where that share path is offered.
                Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtils.qqZoneShareListener);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        // The back icon closes the page; the right icon starts the screenshot-and-share flow.
        switch (view.getId()) {
            case R.id.iv_share_back:
                finish();
                break;
            case R.id.iv_share_right:
                shareImage();
                break;
            default:
                break;
        }

    }

    /**
     * Hides the zoom buttons, turns off overlooking (tilt) gestures and keeps pinch zoom on; the
     * load callback does nothing.
     */
    protected void initMap() {
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();//获取地图实例
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * 查询得到运动信息和运动轨迹的点
     */
    private void getdata() {
        // Queries tracks for the current userID with mStartTime as the key; only the first result
        // is used.
        List<TracksBean> tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);

        LogUtil.e("tracksBeans.size() = " + tracksBeans.size() + " , mStartTime= " + mStartTime + ",userID = " + userID);
        // With no track the page keeps its layout defaults, tracksBean stays null, and sharing and
        // map drawing do nothing.
        if (tracksBeans.size() == 0) {
            return;//空数据
        }
        tracksBean = tracksBeans.get(0);


        // Shows exactly one map. This needs the Google fragment to be in the layout, because its
        // view is read without a null check.
        if (isChina) {
            mGoogleMapFragment.getView().setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
        } else {
            mGoogleMapFragment.getView().setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
        }
        if (tracksBean != null) {
            //默认展示 图表分享图片
            File file = new File(CacheUtils.getSaveDir("img_char"), "image_" + tracksBean.getSingleTrackid() + ".png");

            if (file.exists()) {
                ImageUtils.fileImageToGlideLoad(mContext, ivShareChart, file, false);
            } else {
                ivShareChart.setVisibility(View.GONE);
            }
        }
        //头像
        File file = new File(CacheUtils.getSaveDir("faceimg"), userID + ".png");
        if (file.exists()) {
            Uri uri = UriUtil.getFileUri(file);//文件转URI
            ivIcon.setImageURI(uri);//设置头像


        } else {
            String faceimg = (String) SPUtil.get(mContext, "faceimg", "");
            GlideApp.with(mContext).asBitmap().load(faceimg).
                    into(new BitmapImageViewTarget(ivIcon) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivIcon.setImageBitmap(resource);
                        }
                    });
        }
        // An absent nickname falls back to an empty string, so the name view is blank rather than
        // "null".
        String name = (String) SPUtil.get(mContext, "nickname", "");
        ivName.setText("" + name);

        // Start is formatted as yyyy.MM.dd HH:mm; the end is formatted with the formatted start
        // string as its second argument.
        String startData = StringFormatUtils.getStratEndTiemData(tracksBean.getStarttime(), "yyyy.MM.dd HH:mm");
        String timedate = startData + " ~ " + StringFormatUtils.getStratEndTiemData(tracksBean.getEndtime(), startData);
        tvStartEndTime.setText(timedate);


        // Uses run time and falls back to total time when run time is below 1, so the average
        // speed below is not divided by a zero run time.
        int time = tracksBean.getRunTime();
        if (time < 1 || tracksBean.getRunTime() > time) {
            time = tracksBean.getAllTime();
        }
        tvLicheng.setTypeface(typeface);
        tvKcal.setTypeface(typeface);
        tvTotalHeight.setTypeface(typeface);
        tvrunSpeed.setTypeface(typeface);
        tvShareItem1.setTypeface(typeface);
        tvShareItem2.setTypeface(typeface);
        tvShareItem3.setTypeface(typeface);
        tvTotalTime.setTypeface(typeface);
        // Distance is divided by 1000 before the km or mile helper, so it is stored in metres.
        tvLicheng.setText(UnitUtil.getUnitJuliKm(tracksBean.getHangAllJuLi() / 1000, mUnit, 0));
        // Average speed = distance / time * 3.6, i.e. m/s to km/h: 10000 m over 2000 s gives 5 *
        // 3.6 = 18, then UnitUtil applies the unit set by mUnit.
        tvrunSpeed.setText(UnitUtil.getUnitSpeedTwo(tracksBean.getHangAllJuLi() / time * 3.6f, mUnit));
        // The cast binds before the division, so the integer division drops the fraction: 45678.9
        // becomes 45678, then 45678 / 1000 = 45.
        tvKcal.setText((int) tracksBean.getHangAllKcal() / 1000 + "");
        tvTotalTime.setText(DateUtils.getms2HMS(time));
        // Climb is truncated to a whole number and shown without going through UnitUtil.
        tvTotalHeight.setText((int) tracksBean.getTotal_up_height() + "");


        // mUnit false means imperial labels; only the labels change here, and the values follow
        // mUnit inside UnitUtil.
        if (!mUnit) {
            tvLichengUnit.setText(getString(R.string.txt_cycling) + " mile");
            tvrunSpeedUnit.setText("mph");
            tvTotalHeightUnit.setText("ft");

        } else {
            tvLichengUnit.setText(getString(R.string.txt_cycling) + " km");
        }
        //第一项
        if (tracksBean.getCadence() != 0) {
            // Slot one shows average cadence when it is non-zero; otherwise it shows max speed in
            // km/h or mph.
            tvShareItem1.setText(tracksBean.getCadence() + ""); //踏频
            tvShareItemName1.setText(getString(R.string.txt_avg_cadence));
            tvShareItemUnit1.setText("rpm");
        } else {
            tvShareItemName1.setText(getString(R.string.txt_max_speed));
            if (mUnit) {
                tvShareItemUnit1.setText("km/h");
            } else {
                tvShareItemUnit1.setText("mph");
            }
            tvShareItem1.setText(UnitUtil.getUnitSpeedTwo(tracksBean.getMaxSpeed(), mUnit)); //最大速度
        }

        //第二项
        if (tracksBean.getHeartrete() != 0) {
            // Slot two shows average heart rate when it is non-zero; otherwise it shows the grade
            // range.
            tvShareItem2.setText(tracksBean.getHeartrete() + ""); //心率
            tvShareItemName2.setText(getString(R.string.txt_avg_heart));
            tvShareItemUnit2.setText("bpm");
        } else {
            // Grades are stored in hundredths of a percent: -850 and 1200 become -8.5 and 12.0
            // before StringFormatUtils.getDoubleInt formats them as "min-max".
            double value1 = tracksBean.getMax_neg_grade() / 100.0;
            double value2 = tracksBean.getMax_pos_grade() / 100.0;
            tvShareItem2.setText(StringFormatUtils.getDoubleInt(value1) + "-" + StringFormatUtils.getDoubleInt(value2)); //坡度
            tvShareItemName2.setText(getString(R.string.txt_slope_scope));
            tvShareItemUnit2.setText("%");
        }

        // Slot three shows average power in watts when it is non-zero; otherwise it shows max
        // altitude with an m or ft label.
        if (tracksBean.getAvg_power() != 0) {
            tvShareItem3.setText(tracksBean.getAvg_power() + ""); //平均功率
            tvShareItemUnit3.setText("w");
            tvShareItemName3.setText(getString(R.string.txt_avg_power));
        } else {
            tvShareItem3.setText(tracksBean.getMaxHaiba() + ""); //最高海拔
            tvShareItemName3.setText(getString(R.string.txt_max_altitude));
            if (mUnit) {
                tvShareItemUnit3.setText("m");
            } else {
                tvShareItemUnit3.setText("ft");
            }
        }
        // Outside China the route is drawn by the Google map callback, so the Baidu drawing below
        // is skipped.
        if (!isChina) {
            return;
        }
        /**
         * 百度地图处理
         */
        List<PointBean> pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());

        // A null point list only logs, leaving the Baidu map empty.
        if (pointBeanList != null) {

            int mPointCount = pointBeanList.size();
            LogUtil.e("fm track pointBeanList.size = " + mPointCount);
            // Fewer than two points draws nothing, so polylines always holds at least two points
            // when refreshMap runs.
            if (mPointCount < 2) {
                return;
            }
            polylines.clear();

            for (int j = 0; j < pointBeanList.size(); j++) {
                PointBean pointBean = pointBeanList.get(j);
                // Bounds are kept in raw coordinates, and each point is converted with
                // getLatLngGPSToGCJ02 before it goes on the map.
                setMaxMinLatLan(j, pointBean.getLatitued(), pointBean.getLongitude());
                com.baidu.mapapi.model.LatLng pl = FitDecodeUtils.getLatLngGPSToGCJ02(pointBean.getLatitued(), pointBean.getLongitude());

                polylines.add(pl);

                // Start and end markers are added in the same pass, at index 0 and at the last
                // index.
                if (j == 0) {
                    //绘制 初始位置icon
                    BitmapDescriptor icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ico_start);
                    com.baidu.mapapi.map.MarkerOptions markerOptions = new com.baidu.mapapi.map.MarkerOptions();
                    markerOptions.position(pl);//设置位置
                    markerOptions.icon(icon);//设置图标
                    mBaiduMap.addOverlay(markerOptions);

                } else if (j == pointBeanList.size() - 1) {
                    //绘制 终点位置icon
                    BitmapDescriptor icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ico_end);
                    com.baidu.mapapi.map.MarkerOptions markerOptions = new com.baidu.mapapi.map.MarkerOptions();
                    markerOptions.position(pl);//设置位置
                    markerOptions.icon(icon);//设置图标
                    mBaiduMap.addOverlay(markerOptions);
                }

            }

            // Zoom is derived from the distance between the converted bounding-box corners, not
            // from the length of the route.
            float zoomLevel = getMyZoom(FitDecodeUtils.getLatLngGPSToGCJ02(maxLan, maxLog), FitDecodeUtils.getLatLngGPSToGCJ02(minLan, minLon));
            // The centre is the midpoint of the raw bounds, converted in the same way as the
            // points.
            target = FitDecodeUtils.getLatLngGPSToGCJ02((maxLan + minLan) / 2, (maxLog + minLon) / 2);

            builder = new MapStatus.Builder();
            builder.target(target).zoom(zoomLevel);

            // The status is applied before the polyline is added; refreshMap then draws on the
            // same map.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            LogUtil.e("中心点位置 " + target.latitude + "  ,=" + target.longitude);

            refreshMap();

        } else {
            LogUtil.e("pointlist = null ");
        }
    }

    /**
     * Adds the orange route from polylines at z-index 10 and width 8. It must run after getdata
     * has filled polylines.
     */
    private void refreshMap() {
        LogUtil.e("地图航迹数据读取完成，开始渲染航迹");

        //画轨迹图
        OverlayOptions polylineOption = new com.baidu.mapapi.map.PolylineOptions()
                .zIndex(10)
                .width(8)
                .color(getResources().getColor(R.color.theme_orange))
                .points(polylines);
        // The overlay is cast to Polyline so its z-index can be set again on the returned object.
        Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOption);
        mPolyline.setZIndex(10);
    }

    /**
     * Index 0 resets all four bounds to the first point, so values left from an earlier route
     * cannot widen the new box.
     */
    private void setMaxMinLatLan(int i, double lan, double log) {
        if (i == 0) {
            maxLan = lan;
            minLan = lan;
            maxLog = log;
            minLon = log;
        } else {
            if (maxLan < lan) {
                maxLan = lan;
            }
            if (maxLog < log) {
                maxLog = log;
            }
            if (minLan > lan) {
                minLan = lan;
            }
            if (minLon > log) {
                minLon = log;
            }
        }
    }


    /**
     * 根据两点间距离计算地图缩放等级
     *
     * @param latLng1
     * @param latLng2
     * @return
     */
    public float getMyZoom(com.baidu.mapapi.model.LatLng latLng1, com.baidu.mapapi.model.LatLng latLng2) {
        // The corner distance from DistanceUtil is cut to an int; distances below 1, such as two
        // identical corners, are treated as 50.
        int jl = (int) DistanceUtil.getDistance(latLng1, latLng2);
        int zoom = 1; //显示等级
        if (jl < 1) {
            jl = 50;
        }
        LogUtil.e("jl = " + jl);
        // Picks the first pair SCALE[i] <= jl <= SCALE[i+1] for i from 0 to 16 and sets zoom = 18
        // - i. For jl = 3000 the pair is (2000, 5000), so i = 7 and zoom = 11; for jl = 50 it is
        // (20, 50), so zoom = 17.
        for (int i = 0; i < SCALE.length - 2; i++) {
            if (SCALE[i] <= jl && SCALE[i + 1] >= jl) {
                zoom = 18 - i;

                break;
            }
        }
        // Four levels are added to the bracket's zoom, so 3000 gives 15. A distance above 2000000
        // matches no pair and gives 1 + 4 = 5.
        return zoom + 4f;
    }

    /**
     * Ascending distance steps; only the pairs up to index 17 are compared, so the last entry is
     * never read.
     */
    private static final int[] SCALE = {1, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000};


    /**
     * Captures the scroll view first so bitmapAll is ready when the map snapshot callback merges
     * the two images.
     */
    private void shareImage() {
        bitmapAll = LongScreenshotUtil.getBitmapByView(scrollViewShare, 1);
        if (isChina) {
            getSnapshotReady(2);
        } else {
            getSnapshotReady();
        }
    }

    /**
     * Google snapshot request; needs a loaded track and a ready map, and otherwise only logs.
     */
    private void getSnapshotReady() {
        LogUtil.e("获取截图 tracksBean == nul ? " + (tracksBean == null));
        if (tracksBean == null) {

            return;
        }
        if (mGoogleMap != null) {
            LogUtil.e("-->>  getSnapshotReady ");
            mGoogleMap.snapshot(snapshotGoogleMapReadyCallback);
        } else {
            LogUtil.e("地图状态不对" + (mGoogleMap != null ? false : true));
        }

    }

    /**
     * Writes the bitmap to map_img/image_full_<singleTrackid>.png on a new thread only when that
     * file is absent, then refreshes the gallery for that path.
     */
    private void saveBitmap(final Bitmap result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (tracksBean != null) {
                    File file = new File(CacheUtils.getSaveDir("map_img"), "image_full_" + tracksBean.getSingleTrackid() + ".png");
                    //如果已经存在 就不再生成
                    if (!file.exists()) {
                        ImageUtils.savePNG(result, file);
                        //刷新相册接口
                        FileUtil.updateGallery(getApplicationContext(), file.getAbsolutePath());
                    }
                }


            }
        }).start();
    }

    /**
     * Merges the Google map snapshot with bitmapAll, shares the result, then caches the raw map
     * snapshot once per track and uploads it.
     */
    GoogleMap.SnapshotReadyCallback snapshotGoogleMapReadyCallback = new GoogleMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            LogUtil.e("-->> SnapshotReadyCallback");

            // The name key is the integer sum mStartTime + tab index, e.g. 1600000000 with tab 2
            // gives 1600000002, so each tab gets its own merged image.
            String path = ImageUtils.saveBitmap(ImageUtils.addBitmap4(mContext, bitmap, bitmapAll), mStartTime + tabLayout.getSelectedTabPosition());
            showShareDialog(path);


            // The cache is keyed by singleTrackid alone, so only the first share of a track writes
            // and uploads the map image.
            File file = new File(FileUtil.getDiskCacheDirectory(mContext, "map_img"), "image_" + tracksBean.getSingleTrackid() + ".png");
            if (file.exists()) {//如果存在
                LogUtil.e("分享图片存在");
            } else {
                FileOutputStream fileOutputStream;
                try {
                    //以png的图片格式保存图片
                    fileOutputStream = new FileOutputStream(file); //输出流

                    // Upload depends on the result of compress; flush and close errors are only
                    // printed.
                    boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    try {
                        fileOutputStream.flush(); //刷新缓冲区
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    StringBuffer sb = new StringBuffer();
                    if (success) {
                        //上传地图截图到服务器
                        sb.append("保存 截屏成功 ").append("上传地图截图到服务器 ");
                        upMapSnapshot(file);
                    } else {
                        sb.append("保存 截屏失败 ");
                    }
                    LogUtil.e(sb.toString());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtil.e("截屏 error = " + e.toString());
                }
            }
        }
    };


    /**
     * 注释：地图静态截屏监听
     */
    BaiduMap.SnapshotReadyCallback snapshotReadyCallback = new BaiduMap.SnapshotReadyCallback() {
        // Same steps as the Google callback, using the Baidu map snapshot.
        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            LogUtil.e("-->> SnapshotReadyCallback" + tabLayout.getSelectedTabPosition());
            String path = ImageUtils.saveBitmap(ImageUtils.addBitmap4(mContext, bitmap, bitmapAll), mStartTime + tabLayout.getSelectedTabPosition());
            showShareDialog(path);


            // Uses the same map_img cache name as the Google path, so the two paths do not both
            // write and upload for one track.
            File file = new File(FileUtil.getDiskCacheDirectory(mContext, "map_img"), "image_" + tracksBean.getSingleTrackid() + ".png");
            if (file.exists()) {//如果存在
                LogUtil.e("分享图片存在");
            } else {
                FileOutputStream fileOutputStream;
                try {
                    //以png的图片格式保存图片
                    fileOutputStream = new FileOutputStream(file); //输出流

                    boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    try {
                        fileOutputStream.flush(); //刷新缓冲区
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    StringBuffer sb = new StringBuffer();
                    if (success) {
                        //上传地图截图到服务器
                        sb.append("保存 截屏成功 ").append("上传地图截图到服务器 ");
                        upMapSnapshot(file);
                    } else {
                        sb.append("保存 截屏失败 ");
                    }
                    LogUtil.e(sb.toString());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    LogUtil.e("截屏 error = " + e.toString());
                }
            }
        }
    };


    /**
     * 注释：获取地图快照
     */
    public void getSnapshotReady(int type) {
        // Baidu snapshot request; needs tracksBean and a map with a status, and otherwise only
        // logs. The type argument is not read.
        LogUtil.e("获取截图 tracksBean == nul ? " + (tracksBean == null));
        if (tracksBean == null) {

            return;
        }
        // The status check keeps snapshot from being asked of a map that has no status yet.
        if (mBaiduMap != null && mBaiduMap.getMapStatus() != null) {
            LogUtil.e("-->>  getSnapshotReady ");
            mBaiduMap.snapshot(snapshotReadyCallback);
        } else {
            LogUtil.e("地图状态不对" + (mBaiduMap != null ? false : true));
        }

    }


    /**
     * 注释：显示分享菜单界面
     */
    private void showShareDialog(String path) {

        // Opens the share dialog for the merged image path; the Facebook share option is attached
        // only outside Chinese-language settings.
        ShareDialogNew.Builder builder = new ShareDialogNew.Builder(ShareTrackActivity.this)
                .setImagePath(path);
        if (!AppUtil.getLanguage().contains("CN")) {
            builder.setFacebookShareDialog(mFacebookCallbackManager, mFacebookShareRequestCode);
        }

        builder.show();


    }


    /**
     * Sends the cached map image with the track id as a form upload; the reply is only logged, and
     * a file that has disappeared only logs.
     */
    private void upMapSnapshot(File file) {
        if (file.exists()) {

            RxHttp.postForm("api/track/update")
                    .add("status", "uploadimage")
                    .add("sever_track_id", tracksBean.getSingleTrackid())
                    .addFile("file", file)
                    .asString()
                    .subscribe(s -> {
                        LogUtil.e("上传截图网络地址 thumbnail = " + s);
                        // The null check only logs; nothing else is done with the response.
                        if (tracksBean == null) {
                            LogUtil.e("更新缩略图失败 trakbean == null");
                        }

                    }, throwable -> {

                        LogUtil.e(throwable.getMessage() + "");
                    });
        } else {
            LogUtil.e("upMapSnapshot --》》 分享图片未生成");
        }
    }

    /**
     * Cancelled in onDestroy when set.
     */
    private myAsyncTask mAsyncTask;

    /**
     * Stores the Google map, then loads the track's points again and draws them when getdata has
     * set tracksBean.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;
            // Nothing is drawn when getdata found no track.
            if (tracksBean == null) {
                return;
            }
            List<PointBean> pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());

            // Empty point lists are skipped because drawPolyLine reads the first and last points.
            if (pointBeanList.size() > 0) { //点信息
                drawPolyLine(pointBeanList, false); //绘制路线
            }
        }

    };

}
