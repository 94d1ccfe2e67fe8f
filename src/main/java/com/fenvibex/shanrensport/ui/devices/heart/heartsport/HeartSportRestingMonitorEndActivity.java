/*
 * Shows the result of a resting heart-rate measurement, stores it as a new record, and lays out
 * the user's stored resting readings on a horizontal time axis. The reading comes from the
 * "minHeart" extra and is saved through LoveHRDao in findView. getData then queries LoveHRDao for
 * the same user id and builds the time axis from the results. On destroy it posts a
 * MyFootprintRefresh event with dataType 7.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.MyFootprintRefresh;
import com.fenvibex.shanrensport.helper.db.LoveHRDao;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.widget.timeaxis.TimeAxisAdapter;
import com.fenvibex.shanrensport.widget.timeaxis.TimeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeartSportRestingMonitorEndActivity extends MyActivity {
    private TextView tvHeartValue;
    private Typeface typeface;
    private int heart;
    private List<TimeInfo> datas;
    private RecyclerView recyclerView;
    private TimeAxisAdapter timeAxisAdapter;
    private String userID = "";
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated. findView then skips the
        // insert so the same reading is not stored twice.
        restored = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        // findView must come first because it sets userID and inserts the new reading before
        // getData queries the records.
        findView();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_resting_monitor_end;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyFootprintRefresh refresh = new MyFootprintRefresh();
        refresh.dataType = 7;
        EventBus.getDefault().post(refresh);
    }

    private void findView() {
        typeface = Typeface.createFromAsset(getApplication().getAssets(), "fonts/sharen.ttf");
        // Falls back to 59 when the extra is missing.
        heart = getIntent().getIntExtra("minHeart", 59);
        userID = (String) SPUtil.get(getApplicationContext(), "Userid", "");

        // Seconds since the epoch serve as the record's timestamp and, as text, as its single
        // track id, so two saves in the same second get the same id.
        long time = System.currentTimeMillis() / 1000;
        RestingHRBean bean = new RestingHRBean();
        bean.setSingleTrackid("" + time);
        bean.setHeart_rate(heart);
        bean.setTime_stamp(time);
        bean.setUserid(userID);
        if (!restored) {
            LoveHRDao.insertHR(bean);
        }

        tvHeartValue = findViewById(R.id.tv_heartsport_monitorend_value);
        tvHeartValue.setTypeface(typeface);
        tvHeartValue.setText(heart + "");

        findViewById(R.id.btn_heartsport_monitorend_nonitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData() {
        datas = new ArrayList<>();

        List<RestingHRBean> list = LoveHRDao.queryHRAll(userID);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RestingHRBean bean = list.get(i);
                long time = bean.getTime_stamp();
                int hr = bean.getHeart_rate();
                // Stored timestamps are in seconds, so they are multiplied by 1000 because Date
                // expects milliseconds.
                String[] value = getDateTime(time * 1000);
                datas.add(new TimeInfo(value[0], value[1], hr + "", 1));
            }
        }

        recyclerView = findViewById(R.id.my_recycler_view);
        timeAxisAdapter = new TimeAxisAdapter(datas, this, typeface);
        //时间轴是水平滑动的，所以这里我们LinearLayoutManager需要设置成水平的
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(timeAxisAdapter);
        // Scrolls to the last entry in the list.
        recyclerView.scrollToPosition(datas.size() - 1);
    }

    /**
     * Returns the time as "HH:mm" in slot 0 and the date as "MM.dd" in slot 1, both in the
     * device's default time zone.
     */
    private String[] getDateTime(long timestamp) {
        String[] time = new String[2];

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdr = new SimpleDateFormat("MM.dd");
        time[0] = sdf.format(new Date(timestamp));
        time[1] = sdr.format(new Date(timestamp));
        return time;
    }
}
