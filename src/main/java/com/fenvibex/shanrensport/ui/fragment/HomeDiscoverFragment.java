/*
 * Drives the discover tab: a clickable news list loaded from the server, workout totals computed
 * from locally stored tracks, permission-guarded navigation buttons, and a panel that follows
 * automatic file downloads from the connected Miles device. initView binds the views and sets
 * isShow. initData then fetches news and computes the stats; when the local table is empty and
 * isLoading() is true, it first downloads every track from the server. Auto download starts from
 * getData or from a type 8 connection event. It registers a broadcast receiver and starts
 * MilesDownloadService, and destroy tears both down together with the progress timer. The
 * receiver, the service intent, the timer and the panel views are state shared by these paths.
 */
package com.fenvibex.shanrensport.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.rxjava.rxlife.RxLife;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.HomeNewsBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.service.MilesDownloadService;
import com.fenvibex.shanrensport.srmap.mapbox.RouteActivity;
import com.fenvibex.shanrensport.ui.activity.BrowserActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.me.PersonalDataTypeActivity;
import com.fenvibex.shanrensport.ui.adapter.TIPSRVAdapter;
import com.fenvibex.shanrensport.ui.devices.SRDeviceBindingListActivity;
import com.fenvibex.shanrensport.ui.devices.download.ConnectListActivity;
import com.fenvibex.shanrensport.ui.devices.download.MilesAutoDownloadActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.utils.AnimatorUtils;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.RecordRestoreUtils;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * 发现
 */

public class HomeDiscoverFragment extends MyFragment<HomeActivity> {
    /**
     * Stat views filled by setNumData; the three time views get the fragment's typeface in
     * initView.
     */
    TextView tvTotalTime;
    TextView tvNumber;
    TextView tvWeekTime;
    TextView tvReceentTime;
    private TIPSRVAdapter adapter;
    private List<HomeNewsBean.Advertising_collection> collectionList = new ArrayList<>();
    /**
     * Set at the end of initView; the connection event handler acts only once it is true, because
     * it touches views bound there.
     */
    private boolean isShow = false;
    /**
     * Shared by the switchProgress toggle chain. destroy swaps in a fresh Timer, and onDestroy
     * sets it to null so the chain stops rescheduling.
     */
    private Timer mTimer = new Timer();

    /**
     * Panel shown while an automatic download runs; mDownLoadTv, the track download entry, is
     * hidden in its place.
     */
    private LinearLayoutCompat mDownloadingLL;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private TextView mDownloadProgressTV;
    private TextView mDownLoadTv;

    public static HomeDiscoverFragment newInstance() {
        return new HomeDiscoverFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerEventBus();
    }

    @Override
    protected void initView() {
        tvTotalTime = findViewById(R.id.tv_found_total_time);
        tvNumber = findViewById(R.id.tv_found_total_timenumber);
        tvWeekTime = findViewById(R.id.tv_found_week_time);
        tvReceentTime = findViewById(R.id.tv_found_recent_time);
        mDownloadingLL = findViewById(R.id.ll_found_downloading);
        mImageView1 = findViewById(R.id.iv_download_file_image1);
        mImageView2 = findViewById(R.id.iv_download_file_image2);
        mDownloadProgressTV = findViewById(R.id.tv_file_downloading_progress);
        mDownLoadTv = findViewById(R.id.tv_found_track_download);

        tvTotalTime.setTypeface(typeface);
        tvWeekTime.setTypeface(typeface);
        tvReceentTime.setTypeface(typeface);

        initRecycview(findViewById(R.id.recycleview_tips));

        // All six ids are routed to onClick.
        setOnClickListener(R.id.tv_found_device_management, R.id.tv_found_track_download, R.id.tv_found_map_navigation, R.id.tv_found_heartsport, R.id.rl_found_data,R.id.ll_found_downloading);

        isShow = true;
    }

    @Override
    protected void initData() {
        // getNews is asynchronous, while getData reads the database directly on this thread.
        getNews();
        getData();
    }

    @SingleClick//标记不快速点击
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_found_device_management://跳转设备管理
                SRBluetoothManager.getInstance(mContext).refreshDevicesStatus();
                startActivity(SRDeviceBindingListActivity.class);
                break;
            case R.id.tv_found_track_download://下载轨迹
                startActivity(ConnectListActivity.class);
                break;
            case R.id.tv_found_map_navigation://地图导航
                // requestPermissions opens RouteActivity itself from its grant callback once every
                // permission is granted.
                if (requestPermissions()) {
                    startActivity(RouteActivity.class);
                }

                break;
            case R.id.tv_found_heartsport://心率运动模式
                // HeartSportActivity is opened only from the grant callback inside
                // checkPermission.
                checkPermission();
                break;
            case R.id.rl_found_data://个人数据
                startActivity(PersonalDataTypeActivity.class);
                break;
            case R.id.ll_found_downloading://下载文件自动跳转list页面
                startActivity(MilesAutoDownloadActivity.class);
                break;
        }
    }

    private void checkPermission(){
        // Both storage permissions must be granted; a partial grant shows a toast instead of
        // opening the screen.
        String[] permissions = {Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
        // 申请权限
        XXPermissions.with(mActivity)
                .permission(permissions)
                // 申请多个权限
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            startActivity(HeartSportActivity.class);
                        } else {
                            toast(R.string.permissions_not);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true, the toast is followed by the app settings page;
                        // otherwise only the failure toast is shown.
                        if (quick) {
                            toast(R.string.denied_permission);
                            // 跳转到应用设置界面
                            XXPermissions.startPermissionActivity(mContext);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
    }

    private boolean requestPermissions() {
        // A single-element array lets the anonymous callbacks write a value that this method then
        // returns.
        boolean[] isauthority = {false};
        // 申请权限
        XXPermissions.with(mActivity)
                .permission(Permission.READ_PHONE_STATE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            startActivity(RouteActivity.class);
                        } else {
                            toast(R.string.permissions_not);
                            isauthority[0] = false;
                        }
                    }


                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        isauthority[0] = false;
                        if (quick) {
                            toast(R.string.denied_permission);
                            // 跳转到应用设置界面
                            XXPermissions.startPermissionActivity(getContext());
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }

                });
        return isauthority[0];
    }

    /**
     * 滚动新闻
     */
    private void initRecycview(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TIPSRVAdapter(getAttachActivity());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The clicked position indexes straight into collectionList, the list that getNews
                // refills.
                HomeNewsBean.Advertising_collection advertising_collection =
                        collectionList.get(position);
                String url = advertising_collection.getDescUrl();
                Intent intent = new Intent(mActivity, BrowserActivity.class);
                intent.putExtra("url", url);
                // The browser gets the item's descUrl and an empty title.
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        view.setAdapter(adapter);

    }

    /**
     * 获取新闻
     */
    private void getNews() {
        // The language parameter follows the app's Chinese flag: CN when it is set, EN otherwise.
        String language = MyApplication.languageChina ? "CN" : "EN";

        RxHttp.get("api/collection_list?status=advertising")
                .add("language", language)
                .asResponse(HomeNewsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // RxLife.toMain delivers this on the main thread, bound to the fragment's
                    // lifecycle, so the adapter is touched directly.
                    List<HomeNewsBean.Advertising_collection> advertising_collectionRow = result.getAdvertising_collection();

                    // The list is cleared and refilled on every response, but the adapter is given
                    // the list and refreshed only when the response has items. Errors are only
                    // logged.
                    collectionList.clear();
                    collectionList.addAll(advertising_collectionRow);

                    if (advertising_collectionRow.size() > 0) {
                        adapter.setData(collectionList);
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    LogUtil.e("gethome error = " + throwable.getMessage());
                });

    }

    /***
     * 获取运动时间等数据
     */
    private void getData() {
        //查询所有未正常结束的历史记录
        List<TracksBean> mTracksListEnd = LoveDao.quermmAllTrackListEnd(userID);
        // Tracks in this set that are flagged isend == 1 go to RecordRestoreUtils before the full
        // track list is queried.
        LogUtil.e(" 当前未正常结束 mTracksListEnd.size = " + mTracksListEnd.size());
        for (TracksBean tracksBean : mTracksListEnd) {
            if (tracksBean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, tracksBean);
            }
        }

        List<TracksBean> listTrackBean = LoveDao.quermmAllTrackList(userID);
        LogUtil.e("首次加载 isLoading = " + isLoading() + " ,当前 listTrackBean.size = " + listTrackBean.size());
        // An empty table with isLoading() true triggers the full server download, which recomputes
        // the stats itself. Otherwise the stats come from the local list, so an empty list yields
        // a count of 0.
        if (listTrackBean.size() == 0 && isLoading()) {
            downloadTrackALL();
        } else {
            setNumData(listTrackBean);
        }

        // Auto download starts at once if the Miles device is already connected; otherwise it
        // waits for a type 8 BLEConnectRefresh event.
        BleDevice device = SRBluetoothManager.getInstance(getContext()).srDeviceMiles.getBleDevice();
        if (device != null && BleManager.getInstance().isConnected(device)) {
            milesAutoDownload();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        // For type 8, a successful connection after initView starts the auto download. Any other
        // case after initView stops it, but only when no Miles MAC is stored.
        if (event.type == 8) {
            if (isShow && event.FlagConnectSuccess) {//设备连接 自动下载全部文件
                milesAutoDownload();
            } else if (isShow) {
                // Stored Miles address, empty by default; only an empty address cancels the
                // download and brings the entry view back.
                String MilerMAC = (String) SPUtil.get(mContext, "MilesConnect", "MilerMac", "");
                if (TextUtils.isEmpty(MilerMAC)) {//没有已连接的设备地址 这里取消下载
                    destroy();
                    mDownloadingLL.setVisibility(View.GONE);
                    mDownLoadTv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private MyBroadcastReceiver mBroadcastReceiver;

    //设备连接后 自动下载全部文件 广播注册启动服务
    private void milesAutoDownload() {
        // Nothing happens unless the AutoDownloadMiles preference is true.
        boolean isDownload = (boolean) SPUtil.get(getContext(), "MilesConnect", "AutoDownloadMiles", false);

        if (isDownload) {
            // The icon animations restart on every call, even when the receiver and service
            // already exist.
            AnimatorUtils.moveDown(mImageView1, new OvershootInterpolator(), 0, -25, 0);
            AnimatorUtils.leftRightExtend(mImageView2);

            // The null checks keep repeated connection events from registering a second receiver
            // or starting the service again. destroy clears both fields so the next call recreates
            // them.
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new MyBroadcastReceiver();
                IntentFilter itFilter = new IntentFilter();
                // These are the two actions that onReceive handles.
                itFilter.addAction("com.fenvibex.download.progress");
                itFilter.addAction("com.fenvibex.download.complete");
                mActivity.registerReceiver(mBroadcastReceiver, itFilter);
            }
            if (mServiceIntent == null) {
                mServiceIntent = new Intent(mContext, MilesDownloadService.class);
                mActivity.startService(mServiceIntent);//激活服务
            }
        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * isdown and sumdown come from the complete broadcast, and progress from the progress
         * broadcast. switching limits switchProgress to one chain per receiver instance.
         */
        private int isdown = 0;
        private int sumdown = 0;
        private int progress = 0;
        private boolean switching = false;

        /**
         * Built when the receiver is created, which happens after initView, so the progress view
         * already exists.
         */
        private ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                mDownloadProgressTV,
                "alpha",
                0.6f, 1.0f);

        private void switchProgress() {
            if (mTimer != null) {
                // A one-shot task 3000 ms out flips the label between the count form and the
                // percent form, then calls switchProgress again. The label therefore alternates
                // every 3 s, e.g. "2/5" then "40%", until the timer is cancelled or nulled.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's background thread, so the label is
                        // changed on the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mDownloadProgressTV.getText().toString().contains("%")) {
                                    mDownloadProgressTV.setText(isdown + "/" + sumdown);
                                } else {
                                    mDownloadProgressTV.setText(progress + "%");
                                }
                            }
                        });
                        switchProgress();
                    }
                }, 3000);
            }
        }

        /**
         * Pulses the label's alpha between 0.6 and 1.0, one second per fade, reversing and
         * repeating until the abort or finish branch cancels it.
         */
        private void alphaAnimator() {
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
            alphaAnimator.setDuration(1000);
            alphaAnimator.start();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.fenvibex.download.progress")) {

                progress = intent.getIntExtra("progress", 0);
                // While the label shows the count form, the percent is only stored; the next
                // toggle displays it.
                if (mDownloadProgressTV.getText().toString().contains("%")) {
                    mDownloadProgressTV.setText(progress + "%");
                }

            } else if (action.equals("com.fenvibex.download.complete")) {
                LogUtil.e("下载开始、下载完成--->");
                isdown = intent.getIntExtra("isdown", 0);
                sumdown = intent.getIntExtra("sumdown", 0);

                // A count of 0 against a positive total marks the start. The panel is shown, the
                // label is set, e.g. "0/4", pulsing begins, and the toggle chain starts once.
                if (isdown == 0 && sumdown > 0) {
                    LogUtil.e("开始下载");
                    mDownloadingLL.setVisibility(View.VISIBLE);
                    mDownLoadTv.setVisibility(View.GONE);

                    mDownloadProgressTV.setText(isdown + "/" + sumdown);

                    alphaAnimator();
                    if (!switching) {
                        switching = true;
                        switchProgress();
                    }
                } else if (sumdown == -1) {//下载中止
                    destroy();
                    alphaAnimator.cancel();
                    mDownloadingLL.setVisibility(View.GONE);
                    mDownLoadTv.setVisibility(View.VISIBLE);
                } else if (sumdown == 0) {
                    destroy();
                } else {
                    // When the count reaches the total, the panel is hidden and pulsing stops,
                    // while the receiver and service stay until destroy. Otherwise the count is
                    // shown, e.g. 3 of 5 as "3/5".
                    if (isdown == sumdown) {
                        mDownloadingLL.setVisibility(View.GONE);
                        mDownLoadTv.setVisibility(View.VISIBLE);
                        alphaAnimator.cancel();
                    } else {
                        mDownloadProgressTV.setText(isdown + "/" + sumdown);
                    }
                }
            }
        }

    }

    /**
     * 计算各种时间数据
     */
    private void setNumData(List<TracksBean> listTrackBean) {
        // Run times are summed as getRunTime returns them and formatted by DateUtils.getmmHH1.
        int timenumber = listTrackBean.size();
        int totalTime = 0, recenrTime, weekTime = 0;
        for (int i = 0; i < listTrackBean.size(); i++) {
            TracksBean bean = listTrackBean.get(i);
            totalTime += bean.getRunTime();
            //starttime和endtime[0] <  X < [1]
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int[] week = DateUtils.getTimeInterval(calendar.getTime());
            if (bean.getStarttime() > week[0] && bean.getStarttime() < week[1]) {
                LogUtil.e("yue = " + bean.getYue() + ",ri = " + bean.getRi() + ", HangAllJuLi()" + bean.getHangAllJuLi());
                weekTime += bean.getRunTime();
            }

            // Tracks still flagged isend == 1 are passed to RecordRestoreUtils here too, as in
            // getData.
            if (bean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, bean);
            }
        }
        LogUtil.e("totalTime =" + totalTime);
        tvTotalTime.setText(DateUtils.getmmHH1(totalTime));
        // The count wording follows the app language: 3 tracks show "共3 次" for CN and "3 Sessions"
        // otherwise.
        if (AppUtil.getLanguage().contains("CN")) {
            tvNumber.setText("共" + timenumber + " 次");
        } else {
            tvNumber.setText(timenumber + " Sessions");
        }
        tvWeekTime.setText(DateUtils.getmmHH1(weekTime));

        if (listTrackBean.size() > 0) {
            // Element 0 is taken as the latest track, so this depends on the list's order. With no
            // tracks, the recent view keeps its previous text.
            recenrTime = listTrackBean.get(0).getRunTime();//倒序
            LogUtil.e("getStarttime0 = " + listTrackBean.get(0).getStarttime() + ",recenrTime = " + recenrTime);
            tvReceentTime.setText(DateUtils.getmmHH1(recenrTime));
        }
    }


    /**
     * 首次下载轨迹，保存到数据库
     */
    private void downloadTrackALL() {
        LogUtil.e("downloadTrackALL  下载轨迹 -->> userid = " + userID);
        // Status track with empty sever_track_ids requests all of the user's tracks.
        RxHttp.get("api/track/update")
                .add("userid", "" + userID)
                .add("status", "track")
                .add("sever_track_ids", "")
                .asResponseTrackList(TrackResponse.class)
                .subscribe(str -> {
                    int trackSize = str.getTrack().size();
                    LogUtil.e("downloadTrackALL getTrack().size = " + trackSize);

                    // Each track is inserted, then the full list is re-queried and the stats are
                    // recomputed, so N tracks cost N queries and N UI updates. Unlike getNews,
                    // this chain has no RxLife.toMain step, so the views are updated through
                    // runOnUiThread.
                    for (int i = 0; i < trackSize; i++) {
                        TracksBean mTracks = ParseResponseTrack.getSaveDateInSever(str.getTrack().get(i));

                        LogUtil.e("插入 " + LoveDao.insertTrack(mTracks));

                        List<TracksBean> listTrackBean = LoveDao.quermmAllTrackList(userID);
                        LogUtil.e("首次下载保存数据库 = " + isLoading() + " ,当前 listTrackBean.size = " + listTrackBean.size());

                        mActivity.runOnUiThread(() -> setNumData(listTrackBean));
                    }
                }, throwable -> {
                    // Failures are only logged, and the stats stay unchanged.
                    LogUtil.e("" + throwable.getMessage());
                });
    }


    /**
     * Non-null while this fragment has a started MilesDownloadService; milesAutoDownload uses it
     * as its started flag.
     */
    private Intent mServiceIntent;

    private void destroy() {
        if (mBroadcastReceiver != null) {
            // unregisterReceiver throws when the receiver is not registered; the exception is
            // logged and the field is still cleared.
            try {
                mActivity.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                LogUtil.e("mBroadcastReceiver广播没有注册,无法销毁");
            }
            mBroadcastReceiver = null;
        }
        if (mServiceIntent != null) {
            mActivity.stopService(mServiceIntent);//停止服务
            mServiceIntent = null;
        }
        if (mTimer != null) {
            // A cancelled java.util.Timer rejects new tasks, so a fresh one is installed for the
            // next download's toggle chain; pending toggles are dropped.
            mTimer.cancel();
            mTimer = new Timer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is nulled before destroy, so destroy skips it and a switchProgress call
        // already in flight stops rescheduling.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        destroy();
    }
}
