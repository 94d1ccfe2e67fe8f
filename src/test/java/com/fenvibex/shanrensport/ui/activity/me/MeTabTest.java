/*
 * Robolectric tests for the screens reached from the "me" tab: profile edit, heart-rate zones,
 * statistics, units, log-off, feedback, Strava, messages and the about page. Before each test, a
 * user is registered on the TestServer and its userid is stored, so every screen opens as a
 * logged-in user. Tracks are written straight into LoveDao with today's date fields. The pick
 * helper works the shared wheel picker dialog. Results are checked in preferences, view texts, the
 * server's stored rows and, by reflection, the bar chart's drawn rectangles.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.ui.activity.LoginNewActivity;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.widget.CustomBarChart;
import com.fenvibex.widget.layout.SettingBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;

import rxhttp.RxHttp;

/** The jobs of the "me" tab, started as the tab starts them, acted on as a person does. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * A fresh server per test, so the same email registers again each time without conflict.
     */
    @Rule
    public TestServer testServer = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();
    /**
     * Set by logIn before each test; tracks, server queries and feedback checks all key on it.
     */
    private String userId;

    @Before
    public void logIn() throws Exception {
        // The password is sent as plain "x" because these tests never log in with it; only the
        // returned userid matters.
        userId = new JSONObject(RxHttp.postForm("api/account/register").add("nickname", "Ann").add("email", "ann@mail.example")
                .add("password", "x").asResponse(String.class).blockingFirst()).getString("userid");
        SPUtil.put(app, "Userid", userId);
    }

    private void open(Class<?> screen) {
        driver.start(AppDriver.intent(screen.getName(), "")).waitFor(300);
    }

    /** turns the picker wheel of the showing dialog until the value stands in the middle, and confirms */
    private void pick(int value) {
        // Finds the visible row whose centre lies within half a row (plus 1 px) of the wheel's
        // centre, reads its number, then scrolls by whole rows to the wanted value. For example,
        // with 60 shown and 64 wanted, it scrolls 4 row heights down. Confirming only after settle
        // lets the wheel snap first. If no row matches, it falls back to the first visible child.
        RecyclerView wheel = (RecyclerView) driver.find("rv_date_list_wh");
        View middle = wheel.getChildAt(0);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            if (Math.abs(row.getTop() + row.getHeight() / 2 - wheel.getHeight() / 2) < row.getHeight() / 2 + 1) {
                middle = row;
            }
        }
        int shown = Integer.parseInt(((TextView) middle.findViewById(R.id.tv_picker_name)).getText().toString().trim());
        wheel.scrollBy(0, (value - shown) * middle.getHeight());
        driver.settle().click("tv_ui_confirm");
    }

    private String zone(int i) {
        // Each zone view is a group whose second child holds the zone's number.
        return ((TextView) ((ViewGroup) driver.find("tv_av_heart" + i)).getChildAt(1)).getText().toString();
    }

    @Test
    public void profileEditReachesTheServer() {
        open(PersonalDataActivity.class);
        driver.click("sb_person_data_nickname").type("tv_input_message", "Bob").click("tv_ui_confirm");
        driver.click("sb_person_data_weight");
        pick(64);
        // The nickname and weight edits reach preferences asynchronously, so the test waits for
        // both before asking the server, which must then hold the same values.
        driver.until(() -> "Bob".equals(SPUtil.get(app, "nickname", "")) && Integer.valueOf(64).equals(SPUtil.get(app, "weight", 0)));
        UserInfoBean profile = RxHttp.get("api/account/get_user_info").add("status", "get_userinfo").add("userid", userId)
                .asResponse(UserInfoBean.class).blockingFirst();
        assertEquals("Bob", profile.getNickname());
        assertEquals(64, profile.getWeight());
        assertEquals("Bob", SPUtil.get(app, "nickname", ""));
    }

    @Test
    public void zonesByAgeAndByKnownMaximum() {
        open(HeartRangeActivity.class);
        driver.click("iv_heart_age").click("tvPullDownMenu");
        // By age 40, zone 1 tops out at 220 − 40 = 180. Picking 190 as the known maximum puts zone
        // 2 at 0.9 × 190 = 171, and stores flag 2 with the maximum.
        pick(40);
        assertEquals("180", zone(1));
        assertEquals("125", zone(4));
        assertEquals(40, SPUtil.get(app, "HeartRange", "age", 0));

        driver.click("iv_heart_knowmax").click("tvPullDownMenu");
        pick(190);
        assertEquals("171", zone(2));
        assertEquals(2, SPUtil.get(app, "HeartRange", "flag", 0));
        assertEquals(190, SPUtil.get(app, "HeartRange", "max", 0));
    }

    private void saveTrack(int start, int sport, float metres, int seconds) {
        // The year, month and day fields are taken from today's calendar, zero-padded to two
        // digits, so the tracks fall in the current week and year that the statistics screens
        // filter on.
        Calendar day = Calendar.getInstance();
        TracksBean track = new TracksBean();
        track.setUserid(userId);
        track.setSingleTrackid("" + start);
        track.setStarttime(start);
        track.setShanrensport(sport);
        track.setHangAllJuLi(metres);
        track.setRunTime(seconds);
        track.setNian("" + day.get(Calendar.YEAR));
        track.setYue(String.format("%02d", day.get(Calendar.MONTH) + 1));
        track.setRi(String.format("%02d", day.get(Calendar.DAY_OF_MONTH)));
        LoveDao.insertTrack(track);
    }

    @Test
    public void statisticsOfSavedTracks() {
        int now = (int) (System.currentTimeMillis() / 1000);
        // Three tracks total 3600 + 1800 + 1500 = 6900 s ≈ 1.92 h, shown as "1.9". Sports 0 and 8
        // both count under cycling, so the yearly cycling figures are 2 rides and 12.5 + 8 = 20.5
        // km; the run of sport 2 is left out.
        saveTrack(now - 7200, 0, 12500, 3600);
        saveTrack(now - 3600, 8, 8000, 1800);
        saveTrack(now, 2, 5000, 1500);
        open(PersonalDataTypeActivity.class);
        assertEquals("3", driver.text("tv_personal_type_total_num"));
        assertEquals("1.9", driver.text("tv_personal_type_total_time"));
        driver.click("sb_datatype_cyc").click(app.getString(R.string.txt_yer));
        assertTrue(driver.text("tv_act_statistics_mileage").startsWith("20.5"));
        assertEquals("2", driver.text("tv_act_statistics_num"));
    }

    @Test
    public void allDataCountsThisYearsTracks() {
        int now = (int) (System.currentTimeMillis() / 1000);
        saveTrack(now - 7200, 0, 12500, 3600);
        saveTrack(now - 3600, 0, 8000, 1800);
        open(PersonalDataTypeActivity.class);
        // The "all" filter sums both cycling tracks of this year: 12.5 + 8 km, again "20.5" over 2
        // rides.
        driver.click("sb_datatype_cyc").click(app.getString(R.string.txt_all));
        assertTrue(driver.text("tv_act_statistics_mileage").startsWith("20.5"));
        assertEquals("2", driver.text("tv_act_statistics_num"));
    }

    @Test
    public void weekChartShowsADayUnderOneKilometre() throws Exception {
        saveTrack((int) (System.currentTimeMillis() / 1000), 0, 500, 300);
        open(PersonalDataTypeActivity.class);
        driver.click("sb_datatype_cyc");
        // barRect is private, so it is called by reflection. Day index (DAY_OF_WEEK + 5) % 7 makes
        // Monday 0 and Sunday 6. A 500 m ride today must still give its bar a non-zero height.
        Method bar = CustomBarChart.class.getDeclaredMethod("barRect", int.class, int.class);
        bar.setAccessible(true);
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(((RectF) bar.invoke(driver.find("custombarchart_act_statistics"), 0, today)).height() > 0);
    }

    @Test
    public void unitSwitchChangesShownDistances() {
        saveTrack((int) (System.currentTimeMillis() / 1000), 0, 16100, 3600);
        open(PersonalDataTypeActivity.class);
        // After English units are picked in the advanced settings, reopening the statistics shows
        // 16.00 km as 16.00 × 0.6214 ≈ 9.94 mile.
        assertEquals("16.00km", ((SettingBar) driver.find("sb_datatype_cyc")).getRightText().toString());
        open(HomeMeGaojiActivity.class);
        driver.click("sb_act_gaoji_unit").click(app.getString(R.string.txt_unit_en));
        open(PersonalDataTypeActivity.class);
        assertEquals("9.94mile", ((SettingBar) driver.find("sb_datatype_cyc")).getRightText().toString());
    }

    @Test
    public void logOffClearsTheUserAndOpensLogin() {
        open(HomeMeGaojiActivity.class);
        // Log-off must clear the stored Userid and open Login; the server's user-info reply for
        // the old id must then carry its unregistered-user message.
        driver.click("sb_act_user_logoff").click(app.getString(R.string.txt_ok));
        driver.waitForScreen(LoginNewActivity.class);
        assertEquals("", SPUtil.get(app, "Userid", ""));
        assertTrue(RxHttp.get(testServer.server.baseUrl() + "api/account/get_user_info").add("userid", userId).asString().blockingFirst().contains("用户未注册"));
    }

    @Test
    public void feedbackReachesTheServer() {
        open(FeedbackNewActivity.class);
        // Submitting waits until the server has stored a feedback row; the product-suggestion
        // choice is sent as type "3", together with the logged-in userid, and the screen then
        // shows its confirmation button.
        driver.click("radiobutton_product_suggest").type("ed_feedback_content", "More maps")
                .type("ed_feedback_phone", "ann@mail.example").click("btn_feedback_submit").until(() -> !testServer.server.rows("feedback").isEmpty());
        Map<?, ?> feedback = (Map<?, ?>) testServer.server.rows("feedback").get(0);
        assertEquals("More maps", feedback.get("message"));
        assertEquals("3", feedback.get("type"));
        assertEquals(userId, feedback.get("userid"));
        assertTrue(driver.find("btn_feedback_ok").isShown());
    }

    @Test
    public void stravaAuthorisationInTheBrowserKeepsTheTokenTheUploadUses() {
        open(SRStravaActivity.class);
        // Before authorisation, turning on auto upload does not stick; the preference stays false.
        driver.click("sw_setting_auto_upload");
        assertEquals(false, SPUtil.get(app, "autoUpload", false));
        android.app.Activity screen = driver.top();
        // the browser (the driver) opens the authorize page; its redirect comes back to this screen
        driver.click("login_button").until(() -> !"".equals(SPUtil.get(app, "StravaTOKEN", ""))).click("sw_setting_auto_upload");
        assertSame(screen, driver.top());
        assertEquals(app.getString(R.string.login_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, SPUtil.get(app, "autoUpload", false));
        assertTrue((long) SPUtil.get(app, "openUploadTime", 0L) > 0);
        // The server's upload endpoint rejects an altered token with 401 and accepts the stored
        // one with 201.
        assertEquals(401, upload((String) SPUtil.get(app, "StravaTOKEN", "") + "x"));
        assertEquals(201, upload((String) SPUtil.get(app, "StravaTOKEN", "")));
    }

    private int upload(String token) {
        // Sends a one-byte multipart file as a bearer-authorised POST and returns just the status
        // code; an I/O failure fails the test.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", "a.fit", okhttp3.RequestBody.create(new byte[]{1}, null)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(testServer.server.baseUrl() + "strava/api/v3/uploads").header("Authorization", "Bearer " + token).post(body).build()).execute()) {
            return response.code();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messagesShowNoticesAndStravaUploads() {
        // One system notice and one Strava upload message for this user are put on the server
        // before the message screen opens. Each tab waits until its list has drawn the text;
        // opening the notices records a count of 1.
        RxHttp.postForm("api/system_notification").add("title", "Maintenance").add("content", "Sunday 2-4").add("time", 1700000000).asString().blockingFirst();
        RxHttp.postForm("api/message_center").add("status", "stravadataupload").add("userid", userId)
                .add("filename", "2023-11-14 22:13:20").add("uploadtime", 1700000100).asString().blockingFirst();
        open(HomeMessageActivity.class);
        driver.click(app.getString(R.string.lbl_system_notifications)).until(() -> driver.text("tv_system_notification_context") != null);
        assertEquals("Sunday 2-4", driver.text("tv_system_notification_context"));
        assertEquals(1, SPUtil.get(app, "systemMessageNum", 0));
        driver.back().click(app.getString(R.string.lbl_upload_messages)).until(() -> driver.text("tv_data_upload_context") != null);
        assertTrue(driver.text("tv_data_upload_context").startsWith("2023-11-14 22:13:20"));
    }

    @Test
    public void fiveTapsOnTheVersionShowTheDeveloperRow() {
        open(AboutActivity.class);
        // Four taps leave the developer row absent; the fifth shows it and stores the Developer
        // flag.
        for (int i = 0; i < 4; i++) {
            driver.click("tv_version");
        }
        assertNull(driver.find("tv_developers_settings"));
        driver.click("tv_version");
        assertTrue(driver.find("tv_developers_settings").isShown());
        assertEquals(true, SPUtil.get(app, "Developer", false));
    }
}
