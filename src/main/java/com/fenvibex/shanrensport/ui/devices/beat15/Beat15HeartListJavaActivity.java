/*
 * Shows the heart-rate records stored on a Beat15 device. Setup sends command 0x21 through the BLE
 * manager with tag 9, and the replies come back as BleDataRefresh events through EventBus. Each
 * reply frame carries big-endian 4-byte timestamps, which are appended to mDataList; the adapter
 * shares this list. The list is reversed and redrawn only when a frame with four 0xFF values
 * arrives. Tapping a row opens the detail screen with that row's timestamp.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.ui.adapter.Beat15HeartListJavaAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Beat15HeartListJavaActivity extends MyActivity {
    private Beat15HeartListJavaAdapter mAdapter;
    private List<Data7HeartBean> mDataList;
    private RecyclerView rv_beat15_heart_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration, the BleDataRefresh replies to the 0x21 request never reach
        // onMessageEvent.
        registerEventBus();
    }

    @Override
    protected void initView() {
        rv_beat15_heart_list = findViewById(R.id.rv_beat15_heart_list);
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        // The adapter holds this same list instance, so setData can append to mDataList and a
        // later notifyDataSetChanged shows the new rows.
        mAdapter = new Beat15HeartListJavaAdapter(mContext, mDataList, R.layout.layout_beat15_heart_list_item);
        mAdapter.setOnItemClickListener(new BaseSlideRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), Beat15HeartDetailActivity.class);
                intent.putExtra("timestamp", mDataList.get(position).getTimestamp());
                startActivity(intent);
            }
        });
        rv_beat15_heart_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item spacing of 8dp, converted to pixels for the current screen density.
        rv_beat15_heart_list.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())));
        rv_beat15_heart_list.setAdapter(mAdapter);
        // Requests the stored records; the write is tagged 9, the same type that onMessageEvent
        // filters on.
        setWriteMiler(BleCMDUtils.sendCommand((byte) 0x21, 0));
    }

    /**
     * 发送指令
     *
     * @param value 数据
     */
    private void setWriteMiler(byte[] value) {
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(getContext()).srDeviceBeat15.getBleDevice(), value, 9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if (event.type == 9) {
            parsingBytesData(event.data);
        }
    }

    /**
     * 解析数据
     *
     * @param res 数据
     */
    private void parsingBytesData(byte[] res) {
        if (res.length < 3) return;
        // A frame with 0x08 and 0x21 in bytes 1 and 2. Four 0xFF bytes in positions 3 to 6 mark
        // the end of the transfer; any other values mean the frame holds data.
        if (res.length >= 7 && (res[1] & 0xFF) == 8 && (res[2] & 0xFF) == 0x21) {
            int m1 = (res[3] & 0xFF);
            int m2 = (res[4] & 0xFF);
            int m3 = (res[5] & 0xFF);
            int m4 = (res[6] & 0xFF);
            if (m1 == 0xFF && m2 == 0xFF && m3 == 0xFF && m4 == 0xFF) {
                if (mDataList.size() > 0) {
                    LogUtil.e((mDataList.size()) + "条记录数据");
                    // Flips the order in which records arrived before they are shown; rows added
                    // by setData stay hidden until this end marker.
                    Collections.reverse(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                setData(res);
            }
        } else if ((res[2] & 0xFF) == 0x21) {
            // Frames that match command 0x21 only in byte 2 are handled as further data frames.
            setData(res);
        }
    }

    private void setData(byte[] res) {
        int index = 0;
        // Reads 4-byte groups from offset 3 while more than four bytes remain, so one trailing
        // byte is never read. For a 12-byte frame it reads bytes 3-6, then bytes 7-10, then stops
        // because 12-11=1.
        while ((res.length - (3 + index * 4)) > 4) {
            int m1 = ((res[3 + index * 4] & 0xFF) << 24);
            int m2 = ((res[4 + index * 4] & 0xFF) << 16);
            int m3 = ((res[5 + index * 4] & 0xFF) << 8);
            int m4 = ((res[6 + index * 4] & 0xFF));
            // The four bytes combine big-endian; for example, 00 00 01 2C gives 300.
            long time = m1 | m2 | m3 | m4;
            Data7HeartBean longitudinal = new Data7HeartBean();
            longitudinal.setTimestamp(time);
            mDataList.add(longitudinal);
            index++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beat15_heart_list;
    }
}
