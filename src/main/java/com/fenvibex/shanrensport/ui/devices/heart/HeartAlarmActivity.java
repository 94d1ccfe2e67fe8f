/*
 * Lets the user set a heart-rate alarm threshold and an on/off switch on a connected BLE device.
 * The wheel offers the values 40 to 219 and starts at the stored "alarmValue" (default 180).
 * Toggling the switch writes a switch command, and the title-bar submit writes a five-byte command
 * holding the selected value. Replies arrive as BleDataRefresh EventBus events, subscribed in
 * onCreate. They are filtered by the device's MAC and event types 5 or 12. Only the first 0x11
 * 0x06 reply sets the switch state, and a 0x11 0x02 reply shows a success toast.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.WheelView;
import com.fenvibex.widget.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartAlarmActivity extends MyActivity {

    private WheelView wheelView;
    private SwitchButton switchButton;
    private BleDevice mBleDevice;
    private TextView tvHeart;
    /**
     * Holds 180 until initView reads the stored value, and is then updated by every wheel
     * selection.
     */
    private int ecgAlarmHeart = 180;
    /**
     * After the first 0x11 0x06 reply sets the switch, later replies of that kind leave it as it
     * is.
     */
    private boolean first = true;
    private ArrayList<String> mHeartList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_alarm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void initView() {
        mBleDevice = (BleDevice) getParcelable("bleDevice");
        switchButton = findViewById(R.id.sb_act_heart_alarm_switch);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked) {
                    // The second argument is 1 when checked and 0 when unchecked. The first
                    // argument is 1 in both cases.
                    setWriteDate(BleCMDUtils.setEcgAlarmSwicth(1, 1));
                }else {
                    setWriteDate(BleCMDUtils.setEcgAlarmSwicth(1, 0));
                }
            }
        });
        wheelView = findViewById(R.id.wheelview_heart_alarm);
        tvHeart = findViewById(R.id.tv_heart_alarm_value);
        setRightTitle(getString(R.string.txt_submit));

        //初始化数据
        setListDate(mHeartList,40,220); //心率数据添加
        // Read with a default of 180 under the "SensorConnect" / "alarmValue" keys and cast to
        // int.
        ecgAlarmHeart = (int) SPUtil.get(mContext,"SensorConnect","alarmValue",180);
        // For 180 in a list starting at 40 this gives index 140. A stored value outside 40–219
        // gives 0, so the wheel starts at 40 while tvHeart shows the stored value.
        int texttTng = getStringInListIndex(mHeartList,ecgAlarmHeart+"");
        tvHeart.setText(ecgAlarmHeart+"");
        //设置轮滚钟
        wheelView = (WheelView) findViewById(R.id.wheelview_heart_alarm);
        wheelView.setOffset(2);
        wheelView.setItems(mHeartList);
        //设置初始位置
        wheelView.setSeletion(texttTng);
        //设置监听
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tvHeart.setText(item + "");
                if (!TextUtils.isEmpty(item)) {
                    // Changes only the local value. Nothing is written until the title-bar submit.
                    ecgAlarmHeart = Integer.valueOf(item);
                    LogUtil.e("HeartAlarmActivity = 选中的 ecgAlarmHeart =" + ecgAlarmHeart);
                }
            }
        });
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x11;
        bytes[1] = (byte) 0x02;
        bytes[2] = (byte) 0x01;
        // The cast keeps the low 8 bits. For example, 180 becomes the Java byte -76, which is bit
        // pattern 0xB4, so every value in the 40–219 range fits unchanged.
        bytes[3] = (byte) ecgAlarmHeart;
        bytes[4] = (byte) 40;
        setWriteDate(bytes);
    }

    @Override
    protected void initData() {
        // Written with both arguments 0 when the screen opens. Switch state is taken only from the
        // first 0x11 0x06 reply that parsingBytesData sees.
        setWriteDate(BleCMDUtils.setEcgAlarmSwicth(0, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events from other devices are ignored. Those that remain are parsed only when their type
        // is 5 or 12.
        if (!event.mac.equals(mBleDevice.getMac())) {
            return;
        }
        if(event.type == 5 || event.type == 12){
            parsingBytesData(event.data);
        }

    }

    /**
     * The first two bytes are masked to 0–255 before comparing, so values such as 0x11 match
     * regardless of Java's signed bytes.
     */
    private void parsingBytesData(byte[] data) {
        // Indexes 1 and 3 are read below, so payloads shorter than 4 bytes are skipped. A 0x11 0x06
        // reply needs at least 4 bytes.
        if(data.length > 3) {
            int part1 = data[0] & 0xff;
            int part2 = data[1] & 0xff;
            if(part1 == 0x11 && part2 == 0x06) {
                if(first) {
                    first = false;
                    // Any non-zero byte turns the switch on. Only zero turns it off.
                    int open = data[3];
                    if(open == 0) {
                        switchButton.setChecked(false);
                    }else {
                        switchButton.setChecked(true);
                    }
                }
            }else if(part1 == 0x11 && part2 == 0x02) {
                int open = data[3];
                toast(getString(R.string.txt_set_heart_alarm_success));
            }
        }
    }

    private void setWriteDate(byte[] bytes) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes);
    }

    /**
     * 设置轮滑数值 , 包括开始, 不包括结束
     */
    public void setListDate(List<String> list , int start , int end){
        // End is exclusive, so 40 and 220 give the 180 strings "40" to "219".
        for(int i = start;i<end;i++){
            list.add(i+"");
        }
    }

    /**
     * 返回对应的值的下标, 找不到时返回0
     */
    public int getStringInListIndex(List<String> list , String text){
        // Returns the first match, and 0 when there is none. A miss therefore cannot be told apart
        // from a match at index 0.
        int indexInt = 0;
        for(int i=0;i<list.size();i++){
            if(text.equals(list.get(i))){
                indexInt = i;
                break;
            }
        }
        return indexInt;
    }
}
