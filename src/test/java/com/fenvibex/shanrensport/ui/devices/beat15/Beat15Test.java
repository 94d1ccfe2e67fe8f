package com.fenvibex.shanrensport.ui.devices.beat15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Beat15 armband's page and screens show what the stand-in armband reports. */
@RunWith(RobolectricTestRunner.class)
public class Beat15Test {

    private final AppDriver app = new AppDriver();
    private SRDevicesBean beat15;

    @Before
    public void connect() {
        beat15 = app.connect(9);
    }

    @Test
    public void historyListsTheLastSevenDays() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), Day7HistoricalDataActivity.class)
                .putExtra("bleDevice", beat15.getBleDevice())).waitFor(300);
        RecyclerView list = (RecyclerView) app.find("rv_beat15_historical_data");
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void sessionOpensItsDetailWithChart() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), Beat15HeartListActivity.class)
                .putExtra("bleDevice", beat15.getBleDevice())).waitFor(300);
        app.click("rv_beat15_heart_date");
        Beat15HeartDetailActivity detail = app.waitForScreen(Beat15HeartDetailActivity.class);
        app.waitFor(500);
        LineChart chart = detail.findViewById(com.fenvibex.shanrensport.R.id.chart_beat15_heart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(96, chart.getData().getDataSetByIndex(0).getValues().size());
        assertTrue(Integer.parseInt(app.text("tv_beat15_chart_maxheart_detail")) > 100);
    }
}
