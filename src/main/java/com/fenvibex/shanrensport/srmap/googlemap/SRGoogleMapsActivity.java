/*
 * Shows one recorded track on a Google map, with a speed and altitude chart whose touch position
 * moves a marker along the route. initView reads the track's start time from the intent, binds the
 * views and asks for the map asynchronously. onMapReady then calls getdata, which loads the track
 * and its points through LoveDao, converts units when mUnit is false, fills the coordinate and
 * chart lists and configures the chart. After that the map gets the route line, start and end
 * markers, a sport icon marker and a camera fitted to the track's bounding box. The chart callback
 * reads latLngList and mPointList, so both must be filled before it fires.
 */
package com.fenvibex.shanrensport.srmap.googlemap;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.BaseFundChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnMapReadyCallback so that drawing waits until the map object exists.
 */
public class SRGoogleMapsActivity extends MyActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    BaseFundChartView baseFundChartView;
    ImageButton btnMinBdMap;
    /**
     * Start time of the track to show, taken from the intent extra; getdata uses it as the lookup
     * key in LoveDao.
     */
    private int mStartTime = 0;
    /**
     * Sport type of the loaded track, which picks the moving marker icon: 2 gives ico_run, 3 gives
     * ico_hik and anything else ico_ride.
     */
    int sport;
    LinearLayout llTop;

    TextView tvCadencel, tvHeart, tvAltitude, tvSpeed, tvAltitudeUnit, tvSpeedUnit;

    /**
     * All stored points of the track in query order; the chart callback indexes it with the same
     * offset as latLngList.
     */
    List<PointBean> mPointList = new ArrayList<>();
    /**
     * Six distance labels for the chart's x axis.
     */
    List<String> listX = new ArrayList<>();
    /**
     * Per-point chart series from the second point on: listDataL holds speeds and listDataR
     * altitudes, both in the display unit.
     */
    List<Float> listDataL = new ArrayList<>();
    List<Float> listDataR = new ArrayList<>();

    /**
     * Per-point delta distance and current time, filled alongside the chart series, also from the
     * second point on.
     */
    List<Float> mDistanceList = new ArrayList<>();
    List<Integer> mCurrenttimeList = new ArrayList<>();

    /**
     * Coordinates of every point in order, including the first; drawn as the polyline and used to
     * place the moving marker.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Bounding box of the track: the start values end up as the minimum latitude and longitude and
     * the end values as the maximum, not the first and last points.
     */
    protected float startLatitued, startLongitude, endLatitued, endLongitude;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_s_r_google_maps;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, and getdata then queries with that value.
        mStartTime = getIntent().getIntExtra("mStartTime", 0);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_act_google);
        // All drawing happens in onMapReady once the map is available, so nothing map-related
        // follows in this method.
        mapFragment.getMapAsync(this);

        btnMinBdMap = findViewById(R.id.btn_google_mixmap);

        llTop = findViewById(R.id.ll_googletop);
        tvCadencel = findViewById(R.id.tv_googlemap_cadencel);
        tvHeart = findViewById(R.id.tv_googlemap_heart);
        tvAltitude = findViewById(R.id.tv_googlemap_altitude);
        tvSpeed = findViewById(R.id.tv_googlemap_speed);
        tvAltitudeUnit = findViewById(R.id.tv_googlemap_altitude_unit);
        tvSpeedUnit = findViewById(R.id.tv_googlemap_speed_unit);

        baseFundChartView = findViewById(R.id.chart_googlemap_fundchar);

        // mUnit comes from MyActivity; when it is false the labels switch to miles and feet to
        // match the values getdata converts.
        if (!mUnit) {
            tvSpeedUnit.setText(getString(R.string.txt_speed_mi));
            tvAltitudeUnit.setText(getString(R.string.txt_altitude_ft));
        }

        btnMinBdMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimize button only closes this screen.
                finish();
            }
        });



    }

    /**
     * Moving marker on the track, created in onMapReady and repositioned by the chart callback,
     * which adds it again if it is null.
     */
    Marker marker;
    /**
     * Sport-specific icon chosen in onMapReady and reused when the chart callback has to add the
     * marker again.
     */
    BitmapDescriptor bitmapDescriptor;

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Here the recorded track is drawn with its start, end and moving markers,
     * and the camera is moved to fit the track.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(false);//关闭指南针
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // Must run first, because it fills latLngList and the bounds used below and sets sport.
        getdata();

        // A line needs two points, so with no track or a single point the map keeps only the
        // settings above.
        if (latLngList.size() < 2) {
            return;
        }

        //添加轨迹
        PolylineOptions polylineOptions = new PolylineOptions()
                .color(getResources().getColor(R.color.chart_line_heart))
                .width(8)
                .geodesic(true);
        polylineOptions.addAll(latLngList);
        mMap.addPolyline(polylineOptions);

        LogUtil.e("添加轨迹 size = " + latLngList.size());

        //添加起点
        mMap.addMarker(new MarkerOptions().position(latLngList.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start)));
        //添加终点坐标点
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end)));
        //添加动画移动 图片
        if (sport == 2) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ico_run);
        } else if (sport == 3) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ico_hik);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ico_ride);
        }
        // The moving marker starts on the first point, on top of the start marker, until a chart
        // touch moves it.
        marker = mMap.addMarker(new MarkerOptions().position(latLngList.get(0)).icon(bitmapDescriptor));

        //移动地图
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Pads the box by 0.005 degrees on each side; for example, latitudes 30.100 to 30.120 give
        // a box from 30.095 to 30.125.
        builder.include(new LatLng(startLatitued - 0.005, startLongitude - 0.005));
        builder.include(new LatLng(endLatitued + 0.005, endLongitude + 0.005));
        // Fits the box into the full screen size with a padding of 12% of the width, for example
        // 129 px on a 1080 px wide screen.
        mMap.moveCamera(
                CameraUpdateFactory
                        .newLatLngBounds(builder.build(), width, height, (int) (width * 0.12)));
    }

    private void getdata() {
        latLngList.clear();

        // Looks up the track by user and start time and uses only the first match; an empty result
        // leaves every list empty.
        List<TracksBean> quermList = LoveDao.quermmTrackListOne(userID, mStartTime);
        TracksBean tracksBean;
        if (quermList.size() > 0) {
            tracksBean = quermList.get(0);

            sport = tracksBean.getShanrensport();
            // The points' speeds stay in km/h, so they are checked against the max in km/h.
            float maxSpeedKm = tracksBean.getMaxSpeed();

            // For imperial display, the bean's max speed, average speed and max altitude are
            // converted in place; per-point values are converted separately below.
            if (!mUnit) {
                tracksBean.setMaxSpeed((float) (tracksBean.getMaxSpeed() * UnitUtil.ChangeHeightUnitKM_TO_MI));
                tracksBean.setSpeed((float) (tracksBean.getSpeed() * UnitUtil.ChangeHeightUnitKM_TO_MI));
                tracksBean.setMaxHaiba((float) (tracksBean.getMaxHaiba() * UnitUtil.ChangeHeightUnitM_TO_FT));
            }

            // Points are loaded by the track's own id, not by the start time.
            mPointList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());

            if (mPointList.size() == 0) {
                LogUtil.e("查询的航迹点数目是0");
            } else {

                for (int i = 0; i < mPointList.size(); i++) {
                    PointBean pointBean = mPointList.get(i);
                    latLngList.add(new LatLng(pointBean.getLatitued(), pointBean.getLongitude()));

                    // The first point seeds the bounding box and is added to latLngList only, with
                    // no chart value, which is why chart index i maps to point i + 1.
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

                        // In metric mode the bean's max speed was never converted, so it can be
                        // compared with the point speed directly.
                        if (mUnit) {
                            float speed = pointBean.getSpeed();
                            float maxSpeed = tracksBean.getMaxSpeed();
                            // A zero or negative max speed falls back to a ceiling of 150.
                            if (maxSpeed <= 0) {
                                maxSpeed = 150f;
                            }
                            // Speeds above the ceiling are divided by 100, so 2500 with a max of
                            // 40 becomes 25; values at or below the ceiling pass unchanged.
                            if (speed > maxSpeed) {
                                speed = speed / 100;
                            }
                            listDataL.add(speed);
                            listDataR.add(pointBean.getHaiba());
                        } else {
                            float speed = pointBean.getSpeed();
                            float maxSpeed = maxSpeedKm;
                            if (maxSpeed <= 0) {
                                maxSpeed = 150f;
                            }
                            if (speed > maxSpeed) {
                                speed = speed / 100;
                            }
                            // The ceiling check runs on the unconverted values first, and only the
                            // result is multiplied by the conversion factor, so both sides of the
                            // comparison share a unit.
                            listDataL.add((float) (speed * UnitUtil.ChangeHeightUnitKM_TO_MI));
                            listDataR.add((float) (pointBean.getHaiba() * UnitUtil.ChangeHeightUnitM_TO_FT));
                        }
                        mDistanceList.add(pointBean.getDelta_distance());
                        mCurrenttimeList.add(pointBean.getCurrenttime());
                    }
                }

                // Step between x labels: one fifth of the total distance, later divided by 1000.
                // For example, 12000 gives steps of 2400 and labels 0, 2.4, 4.8, 7.2, 9.6 and 12
                // before formatting.
                float unitKm;
                if (mUnit) {
                    unitKm = tracksBean.getHangAllJuLi() / 5f;
                } else {
                    unitKm = (float) (tracksBean.getHangAllJuLi() * UnitUtil.ChangeHeightUnitKM_TO_MI / 5.0);
                }

                listX.add("0");
                listX.add(StringFormatUtils.getDoubleOne(Double.valueOf(unitKm / 1000.0)));
                listX.add(StringFormatUtils.getDoubleOne(Double.valueOf(unitKm * 2 / 1000.0)));
                listX.add(StringFormatUtils.getDoubleOne(Double.valueOf(unitKm * 3 / 1000.0)));
                listX.add(StringFormatUtils.getDoubleOne(Double.valueOf(unitKm * 4 / 1000.0)));
                listX.add(StringFormatUtils.getDoubleOne(Double.valueOf(unitKm * 5 / 1000.0)));

                // A single-point track yields no chart data
                if (listDataL.isEmpty()) {
                    return;
                }

                // maxHeart and minHeart take the range of listDataR, which holds altitudes, while
                // maxSpeed is the top of the speed series.
                float maxHeart = Collections.max(listDataR);


                float minHeart = Collections.min(listDataR);
                float maxSpeed = Collections.max(listDataL);


                final List<List<Float>> data = new ArrayList<>();
                data.add(listDataL);
                data.add(listDataR);
                // The speed axis runs from 0 to the top speed. The proportion is the altitude
                // range per speed unit: altitudes 100 to 250 with a top speed of 30 give 150 / 30
                // = 5, passed with the minimum altitude 100 as minR.
                final float scaleL = maxSpeed;
                final float scaleS = (maxHeart - minHeart) / scaleL;

                initBaseFundChartView(data, listX, scaleL, 0, scaleS, minHeart);
            }
        }
    }


    /**
     * Configures the chart with the two series, the x labels, a y range from yStart to yStop, the
     * altitude proportion and minimum, and a touch callback that syncs the map marker and the
     * value labels.
     */
    private void initBaseFundChartView(final List<List<Float>> listData, List<String> listDate, float yStop,
                                       float yStart, float proportion, float minR) {


        baseFundChartView.setOnFundChat(new BaseFundChartView.OnFundChat() {
            @Override
            public void onRefChatText(BaseFundChartView baseFundChartView, int index) {
                LogUtil.e("onRefChatText = " + index + " ,polylines.size = " + latLngList.size());

                // The chart starts at the second point, so chart index i is point i + 1.
                if (index < listData.get(0).size() && index + 1 < latLngList.size()) {
                    // The existing marker is reused when present; otherwise it is added again with
                    // the stored sport icon.
                    if (marker != null) {
                        marker.setPosition(latLngList.get(index + 1));
                    } else {
                        marker = mMap.addMarker(new MarkerOptions().position(latLngList.get(index + 1)).icon(bitmapDescriptor));
                    }


                    // Cadence and heart rate come from the raw point, while altitude and speed
                    // come from the chart series and are therefore already in the display unit.
                    PointBean pointBean = mPointList.get(index + 1);

                    tvCadencel.setText(pointBean.getCadence() + "");
                    tvHeart.setText(pointBean.getHeartrete() + "");
                    tvAltitude.setText(StringFormatUtils.getDoubleOne(Double.valueOf(listData.get(1).get(index) * 1)));
                    tvSpeed.setText(StringFormatUtils.getDoubleOne(Double.valueOf(listData.get(0).get(index) * 1)));

                    // The top value panel appears on the first selection and then stays visible.
                    if(llTop.getVisibility() == View.GONE){
                        llTop.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        // Four y divisions between yStart and yStop.
        baseFundChartView.setyCount(4);
        baseFundChartView.setyStart(yStart);
        baseFundChartView.setyStop(yStop);//最大值
        baseFundChartView.setDateX(listDate);//横坐标
        baseFundChartView.setData(listData);
        baseFundChartView.setProportion(proportion);//比例
        baseFundChartView.setMinR(minR);

        // Speed and altitude colors in the order of the data lists, followed by a fixed red.
        List<Integer> listColor = new ArrayList<>();
        listColor.add(getResources().getColor(R.color.chart_line_speed));
        listColor.add(getResources().getColor(R.color.chart_line_altitude));
        listColor.add(Color.rgb(0xff, 0x1b, 0x1a));
        baseFundChartView.setColors(listColor);
        // Redraws the chart with the new settings; onMapReady runs on the main thread, so
        // invalidate can be called directly.
        baseFundChartView.invalidate();


    }

}
