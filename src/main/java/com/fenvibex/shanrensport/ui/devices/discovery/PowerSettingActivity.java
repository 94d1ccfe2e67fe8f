/*
 * Shows a fixed list of thirteen power items as switches for one BLE device and keeps at most one
 * of them on, matching the device. The device comes in as the "bleDevice" extra, and commands go
 * out through sendCmdToDevice. Flipping a switch sends the chosen list position, or the list size
 * when a switch is turned off. Replies arrive as BleDataRefresh events, are filtered by type and
 * MAC, and set the one item whose index the device reports. itemBeanList is the adapter's data and
 * the reply parser's index range, so it must be filled before any reply is handled.
 */
package com.fenvibex.shanrensport.ui.devices.discovery;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PowerItemBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.PowerListAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerSettingActivity extends MyActivity {

    private BleDevice mBleDevice;
    private RecyclerView mRecyclerView;
    private List<PowerItemBean> itemBeanList = new ArrayList<>();
    private PowerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus so replies reach onMessageEvent.
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_setting;
    }

    @Override
    protected void initView() {
        // Used both for writes and as the MAC filter for replies.
        mBleDevice = getParcelable("bleDevice");
        mRecyclerView = findViewById(R.id.rv_discovery_power);
        adapter = new PowerListAdapter(mContext);
        // Turning an item on sends its list position as the selection. Turning it off sends the
        // position after the last item, which selects none: all off.
        adapter.setOnChildClickListener(R.id.sb_item_power_switch, (recyclerView, childView, position) -> {
            PowerItemBean bean = adapter.getItem(position);
            if (bean.isSwicth()) {
                setWriteData(BleCMDUtils.settingProPower(1, position));
            }else {
                setWriteData(BleCMDUtils.settingProPower(1, itemBeanList.size()));//都关闭
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Fills the list before the first command is sent, because the reply parser loops over
        // this list and would mark nothing if it were empty.
        initList();
        // Unlike the switch handler, this call passes 0 as the first argument.
        setWriteData(BleCMDUtils.settingProPower(0, 0));
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }


    private void initList() {
        itemBeanList.clear();
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item0), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item1), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item2), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item3), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.bal), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item5), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item6), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item7), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.normalized_power), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item9), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item10), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item11), false));
        itemBeanList.add(new PowerItemBean(getString(R.string.txt_power_item12), false));
        // Logs 13, the number of rows added above.
        LogUtil.e("temBeanList.size = " + itemBeanList.size());
        adapter.setData(itemBeanList);
    }


    private void setWriteData(byte[] data) {
        sendCmdToDevice(mBleDevice, data, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh dataRefresh) {
        // Only type 1 events whose MAC equals this screen's device are parsed, so replies from
        // other connected devices are ignored.
        if (dataRefresh.type == 1) {
            if (dataRefresh.mac.equals(mBleDevice.getMac())){
                parsingBytesData(dataRefresh.data);
            }
        }
    }


    /**
     * 解析设备返回的数据
     */
    private void parsingBytesData(byte[] data) {
        if (data.length > 0) {
            int head = data[0] & 0xff;
            int varity = data[1] & 0xff;
            // Only a reply starting 0x1D 0x01 is read, and the selected index is taken from byte
            // 3.
            if (0x1d == head && 0x1 == varity) {
                // data[3] is a signed byte, so values above 127 become negative and match no item.
                byte dataStatus = data[3];
                // For example, data[3] = 2 turns item 2 on and every other item off. A value of
                // 13, the one sent for "all off", matches no index and leaves every item off.
                for (int i = 0; i < itemBeanList.size(); i++) {
                    if (i == dataStatus) {
                        itemBeanList.get(i).setSwicth(true);
                    }else if(itemBeanList.get(i).isSwicth()){
                        itemBeanList.get(i).setSwicth(false);
                    }
                }
                // Redraws every row, because any number of items may have changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
