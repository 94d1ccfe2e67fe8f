/*
 * Queries the connected device over BLE and lists the entries it reports, each with a MAC-style or
 * numeric id, and lets the user remove one through a slide-out delete action. On start it sends
 * six query commands whose last byte runs from 1 to 6. The replies arrive as BleDataRefresh events
 * on the main thread, and each qualifying reply adds a row. Removal sends a command after
 * confirmation, but the row goes only when the device answers with a matching reply, so the list
 * follows what the device reports. An empty-state image replaces the list once the last row is
 * gone.
 */
package com.fenvibex.shanrensport.ui.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.PairedSensorListAdapter;
import com.fenvibex.shanrensport.ui.adapter.RecordAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairedSensorListActivity extends MyActivity {


    private SlideRecyclerView mSlideRecyclerView;

    /**
     * RecyclerView的适配器
     */
    private PairedSensorListAdapter mAdapter;

    private ImageView mNoDataIV;

    private List<MenuBean> mList;

    private BleDevice mBleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive BleDataRefresh replies. Without it, the replies
        // to the queries sent from initData would never reach the list.
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paired_sensor_list;
    }

    @Override
    protected void initView() {
        mSlideRecyclerView = (SlideRecyclerView) findViewById(R.id.recycler_sensor_list);
        mNoDataIV = (ImageView) findViewById(R.id.iv_sensor_no);
    }

    @Override
    protected void initData() {

        mList = new ArrayList<MenuBean>();
        mAdapter = new PairedSensorListAdapter(getContext(), mList, R.layout.layout_paired_sensor_item);
        // The listener type comes from RecordAdapter, which PairedSensorListAdapter accepts. The
        // menu is closed before the confirmation dialog opens.
        mAdapter.setOnDeleteClickListener(new RecordAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // 关闭菜单
                mSlideRecyclerView.closeMenu();
                showTipsDialog(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSlideRecyclerView.setLayoutManager(linearLayoutManager);
        mSlideRecyclerView.setAdapter(mAdapter);
        // The target device comes from the shared SRBluetoothManager instance, and every query and
        // removal command is sent to it.
        mBleDevice = SRBluetoothManager.getInstance(mContext).srDeviceMiles.getBleDevice();

        // Sends six queries with a last byte of 1 to 6. The flag passed to sendCmdToDevice is true
        // for the first five and false for the last.
        for (int i = 0; i < 6; i++) {
            byte[] bytes = new byte[4];
            bytes[0] = (byte) 0x13;
            bytes[1] = (byte) 0x0d;
            bytes[2] = (byte) 0x00;
            bytes[3] = (byte) (i + 1);
            sendCmdToDevice(mBleDevice, bytes, i != 5);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        byte[] cmd_bytes = event.data;
        // Replies are matched by their first two bytes. Only a byte 4 equal to 1 adds a row, and
        // byte 3 becomes the row's type so that a later removal reply can find it.
        if ((cmd_bytes[0] & 0xff) == 0x13 && (cmd_bytes[1] & 0xff) == 0x0d) {
            if ((cmd_bytes[4] & 0xff) == 1) {
                int type = 1;
                String deviceId = "";
                // When byte 5 is 1, the bytes from index 6 go through Utils.parseMac and the
                // device type stays 1. Otherwise bytes 6 to 9 form a big-endian int shown in
                // decimal, with device type 2; for example, 00 01 02 03 gives 66051.
                if ((cmd_bytes[5] & 0xff) == 1) {
                    deviceId = Utils.parseMac(cmd_bytes, 6, true);
                } else {
                    deviceId = ((cmd_bytes[6] & 0xff) << 24 | (cmd_bytes[7] & 0xff) << 16 | (cmd_bytes[8] & 0xff) << 8 | (cmd_bytes[9] & 0xff)) + "";
                    type = 2;
                }
                // Each matching reply appends a new row without checking for duplicates, so a
                // repeated reply shows up as a second row.
                setListData(type, deviceId, cmd_bytes[3] & 0xff);
            }
        } else if ((cmd_bytes[0] & 0xff) == 0x13 && (cmd_bytes[1] & 0xff) == 0x13) {
            int UUID_char = cmd_bytes[3];
            // The first row whose type equals byte 3 is removed. Breaking right after the removal
            // stops the for-each iterator from advancing over the changed list, which would throw
            // ConcurrentModificationException.
            for (MenuBean bean : mList) {
                if (bean.getType() == UUID_char) {
                    mList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    if (mList.isEmpty()) {
                        mNoDataIV.setVisibility(View.VISIBLE);
                        mSlideRecyclerView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Always shows the list and hides the empty image, undoing the empty state set when the last
     * row was removed.
     */
    private void setListData(int type, String value, int dataType) {
        MenuBean bean = new MenuBean();
        bean.setType(dataType);
        bean.setDeviceType(type);
        bean.setValue(value);
        mList.add(bean);
        mAdapter.notifyDataSetChanged();
        mNoDataIV.setVisibility(View.GONE);
        mSlideRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 提示弹出
     */
    private void showTipsDialog(int position) {
        new MessageDialog.Builder(PairedSensorListActivity.this)
                .setMessage(PairedSensorListActivity.this.getString(R.string.txt_sure_bind))
                // 确定按钮文本
                .setConfirm(PairedSensorListActivity.this.getString(R.string.txt_ok))
                .setCancel(PairedSensorListActivity.this.getString(R.string.txt_cancel))
                .setListener(dialog -> {
                    dialog.dismiss();
                    // The row is not removed here; it disappears only when the device's removal
                    // reply reaches onMessageEvent. The command carries the type of the row at the
                    // position captured when delete was clicked.
                    byte[] bytes = BleCMDUtils.setDevice((byte) 0x13, 1, mList.get(position).getType());
                    sendCmdToDevice(mBleDevice, bytes, false);
                })
                .show();

    }

}
