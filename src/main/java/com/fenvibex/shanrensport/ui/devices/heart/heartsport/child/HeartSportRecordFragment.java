/*
 * Shows a summary of one stored heart-rate sport track and how its time splits across five
 * heart-rate zones. On data load and on each MyFootprintRefresh event with dataType 4, initECGdata
 * reads tracks of sport type 4 for the stored user id from LoveDao and takes the first one. It
 * sums each point's delta time into a zone by comparing its heart rate with four thresholds. The
 * sums fill a pie chart and five table rows, and the track's max and average heart rate, kcal and
 * run time fill text fields. If the track has no stored points, downloadPoints fetches them from
 * the server, saves them, and reruns initECGdata on the UI thread.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyFootprintRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.me.HeartRangeActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportRealTimeActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportRecordListActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.widget.PieView.PieEntry;
import com.fenvibex.shanrensport.widget.PieView.PieHeartView;
import com.fenvibex.shanrensport.widget.PieView.PieTableLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * Typed on HeartSportActivity so getAttachActivity() gives direct access to mSrDevicesBean, which
 * the start button and onActivityResult read to check the Bluetooth connection.
 */
public class HeartSportRecordFragment extends MyFragment<HeartSportActivity> {

    private static final String ARG_FROM = "arg_from";

    private TextView tvLastRecord, tvAllRecord, tvAvgHeart, tvMaxHeart, tvKcal, tvRunntime;
    private PieHeartView mPieView;//心率区间饼状图
    private PieTableLayout pieTableLayout1, pieTableLayout2, pieTableLayout3, pieTableLayout4, pieTableLayout5;

    private int mFrom;

    private Context mContext;
    private String userID = "";
    private RelativeLayout mNoRecordRL, mRecordRL;
    private LinearLayout mRecordLL;

    protected Typeface typeface;
    private TextView mNoRecordIV;
    /**
     * Four ascending heart-rate thresholds that split readings into five zones. This starting
     * array is replaced by HeartRangUtil.initHeartArray at the start of every initECGdata call,
     * before the zone loop reads it.
     */
    private int[] maxHeartZone = {90, 110, 130, 160};

    /**
     * Puts the caller's value in the arguments bundle rather than a field, so the Android
     * framework hands it back if it recreates the fragment; initView reads it back into mFrom.
     */
    public static HeartSportRecordFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(HeartSportRecordFragment.ARG_FROM, from);

        HeartSportRecordFragment fragment = new HeartSportRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_sport_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // is paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mContext = getContext();
        // The stored user id, defaulting to an empty string, keys both LoveDao queries and the
        // saving of downloaded points.
        userID = (String) SPUtil.get(mContext,"Userid","");

        // The typeface must be loaded before findview runs, because findview applies it to the
        // four statistic TextViews.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt(ARG_FROM);
        }
        findview(getView());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // initECGdata uses mContext and the views bound in initView, so it must run only after
        // initView.
        initECGdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so initECGdata can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFootprintRefresh event) {
        if (event.dataType == 4) {//心臟带
            initECGdata();
        }
    }



    private void findview(View view) {
        mNoRecordRL = view.findViewById(R.id.rl_no_heart_record);
        mNoRecordIV = view.findViewById(R.id.iv_pic_nodata);

        mRecordRL = view.findViewById(R.id.rl_heart_record);
        mRecordLL = view.findViewById(R.id.ll_heart_record);
        tvLastRecord = view.findViewById(R.id.tv_fm_heartrecode_last);
        tvAllRecord = view.findViewById(R.id.tv_fm_heartrecode_all);
        tvAllRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HeartSportRecordListActivity.class));
            }
        });
        //心率区间
        view.findViewById(R.id.tv_fm_heartrecode_myzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HeartRangeActivity.class));//跳转到心率设置
            }
        });
        //开始跑步
        view.findViewById(R.id.ib_fm_heartrecode_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the real-time screen only while the attached activity's BLE device is
                // connected, passing that device bean as the "srDevice" extra; otherwise it shows
                // a toast.
                if (BleManager.getInstance().isConnected(getAttachActivity().mSrDevicesBean.getBleDevice())) {
                    Intent intent = new Intent(mContext, HeartSportRealTimeActivity.class);
                    intent.putExtra("srDevice", getAttachActivity().mSrDevicesBean);
                    startActivity(intent);
                } else {
                    toast(getString(R.string.txt_not_heart_connected));
                }
            }
        });

        tvAvgHeart = view.findViewById(R.id.tv_fm_heartrecode_avgheart);
        tvMaxHeart = view.findViewById(R.id.tv_fm_heartrecode_maxheart);
        tvKcal = view.findViewById(R.id.tv_fm_heartrecode_kcal);
        tvRunntime = view.findViewById(R.id.tv_fm_heartrecode_runtime);
        tvMaxHeart.setTypeface(typeface);
        tvAvgHeart.setTypeface(typeface);
        tvKcal.setTypeface(typeface);
        tvRunntime.setTypeface(typeface);

        mPieView = view.findViewById(R.id.pirchart_heartrecode);

        pieTableLayout1 = view.findViewById(R.id.pietable_layput1);
        pieTableLayout2 = view.findViewById(R.id.pietable_layput2);
        pieTableLayout3 = view.findViewById(R.id.pietable_layput3);
        pieTableLayout4 = view.findViewById(R.id.pietable_layput4);
        pieTableLayout5 = view.findViewById(R.id.pietable_layput5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled: it runs the same connection check as the start button,
        // but this Intent carries no "srDevice" extra.
        if (requestCode == 0) {
            if (BleManager.getInstance().isConnected(getAttachActivity().mSrDevicesBean.getBleDevice())) {
                startActivity(new Intent(getActivity(), HeartSportRealTimeActivity.class));
            } else {
                toast(getString(R.string.txt_not_heart_connected));
            }
        }
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("设置中间标题\n\n设置属性控制文字样式");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 6, 0);
        return s;
    }


    /**
     * 填充心电数据
     */
    private void initECGdata() {
        String[] heartZones = new String[]{getString(R.string.txt_heart_zone_new1), getString(R.string.txt_heart_zone_new2),
                getString(R.string.txt_heart_zone_new3), getString(R.string.txt_heart_zone_new4), getString(R.string.txt_heart_zone_new5)};//分别获取5个区间
        int max = (int) SPUtil.get(mContext, "HeartRange", "max", 170);

        maxHeartZone = HeartRangUtil.initHeartArray(mContext);

        // Only the first element of the returned list is shown; an empty list switches to the
        // no-record views in the else branch.
        List<TracksBean> trackslist = LoveDao.quermmSportList(userID, 4);
        if (trackslist.size() > 0) {
            mNoRecordRL.setVisibility(View.GONE);
            mNoRecordIV.setVisibility(View.GONE);
            mRecordRL.setVisibility(View.VISIBLE);
            mRecordLL.setVisibility(View.VISIBLE);
            TracksBean trackBean = trackslist.get(0);
            int maxhrate = trackBean.getMaxHeartrete();//最大心率
            int avghrate = trackBean.getHeartrete();//平均心率
            // Divides the stored value by 1000 and truncates toward zero: for example 153400
            // becomes 153.0f, then 153.
            int kcal = (int) (trackBean.getHangAllKcal() / 1000.0f);//千卡
            int runTime = trackBean.getAllTime();//总时间
            List<PointBean> pointBeanList = LoveDao.quermmPoint(userID, trackBean.getSingleTrackid());

            LogUtil.e("fm char pointBeanList.size = " + pointBeanList.size());
            // With no stored points for this track, the summary fields stay unchanged and the
            // points are fetched from the server instead.
            if (pointBeanList.size() > 0) {
                int heartZone1 = 0;//第一个值
                int heartZone2 = 0;//第二个
                int heartZone3 = 0;//第三个
                int heartZone4 = 0;//第四个
                int heartZone5 = 0;//第五个
                for (int i = 0; i < pointBeanList.size(); i++) {
                    PointBean pointBean = pointBeanList.get(i);
                    int heartrate = pointBean.getHeartrete();
                    int dertatime = pointBean.getDeltatime();
                    // Lower bounds are inclusive and upper bounds exclusive. With thresholds {90,
                    // 110, 130, 160}, a reading of 85 goes to zone 1, 110 to zone 3, 125 to zone
                    // 3, and 160 or more to zone 5.
                    if (heartrate < maxHeartZone[0]) {//第一区段
                        heartZone1 += dertatime;
                    } else if (heartrate >= maxHeartZone[0] && heartrate < maxHeartZone[1]) {//第二区段
                        heartZone2 += dertatime;
                    } else if (heartrate >= maxHeartZone[1] && heartrate < maxHeartZone[2]) {//第三区段
                        heartZone3 += dertatime;
                    } else if (heartrate >= maxHeartZone[2] && heartrate < maxHeartZone[3]) {//第四区段
                        heartZone4 += dertatime;
                    } else {//第五区段
                        heartZone5 += dertatime;
                    }
                }
                int allTime = heartZone1 + heartZone2 + heartZone3 + heartZone4 + heartZone5;//相加必须等于总的时间
                // The summed time is capped at the track's total time, and a zero or negative sum
                // falls back to it. Example: zone sums 100, 200, 300, 0, 0 give 600; with a track
                // total of 500, allTime becomes 500.
                if (allTime > trackBean.getAllTime() || allTime <= 0) {
                    allTime = trackBean.getAllTime();
                }
                LogUtil.e("zonTotal = " + allTime);
                // If the track's own total time is also zero or negative, the method returns
                // before the chart, table and text fields are filled, though the record views were
                // already made visible above.
                if (allTime <= 0) {
                    return;
                }
                //第一个心率区间，取总时间减去其余区间
                int zone1Time = allTime - heartZone2 - heartZone3 - heartZone4 - heartZone5;
                // Each share is its duration over allTime times 100: for example 150 out of 600
                // gives 25.0.
                double num1 = (double) zone1Time * 1.0 / (double) allTime * 100;//第一个百分比
                double num2 = (double) heartZone2 * 1.0 / (double) allTime * 100;//第二个百分比
                double num3 = (double) heartZone3 * 1.0 / (double) allTime * 100;//第三个百分比
                double num4 = (double) heartZone4 * 1.0 / (double) allTime * 100;//第四个百分比
                double num5 = (double) heartZone5 * 1.0 / (double) allTime * 100;//第五个百分比
                //第一个值，第二个值，第三个值，第四个值，第五个值
                initChartData(heartZone1, heartZone2, heartZone3, heartZone4, heartZone5, heartZones);


                // Table rows are filled in reverse: pieTableLayout5 shows zone 1 and
                // pieTableLayout1 shows zone 5. Each row uses the same heart_zone_bg color as its
                // pie slice.
                pieTableLayout5.setAllData(getResources().getColor(R.color.heart_zone_bg1), heartZones[0], StringFormatUtils.getDoubleInt(num1) + "%", DateUtils.formatTime(zone1Time));
                pieTableLayout4.setAllData(getResources().getColor(R.color.heart_zone_bg2), heartZones[1], StringFormatUtils.getDoubleInt(num2) + "%", DateUtils.formatTime(heartZone2));
                pieTableLayout3.setAllData(getResources().getColor(R.color.heart_zone_bg3), heartZones[2], StringFormatUtils.getDoubleInt(num3) + "%", DateUtils.formatTime(heartZone3));
                pieTableLayout2.setAllData(getResources().getColor(R.color.heart_zone_bg4), heartZones[3], StringFormatUtils.getDoubleInt(num4) + "%", DateUtils.formatTime(heartZone4));
                pieTableLayout1.setAllData(getResources().getColor(R.color.heart_zone_bg5), heartZones[4], StringFormatUtils.getDoubleInt(num5) + "%", DateUtils.formatTime(heartZone5));

                // The track start time is multiplied by 1000 to get milliseconds; the long literal
                // keeps that product from overflowing int.
                tvLastRecord.setText(getString(R.string.txt_last_run) + ":" + DateUtils.getTimeFormatYYMMdd(trackBean.getStarttime() * 1000L));

                tvMaxHeart.setText("" + maxhrate);
                tvAvgHeart.setText("" + avghrate);
                tvKcal.setText("" + kcal);
                tvRunntime.setText(DateUtils.getmmHHss(runTime));
                tvAllRecord.setText("" + getString(R.string.txt_all_record));
            } else {
                //服务器拉取数据
                downloadPoints(trackBean.getSingleTrackid());//点的数据不存在则去拉取数据
            }
        } else {
            mNoRecordRL.setVisibility(View.VISIBLE);
            mNoRecordIV.setVisibility(View.VISIBLE);
            mRecordRL.setVisibility(View.GONE);
            mRecordLL.setVisibility(View.GONE);
        }
    }

    /**
     * 根據區間，設置顔色和數值
     *
     * @param heartZone1 區段1
     * @param heartZone2 區段2
     * @param heartZone3 區段3
     * @param heartZone4 區段4
     * @param heartZone5 區段5
     */
    private void initChartData(int heartZone1, int heartZone2, int heartZone3, int heartZone4, int heartZone5, String[] heartRange) {
        // Builds one entry per zone in zone order, pairing colors heart_zone_bg1 to bg5 with the
        // matching label, then sets up the chart. Percentages and center text are turned off, and
        // the hole covers half the radius.
        List<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(getResources().getColor(R.color.heart_zone_bg1), heartZone1, heartRange[0]));
        entries.add(new PieEntry(getResources().getColor(R.color.heart_zone_bg2), heartZone2, heartRange[1]));
        entries.add(new PieEntry(getResources().getColor(R.color.heart_zone_bg3), heartZone3, heartRange[2]));
        entries.add(new PieEntry(getResources().getColor(R.color.heart_zone_bg4), heartZone4, heartRange[3]));
        entries.add(new PieEntry(getResources().getColor(R.color.heart_zone_bg5), heartZone5, heartRange[4]));
        mPieView.setData(entries);// 数据
        mPieView.setShowAnimator(true);// 动画
        mPieView.setAlpha(0.5f);// 透明度
        mPieView.setStartDegree(0);// 起始角度
        mPieView.setSpace(30f);// 空白间
        mPieView.setDisPlayPercent(false); //显示百分比
        mPieView.setBlockTextSize(30);// 区块文字大小
        mPieView.setBlockTextColor(Color.WHITE); // 区块文字颜色
        mPieView.setShowCenterText(false);//显示中心文字
        mPieView.setHoleRadiusPercent(0.5f);
        mPieView.setAlphaRadiusPercent(0.6f);
    }


    //获取跑步轨迹
    private void downloadPoints(String sportId) {
        // The progress dialog is hidden in both the success and error callbacks, so it never stays
        // open after the request ends.
        showDialog();
        RxHttp.get("api/service_point")
                .add("status", "point")
                .add("sever_track_id", sportId)
                .asResponsePointList(PointResponse.class)
                .subscribe(point -> {
                    hideDialog();
                    LogUtil.e(" downloadPoints 点下载成功" + point.getPoint().size());
                    // Returning here without a reload matters: initECGdata would find no stored
                    // points and call this method again.
                    if (point.getPoint().size() == 0) {
                        return;
                    }
                    for (int i = 0; i < point.getPoint().size(); i++) {
                        PointResponse pointResponse = (PointResponse) point.getPoint().get(i);
                        // Each downloaded point is saved under the current user id together with
                        // its position in the response list.
                        ParseResponseTrack.getSaveDateInSever(userID, pointResponse, i);
                    }
                    LogUtil.e("downloadPoints 点存储完成" + point.getPoint().size());
                    // No observer thread is set on this chain, so the refresh is posted to the UI
                    // thread. It is skipped once the page has been left.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isAdded prevents initECGdata from calling getString and getResources
                            // after the fragment has been detached.
                            if (isAdded()) {
                                initECGdata();
                            }
                        }
                    });
                }, throwable -> {
                    hideDialog();
                    // On failure only the log records the error; the screen keeps the record views
                    // already made visible, with their earlier values.
                    LogUtil.e("downloadPoints error = " + throwable.getMessage());
                });
    }
}
