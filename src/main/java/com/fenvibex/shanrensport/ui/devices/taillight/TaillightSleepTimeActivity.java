/*
 * Lets the user choose the taillight's sleep time on a seek bar and writes it to the device when
 * the drag ends. Progress maps to seconds as progress × 6, the inverse of the timeSleep / 6 used
 * to place the thumb from the value the settings screen passes in.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.widget.SeekBar;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.widget.MySeekBar;

public class TaillightSleepTimeActivity extends MyActivity
        implements SeekBar.OnSeekBarChangeListener {
    private BleDevice mBleDevice;
    private MySeekBar seekBar;
    /**
     * Command template: setTime sets byte 2 to 1 and bytes 3 and 4 to big-endian seconds, changing
     * this same array in place on every write.
     */
    private byte[] bytes = new byte[]{0x31, 0x09, 0x00, 0x00, 0x00,};
    private int timeSleep = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taillight_sleep_time;
    }

    @Override
    protected void initView() {
        timeSleep = getInt("timeSleep");
        mBleDevice = getParcelable("bleDevice");
        LogUtil.e("" + timeSleep);
        seekBar = findViewById(R.id.seekBar_taillight_time);

        if (timeSleep > 0) {
            // Converts seconds to progress; for example, 300 seconds gives 50. A value of zero or
            // less keeps the layout's default position.
            seekBar.setProgress(timeSleep / 6);
        }

        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        LogUtil.e("onStopTrackingTouch  progress = " + progress);
        // Progress 50 gives 50 × 600 / 100 = 300 seconds.
        int time = progress * 600 / 100;

        // Only values from 30 to 600 seconds, that is progress 5 to 100, are sent; anything else
        // writes nothing.
        if (time < 30 || time > 600) {
            return;
        }
        // setTime must run first because it fills the shared array that is then sent.
        setTime(time);
        setWriteMiler(bytes);
    }

    private void setWriteMiler(byte[] bytes) {

        sendCmdToDevice(mBleDevice, bytes, false);
    }

    private void setTime(int time) {
        byte[] miler = bytes;
        miler[2] = 0x01;
        // For example, 300 seconds becomes the bytes 0x01 and 0x2C.
        miler[3] = (byte) ((time >> 8) & 0xff);
        miler[4] = (byte) (time & 0xff);
    }

}
