/*
 * Shows a live ECG session for one heart-rate device during a 60-second countdown and writes the
 * ECG samples to a CSV file as they arrive. BLE events come in through EventBus on the main thread
 * and are filtered by device MAC. Raw type 5 or 12 frames go to parsingBytesData, which decodes
 * the samples and passes each row to saveXYZ. saveXYZ opens the file on the first row and closeIO
 * closes it. The timer, the stop button and onDestroy all end with closeIO, and isOpenWrite and
 * flagTime stop further writing and ticking; a normal end opens the record list screen.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.heart.EcgRealTimeFragment;
import com.fenvibex.shanrensport.ui.devices.heart.EcgRecordListActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.HeartSportToolbar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportRealTimeECGActivity extends MyActivity {
    private EcgRealTimeFragment mEcgRealTimeFragment;
    private HeartSportToolbar heartSportToolbar;
    private TextView tvHeart, tvTime;
    private Button btnStop;
    private boolean isOpenWrite = true;
    private int lastIndex = 0;
    private int[] arrADC = new int[4];
    private int count = 60;

    private boolean flagTime = true;
    /**
     * Runs on the main thread. 0x110 refreshes the countdown text. 0x120 ends the session the same
     * way the stop button does: it stops the timer, closes the file, blocks further writes, opens
     * the record list and finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x110:
                    tvTime.setText(count + " s");
                    break;
                case 0x120:
                    flagTime = false;
                    closeIO();
                    isOpenWrite = false;
                    startActivity(new Intent(HeartSportRealTimeECGActivity.this, EcgRecordListActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // getDevice runs before findView because findView reads mSrDevicesBean and mBleDevice to
        // build the toolbar connection text. The first tick is posted 200 ms later.
        registerEventBus();
        getDevice();
        findView();
        handler.postDelayed(runnable, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_real_time_e_c_g;
    }

    @Override
    protected void initData() {
        // A named device whose type is 5 hides the real-time ECG fragment container and keeps the
        // heart-rate panel. Every other case hides the heart-rate panel instead.
        if (mBleDevice != null && mBleDevice.getName() != null && mSrDevicesBean.getDeviceType() == 5) {
            findViewById(R.id.fl_heartsport_ecg_realtime).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_heartsport_ecg_heart).setVisibility(View.GONE);
        }
        //初始化动态fragment
        mEcgRealTimeFragment.setBleDevice(mBleDevice);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the countdown runnable from reposting itself after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        // isOpenWrite is still true only if neither the timer nor the stop button has already
        // closed the file, so closeIO is not repeated on these paths.
        if (isOpenWrite) {
            flagTime = false;
            isOpenWrite = false;
            closeIO();
        }
    }

    /**
     * 设备数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        // Events from other devices are dropped. Types 5 and 12 carry raw frame bytes, and type 85
        // carries a heart rate in value, which is shown as it is.
        if (!event.mac.equals(getDeviceMac())) {
            return;
        }
        //设置ecg实时数据
        switch (event.type) {
            case 5:
            case 12:
                parsingBytesData(event.data);
                break;
            case 85:
                int hr = event.value;
                tvHeart.setText(hr + " ");

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        if (!event.mac.equals(getDeviceMac())) {
            return;
        }
        String deviceState = "";
        // Only types 5 and 12 change the toolbar. The connected text adds the name of the heart
        // device held by SRBluetoothManager.
        if (event.type == 5 ||
                event.type == 12) {
            if (event.FlagConnectSuccess) {
                deviceState = getString(R.string.txt_device_connected_ok) +
                        SRBluetoothManager
                                .getInstance(mContext)
                                .srDeviceHeart
                                .getBleDevice()
                                .getName() + " ";
            } else {
                deviceState = getString(R.string.txt_device_connected_no);
            }

            heartSportToolbar.setRightTitleText(deviceState);
        }
    }

    /**
     * Each run decrements count and reposts itself every second while flagTime holds. From 60, the
     * first run at 200 ms shows "59 s" and the sixtieth shows "0 s". The next run, about 60.2 s
     * in, sends 0x120 instead of reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (flagTime) {
                if (count > 0) {
                    count--;
                    handler.sendEmptyMessage(0x110);
                    handler.postDelayed(this, 1000);
                } else {
                    handler.sendEmptyMessage(0x120);
                }
            }

        }
    };

    private void findView() {
        mEcgRealTimeFragment = (EcgRealTimeFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.fl_heartsport_ecg_realtime);

        heartSportToolbar = findViewById(R.id.heartsporttoolbar_ecg_realtime);
        heartSportToolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String deviceState = getString(R.string.txt_device_connected_no);
        if (BleManager.getInstance().isConnected(mSrDevicesBean.getBleDevice())) {
            deviceState = getString(R.string.txt_device_connected_ok) + mBleDevice.getName() + " ";
        }
        heartSportToolbar.setRightTitleText(deviceState);
        tvHeart = findViewById(R.id.tv_heartsport_ecg_heart);
        tvTime = findViewById(R.id.tv_heartsport_ecg_tiem);
        btnStop = findViewById(R.id.btn_heartsport_ecg_stop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagTime = false;
                closeIO();
                isOpenWrite = false;
                startActivity(new Intent(HeartSportRealTimeECGActivity.this, EcgRecordListActivity.class));
                finish();
            }
        });
    }

    /**
     * Frames of one byte or less, 144-code frames of 17 bytes, 145-code frames of 5 bytes and any
     * other code are ignored. A code-32 frame of at least 20 bytes holds a 24-bit sequence number
     * in bytes 1 to 3 and four big-endian 32-bit signed samples in bytes 4 to 19.
     */
    private void parsingBytesData(byte[] value) {
        if (value.length > 1) {
            int code = value[0] & 0xff;
            int data_extension = value[1] & 0xff;
            int intADC_0 = 0;
            int intADC_1 = 0;
            int intADC_2 = 0;
            int intADC_3 = 0;
            int sequence_number = 0;
            if ((144 == code && value.length == 17) || (145 == code && value.length == 5)) {
                return;
            } else if (32 == code && value.length >= 20) {
                // Example: bytes 1 to 3 of 0x00, 0x01 and 0x02 give sequence 258.
                sequence_number = ((data_extension & 0xff) << 16) | ((value[2] & 0xff) << 8) | (value[3] & 0xff);
                intADC_0 = (((value[4] & 0xff)) << 0x18) | (((value[5] & 0xff)) << 0x10) | (((value[6] & 0xff)) << 0x08) | ((value[7] & 0xff));
                intADC_1 = (((value[8] & 0xff)) << 0x18) | (((value[9] & 0xff)) << 0x10) | (((value[10] & 0xff)) << 0x08) | ((value[11] & 0xff));
                intADC_2 = (((value[12] & 0xff)) << 0x18) | (((value[13] & 0xff)) << 0x10) | (((value[14] & 0xff)) << 0x08) | ((value[15] & 0xff));
                intADC_3 = (((value[16] & 0xff)) << 0x18) | (((value[17] & 0xff)) << 0x10) | (((value[18] & 0xff)) << 0x08) | ((value[19] & 0xff));
                if (isOpenWrite) {
                    // The first frame after start only seeds lastIndex and is not written, because
                    // there is no earlier frame to compare it with.
                    if (lastIndex != 0) {
                        //判断是否丢包
                        if (sequence_number - lastIndex > 1) {
                            LogUtil.e("丢包");
                            for (int i = lastIndex + 1; i < sequence_number; i++) {
                                saveXYZ(i + "," + arrADC[0] + "," + arrADC[1] + "," + arrADC[2] + "," + arrADC[3]);
                            }
                            arrADC[0] = intADC_0;
                            arrADC[1] = intADC_1;
                            arrADC[2] = intADC_2;
                            arrADC[3] = intADC_3;
                            saveXYZ(sequence_number + "," + arrADC[0] + "," + arrADC[1] + "," + arrADC[2] + "," + arrADC[3]);
                        } else {
                            arrADC[0] = intADC_0;
                            arrADC[1] = intADC_1;
                            arrADC[2] = intADC_2;
                            arrADC[3] = intADC_3;
                            saveXYZ(sequence_number + "," + arrADC[0] + "," + arrADC[1] + "," + arrADC[2] + "," + arrADC[3]);
                        }
                    }
                }
                // lastIndex is updated even after writing has stopped, so the gap check always
                // compares against the latest frame received.
                lastIndex = sequence_number;
            } else {
                return;
            }
        }
    }

    /**
     * On first use, or after closeIO has cleared out, it opens an append-mode file named
     * ecg_<timestamp>.csv in the "cvs" save directory and writes a "start<timestamp>" line. Each
     * call then adds one line. An exception is logged and swallowed, so that row is lost and the
     * next call tries again.
     */
    private void saveXYZ(String data) {
        try {
            if (out == null) {
                index = 0;
                file = new File(CacheUtils.getSaveDir("cvs"), "ecg_" + getStringDate() + ".csv");
                fw = new FileWriter(file, true);
                LogUtil.e("-->> saveXYZ saveXYZ = " + file.getName());
                out = new BufferedWriter(fw);
                out.write("start" + getStringDate());
                out.newLine();
            }
            out.write(data);
            out.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("BufferedWriter error = " + e.toString());
        }
    }

    private BufferedWriter out = null;
    private FileWriter fw = null;
    private long index = 0;
    private File file = null;

    /**
     * Setting out to null lets a later saveXYZ open a fresh file. file keeps the last file opened,
     * and that file is passed to FileUtil.updatePhotoMedia. If no row was ever written, file stays
     * null and only a log line is written.
     */
    private void closeIO() {
        LogUtil.e("stop" + getStringDate());
        try {
            if (out != null) {
                out.close();
            }
            if (fw != null) {
                fw.close();
            }
            out = null;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("closeIO error = " + e.toString());
        }
        if (file != null) {
            LogUtil.e("filepath = " + file.getAbsolutePath());
            FileUtil.updatePhotoMedia(file, getApplicationContext());
        } else {
            LogUtil.e("刷新文件不存在！！");
        }
    }

    /**
     * Gives fourteen digits at one-second resolution, used in the file name and in the start and
     * stop log markers.
     */
    public String getStringDate() {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
