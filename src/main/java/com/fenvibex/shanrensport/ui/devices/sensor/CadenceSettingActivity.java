/*
 * Settings screen for a cadence sensor that only supplies its layout; its view and data setup do
 * nothing.
 */
package com.fenvibex.shanrensport.ui.devices.sensor;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;

public class CadenceSettingActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cadence_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


}
