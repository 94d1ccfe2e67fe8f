/*
 * Shows the per-file progress of a track download that MilesDownloadService runs. initData sets up
 * the list and binds the service, and a receiver for the service's progress and complete
 * broadcasts is registered once the binding connects. The first broadcast copies the service's
 * file list and device details onto the screen. Later progress broadcasts update one file's row by
 * name, and a complete broadcast with sumdown 0 unbinds the service. onDestroy unregisters the
 * receiver and unbinds again, with both steps guarded against failure.
 */
package com.fenvibex.shanrensport.ui.devices.download;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.service.MilesDownloadService;
import com.fenvibex.shanrensport.ui.adapter.MilesAutoDownloadAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MilesAutoDownloadActivity extends MyActivity {


    private RecyclerView mRecyclerView;

    /**
     * Stays empty until a broadcast arrives while the service has a file list; being empty is what
     * triggers the copy from the service.
     */
    private List<TrackFileBean> mMilesDownLoadList;
    private MilesAutoDownloadAdapter adapter;
    private MilesDownloadService mDownloadService;
    private MyBroadcastReceiver mBroadcastReceiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_auto_download;
    }

    @Override
    protected void initView() {

        mRecyclerView = findViewById(R.id.rv_miles_auto_down);
    }

    @Override
    protected void initData() {
        mMilesDownLoadList = new ArrayList<>();
        adapter = new MilesAutoDownloadAdapter(mContext, mMilesDownLoadList, R.layout.item_track_download);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        // The receiver is registered only in the connection callback, so no broadcast is handled
        // before the service is bound.
        bindService(new Intent(mContext, MilesDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // mDownloadService is set here, before the receiver exists, so onReceive can read the
            // service's file list and device.
            MilesDownloadService.MyBinder binder = (MilesDownloadService.MyBinder) iBinder;
            mDownloadService = binder.getService();
            IntentFilter intentFilter = new IntentFilter();
            mBroadcastReceiver = new MyBroadcastReceiver();
            intentFilter.addAction("com.fenvibex.download.progress");
            intentFilter.addAction("com.fenvibex.download.complete");
            Utils.registerReceiverVersionMatch(mContext, mBroadcastReceiver, intentFilter, false);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Runs both when all files finish and from onDestroy; once the service is already unbound the
     * call throws, and the exception is only logged.
     */
    private void unbindService() {
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            LogUtil.e("serviceConnection服务没有绑定,无法解绑");
        }
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: the first progress broadcast arrives while the list is empty and the
            // service holds three files, so all three are copied in. The title and right title get
            // the device name and MAC before that broadcast's progress is applied.
            if (mMilesDownLoadList.size() == 0 && mDownloadService.mTrackFileList != null) {
                BleDevice bleDevice = mDownloadService.mBleDevice;
                if (bleDevice != null) {
                    setTitle(bleDevice.getName() + getString(R.string.automatic_track_download));
                    setRightTitle(bleDevice.getMac());
                }
                mMilesDownLoadList.addAll(mDownloadService.mTrackFileList);
                adapter.notifyDataSetChanged();
            }
            String action = intent.getAction();
            if (action.equals("com.fenvibex.download.progress")) {
                int progress = intent.getIntExtra("progress", 0);
                String filename = intent.getStringExtra("filename");
                for (int i = 0; i < mMilesDownLoadList.size(); i++) {
                    TrackFileBean trackFileBean = mMilesDownLoadList.get(i);
                    // Rows are matched by file name and only the first match is updated; a name
                    // that is not in the list changes nothing.
                    if (trackFileBean.getFileName().equals(filename)) {
                        trackFileBean.setProgress(progress);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (action.equals("com.fenvibex.download.complete")) {
                LogUtil.e("下载开始、下载完成--->");
                int isdown = intent.getIntExtra("isdown", 0);
                int sumdown = intent.getIntExtra("sumdown", 0);
                // A missing sumdown extra also reads as 0 and unbinds; the receiver stays
                // registered until onDestroy.
                if (sumdown == 0) {
                    //所有文件下载完成,解绑服务
                    unbindService();
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This throws if the service never connected, because no receiver was then registered; the
        // failure is only logged.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            LogUtil.e("mBroadcastReceiver广播已经销毁,无法销毁");
        }
        unbindService();
    }
}
