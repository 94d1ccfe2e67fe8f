/*
 * Lists the sensors bound to a device and the sensors it reports seeing, and binds or unbinds them
 * by command. initData reads the "bleDevice" parcelable, builds two adapters and sends six 0x13
 * 0x0d queries plus one 0x13 0x14 command; onDestroy sends that 0x14 command again with its last
 * byte set to 0x00. Replies arrive as type-11 BleDataRefresh events for that MAC, and
 * parsingBytesData routes them by their first two bytes to setListData, which upserts by value
 * into the bound or the available list. Tapping an available sensor calls bindSensor. Swipe-delete
 * asks for confirmation and sends an unbind command, and the entry is removed only when the 0x13
 * 0x13 reply arrives.
 */
package com.fenvibex.shanrensport.ui.devices.max30;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMax30SensorListBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.Max30SensorAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Max30SensorListActivity extends MyBaseActivity<ActivityMax30SensorListBinding> {


    /**
     * Adapter for the bound list; setListData compares against it to choose the bound-list refresh
     * path.
     */
    private Max30SensorAdapter mSensorBindAdapter;
    private Max30SensorAdapter mSensorAvailableAdapter;
    private List<MenuBean> mSensorBindList;
    private List<MenuBean> mSensorAvailableList;
    /**
     * Time of the last redraw of the available list. It is set at construction, so updates in the
     * first second after creation are not drawn until a later update.
     */
    private long mUpdateLongTime = System.currentTimeMillis();
    /**
     * Device that receives every command. onMessageEvent dereferences it, so getParcelable must
     * have supplied it before any event arrives.
     */
    private BleDevice mBleDevice;

    @Override
    protected ActivityMax30SensorListBinding getViewBinding() {
        return ActivityMax30SensorListBinding.inflate(LayoutInflater.from(mContext));
    }


    @Override
    protected void initView() {
        registerEventBus();
    }

    @Override
    protected void initData() {
        mBleDevice = getParcelable("bleDevice");
        mSensorBindList = new ArrayList<>();
        mSensorAvailableList = new ArrayList<>();
        mSensorBindAdapter = new Max30SensorAdapter(this.getContext(), mSensorBindList, R.layout.item_max30_sensor_layout);
        // Closes the swipe menu before asking; the dialog sends the unbind command for the item at
        // this position.
        mSensorBindAdapter.setOnDeleteClickListener((view, position) -> {
            mViewBinding.recyclerMax30ConnectSensorList.closeMenu();
            showTipsDialog(position);
        });
        mViewBinding.recyclerMax30ConnectSensorList.setAdapter(mSensorBindAdapter);
        mViewBinding.recyclerMax30ConnectSensorList.setLayoutManager(new LinearLayoutManager(mContext));

        mSensorAvailableAdapter = new Max30SensorAdapter(mContext, mSensorAvailableList, R.layout.item_max30_sensor_layout);
        // Tapping a found sensor starts pairing, unless a bound sensor already has the same type.
        mSensorAvailableAdapter.setOnItemClickListener((adapter, view, position) -> {
            bindSensor(position);
        });
        mViewBinding.recyclerMax30SearchSensorList.setAdapter(mSensorAvailableAdapter);
        mViewBinding.recyclerMax30SearchSensorList.setLayoutManager(new LinearLayoutManager(mContext));

        //扫描
        for (int i = 0; i < 6; i++) {
            byte[] data = new byte[]{(byte) 0x13, (byte) 0x0d, (byte) 0x00, (byte) (i + 1)};
            sendCmdToDevice(mBleDevice, data, true);
            // Sent once, right after the sixth query; onDestroy sends the same command with its
            // last byte 0x00.
            if (i == 5) {
                byte[] data2 = new byte[]{(byte) 0x13, (byte) 0x14, (byte) 0x01, (byte) 0x01};
                sendCmdToDevice(mBleDevice, data2, false);
            }
        }
    }


    // On the main thread, which also reads the two lists and removes from them.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        // Events for any other device are dropped.
        if (!bleDataRefresh.mac.equals(mBleDevice.getMac())) return;
        byte[] data = bleDataRefresh.data;
        switch (bleDataRefresh.type) {
            // Only type 11 carries the sensor-list replies; empty payloads are skipped.
            case 11:
                if (data.length > 0) {
                    parsingBytesData(data);
                }
                break;
            default:
                break;
        }
    }

    private void parsingBytesData(byte[] data) {
        // Masked to 0-255 so the comparisons also work for bytes above 0x7f.
        int data0 = (data[0] & 0xff);
        int data1 = (data[1] & 0xff);
        if (data0 == 0x13 && data1 == 0x0d) {
            //bit0 为1表示正确
            int status = data[4] & 0xff;
            if (status == 0x01) {
                String value;
                int deviceType;
                // data[3] is the slot type, and data[5] selects how the bytes from index 6 onward
                // are read.
                int type = data[3] & 0xff;
                int bleType = data[5] & 0xff;
                if (bleType == 1) {
                    value = Utils.parseMac(data, 6, true);
                    deviceType = 1;
                } else {
                    // Builds a big-endian 32-bit number from bytes 6 to 9 as a decimal string,
                    // e.g. 00 00 01 02 gives "258", the same form bindSensor parses back for ANT
                    // pairing.
                    value = "" + (((data[6] & 0xff) << 24) | ((data[7] & 0xff) << 16) | ((data[8] & 0xff) << 8) | (data[9] & 0xff));
                    deviceType = 2;
                }
                // Bound entries get rssi 0.
                setListData(mSensorBindList, mSensorBindAdapter, deviceType, value, type, "", 0);
            }
        } else if (data0 == 0x13 && data1 == 0x13) {
            //解除配对成功 13 13 长度 type

            byte type = data[3];
            // Only the first bound sensor of this type is removed. The break right after remove is
            // needed, because continuing a for-each over an ArrayList after removing from it
            // throws ConcurrentModificationException.
            for (MenuBean mBindSensorBean : mSensorBindList) {
                if (mBindSensorBean.getType() == type) {
                    mSensorBindList.remove(mBindSensorBean);
                    // The handler already runs on the main thread, so this runs at once; both
                    // headers hide when no bound sensor is left.
                    runOnUiThread(() -> {
                        if (mSensorBindList.size() == 0) {
                            mViewBinding.tvPairedDevicesTitle.setVisibility(View.GONE);
                            mViewBinding.tvPairedUnbindTitle.setVisibility(View.GONE);
                        }
                        mSensorBindAdapter.notifyDataSetChanged();
                    });
                    break;
                }
            }
        } else if (data[0] == 0x13 && data[1] == 0x15) {
            //唯一id, 8位, 4位ant+类型, 设备状态 0连接 1未连接, sensortype：
            //ant+: 0x01踏频 0x02功率 0x03速度 0x04心率 0x05手表
            //ble：0x11踏频  0x12功率 0x13速度 0x14心率
            byte type = data[3];
            // Builds the sensor id from bytes 4 to 7 the same way as the 0x0d reply's ANT id, so
            // one sensor matches by value in both lists.
            long antNum = ((data[4] & 0xff) << 24) | ((data[5] & 0xff) << 16) | ((data[6] & 0xff) << 8) | (data[7] & 0xff);
            int sensortype = data[8] & 0xff;

            setListData(mSensorAvailableList, mSensorAvailableAdapter, 2, "" + antNum, type, "", sensortype);
        } else if (data[0] == 0x13 && data[1] == 0x16) {
            //MAC和设备名称
            //状态	设备类型 MAC地址（6个字节） 设备名称（15个字节，如果位数不够，用0补齐）
            byte type = data[3];
            String macValue = Utils.parseMac(data, 4, true);

            StringBuilder stringBuilder = new StringBuilder();
            // Reads the name from index 11: zero padding is skipped and each byte becomes two hex
            // digits (0x05 gives "05") before HexUtil decodes the string.
            for (int i = 11; i < data.length; i++) {
                byte b = data[i];
                if (b == 0x00) {
                    continue;
                }
                String hexString = Integer.toHexString(b & 0Xff);
                if (hexString.length() == 1) {
                    hexString = '0' + hexString;
                }
                stringBuilder.append(hexString);
            }
            String name = HexUtil.byteDecodeString(stringBuilder.toString());

            // Byte 10 is passed on as the rssi value.
            setListData(mSensorAvailableList, mSensorAvailableAdapter, 1, macValue, type, name, data[10] & 0xff);
        } else if (data[0] == 0x13 && data[1] == 0x17) {
            //ant 配对成功
            hideDialog();
            byte type = data[3];
            long antNum = ((data[4] & 0xff) << 24) | ((data[5] & 0xff) << 16) | ((data[6] & 0xff) << 8) | (data[7] & 0xff);
            toast(R.string.txt_bind_success);
            setListData(mSensorBindList, mSensorBindAdapter, 2, "" + antNum, type, "", 0);
        } else if (data[0] == 0x13 && data[1] == 0x18) {
            //ble 配对成功
            hideDialog();
            byte type = data[3];
            String value = Utils.parseMac(data, 4, true);
            toast(R.string.txt_bind_success);
            setListData(mSensorBindList, mSensorBindAdapter, 1, value, type, "", 0);
        }
    }

    private void setListData(List<MenuBean> list, Max30SensorAdapter adapter, int deviceType,
                             String value, int type, String name, int rssi) {
        // Treats the byte as signed: 0xC4 (196) becomes 196 - 255 = -59.
        if (rssi > 0x7f) {
            rssi = rssi - 0xff;
        }
        boolean isContains = false;
        // Upsert keyed on value: a matching entry is overwritten field by field, so repeated
        // reports of one sensor do not add duplicates.
        for (int j = 0; j < list.size(); j++) {
            MenuBean mMax30MenuBean = list.get(j);
            if (mMax30MenuBean.getValue().equals(value)) {
                mMax30MenuBean.setType(type);
                mMax30MenuBean.setName(name);
                mMax30MenuBean.setRssi(rssi);
                mMax30MenuBean.setDeviceType(deviceType);
                mMax30MenuBean.setValue(value);
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            MenuBean mMax30MenuBean = new MenuBean();
            mMax30MenuBean.setType(type);
            mMax30MenuBean.setName(name);
            mMax30MenuBean.setRssi(rssi);
            mMax30MenuBean.setDeviceType(deviceType);
            mMax30MenuBean.setValue(value);
            list.add(mMax30MenuBean);
        }
        runOnUiThread(() -> {
            // Binding moves the sensor: the headers show, any available entry with the same value
            // is removed, and both adapters refresh.
            if (adapter == mSensorBindAdapter) {
                if (mViewBinding.tvPairedDevicesTitle.getVisibility() == View.GONE) {
                    mViewBinding.tvPairedDevicesTitle.setVisibility(View.VISIBLE);
                    mViewBinding.tvPairedUnbindTitle.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mSensorAvailableList.size(); i++) {
                    MenuBean mMax30MenuBean = mSensorAvailableList.get(i);
                    if (value.equals(mMax30MenuBean.getValue())) {
                        mSensorAvailableList.remove(mMax30MenuBean);
                        mSensorAvailableAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Redraws of the available list are limited to one per second; e.g. updates 300 ms
                // and 800 ms after the last redraw only change the list, and one at 1200 ms
                // redraws it.
                if ((System.currentTimeMillis() - mUpdateLongTime) > 1000) {
                    mUpdateLongTime = System.currentTimeMillis();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showTipsDialog(int position) {
        new MessageDialog.Builder(Max30SensorListActivity.this)
                .setMessage(getString(R.string.txt_sure_bind))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(dialog -> {
                    dialog.dismiss();
                    // The type is looked up in the bound list at confirm time; the entry itself is
                    // removed only when the 0x13 0x13 reply arrives.
                    byte[] data = BleCMDUtils.setDevice((byte) 0x13, 1, mSensorBindList.get(position).getType());
                    sendCmdToDevice(mBleDevice, data, false);
                }).show();
    }

    private void bindSensor(int position) {
        MenuBean mMax30MenuBean = mSensorAvailableList.get(position);
        boolean isContains = false;
        // One bound sensor per type: a matching type blocks pairing and shows a toast.
        for (int i = 0; i < mSensorBindList.size(); i++) {
            if (mSensorBindList.get(i).getType() == mMax30MenuBean.getType()) {
                isContains = true;
                break;
            }
        }
        if (isContains) {
            toast(R.string.txt_paired_bind_tips);
            return;
        }
        switch (mMax30MenuBean.getDeviceType()) {
            case 1: {
                //ble
                String[] macBytes = mMax30MenuBean.getValue().split(":");
                byte[] macHex = new byte[macBytes.length];
                for (int i = 0; i < macBytes.length; i++) {
                    macHex[i] = (byte) Integer.parseInt(macBytes[i], 16);
                }
                // The waiting dialog stays up until a 0x13 0x17 or 0x13 0x18 reply calls
                // hideDialog.
                showDialog();
                sendCmdToDevice(mBleDevice, BleCMDUtils.setBlePair(mMax30MenuBean.getType(), macHex), false);
                break;
            }

            default: {
                //ant
                long antnum = Long.parseLong(mMax30MenuBean.getValue());
                byte[] antBytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    antBytes[3 - i] = (byte) (antnum >>> (i * 8));
                }
                showDialog();
                sendCmdToDevice(mBleDevice, BleCMDUtils.setAntPair(mMax30MenuBean.getType(), antBytes), false);
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy, so mBleDevice must still be set at this point.
        byte[] data2 = new byte[]{(byte) 0x13, (byte) 0x14, (byte) 0x01, (byte) 0x00};
        sendCmdToDevice(mBleDevice, data2, false);
    }
}
