/*
 * Outdoor map-based workout entry screen for the sport type passed to newInstance. initData shows
 * the user's total stored distance for that sport in km with a unit label chosen by mUnit. Clicks
 * read the current location from a child SRLocationFragment, found once by tag in initView, to
 * update the GPS signal indicator or to start a workout. Starting a workout requires that location
 * to be present: sport 1 opens the cycling activity and every other value opens the general
 * movement activity. The navigation button first requests the phone-state permission and opens
 * RouteActivity once it is granted.
 */
package com.fenvibex.shanrensport.ui.fragment.child.motion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.srmap.bdmap.ui.child.SRLocationFragment;
import com.fenvibex.shanrensport.srmap.mapbox.RouteActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.motion.MainSRCyclingMovementActivity;
import com.fenvibex.shanrensport.ui.activity.motion.MainSRMovementActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

import java.util.List;

/**
 * 地图 运动模式
 * 使用步骤：
 * 1.调用“开始运动”匹配对应的逻辑
 */
public class MapMovementFragment extends MyFragment<HomeActivity> {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Sport type code passed to newInstance; it defaults to 1 when the argument key is absent. It
     * is used both for the record query and to pick the workout activity.
     */
    private int sport;

    private SRLocationFragment srLocationFragment;

    public MapMovementFragment() {
    }

    /**
     * @param param1 运动的类型 (骑行，跑步，健走)
     * @return A new instance of fragment MapMovementFragment.
     */
    public static MapMovementFragment newInstance(int param1) {
        MapMovementFragment fragment = new MapMovementFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sport = getArguments().getInt(ARG_PARAM1, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_movement;
    }


    @Override
    protected void initView() {
        ivGps = findViewById(R.id.iv_movement_gps);
        tvGps = findViewById(R.id.tv_movement_gps);
        ivSpeed = findViewById(R.id.iv_movement_map_speed);
        ivCadence = findViewById(R.id.iv_movement_map_cadence);
        ivHeart = findViewById(R.id.iv_movement_map_heart);
        ivAdd = findViewById(R.id.iv_movement_map_add);
        ivstart = findViewById(R.id.iv_movement_map_start);
        ivMap = findViewById(R.id.iv_movement_map_navigation);
        tvLichengUnit = findViewById(R.id.tv_movement_map_licheng_unit);
        tvToatalDistance = findViewById(R.id.tv_movement_map_total_licheng);

        setOnClickListener(R.id.ib_movement_bdlocation, R.id.iv_movement_map_navigation, R.id.iv_movement_map_start, R.id.iv_movement_map_add);

        // The child fragment is looked up only once here, so it is null if it is not attached
        // under this tag by the time initView runs. Every later click then behaves as if no
        // location were available.
        srLocationFragment = (SRLocationFragment) getChildFragmentManager().findFragmentByTag("SRLocationFragment");
    }

    ImageView ivGps, ivSpeed, ivCadence, ivHeart, ivAdd, ivstart, ivMap;
    TextView tvLichengUnit, tvToatalDistance, tvGps;

    @Override
    protected void initData() {
        // The unit label is wrapped in parentheses and chosen by the mUnit flag: the _ch string
        // when true and the _en string when false.
        if (mUnit) {
            tvLichengUnit.setText("(" + getString(R.string.txt_unit_distance_ch) + ")");
        } else {
            tvLichengUnit.setText("(" + getString(R.string.txt_unit_distance_en) + ")");
        }
        tvToatalDistance.setTypeface(typeface);

        //设置累计的路程
        double distanceTotal = 0;
        // Each record holds the total distance of one workout in meters, summed over its tracks.
        List<TracksBean> list = LoveDao.quermmSportList(userID, sport);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //单次运动的总路程，多个轨迹相加
                distanceTotal += list.get(i).getHangAllJuLi();
            }
            //米转换公里
            if (distanceTotal > 0) {
                // Meters are divided by 1000 before formatting; for example, a total of 12345
                // becomes 12.345 and is passed to StringFormatUtils.getDoubleTwo. A zero total
                // leaves the layout's default text in place.
                tvToatalDistance.setText(StringFormatUtils.getDoubleTwo(distanceTotal / 1000));
            }
        }
    }

    /**
     * 防快速点击的 单击事件
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_movement_bdlocation:
                setBDLocationData();
                break;
            case R.id.iv_movement_map_navigation:
                // 导航
                requestPermissions();
                break;
            case R.id.iv_movement_map_start:
                LogUtil.e("开始运动 sport = " + sport);

                // Both the child fragment and its latest location must be present, otherwise a
                // no-location toast is shown and no activity is started.
                if (srLocationFragment != null && srLocationFragment.currBDLocation != null) {
                    if (sport == 1) {
                        //跳转骑行运动界面
                        intent = new Intent(mActivity, MainSRCyclingMovementActivity.class);
                    } else {
                        intent = new Intent(mActivity, MainSRMovementActivity.class);
                    }
                    // The same sport code is passed on as the extra, so the started activity
                    // receives the type this fragment was created with.
                    intent.putExtra("sport", sport);
                    startActivity(intent);
                } else {
                    Toaster.show(R.string.txt_no_location);
                }
                break;
        }
    }

    /**
     * 判断权限
     *
     * @return 是否已获得权限
     */
    private boolean requestPermissions() {
        // A one-element array lets the anonymous callback write a result that the enclosing method
        // can read back before returning.
        boolean[] permission = {false};
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant is treated like a refusal: the not-permitted toast is
                        // shown and RouteActivity is not started.
                        if (!allGranted) {
                            toast(R.string.permissions_not);
                            permission[0] = false;
                            return;
                        }
                        permission[0] = true;
                        startActivity(RouteActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        permission[0] = false;
                        // When the user has chosen not to be asked again, the app's permission
                        // settings page is opened after the toast instead of only showing a
                        // failure message.
                        if (doNotAskAgain) {
                            toast(R.string.denied_permission);
                            XXPermissions.startPermissionActivity((Context) mContext);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
        return permission[0];
    }

    //设置碎片中 定位数据
    private void setBDLocationData() {
        LogUtil.e("map fm setBDLocationData rLocationFragment == null " + (srLocationFragment == null));
        if (srLocationFragment == null) {
            return;
        }
        //读取子碎片的定位数据
        BDLocation bdLocation = srLocationFragment.currBDLocation;
        if (bdLocation == null) {
            LogUtil.e("读取子fm 定位数据错误");
            return;
        }
        // Latitude and longitude are read here but are only held in locals; only the satellite
        // count drives what is shown.
        double latitude = bdLocation.getLatitude(); //获取纬度信息
        double longitude = bdLocation.getLongitude(); //获取经度信息
        int gpsNumber = bdLocation.getSatelliteNumber(); //gps卫星数

        LogUtil.e(sport + " -->>MapMovementFragment map gpsNumber = " + gpsNumber);

        if (gpsNumber < 3) {
            tvGps.setText(R.string.txt_gps_signal0);
            ivGps.setImageResource(R.drawable.ico_sport_gps_0);

        } else {
            if (gpsNumber < 7) {
                tvGps.setText(" ");
                ivGps.setImageResource(R.drawable.ico_sport_gps_1);
            } else {
                tvGps.setText(" ");
                ivGps.setImageResource(R.drawable.ico_sport_gps_2);
            }
        }
    }

}
