/*
 * Shows one recorded sport track full-screen on a Baidu map, with a speed and altitude chart under
 * it. `initView` binds the views, sets map gestures and registers a load callback that fits the
 * map to the track's bounding box. `initData` loads the track for `userID` and `mStartTime` from
 * `LoveDao`. It converts every GPS point to GCJ-02, draws the route with start and end markers,
 * and fills parallel speed and altitude lists for the chart. Picking a chart position moves a
 * sport-type marker to the same index in `polylines` and shows that point's readings. The callback
 * reads the min/max fields that `initPointdata` fills in.
 */
package com.fenvibex.shanrensport.srmap.bdmap.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.BaseFundChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 全屏轨迹地图界面
 */
public class TrackMapFullScreenMainActivity extends MyActivity {

    MapView mapfull;
    ImageButton btnMinBdMap;
    LinearLayout llTop;

    TextView tvCadencel, tvHeart, tvAltitude, tvSpeed;
    TextView tvSpeedUnit, tvAltitudeUnit, tvCadenceUnit;
    BaseFundChartView baseFundChartView;

    private BaiduMap mBaiduMap;
    /**
     * Start time passed in the intent; together with `userID` it selects which stored track to
     * load.
     */
    private int mStartTime;

    TracksBean tracksBean;

    private LatLng target;
    private MapStatus.Builder builder;
    MarkerOptions pedestrians;

    /**
     * Position marker, created on the first chart selection and then only moved.
     */
    Marker mMarkerD;

    /**
     * Speeds (left) and altitudes (right), already in display units, added in the same loop as
     * `polylines`, so index i means the same point in all three lists and in `pointBeanList`.
     */
    List<Float> listDataL = new ArrayList<>();
    List<Float> listDataR = new ArrayList<>();

    /**
     * Raw points of the loaded track; the chart callback reads cadence and heart rate from it by
     * index.
     */
    List<PointBean> pointBeanList;
    // 经纬度数据
    List<LatLng> polylines = new ArrayList<>();
    // 比例尺对应的距离（米）
    public static final int SCALE[] = {1, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10 * 1000, 20 * 1000, 25 * 1000, 50 * 1000,
            100 * 1000, 200 * 1000, 500 * 1000, 1000 * 1000, 2000 * 1000, 5000 * 1000};

    /**
     * Bounding box of the raw, unconverted GPS coordinates; each corner is converted to GCJ-02
     * only when it is used.
     */
    double maxLan = 0;
    double maxLog = 0;
    double minLan = 0;
    double minLon = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_map_full_screen_main;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which is then used as a real start time in the lookup.
        mStartTime = getIntent().getIntExtra("mStartTime", 0);
        mapfull = findViewById(R.id.map_full_bd);
        btnMinBdMap = findViewById(R.id.btn_min_bdmap);
        llTop = findViewById(R.id.ll_top);
        tvCadenceUnit = findViewById(R.id.tv_map_cadencel_unit);
        tvCadencel = findViewById(R.id.tv_map_cadencel);
        tvHeart = findViewById(R.id.tv_map_heart);
        tvAltitude = findViewById(R.id.tv_map_altitude);
        tvSpeed = findViewById(R.id.tv_map_speed);
        tvAltitudeUnit = findViewById(R.id.tv_map_altitude_unit);
        tvSpeedUnit = findViewById(R.id.tv_map_speed_unit);

        baseFundChartView = findViewById(R.id.chart_bdmap_fundchar);
        setOnClickListener(R.id.btn_min_bdmap);
        //设置百度缩放控件不显示
        mapfull.showZoomControls(false);

        mBaiduMap = mapfull.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        //地图俯视不可旋转
        uiSettings.setOverlookingGesturesEnabled(false);  //设置地图上的俯视手势是否有效（仅对2D地图有效），false不有效，true是有效
        //地图缩放手势可用
        uiSettings.setZoomGesturesEnabled(true);
        //地图加载完成
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LogUtil.e("setOnMapLoadedCallback 地图加载完成");
                // 显示包含所有点
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // The two corners are the converted max and min coordinates, so the fitted box
                // covers every point of the route.
                LatLng maxPoint = FitDecodeUtils.getLatLngGPSToGCJ02(maxLan, maxLog);
                LatLng minPoint = FitDecodeUtils.getLatLngGPSToGCJ02(minLan, minLon);
                builder.include(maxPoint);
                builder.include(minPoint);
                // Passing the view's own width and height makes the bounds fit the whole visible
                // map area.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                        mapfull.getWidth(), mapfull.getHeight());
                mBaiduMap.animateMapStatus(u);
            }
        });

        // When `mUnit` is false the labels switch to miles and feet, matching the conversion done
        // in `initPointdata`.
        if (!mUnit) {
            tvSpeedUnit.setText(getString(R.string.txt_speed_mi));
            tvAltitudeUnit.setText(getString(R.string.txt_altitude_ft));
        }
    }

    @Override
    protected void initData() {
        initPointdata();
    }

    /**
     * 初始化点的数据
     */
    private void initPointdata() {

        // Only the first matching track is used; with no match the map and chart stay empty.
        List tracksBeans = LoveDao.quermmTrackListOne(userID, mStartTime);
        if (tracksBeans.size() == 0) {
            return;
        }
        tracksBean = (TracksBean) tracksBeans.get(0);
        LogUtil.e("tracksBeans.size() = " + tracksBeans.size());
        // Sport types 2 and 3 relabel the cadence field as pace and also choose the marker icons
        // below.
        int sportType = tracksBean.getShanrensport();
        if (sportType == 2 ||
                sportType == 3) {
            tvCadenceUnit.setText(getString(R.string.txt_pace2) + "");
        }

        if (tracksBean != null) {
            pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
            LogUtil.e("full pointBeanList.size() = " + pointBeanList.size());
            if (pointBeanList != null) {
                polylines.clear();
                for (int i = 0; i < pointBeanList.size(); i++) {
                    PointBean pointBean = pointBeanList.get(i);
                    // Index 0 resets the bounds, so they come only from this point list.
                    setMaxMinLatLan(i, pointBean.getLatitued(), pointBean.getLongitude());
                    //经纬度轨迹
                    LatLng gpsToGCJ02 = FitDecodeUtils.getLatLngGPSToGCJ02(pointBean.getLatitued(), pointBean.getLongitude());
                    // Must stay in step with `pointBeanList` because the chart callback indexes
                    // both with the same position.
                    polylines.add(gpsToGCJ02);

                    // The first and last points get start and end icons. A single-point track only
                    // gets the start icon, because the else-if is skipped when i is 0.
                    if (i == 0) {
                        //设置起点终点
                        OverlayOptions startMap = new MarkerOptions()
                                .position(gpsToGCJ02)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start));
                        mBaiduMap.addOverlay(startMap);
                    } else if (i == pointBeanList.size() - 1) {
                        //设置起点终点
                        OverlayOptions endMap = new MarkerOptions()
                                .position(gpsToGCJ02)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end));
                        mBaiduMap.addOverlay(endMap);
                    }

                    // Both branches apply the same speed correction; only the non-metric branch
                    // converts speed to miles and altitude to feet.
                    if (mUnit) {
                        float tracksBeanSpeed = pointBean.getSpeed();
                        // A speed above the track's max speed (or above 150 when no max is stored)
                        // is divided by 100. For example, with max 40 a stored 3500 becomes 35.
                        if (tracksBeanSpeed > (tracksBean.getMaxSpeed() > 0 ? tracksBean.getMaxSpeed() : 150)) {
                            tracksBeanSpeed /= 100;
                        }
                        listDataL.add(tracksBeanSpeed);
                        listDataR.add(pointBean.getHaiba());
                    } else {
                        float tracksBeanSpeed = pointBean.getSpeed();
                        if (tracksBeanSpeed > (tracksBean.getMaxSpeed() > 0 ? tracksBean.getMaxSpeed() : 150)) {
                            tracksBeanSpeed /= 100;
                        }
                        listDataL.add((float) (tracksBeanSpeed * UnitUtil.ChangeHeightUnitKM_TO_MI));
                        listDataR.add((float) (pointBean.getHaiba() * UnitUtil.ChangeHeightUnitM_TO_FT));
                    }
                }

                //设置移动点在地图上
                pedestrians = new MarkerOptions();
                // Type 2 gets the run icon, type 3 the hike icon, and every other type the ride
                // icon.
                if (sportType == 2) {
                    pedestrians.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_run));
                } else if (sportType == 3) {
                    pedestrians.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_hik));
                } else {
                    pedestrians.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_ride));
                }

                // 计算距离缩放地图相对应值
                float jl = getMyZoom(FitDecodeUtils.getLatLngGPSToGCJ02(maxLan, maxLog), FitDecodeUtils.getLatLngGPSToGCJ02(minLan, minLon));

                // Centre is the midpoint of the raw bounds, converted afterwards; zoom comes from
                // the corner-to-corner distance.
                LatLng center = FitDecodeUtils.getLatLngGPSToGCJ02((maxLan + minLan) / 2, (maxLog + minLon) / 2);
                target = center;
                builder = new MapStatus.Builder();
                builder.target(target).zoom(jl);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                LogUtil.e("中心点位置 " + target.latitude + "  ,=" + target.longitude);
                refreshMap();

                // One fifth of the total distance, converted to miles if not metric. For example,
                // 10000 gives 2000 per step and axis labels 0, 2, 4, 6, 8, 10 after dividing by
                // 1000.
                float jlD = mUnit ? (tracksBean.getHangAllJuLi()) / 5f :
                        (float) (tracksBean.getHangAllJuLi() * UnitUtil.ChangeHeightUnitKM_TO_MI / 5);
                List<String> xValueList = new ArrayList<>();
                xValueList.add("0");
                xValueList.add(StringFormatUtils.getDoubleOne(jlD / 1000.0));
                xValueList.add(StringFormatUtils.getDoubleOne(2 * jlD / 1000d));
                xValueList.add(StringFormatUtils.getDoubleOne(3 * jlD / 1000d));
                xValueList.add(StringFormatUtils.getDoubleOne(4 * jlD / 1000d));
                xValueList.add(StringFormatUtils.getDoubleOne((jlD * 5) / 1000.0d));
                // Stops before `Collections.max`/`min`, which throw on an empty list. The speed
                // list is always the same size, so checking one list is enough.
                if (listDataR.isEmpty()) {
                    return;
                }
                float maxAltitude = Collections.max(listDataR);
                float minAltitude = Collections.min(listDataR);
                // The largest speed is passed on as the chart's maxY, while the chart's minY is 0.
                float maxSpeed = Collections.max(listDataL);
                //高度的系数
                float proportion = (float) ((maxAltitude - minAltitude) / maxSpeed);
                // Order matters: index 0 is speed and index 1 is altitude, and the chart callback
                // reads them in that order.
                List<List<Float>> listTow = new ArrayList<>();
                listTow.add(listDataL);
                listTow.add(listDataR);
                // Proportion is the altitude range per unit of top speed. For example, altitudes
                // 100 to 300 with a top speed of 40 give 5.
                initBaseFundChartView(listTow, xValueList, maxSpeed, 0, proportion, minAltitude);

            } else {
                LogUtil.e("航迹点列表为空");
            }

        }

    }

    /**
     * 刷新地图
     */
    private void refreshMap() {
        // Draws the whole converted route as one polyline above other overlays (z-index 10, width
        // 8).
        LogUtil.e("地图航迹数据读取完成，开始渲染航迹 polylines.size = " + polylines.size());
        //构建折线点坐标
        OverlayOptions mPolyline = new PolylineOptions().zIndex(10)
                .width(8)
                .color(getResources().getColor(R.color.chart_line_heart))
                .points(polylines);
        Polyline polyline = (Polyline) mBaiduMap.addOverlay(mPolyline);
        // The z-index is set again on the overlay object returned by `addOverlay`.
        polyline.setZIndex(10);
    }

    /**
     * 设置最大最小经纬度
     *
     * @param i      第一个不同对待
     * @param latian 纬度
     * @param lonlog 经度
     */
    private void setMaxMinLatLan(int i, double latian, double lonlog) {
        // Keeps a running min/max for latitude and longitude separately; callers must pass index 0
        // first, or old bounds would leak in.
        if (i == 0) {
            //初始化数据
            maxLan = latian;
            minLan = latian;
            maxLog = lonlog;
            minLon = lonlog;
        } else {
            if (maxLan < latian) {
                maxLan = latian;
            }
            if (maxLog < lonlog) {
                maxLog = lonlog;
            }
            if (minLan > latian) {
                minLan = latian;
            }
            if (minLon > lonlog) {
                minLon = lonlog;
            }
        }
    }

    /**
     * 计算距离缩放地图相对应值
     *
     * @param pt1 最大经纬度
     * @param pt2 最小经纬度
     * @return 返回相应的缩放大小
     */
    public float getMyZoom(LatLng pt1, LatLng pt2) {
        // Straight-line distance in metres between the two bounding corners, truncated to an int.
        int jl = (int) DistanceUtil.getDistance(pt1, pt2);//m

        // A zero-length span, such as a single point, is treated as 50 m.
        if (jl < 1) {
            jl = 50;
        }
        LogUtil.e("jl = " + jl);
        int i = 0;
        // This finds i with SCALE[i] <= jl <= SCALE[i + 1]. When nothing matches, i stops at
        // SCALE.length - 2 = 17, so spans over 2,000,000 m give the widest level, 5.
        for (; i < SCALE.length - 2; i++) {
            if (SCALE[i] <= jl && SCALE[i + 1] >= jl) {
                break;
            }
        }
        // Zoom is 22 minus the scale index. For example, 3000 m matches SCALE[7]..SCALE[8]
        // (2000..5000), giving 15, and 50 m matches at i=1, giving 21.
        return ((18 - i) + 4);//地图比例尺
    }

    /**
     * 初始化数据走势图
     * @param listData   速度与海拔数据
     * @param xValueList X轴刻度
     * @param maxY       Y轴最大值
     * @param minY       Y轴最小值
     * @param proportion 海拔系数
     * @param minHudes   最小海拔
     */
    private void initBaseFundChartView(List<List<Float>> listData, List<String> xValueList, float maxY, float minY, float proportion, float minHudes) {
        // Called by the chart with a selected point index, which is checked against both the chart
        // data and the point list before use.
        baseFundChartView.setOnFundChat(new BaseFundChartView.OnFundChat() {

            @Override
            public void onRefChatText(BaseFundChartView baseFundChartView, int pos) {
                LogUtil.e("onRefChatText = " + pos + " ,polylines.size = " + polylines.size());
                // `polylines` has the same length as `pointBeanList`, so this check also keeps
                // `polylines.get(pos)` in range.
                if (pos < listData.get(0).size() && pos < pointBeanList.size()) {
                    // 动态增加要显示的点
                    if (mMarkerD != null) {
                        mMarkerD.setPosition(polylines.get(pos));   //实时更新小人位置
                    } else {
                        pedestrians.position(polylines.get(pos));
                        mMarkerD = (Marker) mBaiduMap.addOverlay(pedestrians);
                    }

                    //给头部底部重新赋值
                    PointBean pointBean = pointBeanList.get(pos);
                    // Cadence and heart rate come straight from the point; altitude and speed come
                    // from the chart lists, so they show in the selected units.
                    tvCadencel.setText(pointBean.getCadence() + "");
                    tvHeart.setText(pointBean.getHeartrete() + "");
                    tvAltitude.setText(StringFormatUtils.getDoubleOne(listData.get(1).get(pos) * 1d));
                    tvSpeed.setText(StringFormatUtils.getDoubleOne(listData.get(0).get(pos) * 1d));
                    if (llTop.getVisibility() == View.GONE) {
                        llTop.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        // Y axis runs from 0 to the top speed in four divisions; altitude is placed using the
        // proportion and minimum altitude.
        baseFundChartView.setyCount(4);
        baseFundChartView.setyStart(minY);
        baseFundChartView.setyStop(maxY);
        baseFundChartView.setDateX(xValueList);
        baseFundChartView.setData(listData);
        baseFundChartView.setProportion(proportion);
        baseFundChartView.setMinR(minHudes);
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.chart_line_speed));
        colors.add(getResources().getColor(R.color.chart_line_altitude));
        // Three colors: speed, altitude, and a fixed red.
        colors.add(Color.rgb(255, 27, 26));
        baseFundChartView.setColors(colors);
        baseFundChartView.invalidate();
    }

    @Override
    public void onClick(View v) {
        // The minimise button is the only view given this listener here, so a click just closes
        // the screen.
        finish();
    }
}
