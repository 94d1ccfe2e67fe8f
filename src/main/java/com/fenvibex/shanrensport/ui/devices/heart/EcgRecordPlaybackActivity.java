/*
 * Replays a saved ECG CSV file on an EcgView2019 while a chronometer runs. initData resolves the
 * file name from the intent against the "cvs" save directory and starts a background thread. That
 * thread reads the file line by line, one line every 32 ms, and posts each split line to a
 * main-thread Handler. The Handler feeds five-field lines to the view as four integers. An end
 * message clears the view and stops and resets the chronometer. The volatile isRead flag is shared
 * between the two threads, and onDestroy clears it to stop the reader early.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Chronometer;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * 心电记录播放
 */
public class EcgRecordPlaybackActivity extends MyActivity {


    EcgView2019 ecgViewXY;
    Chronometer chronometer;
    String filename = "";
    String fileCVSPath;
    /**
     * Written on the main thread and read by the reader thread on every loop pass, hence volatile.
     */
    volatile boolean isRead = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_record_playback;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        filename = intent.getStringExtra("ecgFilePath");
        ecgViewXY = (EcgView2019) findViewById(R.id.ecgview_record_play);
        chronometer = (Chronometer) findViewById(R.id.chronometer_ecg_playback);
    }

    @Override
    protected void initData() {
        File file = new File(CacheUtils.getSaveDir("cvs"), filename);
        fileCVSPath = file.getPath();
        LogUtil.e("fileCVSPath = " + fileCVSPath);
        // Must be true before the thread starts, or the read loop exits at once.
        isRead = true;
        readRecoreCVs();
        chronometer.start();
    }

    @Override
    protected void onDestroy() {
        isRead = false;
        // Drops lines still queued, so the view is not updated after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x110:
                    String[] split = (String[]) msg.obj;
                    LogUtil.e("split = " + Arrays.toString(split));
                    // Only lines with exactly five fields are drawn. Field 0 is ignored and fields
                    // 1–4 are parsed as ints. For example, "x,10,20,30,40" calls addPointData(10,
                    // 20, 30, 40).
                    if (split.length == 5) {
                        int topAD = Integer.parseInt(split[1]);
                        int bottomAD = Integer.parseInt(split[2]);
                        int topNB = Integer.parseInt(split[3]);
                        int bottomNB = Integer.parseInt(split[4]);
                        ecgViewXY.addPointData(topAD, bottomAD, topNB, bottomNB);
                    }
                    break;
                case 0xfff:
                    ecgViewXY.clealData();
                    chronometer.stop();
                    // Setting the base to the current elapsed time puts the displayed time back to
                    // zero.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    break;
            }
        }
    };


    /**
     * 逐行读取心电CVS记录并展示
     */
    protected void readRecoreCVs() {
        // Reading runs off the main thread because of the per-line sleep, and all view work is
        // posted through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                InputStreamReader read = null;
                FileInputStream fis = null;
                try {
                    File file = new File(fileCVSPath);
                    if (file.isFile() && file.exists()) {
                        fis = new FileInputStream(file);
                        read = new InputStreamReader(fis);
                        reader = new BufferedReader(read);
                        String line = null;
                        // Stops at end of file, or on the next line after isRead turns false. The
                        // latter happens when the activity is destroyed.
                        while ((line = reader.readLine()) != null && isRead) {
                            if ("".equals(line)) {
                                continue;
                            }
                            // A line made only of commas, such as ",,,", splits to an empty array
                            // because trailing empty strings are dropped. That takes the else
                            // branch and sends the reset message in the middle of the file.
                            String[] split = line.split(",");
                            if (split != null && split.length > 0) {
                                //有数据
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0x110;
                                msg.obj = split;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0xfff;
                                mHandler.sendMessage(msg);
                            }
                            // Paces playback at roughly 31 lines per second (1000 / 32).
                            Thread.sleep(32);
                        }
                        // Sent both at end of file and when stopped through isRead, so the view
                        // and chronometer reset either way.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0xfff;
                        mHandler.sendMessage(msg);
                        read.close();
                        reader.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
