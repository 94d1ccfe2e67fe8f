/*
 * Drives a BLE light screen with four mode switches, of which only one stays on, a color picker,
 * six preset colors, and a readout of the current color. Every command goes through setWriteData,
 * which queues it on one Timer with delays spaced 200 ms apart, counted by mCount. Each user
 * action resets that count to zero, so its first write goes out at once. initData creates the
 * timer and queries switch, mode and color. Replies come back as BleDataRefresh events and set the
 * matching switch, the color readout and whether the color panel is shown.
 */
package com.fenvibex.shanrensport.ui.devices.discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.ColorPicker;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartLightSetActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener {

    private BleDevice mBleDevice;
    /**
     * Number of writes queued since the last reset, so the next write waits mCount × 200 ms.
     */
    private int mCount = 0;
    private TextView tvColor;
    private RelativeLayout rlColor;
    private SwitchButton mSwitchButton0;
    private SwitchButton mSwitchButton1;
    private SwitchButton mSwitchButton2;
    private SwitchButton mSwitchButton3;
    /**
     * Created in initData and cancelled in onDestroy, so setWriteData cannot be called before
     * initData runs.
     */
    private Timer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_light_set;
    }

    @Override
    protected void initView() {
        mBleDevice = getParcelable("bleDevice");
        SettingBar sbLight = findViewById(R.id.sb_setting_discovery_light_normally);
        SettingBar sbLightNormally = findViewById(R.id.sb_setting_discovery_light_normally);
        mSwitchButton3 = findViewById(R.id.sb_setting_discovery_switch_speed);
        mSwitchButton0 = findViewById(R.id.sb_setting_discovery_switch_breath);
        mSwitchButton1 = findViewById(R.id.sb_setting_discovery_switch_flash);
        mSwitchButton2 = findViewById(R.id.sb_setting_discovery_switch_normally);
        mSwitchButton1.setOnCheckedChangeListener(this::onCheckedChanged);
        mSwitchButton2.setOnCheckedChangeListener(this::onCheckedChanged);
        mSwitchButton3.setOnCheckedChangeListener(this::onCheckedChanged);
        mSwitchButton0.setOnCheckedChangeListener(this::onCheckedChanged);
        // The position in this list is the index that setSwicthView keeps on: 0 is breath, 1 is
        // flash, 2 is normally, and 3 is speed. That order matches the mode numbers sent and
        // received.
        switchButtons.add(mSwitchButton0);
        switchButtons.add(mSwitchButton1);
        switchButtons.add(mSwitchButton2);
        switchButtons.add(mSwitchButton3);
        rlColor = findViewById(R.id.rl_pro_smart_settingcolor);
        tvColor = findViewById(R.id.tv_pro_smart_color);
        ColorPicker colorPicker = findViewById(R.id.colorpicker_pro_smart);
        colorPicker.setOnColorSelectListener(new ColorPicker.OnColorSelectListener() {
            @Override
            public void onColorSelect(int color) {
                tvColor.setBackgroundColor(color);
                mCount = 0;
                // Splits the ARGB int into red, green and blue and drops alpha. For example,
                // 0xFF8040 gives 255, 128 and 64.
                setWriteData(BleCMDUtils.settinLightColor(1, (color & 0xff0000) >> 16, (color & 0x00ff00) >> 8, color & 0x0000ff));
                // Stores the picked color under "Procolor", while the preset buttons in onClick do
                // not store theirs.
                SPUtil.put(mContext, "DiscoveryisConnect", "Procolor", color);
            }
        });
        setOnClickListener(R.id.tv_pro_smart_red, R.id.tv_pro_smart_yellow, R.id.tv_pro_smart_green, R.id.tv_pro_smart_blue, R.id.tv_pro_smart_deep_blue, R.id.tv_pro_smart_purple);
        // Falls back to 0 when nothing is stored, so these rows stay hidden until a stored version
        // of 300 or above exists.
        int localVersionInt = (int) SPUtil.get(mContext, "DiscoveryisConnect", "DiscoverylocalVersionInt", 0);
        if (localVersionInt >= 300) {
            sbLight.setVisibility(View.VISIBLE);
            sbLightNormally.setVisibility(View.VISIBLE);
        } else {
            sbLight.setVisibility(View.GONE);
            sbLightNormally.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The three queries below are queued at 0, 200 and 400 ms, which leaves mCount at 3.
        mTimer = new Timer();
        //查询灯开关
        byte[] setByte = BleCMDUtils.setDisZhiNengLightSwitch(-1);
        setWriteData(setByte);
        //查询灯模式
        byte[] bytes = BleCMDUtils.settingProLightMode(0, 0);
        setWriteData(bytes);
        //查询灯颜色
        byte[] bytesColor = BleCMDUtils.settinLightColor(0, 0, 0, 0);
        setWriteData(bytesColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any writes still queued, so none run after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh dataRefresh) {
        if (dataRefresh.type == 1) {
            // Ignores replies from any device other than the one this screen was opened for.
            if (dataRefresh.mac.equals(mBleDevice.getMac())) {
                parsingBytesData(dataRefresh.data);
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Without this reset, a write after the three startup queries would wait 600 ms, and the
        // delay would keep growing with each action.
        mCount = 0;
        switch (button.getId()) {
            case R.id.sb_setting_discovery_switch_breath://呼吸
                if (isChecked) {
                    byte[] bytes = BleCMDUtils.settingProLightMode(1, 0);
                    setWriteData(bytes);
                } else {
                    // Turning a mode off sends the light switch command with 0 rather than a mode
                    // command. The same applies to the other three cases.
                    byte[] byteFF = BleCMDUtils.setDisZhiNengLightSwitch(0);
                    setWriteData(byteFF);
                }
                LogUtil.e("onCheckedChanged breath " + isChecked);
                // Unchecks the other three switches, whether this one was turned on or off.
                setSwicthView(0);
                break;
            case R.id.sb_setting_discovery_switch_flash://闪光
                if (isChecked) {
                    byte[] bytes = BleCMDUtils.settingProLightMode(1, 1);
                    setWriteData(bytes);
                } else {
                    byte[] byteFF = BleCMDUtils.setDisZhiNengLightSwitch(0);
                    setWriteData(byteFF);
                }
                LogUtil.e("onCheckedChanged flash " + isChecked);
                setSwicthView(1);
                break;
            case R.id.sb_setting_discovery_switch_normally://跑马灯
                if (isChecked) {
                    byte[] bytes = BleCMDUtils.settingProLightMode(1, 2);
                    setWriteData(bytes);
                } else {
                    byte[] byteFF = BleCMDUtils.setDisZhiNengLightSwitch(0);
                    setWriteData(byteFF);
                }
                setSwicthView(2);
                LogUtil.e("onCheckedChanged normally " + isChecked);
                break;
            case R.id.sb_setting_discovery_switch_speed://根据速度
                if (isChecked) {
                    byte[] bytes = BleCMDUtils.settingProLightMode(1, 3);
                    setWriteData(bytes);
                } else {
                    byte[] byteFF = BleCMDUtils.setDisZhiNengLightSwitch(0);
                    setWriteData(byteFF);
                }
                LogUtil.e("onCheckedChanged speed " + isChecked);
                setSwicthView(3);
                break;
            default:
                break;
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        mCount = 0;
        switch (v.getId()) {
            case R.id.tv_pro_smart_blue://蓝色
                // The readout color comes from resources, while the device gets the fixed RGB
                // values on the next line.
                tvColor.setBackgroundColor(getResources().getColor(R.color.blue_light));
                setWriteData(BleCMDUtils.settinLightColor(1, 0, 255, 255));
                break;
            case R.id.tv_pro_smart_deep_blue://孔雀蓝
                tvColor.setBackgroundColor(getResources().getColor(R.color.deep_blue));
                setWriteData(BleCMDUtils.settinLightColor(1, 0, 0, 255));
                break;
            case R.id.tv_pro_smart_green://绿色
                tvColor.setBackgroundColor(getResources().getColor(R.color.green));
                setWriteData(BleCMDUtils.settinLightColor(1, 0, 255, 0));
                break;
            case R.id.tv_pro_smart_purple://红蓝
                tvColor.setBackgroundColor(getResources().getColor(R.color.red_blue));
                setWriteData(BleCMDUtils.settinLightColor(1, 255, 0, 255));
                break;
            case R.id.tv_pro_smart_red://红色
                tvColor.setBackgroundColor(getResources().getColor(R.color.red));
                setWriteData(BleCMDUtils.settinLightColor(1, 255, 0, 0));
                break;
            case R.id.tv_pro_smart_yellow://黄色
                tvColor.setBackgroundColor(getResources().getColor(R.color.yellow));
                setWriteData(BleCMDUtils.settinLightColor(1, 255, 255, 0));
                break;
            default:
                break;
        }
    }

    /**
     * 解析设备返回的数据
     */
    private void parsingBytesData(byte[] data) {
        if (data.length > 0) {
            int head = data[0] & 0xff;
            int varity = data[1] & 0xff;
            // Mode reply with 0x13 0x04. Byte 3 holds mode 0–3, which checks the matching switch.
            // Modes 0–2 show the color panel and mode 3 hides it. Any other value changes nothing.
            if (head == 0x13 && varity == 0x04) { //灯模式回复
                int datamode = data[3] & 0xff;
                switch (datamode) {
                    case 0: //呼吸
                        mSwitchButton0.setChecked(true);
                        rlColor.setVisibility(View.VISIBLE);
                        break;
                    case 1: //闪光
                        mSwitchButton1.setChecked(true);
                        rlColor.setVisibility(View.VISIBLE);
                        break;
                    case 2://跑马灯
                        mSwitchButton2.setChecked(true);
                        rlColor.setVisibility(View.VISIBLE);
                        break;
                    case 3://根据速度
                        rlColor.setVisibility(View.INVISIBLE);
                        mSwitchButton3.setChecked(true);
                        break;
                }
            } else if (head == 0x13 && varity == 0x03 && ((data[2] & 0xff) == 0x00)) {
                int color = Color.argb(255, data[3] & 0xff, data[4] & 0xff, data[5] & 0xff);
                tvColor.setBackgroundColor(color);
            } else if (head == 0x13 && varity == 0x02) {
                int datamode = data[3] & 0xff;
                if (datamode == 0x01) {
                    rlColor.setVisibility(View.VISIBLE);
                } else {
                    rlColor.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Filled in initView in the order of the mode indexes.
     */
    List<SwitchButton> switchButtons = new ArrayList<>();

    /**
     * 设置按钮开关，只保留 index 对应的按钮
     */
    private void setSwicthView(int index) {
        for (int i = 0; i < switchButtons.size(); i++) {
            SwitchButton switchButton = switchButtons.get(i);
            // Leaves the button at index unchanged and sets every other button to unchecked. An
            // index outside 0–3 would uncheck all four.
            if (i != index) {
                switchButton.setChecked(false);
            }
        }
    }


    /**
     * 依次间隔 200ms 向设备写入数据
     */
    private void setWriteData(byte[] data) {
        // Each task captures its own data array. For example, with mCount at 2 the write runs 400
        // ms from now. A single Timer runs its tasks one at a time on its own thread, not the UI
        // thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data);
            }
        }, mCount * 200);
        // Incremented after scheduling, so the first write after a reset has delay 0.
        mCount++;
    }


}
