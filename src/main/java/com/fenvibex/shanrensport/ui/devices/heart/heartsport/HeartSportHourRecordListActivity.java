/*
 * Lists the hour-record tracks stored locally for the current user and heart device, and lets the
 * user open one, delete one, or start a download from the device. On every resume it sends a
 * three-byte frame to the device and reloads the list from LoveDao. Replies come back as
 * BleDataRefresh events on the main thread and are filtered by MAC address and type. They are then
 * parsed to set flagStart24, which decides whether the title-bar download button proceeds or shows
 * a toast. A delete removes a track that was never uploaded straight from the database and cache
 * folder, while an uploaded track is first deleted on the server and removed locally only if that
 * request succeeds.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.helper.CacheDataManager;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.adapter.ECGHourRecoedListAdapter;
import com.fenvibex.shanrensport.ui.adapter.RecyclerViewHeartSportRecodeListAdapter;
import com.fenvibex.shanrensport.ui.devices.download.HeartDownloadActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.swipeitem.SwipeItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

public class HeartSportHourRecordListActivity extends MyActivity {

    /**
     * Starts true, so the download button is blocked until a device reply handled in
     * parsingBytesData sets it to false.
     */
    private boolean flagStart24 = true;
    /**
     * The adapter is given this same list instance, and setRefreshListData clears and refills it
     * in place so that notifyDataSetChanged shows the new rows.
     */
    private List<TracksBean> listHourTracksBean = new ArrayList<>();
    private ECGHourRecoedListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_hour_record_list;
    }

    @Override
    protected void initView() {
        // Registration is what lets onEventMainThread receive device replies.
        registerEventBus();
        getDevice();
        setRightIcon(R.drawable.icon_record_dowmload);
        initRecycleViewAdapter();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The download screen opens only when the device is connected and flagStart24 is false;
        // otherwise one of the two toasts is shown.
        if (BleManager.getInstance().isConnected(mSrDevicesBean.getBleDevice())){
            if (flagStart24) {
                toast(getString(R.string.txt_hour_start_msg));
            }else {
                SRBluetoothManager.getInstance(mContext).writeData(mSrDevicesBean.getBleDevice(), new byte[]{});
                Intent intent = new Intent(HeartSportHourRecordListActivity.this, HeartDownloadActivity.class);
                // The extras pass the download type and the device bean on to the download screen.
                intent.putExtra("downloadType", 7);
                intent.putExtra("srDevice", mSrDevicesBean);
                startActivity(intent);
            }
        }else {
            toast(R.string.txt_not_heart_connected);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The frame's first byte 0x23 equals 35, the value parsingBytesData looks for in replies.
        // Reloading the list here means rows added or removed while another screen was open appear
        // when this one comes back.
        SRBluetoothManager.getInstance(mContext).writeData(mSrDevicesBean.getBleDevice(), new byte[]{(byte) 0x23, (byte) 0x00, (byte) 0x00});
        setRefreshListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        // Replies from other devices are dropped, and event.mac must be non-null for this check.
        if (!event.mac.equals(getDeviceMac())) {//如果设备不相等就退出
            return;
        }
        // Only event types 5 and 12 carry data that is parsed here.
        if (event.type == 5 || event.type == 12){
            byte[] bytes = event.data;
            parsingBytesData(bytes);
        }

    }

    private void initRecycleViewAdapter() {
        RecyclerView recyclerview = findViewById(R.id.rv_heartsport_hour_record_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));//设置样式
        //设置侧滑删除效果
        recyclerview.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getApplicationContext()));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The field is replaced before the adapter is built, so the adapter holds this instance
        // and setRefreshListData must keep reusing it.
        listHourTracksBean = new ArrayList<>();
        adapter = new ECGHourRecoedListAdapter(listHourTracksBean);

        recyclerview.setAdapter(adapter);
        adapter.setOnitemClickLintener(new RecyclerViewHeartSportRecodeListAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the shared list, so it matches the row the adapter showed.
                int startTime = listHourTracksBean.get(position).getStarttime();
                Intent intent = new Intent(HeartSportHourRecordListActivity.this, HeartSportHourRecoedActivity.class);
                intent.putExtra("startTime", startTime);
                startActivity(intent);
            }

            @Override
            public void onRemoveClick(final int position) {
                new MessageDialog.Builder(getContext())
                        .setMessage(getString(R.string.txt_delete_tip))
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                getTrackDelete(position);

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();

            }
        });

    }

    private void getTrackDelete(int position) {
        List<String> ids = new ArrayList<>();
        TracksBean deleteTracksBean = listHourTracksBean.get(position);
        // A null or empty server id means the track exists only locally, so it is deleted at once
        // without a network call.
        if (TextUtils.isEmpty(deleteTracksBean.getServiceid())) {//如果还没有上传到服务器
            LoveDao.deleteTrack(deleteTracksBean);
            CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir(""), deleteTracksBean.getSingleTrackid()));
            setRefreshListData();//刷新数据
        } else {//已经上传到服务器
            ids.add(deleteTracksBean.getServiceid());

            Gson gson = new Gson();
            String ids1 = gson.toJson(ids);
            LogUtil.e("getTrackDelete -->> " + deleteTracksBean.getServiceid());
            showDialog();
            // The progress dialog shown here is hidden in both the success and error callbacks of
            // getDeleteTrack.
            getDeleteTrack(deleteTracksBean.getServiceid(), position);

        }
    }

    private void setRefreshListData() {
        LogUtil.e("setRefreshListData 刷新24小时记录成功");
        listHourTracksBean.clear();
        // Fills the list with this user's tracks returned by the query with argument 7.
        listHourTracksBean.addAll(LoveDao.quermmSportList(userID, 7));
        adapter.notifyDataSetChanged();
    }

    private void getDeleteTrack(String serviceid, int position) {
        RxHttp.postForm("api/track/update")
                .add("status", "delete")
                .add("sever_track_id", serviceid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    hideDialog();
                    // The track is read again by position after the response arrives, and its
                    // points are queried before the track itself is deleted.
                    TracksBean deleteTracksBean = listHourTracksBean.get(position);
                    //当前轨迹所有的位置信息
                    List<PointBean> pointBeans = LoveDao.quermmPoint(userID, deleteTracksBean.getSingleTrackid());
                    //删除轨迹
                    LoveDao.deleteTrack(deleteTracksBean);
                    //删除文件
                    CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir(""), deleteTracksBean.getSingleTrackid()));
                    setRefreshListData();//刷新数据
                    // Each point of the deleted track is removed one by one after the list has
                    // already been refreshed.
                    for (PointBean pointBean : pointBeans) {
                        LoveDao.deletePoint(pointBean);

                    }
                }, throwable -> {
                    hideDialog();
                    // On failure the error is only logged and nothing is deleted locally, so the
                    // row stays in the list.
                    LogUtil.e("" + throwable.getMessage());
                });

    }

    private void parsingBytesData(byte[] bytes) {
        int secondByte = bytes[0] & 0xFF;
        // Frames of any length other than three are ignored.
        if (bytes.length == 3) {

            if (secondByte == 35) {//24H记录开始与结束
                int start_und_endByte = bytes[1] & 0xFF;
                int controlType = bytes[2] & 0xFF;

                // Tracing some replies: 35,0,0 sets false; 35,1,2 sets true; 35,1,255 sets false;
                // 35,1,1 and 35,5,0 leave the flag unchanged, since control value 0 with a
                // non-zero second byte falls to default.
                if (controlType == 0&&start_und_endByte==0) {//没有在记录
                    flagStart24 = false;
                } else {
                    switch (controlType) {
                        // A pause reply leaves flagStart24 as it was.
                        case 1://暂停
                            break;
                        case 0x02://继续
                            flagStart24 = true;
                            break;
                        case 0xFF:
                            flagStart24 = false;
                            break;
                        default:
                            break;
                    }

                }
            }

        }
    }
}
