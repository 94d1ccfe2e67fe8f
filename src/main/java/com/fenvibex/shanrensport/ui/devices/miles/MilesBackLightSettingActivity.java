/*
 * Sets a device's screen backlight. The current mode and brightness percent come from the
 * "backlightType" and "percent" extras and are shown in a radio group and a seek bar. Any change
 * is written to the device at once through sendCmdToDevice: getDisLightSwitchBytes for the mode
 * and setMilerLight for the brightness.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

/**
 * 屏幕背光设置
 */
public class MilesBackLightSettingActivity extends MyActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Taken from the "bleDevice" extra; every command is addressed to this device.
     */
    private BleDevice mBleDevice;

    // 设备类型
    private int mDeviceType = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_backlight;
    }

    @Override
    protected void initView() {
        // Falls back to 8 when the extra is absent.
        mDeviceType = getInt("deviceType", mDeviceType);
        mBleDevice = getParcelable("bleDevice");

        int type = getInt("backlightType");
        int progress = getInt("percent");

        SeekBar seekBar = findViewById(R.id.sb_act_backlight_set_progress);
        // The progress is set before the listener is attached, so showing the current value does
        // not send it back to the device.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);

        RadioGroup radioGroup = findViewById(R.id.radiogroup_act_backlight_set);
        // Modes 0, 1 and 2 each check their button, and this happens before the group listener
        // exists, so nothing is written; any other value leaves the group as the layout defines
        // it.
        if (type == 0) {
            radioGroup.check(R.id.rb_act_backlight_set_btn0);
        } else if (type == 1) {
            radioGroup.check(R.id.rb_act_backlight_set_btn1);
        } else if (type == 2) {
            radioGroup.check(R.id.rb_act_backlight_set_btn2);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_act_backlight_set_btn0:
                        // The first argument is 1, and the second is the mode index matching the
                        // button's position.
                        setWriteMiler(BleCMDUtils.getDisLightSwitchBytes(0X1, 0X0));
                        break;
                    case R.id.rb_act_backlight_set_btn1:
                        setWriteMiler(BleCMDUtils.getDisLightSwitchBytes(0X1, 0X1));
                        break;
                    case R.id.rb_act_backlight_set_btn2:
                        setWriteMiler(BleCMDUtils.getDisLightSwitchBytes(0X1, 0X2));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every progress step, including each step of a drag, sends
        // its own brightness command.
        setWriteMiler(BleCMDUtils.setMilerLight(0X1, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void setWriteMiler(byte[] writeData) {
        sendCmdToDevice(mBleDevice, writeData, false);
    }
}
