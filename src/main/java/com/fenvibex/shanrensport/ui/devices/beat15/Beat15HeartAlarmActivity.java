/*
 * Sets a heart-rate alarm on a connected BLE device, choosing between an age-based threshold and a
 * custom maximum picked from a wheel. initData builds the 40 to 219 list, wires two switches that
 * are kept opposite to each other, and sends command 0x46/0x00 to the device. Replies arrive as
 * type 9 BleDataRefresh events for this device's MAC and set the switches, the wheel position and
 * the age figures. The title bar's right action writes the chosen value, or 0 when the custom
 * switch is off, with command 0x46/0x01, and a 0x04/0x57 reply closes the screen.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityBeat15HeartAlarmBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.activity.me.PersonalDataActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Beat15HeartAlarmActivity extends MyBaseActivity<ActivityBeat15HeartAlarmBinding> {
    /**
     * Target device from the extras; also the MAC filter for incoming events.
     */
    private BleDevice mBleDevice;
    private ArrayList<String> mHeartList;
    /**
     * Alarm value for the write; updated by wheel selection, device replies and onRightClick.
     */
    private int mCustomHeart = 0;

    @Override
    protected ActivityBeat15HeartAlarmBinding getViewBinding() {
        return ActivityBeat15HeartAlarmBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // After the profile screen returns RESULT_OK, the updated user info is written to the
        // device.
        mViewBinding.tvBeat15AlarmAgeSet.setOnClickListener(view -> {
            startActivityForResult(PersonalDataActivity.class, (resultCode, data) -> {
                if (resultCode==RESULT_OK){
                    //更新用户信息
                    setWriteMiler(BleCMDUtils.setUserInfoCmd(mContext));
                }
            });
        });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (mViewBinding.sbSetHeartMaxSwitch.isChecked()){
            // The text view mirrors the wheel, so its digits are parsed as the value, e.g. "170"
            // is written as 0x46, 0x01, 0x00, 170, 0.
            mCustomHeart = Integer.parseInt(mViewBinding.tvBeat15AlarmValue.getText().toString());
            setWriteMiler(BleCMDUtils.sendCommand((byte) 0x46, 0x01, 0x00, mCustomHeart, 00));
        }else {
            // With the custom switch off, the value field is 0, the same value that
            // parsingBytesData reads as selecting age mode.
            setWriteMiler(BleCMDUtils.sendCommand((byte) 0x46, 0x01, 0x00, 0x00, 00));
        }
    }

    @Override
    protected void initData() {
        registerEventBus();
        mBleDevice = getParcelable("bleDevice");
        mHeartList = new ArrayList<>();
        // i < 220 gives 180 entries, "40" through "219"; index i holds the value 40 + i.
        for (int i=40; i<220; i++){
            mHeartList.add(""+i);
        }

        mCustomHeart = (Integer) SPUtil.get(mContext, "SensorConnect", "alarmValue", 180);
        mViewBinding.wheelviewBeat15Alarm.setOffset(2);
        mViewBinding.wheelviewBeat15Alarm.setItems(mHeartList);
        // Index 130 preselects "170" until a device reply moves the wheel.
        mViewBinding.wheelviewBeat15Alarm.setSeletion(130);
        mViewBinding.tvBeat15AlarmValue.setText(mViewBinding.wheelviewBeat15Alarm.getSeletedItem());
        mViewBinding.wheelviewBeat15Alarm.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mViewBinding.tvBeat15AlarmValue.setText(item);
                if (!TextUtils.isEmpty(item)){
                    mCustomHeart = Integer.parseInt(item);
                    LogUtil.e("HeartAlarmActivity = 选中的 ecgAlarmHeart =$mMaxHeart");
                }
            }
        });

        mViewBinding.sbSetHeartAgeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Keeps the two switches opposite; turning this one on hides the wheel and sends
            // command 0x03/0x00.
            mViewBinding.sbSetHeartMaxSwitch.setChecked(!isChecked);
            if (isChecked){
                showCustomHeart();
                setWriteMiler(BleCMDUtils.sendCommand((byte) 0x03, 0x00));
            }else {
                showAgeHeart();
                mViewBinding.tvBeat15AlarmValue.setText(mViewBinding.wheelviewBeat15Alarm.getSeletedItem());
            }
        });

        mViewBinding.sbSetHeartMaxSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Mirror of the listener above: turning this switch on shows the wheel and copies its
            // current item into the value text.
            mViewBinding.sbSetHeartAgeSwitch.setChecked(!isChecked);
            if (isChecked){
                showAgeHeart();
                mViewBinding.tvBeat15AlarmValue.setText(mViewBinding.wheelviewBeat15Alarm.getSeletedItem());
            }else {
                showCustomHeart();
                setWriteMiler(BleCMDUtils.sendCommand((byte) 0x03, 0x00));
            }
        });
        // Requests the current alarm state from the device.
        setWriteMiler(BleCMDUtils.sendCommand((byte) 0x46, 0x00));
    }

    /**
     * Shows the custom row and the wheel and hides the age row; showCustomHeart does the reverse.
     */
    private void showAgeHeart(){
        mViewBinding.rlHeartAlarmAge.setVisibility(View.GONE);
        mViewBinding.rlHeartAlarmCustom.setVisibility(View.VISIBLE);
        mViewBinding.wheelviewBeat15Alarm.setVisibility(View.VISIBLE);
    }

    private void showCustomHeart(){
        mViewBinding.rlHeartAlarmAge.setVisibility(View.VISIBLE);
        mViewBinding.rlHeartAlarmCustom.setVisibility(View.GONE);
        mViewBinding.wheelviewBeat15Alarm.setVisibility(View.GONE);
    }

    /**
     * Linear search for s; when nothing matches, the wheel falls back to index 0 ("40"). E.g.
     * "150" selects index 110.
     */
    private void getStringInListIndex(List<String> heartList, String s) {
        int index = 0;
        for (int i=0; i<heartList.size(); i++){
            if (s.equals(heartList.get(i))){
                index = i;
                break;
            }
        }
        mViewBinding.wheelviewBeat15Alarm.setSeletion(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleRefresh) {
        switch (bleRefresh.type) {
            case 9:
                // Events from other devices sharing type 9 are ignored by comparing MAC addresses.
                if (bleRefresh.mac.equals(mBleDevice.getMac())) {
                    parsingBytesData(bleRefresh.data);
                }
                break;
        }
    }

    private void parsingBytesData(byte[] data) {
        if (data.length <= 2) {
            return;
        }
        // Bytes 1 and 2 identify the reply; the length check covers the read of data[5].
        if ((data[1] & 0xFF) == 0x08 && (data[2] & 0xFF) == 0x46 && data.length > 5){
            if ((data[3] & 0xFF) == 0x00){
                //获取告警状态回调
                //设置告警值
                mCustomHeart = data[5] & 0xFF;
                // An alarm value of 0 selects age mode: the switches flip, command 0x03/0x00 is
                // sent and the wheel is hidden.
                if (mCustomHeart == 0){
                    mViewBinding.sbSetHeartMaxSwitch.setChecked(false);
                    mViewBinding.sbSetHeartAgeSwitch.setChecked(true);
                    setWriteMiler(BleCMDUtils.sendCommand((byte) 0x03, 0x00));
                    showCustomHeart();
                }else {
                    showAgeHeart();
                    mViewBinding.sbSetHeartMaxSwitch.setChecked(true);
                    mViewBinding.sbSetHeartAgeSwitch.setChecked(false);
                    // Otherwise the wheel moves to the device's value, e.g. 165 selects index 125.
                    getStringInListIndex(mHeartList, ""+mCustomHeart);
                    mViewBinding.tvBeat15AlarmValue.setText(mCustomHeart+"");
                }
            }else if ((data[3] & 0xFF) == 0x01){
                //获取告警模式状态回复
                if ((data[5]&0xFF) == 0){
                    //年龄告警
                    LogUtil.e("根据年龄来设置告警值");
                    setWriteMiler(BleCMDUtils.sendCommand((byte) 0x57, 0x01));
                }else {
                    //自定义
                    setWriteMiler(BleCMDUtils.sendCommand((byte) 0x57, 0x00));
                    LogUtil.e("通知设备开启根据心率告警");
                }
            }
        }else if ((data[1] & 0xFF) == 0x0F && (data[2] & 0xFF) == 0x03 && data.length > 5){
            //获取年龄之后的回调
            int age = data[5];
            if (age<=0){
                age = (int) SPUtil.get(mContext, "HeartRange", "age", 20);
            }
            setAgeHeart(age);
        }else if ((data[1] & 0xFF) == 0x04 && (data[2] & 0xFF) == 0x57){
            //设置告警范围回调
            toast(R.string.modify_success);
            // This reply confirms the range write, so the screen closes.
            finish();
        }else if ((data[1] & 0xFF) == 0x04 && (data[2] & 0xFF) == 0x04){
            int age = (int) SPUtil.get(mContext, "HeartRange", "age", 20);
            setAgeHeart(age);
        }
    }

    private void setAgeHeart(int age){
        //计算年龄对应的心率
        String ageStr = getString(R.string.txt_age)+":"+age+getString(R.string.txt_sui);
        mViewBinding.tvBeat15AlarmAge.setText(ageStr);
        // E.g. age 20: 205.8 minus 13.7 is 192.1, truncated to 192; the alarm shown is 90% of
        // that, 172.8 truncated to 172.
        int maxValue = (int) (205.8 - (0.685 * age));
        String maxHeart = getString(R.string.txt_max_heart)+":"+maxValue+getString(R.string.txt_unit_heart_ch);
        mViewBinding.tvMaxAgeHeat.setText(maxHeart);
        double alarmValue = maxValue * 0.9;
        mViewBinding.tvAlarmAgeHeatValue.setText((int)alarmValue+"");
    }


    private void setWriteMiler(byte[] bytes) {
        // Passes 9, the same type that onMessageEvent accepts, with the target device.
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes, 9);
    }

}
