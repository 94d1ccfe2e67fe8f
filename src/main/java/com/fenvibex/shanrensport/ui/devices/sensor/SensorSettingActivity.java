/*
 * Settings screen for a sensor that supplies its layout and reads the deviceType extra into a
 * field during view setup. Its data setup does nothing.
 */
package com.fenvibex.shanrensport.ui.devices.sensor;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;

public class SensorSettingActivity extends MyActivity {
    private int deviceType;
    @Override
    protected void initView() {
        deviceType = getInt("deviceType");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_setting;
    }

    @Override
    protected void initData() {

    }

}
