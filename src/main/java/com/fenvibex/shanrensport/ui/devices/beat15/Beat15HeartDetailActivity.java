/*
 * Fetches one heart-rate record from a connected band and shows its summary, zone breakdown and
 * trend chart. initData sends command 0x49 carrying the record's start time as four bytes. Replies
 * arrive as BleDataRefresh events of type 9 for the same MAC and are parsed one at a time by
 * parsingBytesData. Packets with command 0x22 append samples to the shared list, sum, maximum and
 * five zone counters, and a 0x11/0x49 packet fills the distance, calorie and time cards. The
 * 0x08/0x23 packet is handled as the end: it renders everything from those accumulated values, so
 * it must arrive after all sample packets, and it hides the wait dialog shown in initData.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.clj.fastble.data.BleDevice;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.DensityUtil;
import com.fenvibex.shanrensport.utils.HeartRangUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.GaiYaoTextView;
import com.fenvibex.shanrensport.widget.SectionTextView;
import com.fenvibex.shanrensport.widget.linechart.LineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率历史记录详情
 */
public class Beat15HeartDetailActivity extends MyActivity {

    private TextView mAvgHeartTV,mMaxHeartTV;

    //心率图
    private LineChart mHeartChart;
    //心率区间
    private SectionTextView mHeartSTV5,mHeartSTV4,mHeartSTV3,mHeartSTV2,mHeartSTV1;
    private GaiYaoTextView gtvMaxHeart,gtvAvgHeart,gtvRestingHeart,gtvKacl,gtvSetp,gtvNumber;
    private BleDevice mBleDevice;//ble设备
    private ArrayList<Integer> mHeartList;//心率list
    private ArrayList<Entry> mHeartLineList;//心率line list

    private int mSumHeart = 0;//心率总和
    private int mMaxHeart = 0;//最大心率
    private int mMinHeart = 999;//最小心率
    /**
     * Four ascending thresholds that split samples into five zones; initData replaces them with
     * HeartRangUtil values, which must hold at least four entries, while arrHeartStr must hold at
     * least five labels for initSectionTextViewData.
     */
    private int[] maxHeartZone = {90, 110, 130, 160};//心率区间
    private String[] arrHeartStr;
    private long mStartTime;

    /**
     * Sample counts per zone; each heart sample increments exactly one of them, so their sum
     * equals the number of samples collected.
     */
    private int zonHeart1 = 0;
    private int zonHeart2 = 0;
    private int zonHeart3 = 0;
    private int zonHeart4 = 0;
    private int zonHeart5 = 0;
    /**
     * Total sample count, assigned when the end packet is rendered and read by initLineChartOne to
     * pick seconds, minutes or hours for the X axis, so it must be set before that call, as it is
     * in the same runnable.
     */
    private long mAllTime;//持续时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beat15_heart_detail;
    }

    @Override
    protected void initView() {
        mAvgHeartTV = findViewById(R.id.tv_beat15_chart_heart_detail);
        mMaxHeartTV = findViewById(R.id.tv_beat15_chart_maxheart_detail);
        mHeartChart = findViewById(R.id.chart_beat15_heart);

        mHeartSTV5 = findViewById(R.id.stv_beat15_heart5);
        mHeartSTV4 = findViewById(R.id.stv_beat15_heart4);
        mHeartSTV3 = findViewById(R.id.stv_beat15_heart3);
        mHeartSTV2 = findViewById(R.id.stv_beat15_heart2);
        mHeartSTV1 = findViewById(R.id.stv_beat15_heart1);

        gtvMaxHeart = findViewById(R.id.gtv_hour_record_maxheart);
        gtvAvgHeart = findViewById(R.id.gtv_hour_record_avgheart);
        gtvRestingHeart = findViewById(R.id.gtv_hour_record_restingheart);

        gtvKacl = findViewById(R.id.gtv_hour_record_kcal);
        gtvSetp = findViewById(R.id.gtv_hour_record_step);
        gtvNumber = findViewById(R.id.gtv_hour_record_number);
        mAvgHeartTV.setTypeface(typeface);
        mMaxHeartTV.setTypeface(typeface);

        // INVISIBLE rather than GONE keeps the chart in the layout, so it already has a width and
        // height when initLineChartOne positions the description; it is made visible only after
        // the data is set.
        mHeartChart.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mHeartList = new ArrayList<>();
        mHeartLineList = new ArrayList<>();
        if (getIntent() != null) {
            // Thresholds and labels are loaded before the request goes out, so every sample in the
            // reply is classified against them.
            maxHeartZone = HeartRangUtil.initHeartArray(mContext);
            arrHeartStr = HeartRangUtil.initHeartStringRang(mContext);
            showDialog(getString(R.string.txt_please_wait_data));
            // The record's start time comes from the list screen's extras, 0 if absent, and is
            // converted to the four bytes sent after the 0x49 command.
            mStartTime = getLong("timestamp", 0);
            mBleDevice = (BleDevice) getParcelable("bleDevice");
            byte[] bytes = DateUtils.calendar2Bytes(mStartTime);
            // 0x49 心率详情
            setWriteMiler(BleCMDUtils.sendCommand((byte) 0x49, bytes[0], bytes[1], bytes[2], bytes[3]));
        }
    }
    /**
     * write数据
     */
    private void setWriteMiler(byte[] data) {
        // The same 9 is the event type that onMessageEvent accepts.
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data, 9);
    }

    /**
     * BACKGROUND delivers off the main thread and in order, so the summary and heart-rate branches
     * move all view work into runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onMessageEvent(BleDataRefresh bleDataRefresh) {

        // Events of other types or from other devices are ignored; because the method is
        // synchronized, the shared counters are updated by one packet at a time.
        if (bleDataRefresh.type == 9 && bleDataRefresh.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(bleDataRefresh.data);
        }

    }

    private void parsingBytesData(byte[] data) {
        if (data.length > 0) {
            // Byte 1 is the head and byte 2 the command; every constant compared below is under
            // 0x80, so comparing these signed bytes with them works.
            byte head = (byte) (data[1] & 0xFF);
            byte cmd = (byte) (data[2] & 0xFF);
            if (head == 0x11 && cmd == 0x49) {//运动详情
                // Three-byte big-endian fields: bytes 7–9 hold the time, 10–12 the distance and
                // 13–15 the calories in tenths; for example 0x00 0x01 0x2C gives 300.
                int time = ((data[7] & 0xFF) << 16) | ((data[8] & 0xFF) << 8) | (data[9] & 0xFF);//运动时长time
                int dis = ((data[10] & 0xFF) << 16) | ((data[11] & 0xFF) << 8) | (data[12] & 0xFF);//距离km
                int calorie = ((data[13] & 0xFF) << 16) | ((data[14] & 0xFF) << 8) | (data[15] & 0xFF);//卡路里/10
                String unitJuli = mUnit ? " km" : " mile";
                runOnUiThread(() -> {
                    // Distance is divided by 100000 before unit conversion, so 250000 becomes 2.5
                    // shown in the unit mUnit selects; calories 1234 become 123.4 with two
                    // decimals; time is shown unconverted with unit s.
                    gtvNumber.setTextValue(getString(R.string.txt_ecg_mileage), UnitUtil.getUnitJuliKm((float) (dis / 100000.0), mUnit, 0), unitJuli);
                    gtvKacl.setTextValue(getString(R.string.txt_kcal), StringFormatUtils.formatDecimal(calorie / 10.0, 2), "kcal");
                    gtvSetp.setTextValue(getString(R.string.txt_total_pace_number), ""+time,"s");
                });
            } else if (head == 0x08 && cmd == 0x23) {//心率
                // Truncated integer average over all collected samples: a sum of 730 over 6
                // samples gives 121, and no samples gives 0 instead of dividing by zero.
                final int avgHeart = mHeartList.size() > 0 ? mSumHeart / mHeartList.size() : 0;
                for (int i = 0; i < mHeartList.size(); i++) {
                    int mHeart = mHeartList.get(i);
                    // X positions start at 1, one per sample in arrival order; the axis formatter
                    // reads them as seconds.
                    Entry entry = new Entry(i + 1, mHeart);
                    mHeartLineList.add(entry);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAvgHeartTV.setText("" + avgHeart);
                        mMaxHeartTV.setText("" + mMaxHeart);
                        gtvMaxHeart.setTextValue(getString(R.string.txt_max_heart),"" + mMaxHeart,"bpm");
                        gtvAvgHeart.setTextValue(getString(R.string.txt_avg_heart),"" + avgHeart,"bpm");
                        // Since each sample sits in exactly one zone, this is the sample count,
                        // used both as the activity duration and as the chart's time span.
                        mAllTime = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
                        gtvRestingHeart.setTextValue(getString(R.string.txt_activity_duration), DateUtils.getmmHHss(mAllTime)," ");

                        // The chart's unit description depends on mAllTime, assigned just above.
                        initLineChartOne(mHeartChart, mHeartLineList, mMaxHeart);
                        LineChartMarkerView mv = new LineChartMarkerView(Beat15HeartDetailActivity.this.getContext(), R.layout.layout_markerview, (int)mStartTime);
                        mHeartChart.setMarker(mv);
                        mHeartChart.setVisibility(View.VISIBLE);
                        initSectionTextViewData();
                        hideDialog();
                    }
                });
            } else if (cmd == 0x22) {//心率
                // Samples run from byte 7 up to but excluding the last byte, each unsigned byte
                // being one bpm value.
                for (int i = 7; i < data.length - 1; i++) {
                    int heart = data[i] & 0xFF;
                    mHeartList.add(heart);
                    if (mMaxHeart < heart) {
                        mMaxHeart = heart;
                    }
                    if (mMinHeart > heart) {
                        mMinHeart = heart;
                    }
                    mSumHeart = mSumHeart + heart;
                    // Zones use exclusive upper bounds: with thresholds 90, 110, 130, 160, a value
                    // of 89 goes to zone 1, 120 to zone 3 and 160 to zone 5.
                    if (heart < maxHeartZone[0]) {
                        zonHeart1++;
                    } else if (heart < maxHeartZone[1]) {
                        zonHeart2++;
                    } else if (heart < maxHeartZone[2]) {
                        zonHeart3++;
                    } else if (heart < maxHeartZone[3]) {
                        zonHeart4++;
                    } else {
                        zonHeart5++;
                    }
                }
            }
        }
    }

    /**
     * 计算各心率区间百分比
     */
    private void initSectionTextViewData() {
        // Bars span 35/36 of the screen width, so 1080 becomes 1050.
        int width = DensityUtil.getScreenWidthSize(mContext);
        LogUtil.e("屏幕 width = " + width);
        width = width * 35 / 36;
        if (mHeartList.size() > 0) {
            int totalHeartTime = zonHeart1 + zonHeart2 + zonHeart3 + zonHeart4 + zonHeart5;
            LogUtil.e("totalHeartTime = " + totalHeartTime);
            // Falls back to the sample count when the zone sum is above it or not positive.
            if (totalHeartTime > mHeartList.size() || totalHeartTime <= 0) {
                totalHeartTime = mHeartList.size();
            }
            // Zone 1 takes whatever remains after zones 2–5, so the five shares add up to 1.
            int zonHeart1Time = totalHeartTime - zonHeart2 - zonHeart3 - zonHeart4 - zonHeart5;
            double zonHeart1_pi = zonHeart1Time * 1.0 / totalHeartTime;
            double zonHeart2_pi = zonHeart2 * 1.0 / totalHeartTime;
            double zonHeart3_pi = zonHeart3 * 1.0 / totalHeartTime;
            double zonHeart4_pi = zonHeart4 * 1.0 / totalHeartTime;
            double zonHeart5_pi = zonHeart5 * 1.0 / totalHeartTime;
            // Example: 200 samples with zones 2–5 at 40, 30, 20 and 10 leave 100 for zone 1, which
            // shows 50% and a bar of 0.5 × 1050 = 525 px; each zone's sample count is passed as
            // its duration.
            mHeartSTV1.setSectiondata(R.color.heart_zone_bg1, getString(R.string.txt_heart_zone_new1), arrHeartStr[0], StringFormatUtils.getDoubleInt(zonHeart1_pi * 100) + "%", DateUtils.getms2HMS(zonHeart1Time), true, (int) (zonHeart1_pi * width));
            mHeartSTV2.setSectiondata(R.color.heart_zone_bg2, getString(R.string.txt_heart_zone_new2), arrHeartStr[1], StringFormatUtils.getDoubleInt(zonHeart2_pi * 100) + "%", DateUtils.getms2HMS(zonHeart2), true, (int) (zonHeart2_pi * width));
            mHeartSTV3.setSectiondata(R.color.heart_zone_bg3, getString(R.string.txt_heart_zone_new3), arrHeartStr[2], StringFormatUtils.getDoubleInt(zonHeart3_pi * 100) + "%", DateUtils.getms2HMS(zonHeart3), true, (int) (zonHeart3_pi * width));
            mHeartSTV4.setSectiondata(R.color.heart_zone_bg4, getString(R.string.txt_heart_zone_new4), arrHeartStr[3], StringFormatUtils.getDoubleInt(zonHeart4_pi * 100) + "%", DateUtils.getms2HMS(zonHeart4), true, (int) (zonHeart4_pi * width));
            mHeartSTV5.setSectiondata(R.color.heart_zone_bg5, getString(R.string.txt_heart_zone_new5), arrHeartStr[4], StringFormatUtils.getDoubleInt(zonHeart5_pi * 100) + "%", DateUtils.getms2HMS(zonHeart5), true, (int) (zonHeart5_pi * width));
        }

    }

    /**
     * 初始化折线图
     */
    private void initLineChartOne(LineChart lineChart, List<Entry> entries1, final int max) {
        LogUtil.e("entries1.size = " + entries1.size() + ",max = " + max);
        lineChart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_chat_bg_color));
        lineChart.setDrawBorders(false);
        lineChart.setPinchZoom(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPaddingRelative(10, 0, 10, 0);
        //右下角描述
        Description description = new Description();
        description.setTextColor(Color.WHITE);
        description.setTextSize(11);
        // Places the description near the bottom-right corner using the chart's current size.
        description.setPosition(lineChart.getWidth() - 2, lineChart.getHeight() - 8);
        lineChart.setDescription(description);
        // On a repeat call only the first data set's values are replaced, and the axes, Y maximum
        // and X formatter keep their settings from the first call.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LogUtil.e("lineChart.getData().getDataSetCount() = " + lineChart.getData().getDataSetCount());

            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            lineDataSet.setValues(entries1);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            //一个LineDataSet就是一条线
            LineDataSet lineDataSet1 = new LineDataSet(entries1, "");
            lineDataSet1.setColor(ColorTemplate.rgb("#3ce1e7"));
            lineDataSet1.setLineWidth(1f);
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            LineData mLineData = new LineData(lineDataSet1);

            lineChart.getAxisRight().setEnabled(false);//不显示右边的Y轴

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setAxisLineColor(getResources().getColor(R.color.white));
            leftAxis.setTextColor(getResources().getColor(R.color.white));
            leftAxis.setDrawGridLines(false);
            leftAxis.setLabelCount(5, false);// 设置Y轴标签的个数。
            // The Y axis runs from 0 to 15% above the peak, so a maximum of 160 gives 184.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMaximum((float) (max + max * 0.15));
            //没有数据时显示
            lineChart.setNoDataText("" + getString(R.string.txt_no_data));
            mLineData.setDrawValues(false);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setAxisLineColor(getResources().getColor(R.color.white));
            xAxis.setTextColor(getResources().getColor(R.color.white));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴位置
            xAxis.setGranularity(1f);//最小的间隔
            xAxis.setLabelCount(7, false);//设置标签的个数。
            xAxis.setDrawGridLines(false);
            // Above 1.5 hours the unit is h, otherwise above 1 minute it is min, else seconds;
            // 7200 samples give h, 5400 is exactly 1.5 hours and gives min, and 60 gives s.
            double hour = mAllTime / 3600.0;
            String chartDes = "s";
            int type = 0;//0代表秒，1代表分钟，2代表小时
            if(hour > 1.5)
            {chartDes="h";
                type = 2;}
            else
            {
                double min = mAllTime/60.0;
                if(min > 1.0)
                {chartDes="min";
                    type =1;}
            }
            description.setText(chartDes);
            // Copied into an effectively final local so the anonymous formatter can capture it.
            int finalType = type;
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String valueStr = "";
                    switch (finalType)
                    {
                        case 0:
                            // Seconds show the raw float, such as 12.0; minutes and hours divide
                            // by 60 or 3600 and keep one decimal, so x = 90 shows 1.5 in minute
                            // mode.
                            valueStr = value+"";
                            break;
                        case 1:
                            valueStr = StringFormatUtils.formatDecimal(value/60.0f,1);
                            break;
                        case 2:
                            valueStr = StringFormatUtils.formatDecimal(value/3600.0f,1);
                            break;
                    }
                    return valueStr;
                }
            });

            // 不显示图例
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);

            // 将数据插入
            lineChart.setData(mLineData);
            // 刷新
            lineChart.invalidate();
        }
    }


}
