/*
 * Shows three movement switches (keep screen on, show extra data, auto pause) and saves each one
 * to the "movementSetting" store as soon as it is toggled. The keys are flagScreenON, flagShowData
 * and flagAutoStop. initData reads the stored values back, with false as the default, and sets the
 * switches, so the screen reopens with the last choices. Both the title bar's left button and the
 * back key finish with result code 1.
 */
package com.fenvibex.shanrensport.ui.activity.motion;

import android.view.View;

import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

public class MovementSettingActivity extends MyActivity {
    /**
     * Speech row; it is only registered to send its clicks to onClick.
     */
    SettingBar sbSpeechView;
    SwitchButton sbScreenView, sbShowDataView, sbAutoStopView;

    private boolean flagScreenON = false;//运动时保持屏幕亮起：默认关闭
    private boolean flagShowData = false;//界面显示其他数据：默认关闭
    private boolean flagAutoStop = false;//自动暂停：默认关闭

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement_setting;
    }

    @Override
    protected void initView() {
        sbSpeechView = findViewById(R.id.sb_act_movement_setting_speech);
        sbScreenView = findViewById(R.id.sb_act_movement_setting_screen_switch);
        sbShowDataView = findViewById(R.id.sb_act_movement_setting_showdata_switch);
        sbAutoStopView = findViewById(R.id.sb_act_movement_setting_auto_stop_switch);
        setOnClickListener(sbSpeechView);
        sbScreenView.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // The field is kept in step with the switch, so the in-memory flag and the stored
                // value match after each toggle.
                flagScreenON = isChecked;
                // Written on every toggle; initData reads back the same store and key.
                SPUtil.put(mContext, "movementSetting", "flagScreenON", flagScreenON);
            }
        });
        sbShowDataView.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                flagShowData = isChecked;
                SPUtil.put(mContext, "movementSetting", "flagShowData", flagShowData);
            }
        });
        sbAutoStopView.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                flagAutoStop = isChecked;
                SPUtil.put(mContext, "movementSetting", "flagAutoStop", flagAutoStop);

            }
        });

    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Result code 1 is set on both exits, title-bar left and back key, so the caller gets the
        // same result either way.
        setResult(1);
        finish();
    }

    @Override
    protected void initData() {
        // The cast to boolean relies on the stored value being a Boolean; false is the default
        // passed for a key that was never written.
        flagScreenON = (boolean) SPUtil.get(mContext, "movementSetting", "flagScreenON", false);
        flagShowData = (boolean) SPUtil.get(mContext, "movementSetting", "flagShowData", false);
        flagAutoStop = (boolean) SPUtil.get(mContext, "movementSetting", "flagAutoStop", false);
        sbScreenView.setChecked(flagScreenON);
        sbShowDataView.setChecked(flagShowData);
        sbAutoStopView.setChecked(flagAutoStop);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }
}
