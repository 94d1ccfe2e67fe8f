/*
 * Robolectric tests of the Beat15 screens against a type-9 device that is connected in @Before for
 * user u1. They cover the home page's device fragment, the heart-rate alarm wheel, the seven-day
 * history, and a session's heart-rate chart and summary. Each test starts a screen with the
 * device's BLE device as bleDevice, waits in real time for data, then checks text, list or chart
 * contents.
 */
package com.fenvibex.shanrensport.ui.devices.beat15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.bean.Data7HeartBean;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.Day7HistoricalDataAdapter;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Beat15 armband's page and screens show what the stand-in armband reports. */
@RunWith(RobolectricTestRunner.class)
public class Beat15Test {

    private final AppDriver app = new AppDriver();
    /**
     * Set before each test; its BLE device is the extra every screen here receives.
     */
    private SRDevicesBean beat15;

    @Before
    public void connect() {
        // The user id is stored in SPUtil before the device is connected.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Userid", "u1");
        beat15 = app.connect(9);
    }

    @Test
    public void pageShowsLiveHeartRateAndSteps() {
        // The device fragment is switched in by calling switchDeviceFragment directly rather than
        // by taps. Ten seconds then pass so the battery, steps and heart rate can arrive.
        app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).waitFor(300);
        ((HomeActivity) app.top()).switchDeviceFragment(HomeActivity.Beat15Setting_Fragment, beat15);
        app.waitFor(10000);
        assertEquals("86%", app.text("tv_beat15_battle"));
        assertEquals("6240", app.text("tv_beat15_set_step"));
        RecyclerView menu = (RecyclerView) app.find("rv_beat15_set_menu");
        // Menu row 1 is parsed as a number, and the check is only that it exceeds 60 rather than
        // an exact value.
        assertTrue(Integer.parseInt(((SettingBar) menu.getChildAt(1)).getRightText().toString()) > 60);
    }

    /**
     * Sends one touch at x 10 and the given y, with the same down time and event time. Callers
     * send DOWN, MOVE and UP in that order to make a drag.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void customAlarmSubmittedIsTheDevicesAlarm() {
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), Beat15HeartAlarmActivity.class)
                .putExtra("bleDevice", beat15.getBleDevice());
        app.start(alarm).waitFor(300).click("sb_set_heart_max_switch");
        View wheel = app.find("wheelview_beat15_alarm");
        // A row is 40 dp in pixels. The finger moves up 2.8 rows; at density 1.0 that is 112 px,
        // from y 300 to 188.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, 300);
        touch(wheel, MotionEvent.ACTION_MOVE, 300 - 2.8f * row);
        touch(wheel, MotionEvent.ACTION_UP, 300 - 2.8f * row);
        app.waitFor(300).click("Submit").waitFor(300);
        // After Submit the alarm screen has finished and no activity is on top.
        assertTrue(app.top() == null);
        app.start(alarm).waitFor(300);
        // The screen is reopened, so 173 and the switched-on max switch are read back from a new
        // page.
        assertEquals("173", app.text("tv_beat15_alarm_value"));
        assertTrue(((SwitchButton) app.find("sb_set_heart_max_switch")).isChecked());
    }

    @Test
    public void historyListsTheLastSevenDays() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), Day7HistoricalDataActivity.class)
                .putExtra("bleDevice", beat15.getBleDevice())).waitFor(300);
        RecyclerView list = (RecyclerView) app.find("rv_beat15_historical_data");
        // The adapter's data is read directly, so all seven days are counted, not only the rows on
        // screen.
        List<Data7HeartBean> days = ((Day7HistoricalDataAdapter) list.getAdapter()).getData();
        assertEquals(7, days.size());
        // Six comparisons of neighbouring days, each strictly increasing, so no two days share a
        // timestamp.
        for (int i = 1; i < 7; i++) {
            assertTrue(days.get(i - 1).getTimestamp() < days.get(i).getTimestamp()); // in date order
        }
    }

    @Test
    public void sessionOpensItsDetailWithChart() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), Beat15HeartListActivity.class)
                .putExtra("bleDevice", beat15.getBleDevice())).waitFor(300);
        app.click("rv_beat15_heart_date");
        Beat15HeartDetailActivity detail = app.waitForScreen(Beat15HeartDetailActivity.class);
        LineChart chart = detail.findViewById(com.fenvibex.shanrensport.R.id.chart_beat15_heart);
        app.until(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getValues().size() >= 96); // the session's samples arrive
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(96, chart.getData().getDataSetByIndex(0).getValues().size());
        assertTrue(Integer.parseInt(app.text("tv_beat15_chart_maxheart_detail")) > 100);
        // The duration is the tv_gaiyao_item_value inside the gtv_hour_record_step group.
        TextView time = detail.findViewById(com.fenvibex.shanrensport.R.id.gtv_hour_record_step).findViewById(com.fenvibex.shanrensport.R.id.tv_gaiyao_item_value);
        assertEquals("1800", time.getText().toString()); // the session's summary (0x49)
    }
}
