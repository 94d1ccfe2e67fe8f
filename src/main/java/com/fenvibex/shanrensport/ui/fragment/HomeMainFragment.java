/*
 * Drives the home screen: a short list of connected devices (or, with none, a no-device panel with
 * recommended products), the two newest recorded tracks, and a download indicator that other code
 * updates through the public download methods. Device data comes from the Bluetooth manager's
 * shared list, and track data comes from the local database; when the database is empty on the
 * first load, every track is fetched from the server, saved, and read back. Event bus messages on
 * the main thread reload devices or tracks. Both RecyclerViews are bound to field lists that are
 * cleared and refilled in place, so each adapter keeps the same list object.
 */
package com.fenvibex.shanrensport.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackResponse;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentHomeMainBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.FirmwareSupportActivity;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.AddDevicesNewAdapter;
import com.fenvibex.shanrensport.ui.adapter.HomeDeviceAdapter;
import com.fenvibex.shanrensport.ui.adapter.RecordAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.devices.download.ConnectListActivity;
import com.fenvibex.shanrensport.ui.devices.download.MilesAutoDownloadActivity;
import com.fenvibex.shanrensport.ui.fragment.devices.AddDevicesFragment;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.RecordRestoreUtils;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * des：Home（设备首页）
 */
public class HomeMainFragment extends MyBaseFragment<FragmentHomeMainBinding, HomeActivity> {
    /**
     * Holds at most three devices copied from the Bluetooth manager's list; the device adapter and
     * its click handler both read this same list.
     */
    private List<SRDevicesBean> mDevicesList;
    /**
     * Holds at most two tracks for the recent activity list; it is cleared and refilled in place,
     * never replaced, because the record adapter was built on this instance.
     */
    private List<TracksBean> mTracksList;
    private HomeDeviceAdapter mDevicesAdapter;
    private RecordAdapter mRecordAdapter;
    @Override
    protected FragmentHomeMainBinding getViewBinding() {
        return FragmentHomeMainBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // Registers for the BLEConnectRefresh and MyTrackRefresh handlers below, so device and
        // track data can be reloaded after this first load.
        registerEventBus();
        mViewBinding.tvHomeAddDevice.setOnClickListener(this);
        mViewBinding.tvHomeDownload.setOnClickListener(this);
        mViewBinding.tvHomeMoreDevice.setOnClickListener(this);
        mViewBinding.llHomeRestoreFailure.setOnClickListener(this);
        mViewBinding.llHomeNoData.tvHomeNoAddDevice.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mDevicesList = new ArrayList<>();
        mTracksList = new ArrayList<>();

        mDevicesAdapter = new HomeDeviceAdapter(mContext, mDevicesList, R.layout.item_home_binding_list);
        mDevicesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from mDevicesList by position, which matches the rows because the adapter was
            // built on this same list.
            SRDevicesBean item = mDevicesList.get(position);
            ViewUtils.getInstance().setDeviceItemClickListener(getAttachActivity(), item);
        });
        mViewBinding.rvRecentDevice.addItemDecoration(new SpacesItemDecoration(20));
        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.rvRecentDevice, mDevicesAdapter);

        mRecordAdapter = new RecordAdapter(mActivity, mTracksList, mUnit);
        mRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            TracksBean item = mRecordAdapter.getData().get(position);
            ViewUtils.getInstance().setTrackItemClickListener(getAttachActivity(), item);
        });
        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.rvRecentActivities, mRecordAdapter);

        // Devices are set before tracks. With no devices, setDeviceData hides the recent activity
        // views, but setRecentTrackData, run through getTrackData, shows them again if the
        // database holds tracks.
        setDeviceData();
        getTrackData();
    }

    private void setDeviceData(){
        // Empties the adapter first so that stale rows do not stay on screen when the new device
        // list is shorter or empty.
        mDevicesList.clear();
        mDevicesAdapter.notifyDataSetChanged();

        List<SRDevicesBean> devicesList = SRBluetoothManager.getInstance(mContext).mList;
        if (devicesList.size() > 0){
            mViewBinding.rvRecentDevice.setVisibility(View.VISIBLE);
            mViewBinding.llHomeRestoreFailure.setVisibility(View.VISIBLE);
            mViewBinding.llHomeMyDeviceTitle.setVisibility(View.VISIBLE);
            mViewBinding.llHomeDeviceData.setVisibility(View.VISIBLE);
            mViewBinding.llHomeNoData.getRoot().setVisibility(View.GONE);
            // The manager's list is not changed: subList is only a view, and addAll copies it. For
            // example, with 5 devices only the first 3 are shown.
            if (devicesList.size() > 3) {
                devicesList = devicesList.subList(0, 3);
            }
            mDevicesList.addAll(devicesList);
            mDevicesAdapter.notifyDataSetChanged();
        } else {
            // The track list is cleared here without notifying its adapter; the recent activity
            // views are hidden in the next lines instead.
            mTracksList.clear();
            mViewBinding.rvRecentDevice.setVisibility(View.GONE);
            mViewBinding.llHomeMyDeviceTitle.setVisibility(View.GONE);
            mViewBinding.llHomeRestoreFailure.setVisibility(View.GONE);
            mViewBinding.llHomeDeviceData.setVisibility(View.GONE);
            mViewBinding.tvRecentActivitiesTitle.setVisibility(View.GONE);
            mViewBinding.rvRecentActivities.setVisibility(View.GONE);
            mViewBinding.llHomeNoData.getRoot().setVisibility(View.VISIBLE);
            setRecommendData();
        }
    }

    /**
     * Builds a fresh list of four recommended products and a new adapter on each call, so repeated
     * calls with no devices replace the previous adapter instead of adding rows to it.
     */
    private void setRecommendData(){
        ArrayList<SRDevicesBean> devicesList = new ArrayList<>();
        getAttachActivity().addSRDeviceBeanData(devicesList, R.string.text_max30, 11, R.string.txt_gps_bike);
        getAttachActivity().addSRDeviceBeanData(devicesList, R.string.text_sc20, 10, R.string.txt_dual_sensor);
        getAttachActivity().addSRDeviceBeanData(devicesList, R.string.text_beat, 9, R.string.txt_armband_heart);
        getAttachActivity().addSRDeviceBeanData(devicesList, R.string.txt_raze, 7, R.string.txt_smart_tail);

        AddDevicesNewAdapter mAddDevicesNewAdapter = new AddDevicesNewAdapter(mContext, devicesList, R.layout.layout_parent_device, R.layout.layout_child_device_add);
        ViewUtils.getInstance().setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.llHomeNoData.rvPopularProducts, mAddDevicesNewAdapter);
    }

    private void setRecentTrackData(List<TracksBean> tracksList){
        // Keeps only the first two entries in the order the database query returned them; for
        // example, 5 tracks give 2 rows.
        if (tracksList.size() > 2) {
            tracksList = tracksList.subList(0, 2);
        }
        mTracksList.clear();
        mRecordAdapter.notifyDataSetChanged();
        if (tracksList.size() > 0){
            mViewBinding.tvRecentActivitiesTitle.setVisibility(View.VISIBLE);
            mViewBinding.rvRecentActivities.setVisibility(View.VISIBLE);
            mTracksList.addAll(tracksList);
            mRecordAdapter.notifyDataSetChanged();
        } else {
            mViewBinding.tvRecentActivitiesTitle.setVisibility(View.GONE);
            mViewBinding.rvRecentActivities.setVisibility(View.GONE);
        }
    }

    private void getTrackData() {

        /* 先把未结束或未保存的结束 */
        List<TracksBean> mTracksListEnd = LoveDao.quermmAllTrackListEnd(userID);
        LogUtil.e(" 当前未正常结束 mTracksListEnd.size = " + mTracksListEnd.size());
        for (TracksBean mBean : mTracksListEnd) {
            if (mBean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, mBean);
            }
        }
        // This local list hides the field of the same name; the field is filled only through
        // setRecentTrackData.
        List<TracksBean> mTracksList = LoveDao.quermmAllTrackList(userID);//查询用户的所有运动数据
        LogUtil.e("首次加载 isLoading = " + isLoading() + " ,当前 listTrackBean.size = " + mTracksList.size());
        // The server download runs only when the local database holds no tracks and the base class
        // reports the first load; otherwise the local tracks are shown.
        if (mTracksList.size() == 0 && isLoading()) {
            downloadTrackALL();//下载服务器所有
        } else {
            setNumData(mTracksList);
        }
    }

    /* 下载服务器所有数据 */
    private void downloadTrackALL() {
        String server_track_ids = "";
        LogUtil.e("downloadTrackALL  下载航迹 -->> userid = " + userID);
        // The request runs asynchronously, and its result is handled below.
        RxHttp.get("api/track/update")
                .add("userid", "" + userID)
                .add("status", "track")
                .add("sever_track_ids", server_track_ids)
                .asResponseTrackList(TrackResponse.class)
                .subscribe(mTrackResponse -> {
                    int size = mTrackResponse.getTrack().size();
                    LogUtil.e("downloadTrackALL getTrack().size = " + size);
                    // Each server track is converted and inserted one at a time, and the list is
                    // then read back from the database, so what is shown matches the stored rows
                    // and not the raw response.
                    for (int j = 0; j < size; j++) {
                        /* 保存数据库 */
                        long j_p = LoveDao.insertTrack(ParseResponseTrack.getSaveDateInSever(mTrackResponse.getTrack().get(j)));
                        LogUtil.e("插入 " + j_p);
                    }
                    List<TracksBean> mTracksList = LoveDao.quermmAllTrackList(userID);//查询用户的所有运动数据
                    LogUtil.e("首次下载保存数据库 = " + isLoading() + " ,当前 listTrackBean.size = " + mTracksList.size());
                    mActivity.runOnUiThread(() -> {
                        // The response can arrive after the fragment's view is gone, so the UI
                        // update is skipped when the binding or the view no longer exists.
                        if (mViewBinding == null || getView() == null) {
                            return;
                        }
                        setNumData(mTracksList);
                    });

                }, throwable -> {
                    // A failed download is only logged, and the recent activity list keeps
                    // whatever it showed before.
                    LogUtil.e("" + throwable.getMessage());
                });
    }

    private void setNumData(List<TracksBean> list) {
        // The recent list uses only the first two tracks, while the loop below goes through the
        // whole list.
        setRecentTrackData(list);
        // Sets the time to today's midnight (hour, minute and second set to zero) as the input for
        // DateUtils.getTimeInterval, which returns the start and end bounds for the check below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        int[] mTime = DateUtils.getTimeInterval(calendar.getTime());
        int mStartTime = mTime[0];
        int mEndTime = mTime[1];
        double totalDis = 0;
        int totalTime = 0;
        for (int m = 0; m < list.size(); m++) {
            TracksBean mTrackBean = list.get(m);
            // Adds up the run time and distance of every track. The totals are only written to the
            // log.
            totalTime = totalTime + mTrackBean.getRunTime();
            double disAll = mTrackBean.getHangAllJuLi();
            totalDis = totalDis + disAll;

            // Both bounds are strict, so a track that starts exactly at mStartTime or mEndTime
            // does not match.
            if (mTrackBean.getStarttime() > mStartTime && mTrackBean.getStarttime() < mEndTime) {
                LogUtil.e("yue = " + mTrackBean.getYue() + ",ri = " + mTrackBean.getRi() + ", HangAllJuLi()" + mTrackBean.getHangAllJuLi());
                long runTime = mTrackBean.getRunTime();
            }
            // Runs the same restore step as getTrackData on any track still marked with isend
            // equal to 1, including tracks just downloaded from the server.
            if (mTrackBean.getIsend() == 1) {
                RecordRestoreUtils.setTracksData(userID, mTrackBean);
            }
        }
        LogUtil.e("totalTime =" + totalTime);
        LogUtil.e("totalDis =" + totalDis + "m");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_home_add_device || v.getId() == R.id.tv_home_no_add_device) {
            getAttachActivity().switchDeviceFragment(AddDevicesFragment.class.getSimpleName());
        } else if (v.getId() == R.id.tv_home_download) {
            // The idle icon is visible only outside a download (downloadStart hides it,
            // downloadEnd shows it), so a tap opens the connect list when idle and the
            // auto-download screen while a download runs.
            if (mViewBinding.ivHomeNoDownloadImage.getVisibility() == View.VISIBLE){
                startActivity(ConnectListActivity.class);
            } else {
                startActivity(MilesAutoDownloadActivity.class);
            }
        } else if (v.getId() == R.id.tv_home_more_device) {
            getAttachActivity().switchDeviceFragment(MyDevicesFragment.class.getSimpleName());
        } else if (v.getId() == R.id.ll_home_restore_failure) {
            startActivity(FirmwareSupportActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh refresh) {
        setDeviceData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyTrackRefresh refresh) {
        getTrackData();
    }

    private boolean mShowAutoDownloadAnimator = false;
    public void downloadStart() {
        // These public methods can be called while the fragment has no view, so each one returns
        // early when there is no binding.
        if (mViewBinding == null) {
            return;
        }
        mViewBinding.ivHomeDownloadImage1.setVisibility(View.VISIBLE);
        mViewBinding.ivHomeDownloadImage2.setVisibility(View.VISIBLE);
        mViewBinding.tvTrackDownloadingProgress.setVisibility(View.VISIBLE);
        mViewBinding.ivHomeNoDownloadImage.setVisibility(View.GONE);
        mViewBinding.tvTrackDownloadingName.setVisibility(View.GONE);

        // The flag is set here and never cleared, so the two animators start only on the first
        // downloadStart for this fragment instance, even after downloadEnd.
        if (!mShowAutoDownloadAnimator) {
            mShowAutoDownloadAnimator = true;
            Utils.moveDownAnimator(mViewBinding.ivHomeDownloadImage1, new AnticipateOvershootInterpolator(), 0.5f, -10F, 0F);
            Utils.leftRightExtendAnimator(mViewBinding.ivHomeDownloadImage2);
        }
    }

    public void downloadProgress(int progress, int total) {
        if (mViewBinding == null) {
            return;
        }
        // Shows the count as plain text, for example progress 3 and total 10 give "3/10".
        mViewBinding.tvTrackDownloadingProgress.setText(progress + "/" + total);
    }

    public void downloadEnd() {
        if (mViewBinding == null) {
            return;
        }
        // Reverses downloadStart: the two animated images and the progress text are hidden, and
        // the idle icon and name are shown again.
        mViewBinding.ivHomeDownloadImage1.setVisibility(View.GONE);
        mViewBinding.ivHomeDownloadImage2.setVisibility(View.GONE);
        mViewBinding.tvTrackDownloadingProgress.setVisibility(View.GONE);

        mViewBinding.ivHomeNoDownloadImage.setVisibility(View.VISIBLE);
        mViewBinding.tvTrackDownloadingName.setVisibility(View.VISIBLE);
    }

}
