/*
 * Runs a 60-second resting heart-rate measurement and tracks the lowest positive heart rate
 * reported over EventBus, then opens HeartSportRestingMonitorEndActivity with that value. A
 * runnable posted to the main-thread handler counts down each second and drives the progress view.
 * flagMonitor stops it, either at zero or when the stop button is pressed, and both paths pass
 * minHeart on and finish.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.widget.progress.HeartSportProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportRestingMonitorActivity extends MyActivity implements View.OnClickListener {
    private HeartSportProgressView heartSportProgressView;

    private TextView tvTime;
    private int heartVlaue = 0;
    /**
     * Starts at 170, so if no positive reading arrives before the end, the end screen receives
     * 170.
     */
    private int minHeart = 170;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0x110 redraws the progress for the current count with the latest heart rate.
                case 0x110:
                    heartSportProgressView.setCurrentStep(count, heartVlaue);
                    tvTime.setText(HeartSportRestingMonitorActivity.this.count + " ");
                    break;
                // 0x120 fills the progress view at 60 and clears pending callbacks so no further
                // tick arrives, then hands minHeart to the end screen.
                case 0x120:
                    tvTime.setText("0 ");
                    heartSportProgressView.startCountStep(60, heartVlaue);
                    handler.removeCallbacksAndMessages(null);
                    flagMonitor = false;
                    Intent intent = new Intent(HeartSportRestingMonitorActivity.this, HeartSportRestingMonitorEndActivity.class);
                    intent.putExtra("minHeart", minHeart);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Set to one more than 60 because the runnable decrements before it checks. The first run at
     * 200 ms shows 60 and the sixtieth shows 1; the next run reaches 0 and sends 0x120.
     */
    private int count = 60 + 1;
    private boolean flagMonitor = false;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // flagMonitor must be true before the first tick, or the runnable would do nothing.
        flagMonitor = true;
        handler.postDelayed(runnable, 200);
        findView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_resting_monitor;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (flagMonitor) {
                count--;
                if (count > 0) {
                    handler.sendEmptyMessage(0x110);
                    handler.postDelayed(this, 1000);
                } else {
                    handler.sendEmptyMessage(0x120);
                    flagMonitor = false;
                }
            }

        }
    };

    private void findView() {
        heartSportProgressView = findViewById(R.id.heartsport_progress);
        tvTime = findViewById(R.id.tv_resting_monitor_time);
        findViewById(R.id.btn_resting_top_nonitor).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resting_top_nonitor:
                // Clearing flagMonitor stops a pending tick from updating or reposting. The end
                // screen receives the minimum so far, or 170 if no reading arrived.
                flagMonitor = false;
                Intent intent = new Intent(this, HeartSportRestingMonitorEndActivity.class);
                intent.putExtra("minHeart", minHeart);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 设备数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        //记录心率及最低心率
        switch (event.type) {
            case 85:
                int hr = event.value;
                // Zero or negative readings are skipped so they cannot become the minimum. For
                // example, readings of 72, 0, 65 and 68 leave minHeart at 65. Events are not
                // filtered by device.
                if (hr > 0) {
                    heartVlaue = hr;
                    if (minHeart > heartVlaue) {
                        minHeart = heartVlaue;
                    }
                }
                break;
        }
    }
}
