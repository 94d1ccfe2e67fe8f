/*
 * Lists the band's stored heart-rate records and opens the detail screen for the one tapped.
 * initData sends command 0x21 with argument 0, and onMessageEvent, on the main thread, passes
 * type-9 events from the same device to parsingBytesData. Data packets add one Data7HeartBean per
 * four-byte timestamp to mDataList, which the adapter shares. The adapter is refreshed only when a
 * packet whose bytes 3–6 are all 0xFF arrives, at which point the list is reversed.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.Beat15HeartListAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率历史记录
 */
public class Beat15HeartListActivity extends MyActivity {

    private RecyclerView rv_beat15_heart_list;
    private Beat15HeartListAdapter mAdapter;//列表适配器
    /**
     * Shared with the adapter, so it is filled in place and the adapter is notified instead of
     * rebuilt.
     */
    private List<Data7HeartBean> mDataList;//data list
    private BleDevice mBleDevice;//ble设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beat15_heart_list;
    }

    @Override
    protected void initView() {
        rv_beat15_heart_list = findViewById(R.id.rv_beat15_heart_list);
    }

    @Override
    protected void initData() {
        mBleDevice = (BleDevice) getParcelable("bleDevice");
        mDataList = new ArrayList<>();
        mAdapter = new Beat15HeartListAdapter(mContext,mDataList,R.layout.layout_beat15_heart_list_item);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(Beat15HeartListActivity.this.getContext(), Beat15HeartDetailActivity.class);
            // The timestamp and device go under the keys the detail screen reads to request that
            // record.
            intent.putExtra("timestamp", mDataList.get(position).getTimestamp());
            intent.putExtra("bleDevice", mBleDevice);
            startActivity(intent);
        });
        rv_beat15_heart_list.setLayoutManager(new LinearLayoutManager(Beat15HeartListActivity.this.getContext()));
        // An 8 dp item spacing converted to pixels, for example 24 px at density 3.0.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        rv_beat15_heart_list.addItemDecoration(new SpacesItemDecoration(space));
        rv_beat15_heart_list.setAdapter(mAdapter);

        // 0x21 heart rate
        setWriteMiler(BleCMDUtils.sendCommand((byte) 0x21, 0));
    }

    /**
     * write数据
     */
    private void setWriteMiler(byte[] data) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data, 9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        if (bleDataRefresh.type == 9 && bleDataRefresh.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(bleDataRefresh.data);
        }
    }

    private void parsingBytesData(byte[] data) {
        // At least seven bytes are required so bytes 3–6 can be checked for the end marker.
        if (data.length > 6) {
            byte head = (byte) (data[1] & 0xFF);
            byte cmd = (byte) (data[2] & 0xFF);
            /**
             * 收到数据更新主界面
             */
            if (head == 0x08 && cmd == 0x21) {//运动记录
                int flag1 = data[3] & 0xFF;
                int flag2 = data[4] & 0xFF;
                int flag3 = data[5] & 0xFF;
                int flag4 = data[6] & 0xFF;
                // All four bytes being 0xFF marks the end of the list; if no records arrived,
                // nothing is reversed or refreshed.
                if(flag1 == 0xFF && flag2 == 0xFF && flag3 == 0xFF && flag4 == 0xFF)
                {
                    if (mDataList.size() > 0) {
                        LogUtil.e("" + mDataList.size() + "条记录数据");
                        // Reversing shows the records in the opposite order to their arrival.
                        Collections.reverse(mDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    setData(data);
                }
            }
            else if((data[2] & 0xFF) == 0x21)
            {
                // Packets with command 0x21 but another head are read as timestamps too.
                setData(data);
            }

        }

    }

    private void setData(byte[] data)
    {
        // 每4字节一个时间戳，从第3字节开始
        for (int i = 0; data.length - (3 + 4 * i) > 4; i++) {
            // Each timestamp is big-endian. The loop continues while more than four bytes remain
            // from the group start, so the final byte is never read and a short trailing group is
            // dropped: a 12-byte packet yields bytes 3–6 and 7–10, while an 11-byte packet yields
            // only bytes 3–6.
            int timestamp = ((data[3 + 4 * i] & 0xFF) << 24) |((data[3 + 4 * i + 1] & 0xFF) << 16) |
                    ((data[3 + 4 * i + 2] & 0xFF) << 8) |((data[3 + 4 * i + 3] & 0xFF));
            Data7HeartBean data7HeartBean = new Data7HeartBean();
            data7HeartBean.setTimestamp(timestamp);
            mDataList.add(data7HeartBean);
        }
    }


}
