/*
 * Lists the connected Bluetooth devices and, after a storage permission request, opens the
 * download screen that matches the tapped device's type. initData sends a three-byte command
 * through the SRBluetoothManager singleton and fills the list from that manager's device list.
 * Replies arrive as BleDataRefresh events of type 5 or 12 and update flagStart24. For types 5 and
 * 12, goDownload reads that flag to choose between opening HeartDownloadActivity and showing a
 * dialog.
 */
package com.fenvibex.shanrensport.ui.devices.download;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.MySRDevicesAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接列表
 */
public class ConnectListActivity extends MyActivity {
    private MySRDevicesAdapter mAdapter;
    private final List<SRDevicesBean> srDevicesBeans = new ArrayList<>();
    /**
     * Starts true, so type 5 and 12 devices get the dialog until a reply handled by
     * parsingBytesData sets it false; a reply with state 0x02 sets it back to true.
     */
    boolean flagStart24 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.rv_connect_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new MySRDevicesAdapter(mContext);
        // A tap opens no screen directly: it first goes through the permission request, and only a
        // full grant reaches goDownload.
        mAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            checkPermission(position);
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Writes 0x23 0x00 0x00 to the device held in srDeviceHeart; parsingBytesData only accepts
        // replies whose first byte is 35, which is the same value as 0x23.
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice(), new byte[]{0x23, 0x00, 0x00});
        List<SRDevicesBean> srList = SRBluetoothManager.getInstance(mContext).mList;
        LogUtil.e("srList.size = " + srList.size());
        if (srList.size() > 0) {
            for (int i = 0; i < srList.size(); i++) {
                SRDevicesBean srDevicesBean = srList.get(i);
                // Type 9 entries are never listed, and of the rest only those BleManager reports
                // as connected are added.
                if (srDevicesBean.getDeviceType() != 9) {
                    boolean isConnect = BleManager.getInstance().isConnected(srDevicesBean.getBleDevice());
                    LogUtil.e("getDeviceName = " + srDevicesBean.getDeviceName() + ", conn = " + isConnect);
                    if (isConnect) {
                        srDevicesBeans.add(srDevicesBean);
                    }
                }
            }
        }
        mAdapter.setData(srDevicesBeans);
    }

    private void checkPermission(int position) {
        // 申请存储权限
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If only some of the two permissions are granted, a toast is shown and no
                        // screen opens.
                        if (!all) {
                            toast(R.string.permissions_not);
                            return;
                        }
                        goDownload(position);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the denial is permanent, the app's system permission settings page
                        // is opened instead of asking again.
                        if (never) {
                            toast(R.string.denied_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext());
                        } else {
                            toast(R.string.permissions_fail);
                        }
                    }
                });
    }

    private void goDownload(int position) {
        SRDevicesBean srDevicesBean = mAdapter.getItem(position);
        // Types 1, 8 and 11 pass the type and the BleDevice as extras, types 5 and 12 pass the
        // whole bean, and any other type does nothing.
        if (srDevicesBean.getDeviceType() == 1) {
            Intent intent = new Intent(this, TrackDownloadActivity.class);
            intent.putExtra("deviceType", srDevicesBean.getDeviceType());
            intent.putExtra("bleDevice", srDevicesBean.getBleDevice());
            startActivity(intent);
        } else if (srDevicesBean.getDeviceType() == 5 || srDevicesBean.getDeviceType() == 12) {
            // Example: after the reply 0x23 0x00 0x00 the flag is false, so an empty byte array is
            // written to the device and HeartDownloadActivity opens; with no reply yet, the dialog
            // appears instead.
            if (!flagStart24) {
                SRBluetoothManager.getInstance(mContext).writeData(srDevicesBean.getBleDevice(), new byte[]{});
                Intent intent = new Intent(this, HeartDownloadActivity.class);
                intent.putExtra("downloadType", 5);
                intent.putExtra("srDevice", srDevicesBean);
                startActivity(intent);
            } else {
                show24HDialog();
            }
        } else if (srDevicesBean.getDeviceType() == 8 || srDevicesBean.getDeviceType() == 11) {
            Intent intent = new Intent(this, MilesDownloadActivity.class);
            intent.putExtra("deviceType", srDevicesBean.getDeviceType());
            intent.putExtra("bleDevice", srDevicesBean.getBleDevice());
            startActivity(intent);

        }
    }

    /**
     * 同步数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        if (event.type == 5 || event.type == 12) {
            parsingBytesData(event.data);
        }
    }

    private void parsingBytesData(byte[] value) {
        int flag = value[0] & 0xFF;
        // Only three-byte replies starting with 35 are used: type 0 with state 0 clears the flag;
        // otherwise state 0xFF clears it, 0x02 sets it, and any other state leaves it as it was.
        // Example: 35, 1, 0 reaches the switch with state 0, matches no case, and the flag keeps
        // its value.
        if (value.length == 3 && flag == 35) {
            int type = value[1] & 0xFF;
            int state = value[2] & 0xFF;
            if (state == 0 && type == 0) {
                flagStart24 = false;
            } else {
                switch (state) {
                    case 0xFF:
                        flagStart24 = false;
                        break;
                    case 0x01:
                        break;
                    case 0x02:
                        flagStart24 = true;
                        break;
                }
            }

        }
    }

    /**
     * Neither button changes flagStart24, so each later tap shows this dialog again until a reply
     * clears the flag.
     */
    private void show24HDialog() {
        // 确认
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_hour_start_msg))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }
                })
                .show();
    }
}
