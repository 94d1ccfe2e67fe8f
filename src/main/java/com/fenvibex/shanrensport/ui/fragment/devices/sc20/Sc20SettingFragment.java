/*
 * Settings screen for one SC20 sensor, driven by device replies that arrive as EventBus events.
 * setSc20Device must run first: it stores the device, clears the labels and asks for the battery
 * level. The battery reply sends a mode query (E1 00), and the mode reply sets the speed/cadence
 * radio buttons and turns on sensor notifications. Toggling a radio button writes the new mode (E1
 * 02 ..); its reply stops notifications and redraws the mode, and a later connect-success event of
 * type 10 hides the dialog and turns notifications back on. Live values of types 0x44 and 0x33
 * fill the sensor row.
 */
package com.fenvibex.shanrensport.ui.fragment.devices.sc20;

import android.view.LayoutInflater;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseFragment;
import com.fenvibex.shanrensport.databinding.FragmentSc20SettingBinding;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sc20SettingFragment extends MyBaseFragment<FragmentSc20SettingBinding, HomeActivity> {

    private BleDevice mBleDevice = null;
    /**
     * Swallows the first radio change after setSc20Device, so that checking a button to show the
     * device's reported mode is not written back to the device. Once it is false, radio changes
     * are written and a connect success shows a toast.
     */
    private boolean mFirst = true;

    private SRDevicesBean mSrDevicesBean;

    @Override
    protected FragmentSc20SettingBinding getViewBinding() {
        return FragmentSc20SettingBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mViewBinding.rgSc20CadenceSpeed.setOnCheckedChangeListener((group, checkedId) -> {
            if (mFirst) {
                mFirst = false;
                return;
            }

            // The bytes after E1 02 are 01 00 for cadence and 00 00 for speed; parsingBytesData
            // reads the echoed pair the same way.
            if (checkedId == R.id.rb_sc20_cadence) {
                // 设置当前是 踏频模式
                setWriteMiler(new byte[]{(byte) 0xE1, 0x02, 0x01, 0x00});
            } else if (checkedId == R.id.rb_sc20_speed) {
                // 设置当前是 速度模式
                setWriteMiler(new byte[]{(byte) 0xE1, 0x02, 0x00, 0x00});
            }

        });
    }

    @Override
    protected void initData() {
        registerEventBus();
        setRightTitle(R.string.unbind);
    }

    public void setSc20Device(SRDevicesBean srDevicesBean) {
        this.mSrDevicesBean = srDevicesBean;
        mBleDevice = srDevicesBean.getBleDevice();
        mFirst = true;
        // Clears the previous device's readings before the new replies arrive.
        mViewBinding.sbSc20DeviceName.setRightText("");
        mViewBinding.sbSc20SensorType.setRightText("");
        mViewBinding.tvSc20Battle.setText("");
        String name;
        if (mBleDevice == null)
            name = getString(R.string.text_sc20);
        else
            name = mBleDevice.getName();
        mViewBinding.sbSc20DeviceName.setRightText(name);
        // 读取电量
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice, 10);

    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        getAttachActivity().switchDeviceFragment("MyDevicesFragment");
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // 解绑提示
        getAttachActivity().onUnBindTip(10, mSrDevicesBean.getDeviceMac());
    }

    private void setWriteMiler(byte[] data) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data, 10);
    }

    /**
     * Takes a string resource id that serves both as the sensor row's label and as the mode
     * choice; any id other than txt_speed counts as cadence. setChecked is skipped when the button
     * is already checked, so no extra change event reaches the listener.
     */
    private void switchSpeedCadence(int type) {
        mViewBinding.sbSc20SensorType.setLeftText(type);
        if (type == R.string.txt_speed) {
            if (!mViewBinding.rbSc20Speed.isChecked())
                mViewBinding.rbSc20Speed.setChecked(true);

            mViewBinding.llSc20Bg.setBackgroundResource(R.drawable.pic_sc20_speed);
        } else {
            if (!mViewBinding.rbSc20Cadence.isChecked())
                mViewBinding.rbSc20Cadence.setChecked(true);

            mViewBinding.llSc20Bg.setBackgroundResource(R.drawable.pic_sc20_cadence);
        }
    }

    private void parsingBytesData(byte[] data) {
        // 设备模式 或者 设置数据
        if (data.length > 2) {
            //校验码 是不是开始
            int check = data[0] & 0xff;
            int dataType = data[1] & 0xff;
            // 设置 踏频/ 速度
            if (check == 0xe1 && dataType == 0) {
                // Mode reply E1 00 xx: an xx of 0 means speed, and anything else means cadence.
                if (data[2] == 0x00) {
                    switchSpeedCadence(R.string.txt_speed);
                } else {
                    switchSpeedCadence(R.string.txt_cadence);
                }
                // The device's mode is shown; a button already checked fired no change to clear it.
                mFirst = false;
                // 开启传感器数据通知
                SRBluetoothManager.getInstance(mContext).setNotifySensor(mBleDevice, 10);
            }
            // 修改 踏频 / 速度
            else if (check == 0xe1 && dataType == 2 && data.length > 3) {
                // 停止传感器数据通知
                SRBluetoothManager.getInstance(mContext).setNotifySensorStop(mBleDevice);
                // Echo of a mode write: E1 02 00 00 means speed and any other pair means cadence;
                // for example, E1 02 01 00 shows cadence.
                int cadence = data[2] & 0xff;
                int speed = data[3] & 0xff;
                if (cadence == 0x00 && speed == 0x00) {
                    switchSpeedCadence(R.string.txt_speed);
                } else {
                    switchSpeedCadence(R.string.txt_cadence);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        if (event.mac != null) {
            if (event.mac.equals(mSrDevicesBean.getDeviceMac())) {
                if (event.type == 10) {
                    if (event.FlagConnectSuccess) {
                        hideDialog();
                        // No toast while the first mode is still being shown.
                        if (!mFirst)
                            toast(R.string.modify_success);
                        // 开启传感器数据通知
                        SRBluetoothManager.getInstance(mContext).setNotifySensor(mBleDevice, 10);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events for other devices are ignored; this check needs mSrDevicesBean, which
        // setSc20Device sets.
        if (!event.mac.equals(mSrDevicesBean.getDeviceMac())) {
            return;
        }
        if (event.type == 10) {
            // A type-10 event with value 100 carries the battery level in its first byte; other
            // type-10 events carry command replies.
            if (event.value == 100) {
                LogUtil.e("Sc20SettingFragment--电量--" + HexUtil.formatHexString(event.data, true));
                mViewBinding.tvSc20Battle.setText(event.data[0] + "%");
                //读取电量之后写入指令
                setWriteMiler(new byte[]{(byte) 0xE1, 0x00});
            } else
                parsingBytesData(event.data);
        } else if (event.type == 0x44) {
            // 踏频数据显示
            LogUtil.e("Sc20SettingFragment--踏频--" + event.value);
            mViewBinding.sbSc20SensorType.setRightText(event.value + "");
        } else if (event.type == 0x33) {
            // 速度数据显示
            LogUtil.e("Sc20SettingFragment--速度--" + event.value);
            mViewBinding.sbSc20SensorType.setRightText(event.value + "");

        }
    }

}
