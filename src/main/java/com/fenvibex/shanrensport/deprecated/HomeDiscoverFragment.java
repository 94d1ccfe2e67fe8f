/*
 * Shows the home discover tab: totals from locally stored tracks, the highest-priority bound BLE
 * device with its connection state, a three-column grid of news tips fetched from the server, and
 * a download indicator. initView binds the views and sets isInitComplete. initData then fills the
 * device row, requests the tips and builds the totals, downloading every server track first when
 * the local list is empty and isLoading() is true. BLEConnectRefresh events refresh the device row
 * and start or stop auto-download. Auto-download starts MilesDownloadService and registers an
 * inner receiver whose broadcasts drive the progress view, while destroy unregisters the receiver,
 * stops the service and cancels the timer.
 */
package com.fenvibex.shanrensport.deprecated;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.rxjava.rxlife.RxLife;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.HomeNewsBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.service.MilesDownloadService;
import com.fenvibex.shanrensport.srmap.mapbox.RouteActivity;
import com.fenvibex.shanrensport.ui.activity.BrowserActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.me.PersonalDataTypeActivity;
import com.fenvibex.shanrensport.ui.adapter.TIPSRVAdapter;
import com.fenvibex.shanrensport.ui.devices.discovery.DiscoverySettingActivity;
import com.fenvibex.shanrensport.ui.devices.download.ConnectListActivity;
import com.fenvibex.shanrensport.ui.devices.download.MilesAutoDownloadActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesSettingActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.RecordRestoreUtils;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;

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
 * mActivity, mContext, userID and typeface are used below but not declared in this class, so they
 * come from MyFragment or its supertypes.
 */
public class HomeDiscoverFragment extends MyFragment<HomeActivity> {
    /**
     * 数据汇总
     */
    private TextView tvTotalTime;
    private TextView tvTotalDis;
    private TextView tvNumber;
    private TextView tvWeekTime;
    /**
     * Both this view and mRecentTimeTv show the latest track's run time, this one through
     * DateUtils.getmmHH1 and the other through DateUtils.formatTime.
     */
    private TextView mReceentTimeTv;
    private TextView mRecentDisTv;
    private TextView mRecentTimeTv;
    /**
     * 最近连接的设备
     */
    private ImageView mFirstDeviceImage;
    private TextView mFirstDeviceName;
    private TextView mFirstDeviceState;
    private TIPSRVAdapter adapter;

    /**
     * 文件下载View
     */
    private LinearLayoutCompat mDownloadingLL;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private TextView mDownloadProgressTV;
    private TextView mDownLoadTv;
    /**
     * Non-null only while registered, which lets milesAutoDownload skip a second registration and
     * lets destroy know there is something to unregister.
     */
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * Non-null once the download service has been started here; destroy stops it and clears the
     * field so a later connect event can start it again.
     */
    private Intent mServiceIntent;
    /**
     * The list handed to the adapter in getNews; the item click handler indexes it by adapter
     * position, so both must hold the same items in the same order.
     */
    private List<HomeNewsBean.Advertising_collection> collectionList = new ArrayList<>();
    /**
     * Lets the BLE event handler ignore events that arrive before initView has bound the views it
     * writes to.
     */
    private boolean isInitComplete = false;
    /**
     * Created once with the fragment. destroy cancels it and sets it to null, and switchProgress
     * checks for null, so progress switching stops once destroy has run.
     */
    private Timer mTimer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    public static HomeDiscoverFragment newInstance() {
        return new HomeDiscoverFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the views exist, so the event handler relies on
        // isInitComplete to ignore early events.
        registerEventBus();
    }

    @Override
    protected void initView() {
        tvTotalTime = (TextView) findViewById(R.id.tv_found_total_time);
        tvTotalDis = (TextView) findViewById(R.id.tv_found_total_dis);
        tvNumber = (TextView) findViewById(R.id.tv_found_total_timenumber);
        tvWeekTime = (TextView) findViewById(R.id.tv_found_week_time);
        mReceentTimeTv = (TextView) findViewById(R.id.tv_found_recent_time);
        mDownloadingLL = (LinearLayoutCompat) findViewById(R.id.ll_found_downloading);
        mImageView1 = (ImageView) findViewById(R.id.iv_download_file_image1);
        mImageView2 = (ImageView) findViewById(R.id.iv_download_file_image2);
        mDownloadProgressTV = (TextView) findViewById(R.id.tv_file_downloading_progress);
        mDownLoadTv = (TextView) findViewById(R.id.tv_found_track_download);

        //查找3个孙子级view，汇总数据
        mRecentDisTv = (TextView) findViewById(R.id.ll_found_recent_dis).findViewById(R.id.tv_sport_data_content);
        // This row reuses a shared data-item layout; its icon, unit and title are set just below
        // so it reads as the recent-time item.
        View viewRecentTime = findViewById(R.id.ll_found_recent_time);
        mRecentTimeTv = viewRecentTime.findViewById(R.id.tv_sport_data_content);
        ImageView timeIconIv = viewRecentTime.findViewById(R.id.iv_sport_data_image);
        TextView recentTimeUtilTv = viewRecentTime.findViewById(R.id.tv_sport_data_content_unit);
        TextView recentTimeTitle = viewRecentTime.findViewById(R.id.tv_sport_data_title);


        //最近连接的设备
        mFirstDeviceImage = (ImageView) findViewById(R.id.iv_connect_device_image);
        mFirstDeviceName = (TextView) findViewById(R.id.tv_bind_device_name);
        mFirstDeviceState = (TextView) findViewById(R.id.tv_bind_device_state);

        tvTotalTime.setTypeface(typeface);
        tvTotalDis.setTypeface(typeface);
        tvWeekTime.setTypeface(typeface);
        mRecentDisTv.setTypeface(typeface);
        mReceentTimeTv.setTypeface(typeface);
        mRecentTimeTv.setTypeface(typeface);
        timeIconIv.setImageResource(R.drawable.ico_recent_time);
        recentTimeUtilTv.setVisibility(View.GONE);
        recentTimeTitle.setText(R.string.home_recent_time);

        // Also creates the adapter field, which getNews needs when its response arrives.
        initRecycview((RecyclerView) findViewById(R.id.recycleview_tips));

        // Each listed id is routed to onClick.
        setOnClickListener(R.id.tv_found_device_management, R.id.tv_found_track_download, R.id.tv_found_map_navigation,
                R.id.tv_found_heartsport, R.id.rl_found_data, R.id.ll_found_downloading, R.id.tv_add_device_btn,
                R.id.iv_connect_device_bg, R.id.tv_bind_device_name, R.id.tv_bind_device_state);
        // Set only after every view above is bound and the adapter exists, so events handled after
        // this point can use them.
        isInitComplete = true;
    }

    @Override
    protected void initData() {
        showFirstDevice();
        getNews();
        getData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three parts of the device row open the same screen, chosen from the name
            // currently displayed.
            case R.id.iv_connect_device_bg:
            case R.id.tv_bind_device_name:
            case R.id.tv_bind_device_state:
                goFirstDeviceDetail();
                break;
            case R.id.ll_found_downloading:
                startActivity(MilesAutoDownloadActivity.class);
                break;
            case R.id.rl_found_data:
                startActivity(PersonalDataTypeActivity.class);
                break;
            case R.id.tv_add_device_btn:
                startActivity(DeviceTypeSelectActivity.class);
                break;
            case R.id.tv_found_device_management:
                // Refreshes the manager's device status before the binding list opens.
                SRBluetoothManager.getInstance(mContext).refreshDevicesStatus();
                startActivity(SRDeviceBindingListActivity.class);
                break;
            case R.id.tv_found_heartsport:
                // The heart-sport screen is opened from the permission grant callback, not here.
                checkPermission();

                break;
            case R.id.tv_found_map_navigation:
                // The grant callback inside requestPermissions also opens RouteActivity when every
                // requested permission is granted.
                boolean b = requestPermissions();
                if (b) {
                    startActivity(RouteActivity.class);
                }

                break;
            case R.id.tv_found_track_download:
                startActivity(ConnectListActivity.class);
                break;
        }
    }

    /**
     * Resets the row to the no-devices text, no image and the disconnected state, so it keeps that
     * look when the list is empty or no type matches. Separate passes give type 11 priority over
     * type 8, and type 8 over type 1, whatever the list order. Example: a list of [type 8
     * connected, type 11 disconnected] shows type 11 as disconnected.
     */
    private void showFirstDevice() {
        boolean flagFind = false;
        mFirstDeviceName.setText(R.string.txt_no_devices);
        // Resource id 0 clears the image.
        mFirstDeviceImage.setImageResource(0);
        setFirstDeviceState(false);

        // 按 Max30(11)、Miles(8)、Discovery(1) 的优先级显示第一个设备
        for (SRDevicesBean item : SRBluetoothManager.getInstance(mContext).mList) {
            if (item.getDeviceType() == 11) {
                mFirstDeviceName.setText(R.string.text_max30);
                mFirstDeviceImage.setImageResource(R.drawable.ico_list_max30);
                setFirstDeviceState(item.isFlagConnection());
                flagFind = true;
                break;
            }
        }
        if (!flagFind) {
            // Runs only when no type 11 device was found.
            for (SRDevicesBean item : SRBluetoothManager.getInstance(mContext).mList) {
                if (item.getDeviceType() == 8) {
                    mFirstDeviceName.setText(R.string.text_miles);
                    mFirstDeviceImage.setImageResource(R.drawable.ico_list_miles);
                    setFirstDeviceState(item.isFlagConnection());
                    flagFind = true;
                    break;
                }
            }
        }
        if (!flagFind) {
            // flagFind is not set in this last pass because nothing after it reads it.
            for (SRDevicesBean item : SRBluetoothManager.getInstance(mContext).mList) {
                if (item.getDeviceType() == 1) {
                    mFirstDeviceName.setText(R.string.txt_title_discovery);
                    mFirstDeviceImage.setImageResource(R.drawable.ico_list_dipro);
                    setFirstDeviceState(item.isFlagConnection());
                    break;
                }
            }
        }
    }


    private void setFirstDeviceState(boolean isConnection) {
        if (isConnection) {
            mFirstDeviceState.setText(R.string.txt_connection_yes);
        } else {
            mFirstDeviceState.setText(R.string.txt_connection_no);
        }
    }

    /**
     * Compares the displayed text with the same localized strings showFirstDevice sets. With the
     * no-devices text, none of the branches match and nothing opens.
     */
    private void goFirstDeviceDetail() {
        String name = mFirstDeviceName.getText().toString();
        if (name.equals(getString(R.string.text_miles))) {
            startActivity(MilesSettingActivity.class);
        } else if (name.equals(getString(R.string.txt_title_discovery))) {
            startActivity(DiscoverySettingActivity.class);
        } else if (name.equals(getString(R.string.text_max30))) {
            startActivity(Max30SettingActivity.class);
        }


    }

    /**
     * The request is asynchronous; the result arrives only in the callbacks below.
     */
    private void checkPermission() {
        XXPermissions.with(mActivity)
                .permission(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted; in that
                        // case only a toast is shown.
                        if (all) {
                            startActivity(HeartSportActivity.class);
                        } else {
                            toast(R.string.permissions_not);

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the denial is permanent, so the user is sent to the
                        // permission settings screen for the denied permissions.
                        if (never) {
                            toast(R.string.denied_permission);
                            XXPermissions.startPermissionActivity((Context) mContext, permissions);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
    }

    private boolean requestPermissions() {

        // A one-element array because the anonymous callback can only capture effectively final
        // locals, but must still be able to write the flag.
        final boolean[] rlt = {false};
        XXPermissions.with(mActivity)
                .permission(android.Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        if (all) {
                            // Opens the route screen as soon as every requested permission is
                            // granted.
                            startActivity(RouteActivity.class);
                        } else {
                            toast(R.string.permissions_not);
                            rlt[0] = false;
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean b) {
                        rlt[0] = false;
                        if (b) {
                            toast(R.string.denied_permission);
                            // Permanent denial sends the user to the permission settings screen.
                            XXPermissions.startPermissionActivity(mActivity, list);
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
        return rlt[0];
    }

    private void initRecycview(RecyclerView recycleView) {
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        adapter = new TIPSRVAdapter(getAttachActivity());
        adapter.setOnItemClickListener((parent, view, position) -> {
            // Tips without a URL are ignored; otherwise the URL opens in the in-app browser with
            // an empty title.
            String href = collectionList.get(position).getDescUrl();
            if (TextUtils.isEmpty(href)) {
                return;
            }
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("url", href);
            intent.putExtra("title", "");
            startActivity(intent);
        });
        recycleView.setAdapter(adapter);
    }

    private void getNews() {
        // Any locale whose language is "zh" requests CN tips; every other language requests EN.
        String language = getResources().getConfiguration().locale.getLanguage().equals("zh") ? "CN" : "EN";
        RxHttp.get("api/collection_list?status=advertising2")
                .add("language", language)
                .asResponse(HomeNewsBean.class)
                .to(RxLife.toMain(this))
                .subscribe((user) -> {
                    List<HomeNewsBean.Advertising_collection> tips_list = user.getAdvertising_collection();
                    // The shared list is replaced in place, but the adapter is given it and
                    // notified only when the response has at least one tip.
                    collectionList.clear();
                    collectionList.addAll(tips_list);
                    if (tips_list.size() > 0) {
                        adapter.setData(collectionList);
                        adapter.notifyDataSetChanged();
                    }
                }, (user) -> {
                    // Errors are only logged; the grid keeps whatever it already shows.
                    LogUtil.e("gethome error = " + user.getMessage());
                });

    }


    private void getData() {

        //将未后台结束的数据 恢复
        List<TracksBean> mTracksListEnd = LoveDao.quermmAllTrackListEnd(userID);
        LogUtil.e(" 当前未正常结束 mTracksListEnd.size = " + mTracksListEnd.size());
        for (TracksBean tracksBean : mTracksListEnd) {
            if (tracksBean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, tracksBean);
            }
        }

        List<TracksBean> listTrackBean = LoveDao.quermmAllTrackList(userID);
        LogUtil.e("首次加载 isLoading = " + isLoading() + " ,当前 listTrackBean.size = " + listTrackBean.size());
        // With an empty local list and isLoading() true, the totals are filled later by
        // downloadTrackALL's callback; otherwise they come from the local list at once.
        if (listTrackBean.size() == 0 && isLoading()) {
            downloadTrackALL();
        } else {
            setNumData(listTrackBean);
        }

        //如果设备连接上，自动下载
        BleDevice bleDevice = SRBluetoothManager.getInstance(getContext()).srDeviceMax30.getBleDevice();
        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
            milesAutoDownload();
        } else {
            BleDevice srDeviceMiles = SRBluetoothManager.getInstance(getContext()).srDeviceMiles.getBleDevice();
            if (srDeviceMiles != null && BleManager.getInstance().isConnected(srDeviceMiles)) {
                milesAutoDownload();
            }
        }
    }

    /**
     * 连接成功、断开连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh msg) {
        if (!isInitComplete) {
            return;
        }

        // Captures the row text before showFirstDevice can change it, so the checks below see what
        // was displayed when the event arrived.
        String name = getString(R.string.txt_no_devices);
        if (isInitComplete) {
            name = mFirstDeviceName.getText().toString();
        }
        // Only a successful connection rebuilds the row here, so the connected device can take its
        // place by priority.
        if (msg.FlagConnectSuccess) {
            showFirstDevice();
        }

        // Types 11 and 8 share the same handling.
        if (msg.type == 11 || msg.type == 8) {
            // A row already showing one of these two types only needs its state text updated; an
            // empty row is rebuilt so the new device can appear.
            if (name.equals(getString(R.string.text_max30)) || name.equals(getString(R.string.text_miles))) {
                setFirstDeviceState(msg.FlagConnectSuccess);
            } else if (name.equals(getString(R.string.txt_no_devices))) {
                showFirstDevice();
            }
            // Only a connect event that comes after initView starts the auto-download. A
            // disconnect stops the receiver, service and timer and brings back the download button.
            if (isInitComplete && msg.FlagConnectSuccess) {
                milesAutoDownload();
            } else {
                destroy();
                mDownloadingLL.setVisibility(View.GONE);
                mDownLoadTv.setVisibility(View.VISIBLE);
                // After a disconnect the row is rebuilt when the stored Max30Mac value is empty,
                // or else when the stored Miles MAC value is empty.
                if (TextUtils.isEmpty((String) SPUtil.get(mContext, "Max30Mac", ""))) {
                    showFirstDevice();
                } else {
                    if (TextUtils.isEmpty((String) SPUtil.get(mContext, "MilesConnect", "MilerMac", ""))) {
                        showFirstDevice();
                    }
                }
            }
        } else if (msg.type == 1) {
            // For type 1 the state text is updated and the row is rebuilt when the stored
            // Discovery MAC value is empty; an empty row is always rebuilt.
            if (name.equals(getString(R.string.txt_title_discovery))) {
                setFirstDeviceState(msg.FlagConnectSuccess);
                if (TextUtils.isEmpty((String) SPUtil.get(mContext, "DiscoveryisConnect", "DiscoveryMac", "")))
                    showFirstDevice();
            } else if (name.equals(getString(R.string.txt_no_devices))) {
                showFirstDevice();
            }
        }
    }

    /**
     * 自动下载
     */
    private void milesAutoDownload() {
        // Nothing starts unless at least one of the two auto-download preferences is true.
        boolean AutoDownloadMilesKey = (Boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false);
        boolean AutoDownloadMax30Key = (Boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false);
        if (AutoDownloadMilesKey || AutoDownloadMax30Key) {
            Utils.moveDownAnimator(mImageView1, new OvershootInterpolator(), 0f, -25f, 0f);
            Utils.leftRightExtendAnimator(mImageView2);
            // The receiver is registered before the service starts, so broadcasts sent right after
            // the start can reach it. Both steps are guarded by null checks, so repeated connect
            // events neither register twice nor start the service again.
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new MyBroadcastReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.fenvibex.download.progress");
                intentFilter.addAction("com.fenvibex.download.complete");
                Utils.registerReceiverVersionMatch(mContext, mBroadcastReceiver, intentFilter, false);
            }
            if (mServiceIntent == null) {
                mServiceIntent = new Intent(mContext, MilesDownloadService.class);
                mActivity.startService(mServiceIntent);
            }
        }
    }

    /**
     * 设置 数据汇总
     */
    @SuppressLint("SetTextI18n")
    private void setNumData(List<TracksBean> listTrackBean) {

        // Sets the calendar to midnight today (milliseconds are left as they are); this date is
        // the input for the interval below.
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        cd.set(Calendar.HOUR_OF_DAY, 0);// 控制时
        cd.set(Calendar.MINUTE, 0);// 控制分
        cd.set(Calendar.SECOND, 0);// 控制秒

        // The two values from DateUtils.getTimeInterval are used as start and end seconds; a track
        // counts toward weekTime only when its start time lies strictly between them.
        int startTimeSeconds = DateUtils.getTimeInterval(cd.getTime())[0];
        int endTimeSeconds = DateUtils.getTimeInterval(cd.getTime())[1];
        int totalTime = 0;
        int weekTime = 0;
        double totalDis = 0;
        // Total time and distance add up every track; weekTime adds only those inside the
        // interval.
        for (int i = 0; i < listTrackBean.size(); i++) {
            TracksBean tracksBean = listTrackBean.get(i);
            totalTime += tracksBean.getRunTime();
            totalDis += tracksBean.getHangAllJuLi();
            if (tracksBean.getStarttime() > startTimeSeconds && tracksBean.getStarttime() < endTimeSeconds) {
                LogUtil.e("yue = " + tracksBean.getYue() + ",ri = " + tracksBean.getRi() + ", HangAllJuLi()" + tracksBean.getHangAllJuLi());
                weekTime += tracksBean.getRunTime();
            }
            // Tracks flagged with isend == 1 are also passed to RecordRestoreUtils during the
            // summary.
            if (tracksBean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, tracksBean);
            }
        }

        LogUtil.e("totalTime =" + totalTime);
        LogUtil.e("totalDis =" + totalDis + "m");
        tvTotalTime.setText(DateUtils.getmmHH1(totalTime));
        // Distances are in metres, so dividing by 1000 gives km. Example: a total of 12345 m
        // becomes 12.345 before formatting to two decimals.
        tvTotalDis.setText(StringFormatUtils.formatDecimal(totalDis / 1000, 2));
        String language = AppUtil.getLanguage();
        // A language string containing "CN" gets the Chinese count text; every other language gets
        // the English one.
        if (language.contains("CN")) {
            tvNumber.setText("共" + listTrackBean.size() + " 次");
        } else {
            tvNumber.setText(listTrackBean.size() + " Sessions");
        }


        tvWeekTime.setText(DateUtils.getmmHH1(weekTime));

        // 没有航迹时不显示最近一次的数据
        if (listTrackBean.isEmpty()) {
            return;
        }
        // Index 0 is taken as the most recent track, which relies on the order quermmAllTrackList
        // returns.
        TracksBean tracksBean = listTrackBean.get(0);
        int recenrTime = tracksBean.getRunTime();
        LogUtil.e("getStarttime0 = " + listTrackBean.get(0).getStarttime() + ",recenrTime = " + recenrTime);
        mReceentTimeTv.setText(DateUtils.getmmHH1(recenrTime));
        mRecentTimeTv.setText(DateUtils.formatTime(recenrTime));
        // Divides by 1000.0 so integer metres become a decimal km value.
        double recentDis = tracksBean.getHangAllJuLi() / 1000.0;
        mRecentDisTv.setText(StringFormatUtils.formatDecimal(recentDis, 2));
    }


    /**
     * 第一次下载
     */
    private void downloadTrackALL() {

        LogUtil.e("downloadTrackALL  下载航迹 -->> userid = " + userID);
        RxHttp.get("api/track/update")
                .add("userid", userID + "")
                .add("status", "track")
                .add("sever_track_ids", "")
                .asResponseTrackList(TrackResponse.class)
                .subscribe((user) -> {
                    int size = user.getTrack().size();
                    LogUtil.e("downloadTrackALL getTrack().size = " + size);
                    for (int i = 0; i < size; i++) {
                        LogUtil.e("插入 " + LoveDao.insertTrack(ParseResponseTrack.getSaveDateInSever((TrackResponse) user.getTrack().get(i))));
                        List<TracksBean> listTrackBean = LoveDao.quermmAllTrackList(userID);
                        LogUtil.e("首次下载保存数据库 = " + isLoading() + " ,当前 listTrackBean.size = " + listTrackBean.size());
                        // Posted to the UI thread because this subscription, unlike the one in
                        // getNews, does not switch to the main thread.
                        mActivity.runOnUiThread(() -> {
                            setNumData(listTrackBean);
                        });
                    }
                }, (user) -> {
                    // Failures are only logged, so the totals stay unset until a later load.
                    LogUtil.e("" + user.getMessage());
                });
    }

    /**
     * The receiver is unregistered whenever it exists. It is set to null so milesAutoDownload can
     * register it again. An exception from unregistering is only logged.
     */
    private void destroy() {
        boolean AutoDownloadMilesKey = (Boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false);
        boolean AutoDownloadMax30Key = (Boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false);
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered; the field is
                // cleared only after a successful unregister.
                mActivity.unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            } catch (Exception e) {
                LogUtil.e("mBroadcastReceiver广播没有注册,无法销毁");
            }
        }
        if (mServiceIntent != null) {
            mActivity.stopService(mServiceIntent);
            mServiceIntent = null;
        }

        // Cancel stops any pending progress task and purge drops cancelled tasks; the null lets
        // switchProgress see that switching has ended.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same teardown used on disconnect, so no receiver, service or timer outlives the
        // fragment.
        destroy();
    }

    /**
     * 接收服务发送的广播
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        private int isdown = 0;
        private int sumdown = 0;
        private int progress = 0;

        /**
         * Fades the progress text between 60% and full opacity.
         */
        private final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mDownloadProgressTV, "alpha", 0.6f, 1f);

        private TimerTask mProgressTask;


        /**
         * 三秒切换一次， 进度
         */
        private void switchProgress() {
            if (mTimer != null) {
                if (mProgressTask != null) {
                    mProgressTask.cancel();
                }
                mProgressTask = new TimerTask() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(() -> {
                            if (mDownloadProgressTV.getText().toString().contains("%")) {
                                mDownloadProgressTV.setText(isdown + "/" + sumdown);
                            } else {
                                mDownloadProgressTV.setText(progress + "%");
                            }
                            switchProgress();
                        });
                    }
                };
                mTimer.schedule(mProgressTask, 3000);
            }
        }

        /**
         * 透明度改变动画
         */
        private void alphaAnimator() {
            // Repeats forever, reversing each 1000 ms cycle, until cancel is called on download
            // end or failure.
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
            alphaAnimator.setDuration(1000);
            alphaAnimator.start();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The latest percentage is always stored, but it is shown at once only while the view
            // is in percent mode; otherwise the timer shows it at the next switch.
            if (action.equals("com.fenvibex.download.progress")) {
                progress = intent.getIntExtra("progress", 0);
                if (mDownloadProgressTV.getText().toString().contains("%")) {
                    mDownloadProgressTV.setText(progress + "%");
                }

            } else if (action.equals("com.fenvibex.download.complete")) {
                LogUtil.e("下载开始、下载完成--->");
                // isdown is the number of files finished and sumdown the total; missing extras
                // read as 0.
                isdown = intent.getIntExtra("isdown", 0);
                sumdown = intent.getIntExtra("sumdown", 0);
                // isdown 0 with a positive total marks the start: the indicator replaces the
                // download button and the fade and switching begin.
                if (isdown == 0 && sumdown > 0) {
                    LogUtil.e("开始下载");
                    mDownloadingLL.setVisibility(View.VISIBLE);
                    mDownLoadTv.setVisibility(View.GONE);
                    mDownloadProgressTV.setText(isdown + "/" + sumdown);
                    alphaAnimator();
                    switchProgress();

                } else if (sumdown == -1) {
                    destroy();
                    alphaAnimator.cancel();
                    mDownloadingLL.setVisibility(View.GONE);
                    mDownLoadTv.setVisibility(View.VISIBLE);

                } else if (sumdown == 0) {
                    destroy();

                } else {
                    // Example: isdown 10 with sumdown 10 hides the indicator and stops the fade,
                    // while 4 of 10 only updates the text to "4/10".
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


}
