/*
 * Live heart-rate screen for one Bluetooth device. initData sends two commands. A 15-byte packet
 * starting with 0x24 brings a start timestamp and eight heart values; parsingBytesData decodes
 * them into arr and startTime, and initCdata passes them to the score circle. Single readings
 * (event type 85) update the number and, once startTime is known, the elapsed time. Confirming the
 * stop dialog sends another command and closes the screen.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.widget.circle.ScoreCircleView;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportHourMonitorActivity extends MyActivity implements View.OnClickListener {
    private ScoreCircleView scoreCircleView;
    /**
     * Eight heart values from bytes 7 to 14 of the 0x24 packet; all zero until one is parsed.
     */
    private int[] arr = {0, 0, 0, 0, 0, 0, 0, 0};
    private Button btnStop;
    private TextView tvHeart;
    private int heart = 60;
    /**
     * Seconds since 1970 from the 0x24 packet; 0 means none has been parsed yet.
     */
    private int startTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_hour_montor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
    @Override
    protected void initView() {
        getDevice();
        tvHeart = findViewById(R.id.tv_hour_monitor_heart);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/sharen.ttf");
        tvHeart.setTypeface(typeface);
        btnStop = findViewById(R.id.btn_hour_top_nonitor);
        btnStop.setOnClickListener(this);
        scoreCircleView = findViewById(R.id.scorecircleview_hour_heart_montor);
    }   /**
     * 参数： [0]设置命令码 = 0x24
     */
    @Override
    protected void initData() {
        // Only the first byte of this three-byte command is set, to 0x24, the same code
        // parsingBytesData looks for in incoming packets. The second command, 0x21 0x01 0x00, is
        // sent with the flag false.
        byte[] cmd_time = new byte[3];
        cmd_time[0] = 0x24;
        sendCmdToDevice(mBleDevice, cmd_time, true);
        byte[] data = {(byte) 0x21, (byte) 0x01,(byte) 0x00};
        sendCmdToDevice(mBleDevice, data, false);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_hour_top_nonitor) {
            showStopDialog();
        }
    }

    /**
     * 设置心率数据 与 像蛇一样的图表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh bleConnectRefresh) {
        // Events from any other device mac are dropped.
        if (!bleConnectRefresh.mac.equals(getDeviceMac())) {
            return;
        }
        if (bleConnectRefresh.type == 85) {
            //设置心率数据
            heart = bleConnectRefresh.value;
            tvHeart.setText(heart + " ");
            // Until a 0x24 packet has set startTime, readings change only the number.
            if (startTime != 0) {
                setTimeData();
            }
        } else if (bleConnectRefresh.type == 12 || bleConnectRefresh.type == 5) {
            byte[] heartbytes = bleConnectRefresh.data;
            parsingBytesData(heartbytes);
        }

    }

    private void parsingBytesData(byte[] heartbytes) {
        // Packets of any other length are ignored, which also ensures that indexes 7 to 14 read
        // below exist.
        if (heartbytes.length == 15) {
            int command = heartbytes[0] & 0xff;
            if (command == 0x24) {//时间戳
                int startHour = heartbytes[2] & 0xff;
                if (startHour == 0xff) {
                    return;
                }
                // Big-endian 32-bit value from bytes 3 to 6; each mask drops the sign extension of
                // a negative byte. For example, bytes 0x65, 0x00, 0x80, 0x10 give 0x65008010, not
                // a value whose upper bits were filled by the 0x80 byte.
                int start = (heartbytes[3] << 24) & (~0xffffff) |
                        (heartbytes[4] << 16) & 0xff0000 |
                        (heartbytes[5] << 8) & 0xff00
                        | (heartbytes[6]) & 0xff;
                String timesToString = DateUtils.getTimesToString(start);
                LogUtil.e("开始时间 = " + timesToString);
                // arr.length is 8, so i + 7 runs from 7 to 14, the last index of the packet; &
                // 0xff reads each byte as 0 to 255.
                for (int i = 0; i < arr.length; i++) {
                    int heartValue = heartbytes[i + 7] & 0xff;//心率
                    arr[i] = heartValue;
                }
                startTime = start;
                initCdata(start);
            }
        }
        /**
         * 参数： data[0]  设置命令码 = 0x24
         *      data[2]  = 0xff 时不解析
         *      data[3~6]  时间戳，以1970年1月1日00：00起算，
         *                 精确到秒，大端模式传输
         *      data[7~14] 心率数据，每字节一个值
         */


    }

    private void initCdata(int startS) {//开始时间（秒）

        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed seconds since the start, at least 1. A start 1000 s ago gives currTime 1000 and
        // a first setValue argument of 1000 / 240 + 5 = 9.
        int startSecond = (int) (currentTimeMillis / 1000);//总秒
        int currTime = startSecond - startS;//当前秒
        if (currTime <= 0) currTime = 1;
        LogUtil.e("currTime = " + currTime + ", t = " + currentTimeMillis);
        String currTimes = DateUtils.getms2HMS(currTime);
        String startTimeDefault = DateUtils.getTimesToStringHMS(startS);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(((long) startS) * 1000);
        // Start as minute of the day in local time, e.g. 14:30 gives 870.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int start = hour * 60 + minute;
        LogUtil.e("start = " + start + ",start =" + startTimeDefault + ",duration = " + currTimes);
        scoreCircleView.setValue(currTime / 240 + 5, start, startTimeDefault, currTimes, arr);

    }

    private void setTimeData() {

        long currentTimeMillis = System.currentTimeMillis();
        int startSecond = (int) (currentTimeMillis / 1000);//总秒
        int currTime = startSecond - startTime;//当前秒

        // Same elapsed-time rule as initCdata, using the stored startTime; only the time parts of
        // the circle are refreshed, and arr and the start minute stay as they were.
        currTime = 1 <= currTime ? currTime : 1;
        String currTimes = DateUtils.getms2HMS(currTime);

        LogUtil.e("currTime = " + currTime + ", t = " + currentTimeMillis);
        scoreCircleView.setTime(currTime / 240 + 5, currTimes);
    }

    private void showStopDialog() {
        // The dialog is built non-cancelable. Confirm sends 0x23 0x01 0x00 and then finishes;
        // cancel does nothing.
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_heartsport_hour_stop_ok))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        byte[] data = {(byte) 0x23, (byte) 0x01,(byte) 0x00};
                        sendCmdToDevice(mBleDevice, data, false);
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }) .show();

    }

}
