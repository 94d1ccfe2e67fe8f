/*
 * Charts the lowest resting heart rate stored for each day of one calendar month, and lets the
 * chart's side callbacks step that month. initView reads the user id and arguments, registers on
 * EventBus and calls findView. findView wires the monitor button and the chart callbacks, sets the
 * month label and a Calendar to now, then calls getdata. getdata turns calendarCurr into a second
 * range, queries LoveHRDao, folds the rows into day slots in listHeart and hands them to
 * initChartData. strDate (the label) and calendarCurr stay in step because both move one month at
 * a time, and a MyFootprintRefresh event of type 7 reloads the month.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.RestingHRBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyFootprintRefresh;
import com.fenvibex.shanrensport.helper.db.LoveHRDao;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportRestingMonitorActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.widget.TouchLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Resting heart rate per month
 */
public class HeartSportRestingRateFragment extends MyFragment<HeartSportActivity> {

    /**
     * Bundle key under which newInstance stores the int that initView reads back into mFrom.
     */
    private static final String ARG_FROM = "arg_from";

    private Context mContext;
    private TextView tvMonth;
    private TouchLineChart lineChart;

    private int mFrom;

    private String userID = "";
    /**
     * Holds either 31 day slots (index 0 is the first day of the month, 0 means no reading) or
     * nothing when the month has no rows; initChartData reads it.
     */
    private List<Integer> listHeart = new ArrayList<>();
    protected Typeface typeface;
    /**
     * Month label shown in tvMonth; DateUtils moves it alongside calendarCurr rather than
     * recomputing it from the calendar.
     */
    private String strDate = "";
    /**
     * Month cursor. getdata's helpers mutate it, so after each load it sits at midnight on the
     * last day of the shown month.
     */
    private Calendar calendarCurr;

    public static HeartSportRestingRateFragment newInstance(int from) {
        HeartSportRestingRateFragment fragment = new HeartSportRestingRateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_sport_resting_rate;
    }

    @Override
    protected void initView() {
        // The default keeps userID non-null for the LoveHRDao query.
        userID = (String) SPUtil.get(getContext(), "Userid", "");
        Bundle bundle = getArguments();
        if (bundle != null) mFrom = bundle.getInt(ARG_FROM);
        mContext = getActivity();
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/sharen.ttf");
        // The guard stops a repeated initView on the same instance from registering twice;
        // onDestroy removes the subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView(getView());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFootprintRefresh dataRefresh) {
        // Only dataType 7 reloads the current month; other refresh types are ignored here.
        switch (dataRefresh.dataType) {
            case 7:
                getdata();
                break;
        }
    }

    private void findView(View view) {
        tvMonth = view.findViewById(R.id.tv_fm_resting_month);
        view.findViewById(R.id.btn_fm_start_montor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The monitor screen opens only when BleManager reports the host activity's device
                // as connected; otherwise a toast shows.
                BleDevice bleDevice = getAttachActivity().mSrDevicesBean.getBleDevice();
                if (!BleManager.getInstance().isConnected(bleDevice))
                    toast(getString(R.string.txt_not_heart_connected));
                else
                    startActivity(new Intent(mContext, HeartSportRestingMonitorActivity.class));
            }
        });

        lineChart = view.findViewById(R.id.chart_lin_heartvalue);
        // The right callback moves calendarCurr back one month through getLastData, and the left
        // one moves it forward through getPreData; both reload.
        lineChart.setCallBack(new TouchLineChart.MyLayoutCallBack() {
            @Override
            public void onRightClick() {
                LogUtil.e("onRightClick");
                getLastData();
            }

            @Override
            public void onLeftClick() {
                LogUtil.e("onLeftClick");
                getPreData();
            }
        });
        // Set only while the label is still unset, from the current time in seconds.
        if (strDate.length() < 2) {
            strDate = DateUtils.getTimesToStringYYMM(System.currentTimeMillis() / 1000);
        }
        // Must exist before getdata runs, because getdata derives the month range from it.
        calendarCurr = Calendar.getInstance();
        getdata();
    }

    private void initChartData(TouchLineChart chartStep) {
        // draw points over time
        ArrayList<Entry> values = new ArrayList<>();
        // Only positive slots become points, and each keeps its day index as x, so days without a
        // reading leave gaps instead of shifting later days left.
        for (int i = 0; i < listHeart.size(); i++) {
            if (listHeart.get(i) > 0) {
                values.add(new Entry(i, listHeart.get(i)));
            }
        }
        // Empty when listHeart was cleared because there were no rows, or when every slot stayed
        // 0; the chart is cleared and shows the no-data text.
        if (values.size() <= 0) {
            chartStep.setNoDataText(getString(R.string.txt_no_data));
            chartStep.clear();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(values, "Label");
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setColor(Color.parseColor("#E53935"));
            set1.setCircleColor(Color.parseColor("#E53935"));
            set1.setLineWidth(2f);
            set1.setDrawCircleHole(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Point labels show the integer value with a leading space, e.g. 58.0 becomes
                    // " 58".
                    return " " + (int) value;
                }
            });

            chartStep.getAxisRight().setEnabled(false);
            chartStep.getAxisLeft().setEnabled(false);

            XAxis xAxis = chartStep.getXAxis();
            xAxis.setTextColor(Color.parseColor("#999999"));
            xAxis.setTextSize(11f);
            xAxis.setAxisMinimum(0f);
            xAxis.setDrawAxisLine(true);
            xAxis.setAxisLineWidth(2f);
            xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(16);
            List<String> time = new ArrayList<>();
            // Labels are 1-based: x index 0 is labelled "1 ", the first day of the month.
            for (int i = 0; i < listHeart.size(); i++) {
                time.add(String.valueOf(i + 1) + " ");
            }
            xAxis.setValueFormatter(new IndexAxisValueFormatter(time));

            Legend l = chartStep.getLegend();
            l.setForm(Legend.LegendForm.NONE);
            l.setTextColor(Color.WHITE);

            Description description = new Description();
            description.setEnabled(false);
            chartStep.setDescription(description);
            // Dragging and scaling are off, so months change only through the TouchLineChart
            // callbacks.
            chartStep.setDragEnabled(false);
            chartStep.setScaleEnabled(false);

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setDrawValues(true);
            data.setValueTextColor(Color.parseColor("#E53935"));
            data.setValueTextSize(12f);
            // set data
            chartStep.setData(data);
            chartStep.invalidate();
        }
    }

    private void getdata() {
        // getstartTime must run first: it moves calendarCurr to day 1, so getendTime's
        // getActualMaximum applies to the same month.
        long startTime = getstartTime(calendarCurr);
        long endTime = getendTime(calendarCurr);
        //月中的天数
        List<RestingHRBean> listData = LoveHRDao.queryHRTime(userID, startTime, endTime);
        listHeart.clear();
        // Always 31 slots whatever the month's length; trailing slots stay 0 and are not plotted.
        for (int i = 0; i < 31; i++) {
            listHeart.add(0);
        }
        for (int i = 0; i < listData.size(); i++) {
            RestingHRBean restingHRBean = listData.get(i);
            long time = restingHRBean.getTime_stamp();
            int heart = restingHRBean.getHeart_rate();
            // Day slot from seconds since the month start, e.g. a row 2 days 5 hours in gives
            // (2*86400+18000)/86400 = 2, the third day.
            int pos = (int) ((time - startTime) / 86400L);
            // Keeps the lowest value per day: the first row fills an empty slot, and later rows
            // replace it only when lower, so readings 62, 58, 60 leave 58.
            if (listHeart.get(pos) == 0) {
                listHeart.set(pos, heart);
            }
            if (listHeart.get(pos) > heart) {
                listHeart.set(pos, heart);
            }
        }
        // With no rows at all, the list is emptied so that initChartData takes its no-data path.
        if (listData.size() == 0) {
            listHeart.clear();
        }
        tvMonth.setText("" + strDate);
        initChartData(lineChart);
    }

    /**
     * Mutates the given Calendar to midnight on day 1 and returns that instant in epoch seconds.
     */
    private long getstartTime(Calendar calendar) {
        calendar.add(Calendar.MONTH, 0);// 取本月第一天：
        calendar.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Moves the calendar to midnight on the month's last day and adds 86399, so the range ends at
     * that day's last second; for a 30-day month starting at S this gives S + 30*86400 - 1.
     */
    private long getendTime(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L + 86399;
    }

    /**
     * Steps the label and the cursor back one month together, then reloads; e.g. from 31 March,
     * adding -1 month lands at the end of February, and getstartTime then resets it to day 1.
     */
    private void getLastData() {
        //由于是取date字符串，所以直接处理strDate,月份大区间数据偏移量
        strDate = DateUtils.getLastMonth(strDate);
        calendarCurr.add(Calendar.MONTH, -1);
        getdata();
    }

    /**
     * Steps the label and the cursor forward one month together, then reloads.
     */
    private void getPreData() {
        strDate = DateUtils.getPreMonth(strDate);
        calendarCurr.add(Calendar.MONTH, 1);
        getdata();
    }
}
