/*
 * Shows a list of records read from the Beat15 device. initData sets up the RecyclerView around
 * mDataList and writes a request to the device tagged 9. Replies arrive as BleDataRefresh events
 * on the main thread, and only type 9 ones are parsed. Each 10-byte record after a 3-byte header
 * becomes a Data7HeartBean, which is put at the front of the list before the adapter is refreshed.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.Day7HistoricalDataJavaAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Day7HistoricalDataJavaActivity extends MyActivity {

    /**
     * Backing list shared with mAdapter. It is created in initData, and setData adds to it, so
     * replies must not be parsed before initData has run.
     */
    private List<Data7HeartBean> mDataList = null;
    private RecyclerView rv_beat15_historical_data;
    private Day7HistoricalDataJavaAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day7_historical_data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes the activity so that onMessageEvent receives the device replies.
        registerEventBus();
    }

    @Override
    protected void initView() {
        rv_beat15_historical_data = findViewById(R.id.rv_beat15_historical_data);
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        mAdapter = new Day7HistoricalDataJavaAdapter(mContext,mDataList, R.layout.layout_day7_historical_data_item);
        // 设置布局管理器
        rv_beat15_historical_data.setLayoutManager(new LinearLayoutManager(mContext));
        // Item spacing of 8 dp converted to pixels for the screen density, e.g. 16 px at density
        // 2.
        rv_beat15_historical_data.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())));
        // 设置适配器
        rv_beat15_historical_data.setAdapter(mAdapter);

       // Request bytes for the device; the reply comes back through onMessageEvent.
       byte[] dresultTime = BleCMDUtils.sendCommand((byte)0x16, 0);

       setWriteMiler(dresultTime);

    }

    private void setWriteMiler(byte[] bytes){
        // Writes to the Beat15 device held by SRBluetoothManager, passing 9, the same type value
        // that onMessageEvent filters replies on.
        SRBluetoothManager.getInstance(mContext).writeData(SRBluetoothManager.getInstance(mContext).srDeviceBeat15.getBleDevice(), bytes,9);
    }

    /**
     * 接收设备返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events of any other type are ignored.
        if (event.type == 9){
            parsingBytesData(event.data);
        }
    }

    private void parsingBytesData(byte[] values){
        // At least 14 bytes are needed: the 3-byte header, one 10-byte record and the one extra
        // byte that setData's loop condition requires.
        if (values.length > 13){
            setData(values);
        }


    }

    private void setData(byte[] values){

        // Record i starts at 3 + 10*i and is decoded only while more than 10 bytes remain from
        // that offset. For example, 24 bytes give records at 3 and 13 (21 and 11 bytes remaining),
        // while 23 bytes give only the first.
        for(int i = 0; values.length - (3 + i*10) > 10; i++){
            // Fields are big-endian: a 4-byte start time, then 3-byte walk steps and 3-byte sport
            // steps. For example, step bytes 00 01 2C decode to 300.
            long startTime = ((values[3+ i*10] & 0xff) << 24)  | ((values[4+ i*10] & 0xff) << 16)
                    | ((values[5+ i*10] & 0xff) << 8) | (values[6+ i*10] & 0xff);

            int walkStep = ((values[7+ i*10] & 0xff) << 16)  | ((values[8+ i*10] & 0xff) << 8)
                    | (values[9+ i*10] & 0xff);
            int sportStep = ((values[10+ i*10] & 0xff) << 16) | ((values[11+ i*10] & 0xff) << 8) | (values[12+ i*10] & 0xff);


            Data7HeartBean mSleep7NightBean = new Data7HeartBean(startTime,walkStep,  sportStep);

            mDataList.add(0, mSleep7NightBean);
        }
        // Each record is inserted at the front, so the last decoded record is shown first.
        mAdapter.notifyDataSetChanged();
    }

}
