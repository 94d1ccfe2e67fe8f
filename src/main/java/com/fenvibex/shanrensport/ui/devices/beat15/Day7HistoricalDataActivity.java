/*
 * Shows a BLE device's heart-data history in a list. Once the list and adapter exist, it sends
 * command 22 to the device passed in as "bleDevice". Replies arrive as BleDataRefresh events on
 * the main thread and are filtered by type 9 and the device's MAC. Each packet is split into
 * fixed-size records, which are added to the front of the list the adapter shows. initData relies
 * on the view found in initView.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.Day7HistoricalDataAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Day7HistoricalDataActivity extends MyActivity {
    private RecyclerView rv_beat15_historical_data;
    /**
     * The adapter holds this same list, so setData changes it in place and then notifies;
     * replacing the reference would leave the adapter showing the old list.
     */
    private List<Data7HeartBean> mDataList=null;
    private Day7HistoricalDataAdapter mAdapter;
    private BleDevice mBleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without registering, onMessageEvent never receives device replies.
        registerEventBus();
    }

    @Override
    protected void initView() {
        rv_beat15_historical_data=(RecyclerView)findViewById(R.id.rv_beat15_historical_data);
    }

    @Override
    protected void initData() {
        mBleDevice=getParcelable("bleDevice");
        mDataList =new ArrayList<>();
        mAdapter=new Day7HistoricalDataAdapter(mContext,mDataList,R.layout.layout_day7_historical_data_item);
        rv_beat15_historical_data.setLayoutManager(new LinearLayoutManager(mContext));
        // Converts 8dp to pixels using display density, e.g. density 2.0 gives 16 px between
        // items.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        rv_beat15_historical_data.addItemDecoration(new SpacesItemDecoration(space));
        rv_beat15_historical_data.setAdapter(mAdapter);
        // Sent after the adapter is attached, so parsed replies have a list to go into.
        setWriteMiler(BleCMDUtils.sendCommand((byte) 22,0));
    }

    private void setWriteMiler(byte[] bytes) {
        // The 9 passed here matches the event type that onMessageEvent accepts.
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice,bytes,9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events from other devices or of other types are ignored.
        if (event.type==9&&event.mac.equals(mBleDevice.getMac())){
            parsingBytesData(event.data);
        }
    }
    private void parsingBytesData(byte[] bytes){
        // 14 bytes is the smallest packet that setData turns into a record: 3 header bytes, one
        // 10-byte record, and one byte after it.
        if (bytes.length>13){
            setData(bytes);
        }
    }

    // Records of 10 bytes start at offset 3: 4-byte start time, 3-byte min, 3-byte max (big-endian)
    private void setData(byte[] bytes){
        int position=0;
        List<Data7HeartBean> newData=new ArrayList<>();
        // A record is read only when more than 10 bytes remain. For a 23-byte packet, offset 3
        // leaves 20 bytes, so one record is read; offset 13 leaves exactly 10, so the loop stops
        // there.
        while ((bytes.length-(3+position*10))>10){
            long startTime=((bytes[3+position*10] & 0xFF) << 24 | (bytes[4+position*10] & 0xFF) << 16
                    | (bytes[5+position*10] & 0xFF) << 8 | (bytes[6+position*10] & 0xFF));
            // The 3-byte fields give unsigned values from 0 to 16777215.
            int min=((bytes[7+position*10] & 0xFF) << 16 | (bytes[8+position*10] & 0xFF) << 8 | (bytes[9+position*10] & 0xFF));
            long max=((bytes[10+position*10] & 0xFF) << 16 | (bytes[11+position*10] & 0xFF) << 8 | (bytes[12+position*10] & 0xFF));
            Data7HeartBean sevenDaysData=new Data7HeartBean(startTime,min,max);
            newData.add(sevenDaysData);
            position++;
        }
        // This reverses only this packet's records and puts them ahead of those from earlier packets.
        Collections.reverse(newData);
        mDataList.addAll(0,newData);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_day7_historical_data;
    }


}
