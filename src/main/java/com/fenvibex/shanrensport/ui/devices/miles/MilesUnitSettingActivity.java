/*
 * Screen for a device's speed and temperature units, each shown as a pair of radio buttons.
 * initData sends two requests, and replies arriving through EventBus check the matching buttons.
 * Head 0x11 0x03 sets the speed unit from byte 3, and head 0x13 0x08 sets the temperature unit
 * from byte 3. Each change of checked button writes the chosen unit back with a leading argument
 * of 1. Once the temperature reply is parsed, later replies are ignored.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unit setting interface
 */
public class MilesUnitSettingActivity extends MyActivity {
    /**
     * Stays true until the temperature reply is parsed; after that, onMessageEvent drops every
     * reply.
     */
    private boolean first = true;
    private RadioGroup radioGroup;
    private RadioGroup radioGroup1;
    private int mDeviceType = 11;
    private BleDevice mBleDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_unit_setting;
    }

    @Override
    protected void initView() {
        // Defaults to 11 when the extra is absent; incoming replies are matched against this type.
        mDeviceType = getInt("deviceType", 11);
        mBleDevice = getParcelable("bleDevice");
        radioGroup = findViewById(R.id.radiogroup_act_unit_speed);
        // Also fires when parsingBytesData changes the checked button from a reply, which writes
        // that same unit straight back to the device.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_act_unit_speed_btn1:
                    setWriteMiler(BleCMDUtils.setDiscoveryUnit(1, 0), false);
                    break;
                case R.id.rb_act_unit_speed_btn2:
                    setWriteMiler(BleCMDUtils.setDiscoveryUnit(1, 1), false);
                    break;
                default:
                    break;
            }
        });

        radioGroup1 = findViewById(R.id.radiogroup_act_unit_ttmp);
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_act_unit_tmp_btn1:
                    setWriteMiler(BleCMDUtils.settingTMPUnit(1, 0), false);
                    break;
                case R.id.rb_act_unit_tmp_btn2:
                    setWriteMiler(BleCMDUtils.settingTMPUnit(1, 1), false);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Only the first request passes true as the isFirst argument of sendCmdToDevice.
        setWriteMiler(BleCMDUtils.setDiscoveryUnit(0, 0), true);
        setWriteMiler(BleCMDUtils.settingTMPUnit(0, 0), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if (event.type == mDeviceType && event.mac.equals(mBleDevice.getMac())) {
            if (first)
                parsingBytesData(event.data);
        }
    }

    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 0) {
            int headFirst = bytes[0] & 0xFF;
            int headSecond = bytes[1] & 0xFF;
            if (headFirst == 0x11 && headSecond == 0x03) {
                // A byte 3 value of 1 selects the second speed button, and any other value selects
                // the first.
                int unit = bytes[3];
                LogUtil.e("unit = " + unit);
                if (unit == 1) {
                    radioGroup.check(R.id.rb_act_unit_speed_btn2);
                } else {
                    radioGroup.check(R.id.rb_act_unit_speed_btn1);
                }
            } else if (headFirst == 0x13 && headSecond == 0x08) {
                first = false;
                if (bytes[3] == 1) {
                    radioGroup1.check(R.id.rb_act_unit_tmp_btn2);
                } else {
                    radioGroup1.check(R.id.rb_act_unit_tmp_btn1);
                }
            }
        }
    }

    private void setWriteMiler(byte[] cmds, boolean isFirst) {
        sendCmdToDevice(mBleDevice, cmds, isFirst);
    }


}
