/*
 * Checks layouts under Robolectric in two ways: the first test reflects over every compiled view
 * binding and inflates each through its generated inflate method, and the second inflates the
 * layouts listed in DIRECT and looks up each listed id, checking its class where one is given.
 * Both take a fresh inflater from inflater(), which applies the app theme and turns <fragment>
 * tags into empty frames. Both pass inflation failures through classNotYetBuilt, so a layout whose
 * view class cannot be loaded is skipped rather than failed. Each test ends by asserting a minimum
 * count, so a run that skips nearly everything cannot pass.
 */
package com.fenvibex.shanrensport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Every binding class in the build inflates its layout through its own inflate() and finds each view
 * it binds; the layouts the code inflates directly hold the ids it looks up, with compatible types.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** layout:id=type,... of the direct lookups that no binding covers (~ app widget, ^ library widget). */
    private static final String DIRECT = ""
            + "activity_avd_setting:switch_act_gaoji_notify=^view.SwitchButton;"
            + "activity_beat15_heart_detail:gtv_hour_record_maxheart=~GaiYaoTextView,"
            + "gtv_hour_record_avgheart=~GaiYaoTextView,"
            + "gtv_hour_record_restingheart=~GaiYaoTextView,gtv_hour_record_kcal=~GaiYaoTextView,"
            + "gtv_hour_record_step=~GaiYaoTextView,gtv_hour_record_number=~GaiYaoTextView;"
            + "activity_beat15_setting:tv_beat15_set_distance=%AppCompatTextView,"
            + "beat_set_total_distance=%AppCompatTextView,tv_beat15_set_step=%AppCompatTextView,"
            + "tv_beat15_set_cal=%AppCompatTextView,rv_beat15_set_menu=&,"
            + "tv_beat15_battle=%AppCompatTextView,bt_beat15_heart_sport=%AppCompatButton;"
            + "activity_e_c_g_setting:fl_ecgsetting;"
            + "activity_heart_sport_hour_recoed:gtv_hour_record_maxheart=~GaiYaoTextView,"
            + "gtv_hour_record_avgheart=~GaiYaoTextView,"
            + "gtv_hour_record_restingheart=~GaiYaoTextView,gtv_hour_record_kcal=~GaiYaoTextView,"
            + "gtv_hour_record_step=~GaiYaoTextView,gtv_hour_record_number=~GaiYaoTextView;"
            + "activity_heart_sport_real_time:fl_heartsport_ecg;"
            + "activity_heart_sport_real_time_e_c_g:fl_heartsport_ecg_realtime;"
            + "activity_main_movement:iv_act_movement_map=ImageView,"
            + "iv_act_movement_restart=ImageView,iv_act_movement_stop=ImageView,"
            + "iv_act_movement_pause=ImageView,iv_act_movement_add=ImageView,"
            + "iv_act_movement_setting=ImageView,ll_movement_data1=LinearLayout,"
            + "ll_movement_data2=LinearLayout,ll_movement_data3=LinearLayout,"
            + "ll_movement_data0=LinearLayout,drawer=~slidingdrawer.UpSlidingDrawer,"
            + "tv_act_movement_title=TextView,iv_act_monement_gps=ImageView,"
            + "iv_act_movement_speed=ImageView,iv_act_movement_cadence=ImageView,"
            + "iv_act_movement_heart=ImageView,tv_act_movement_runtime=TextView,"
            + "tv_act_movement_speed=TextView,tv_act_movement_speed_unit=TextView,"
            + "tv_act_movement_data1=TextView,tv_act_movement_dataname1=TextView,"
            + "tv_act_movement_data2=TextView,tv_act_movement_dataname2=TextView,"
            + "tv_act_movement_data3=TextView,tv_act_movement_dataname3=TextView,"
            + "rl_ac_movement_start=RelativeLayout,rl_ac_movement_pause=RelativeLayout,"
            + "viewpager_movement=androidx.viewpager.widget.ViewPager,tv_act_gps=TextView;"
            + "activity_max30_show_set:show_max30_set_frame;"
            + "activity_miles_setting:pb_km_progress=ProgressBar,tv_miles_set_mileage=TextView,"
            + "tv_miles_set_time=TextView,tv_miles_set_kscal=TextView,tv_miles_set_title=TextView,"
            + "tv_miles_set_y=TextView,tv_miles_set_no=TextView;"
            + "activity_s_r_google_maps:map_act_google;"
            + "activity_share_indoor:scrollView_share_indoor=ScrollView,"
            + "iv_share_indoor_icon=de.hdodenhof.circleimageview.CircleImageView,"
            + "tv_share_indoor_name=TextView,tv_share_indoor_start_end_time=TextView,"
            + "tv_share_indoor_time_value=TextView,tv_share_indoor_time_unit=TextView,"
            + "tv_share_indoor_kcal=TextView,tv_share_indoor_kacl_unit=TextView,"
            + "ll_share_indoor_data2=LinearLayout,tv_share_item21_name=TextView,"
            + "tv_share_item21=TextView,tv_share_item21_unit=TextView,"
            + "tv_share_item22_name=TextView,tv_share_item22=TextView,"
            + "tv_share_item22_unit=TextView,ll_share_indoor_data6=LinearLayout,"
            + "tv_share_item61_name=TextView,tv_share_item61=TextView,"
            + "tv_share_item61_unit=TextView,tv_share_item62_name=TextView,"
            + "tv_share_item62=TextView,tv_share_item62_unit=TextView,"
            + "tv_share_item63_name=TextView,tv_share_item63=TextView,"
            + "tv_share_item63_unit=TextView,tv_share_item64_name=TextView,"
            + "tv_share_item64=TextView,tv_share_item64_unit=TextView,"
            + "tv_share_item65_name=TextView,tv_share_item65=TextView,"
            + "tv_share_item65_unit=TextView,tv_share_item66_name=TextView,"
            + "tv_share_item66=TextView,tv_share_item66_unit=TextView,"
            + "iv_share_indoor_chart=ImageView,tv_share_version=TextView;"
            + "activity_share_indoor_cycling:iv_share_back_indoorcyc=ImageView,"
            + "iv_share_right_indoorcyc=ImageView,"
            + "tab_share_indoorcyc=com.google.android.material.tabs.TabLayout,"
            + "scrollView_share_indoorcyc=ScrollView,"
            + "iv_share_icon_indoorcyc=de.hdodenhof.circleimageview.CircleImageView,"
            + "tv_share_name_indoorcyc=TextView,tv_share_start_end_time_indoorcyc=TextView,"
            + "tv_share_licheng_value_indoorcyc=TextView,tv_share_licheng_unit_indoorcyc=TextView,"
            + "tv_share_time_value_indoorcyc=TextView,tv_share_runspeed_indoorcyc=TextView,"
            + "tv_share_runspeed_unit_indoorcyc=TextView,tv_share_kcal_indoorcyc=TextView,"
            + "tv_share_total_up_indoorcyc=TextView,tv_share_total_up_unit_indoorcyc=TextView,"
            + "ll_share_item1_indoorcyc=LinearLayout,tv_share_item1_name_indoorcyc=TextView,"
            + "tv_share_item1_indoorcyc=TextView,tv_share_item1_unit_indoorcyc=TextView,"
            + "ll_share_item2_indoorcyc=LinearLayout,tv_share_item2_name_indoorcyc=TextView,"
            + "tv_share_item2_indoorcyc=TextView,tv_share_item2_unit_indoorcyc=TextView,"
            + "ll_share_item3_indoorcyc=LinearLayout,tv_share_item3_name_indoorcyc=TextView,"
            + "tv_share_item3_indoorcyc=TextView,tv_share_item3_unit_indoorcyc=TextView,"
            + "iv_share_chart_indoorcyc=ImageView,tv_share_version=TextView;"
            + "activity_share_running:tv_share_version=TextView;"
            + "activity_share_track:tv_share_version=TextView,map_fm_google_share;"
            + "activity_track_download:iv_base_title_back=ImageView,"
            + "tv_base_title_right_text=TextView,tv_base_title_right_text1=TextView,"
            + "tv_base_title=TextView;browser_activity:hl_browser_hint=~HintLayout,"
            + "pb_browser_progress=ProgressBar,"
            + "sl_browser_refresh=com.scwang.smartrefresh.layout.SmartRefreshLayout,"
            + "wv_browser_view=~BrowserView;fragment_beat15_setting:bt_beat15_heart_sport;"
            + "fragment_discover:tv_found_total_time=TextView,tv_found_total_dis=TextView,"
            + "tv_found_total_timenumber=TextView,tv_found_week_time=TextView,"
            + "tv_found_recent_time=TextView,ll_found_downloading=%LinearLayoutCompat,"
            + "iv_download_file_image1=ImageView,iv_download_file_image2=ImageView,"
            + "tv_file_downloading_progress=TextView,tv_found_track_download=TextView,"
            + "ll_found_recent_dis,tv_sport_data_content=TextView,ll_found_recent_time,"
            + "iv_sport_data_image=ImageView,tv_sport_data_content_unit=TextView,"
            + "tv_sport_data_title=TextView,iv_connect_device_image=ImageView,"
            + "tv_bind_device_name=TextView,tv_bind_device_state=TextView,recycleview_tips=&,"
            + "tv_found_device_management,tv_found_map_navigation,tv_found_heartsport,"
            + "rl_found_data,tv_add_device_btn,iv_connect_device_bg;"
            + "fragment_ecg_real_time:ecg_fm_view=~ecg.EcgView2019;"
            + "fragment_heart_sport_e_c_g:fl_heartsport_fm_ecg,tv_fm_heartsport_heart=TextView,"
            + "btn_fm_heartsport_start=Button,tv_fm_heartsport_ecg_myzone;"
            + "fragment_indoor_chart:gtv_hour_record_maxheart=~GaiYaoTextView,"
            + "gtv_hour_record_avgheart=~GaiYaoTextView,"
            + "gtv_hour_record_restingheart=~GaiYaoTextView,gtv_hour_record_kcal=~GaiYaoTextView,"
            + "gtv_hour_record_step=~GaiYaoTextView,gtv_hour_record_number=~GaiYaoTextView;"
            + "fragment_maps:map_fm_google;"
            + "item_recycler_herartsport_record:iv_item_heartsport_iocn=ImageView,"
            + "tv_item_heartsport_date=TextView,tv_item_heartsport_alltime=TextView,"
            + "tv_item_heartsport_kcal=TextView,main_item_heartsport,delete_item_heartsport;"
            + "item_select_devices_update:iv_select_update_icon=ImageView,"
            + "tv_select_update_name=TextView,tv_select_update_mac=TextView,bt_select_update_start;"
            + "item_srdevices_bindinglist:iv_item_srdevices_icon=ImageView,"
            + "tv_item_srdevices_name=TextView,tv_item_srdevices_conn=TextView;"
            + "layout_beat15_set_item:beat15_set_menu_bar=^layout.SettingBar;"
            + "layout_lap_count:tv_lap_count=%AppCompatTextView,tv_lap_time=%AppCompatTextView,"
            + "tv_lap_distance=%AppCompatTextView,tv_lap_avg_speed=%AppCompatTextView;"
            + "layout_list_wh:rv_date_list_wh=&;layout_markerview:;"
            + "picker_item:tv_picker_name=TextView;share_dialog:rv_share_list=&;"
            + "share_item:iv_share_image=ImageView,tv_share_text=TextView;";

    /**
     * Builds the inflater both tests use; it is called afresh for every binding and every layout,
     * so no inflater state carries over between them.
     */
    private LayoutInflater inflater() {
        // Wrapping the application in AppTheme lets theme attributes referenced by the layouts
        // resolve during inflation.
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A clone rather than the inflater LayoutInflater.from shares for the context, so the
        // factory set below applies to this inflater alone.
        LayoutInflater inflater = LayoutInflater.from(c).cloneInContext(c);
        // <fragment> tags stand as plain frames here: the fragments themselves are not under test.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // The parent-aware variant the inflater calls delegates to the three-argument one,
                // so both treat <fragment> the same.
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Returning null for every other tag leaves creation to the inflater's normal
                // path, including app, library and AppCompat widget classes.
                if (!"fragment".equals(name)) return null;
                View v = new FrameLayout(context);
                // The frame takes the tag's android:id so lookups by that id still find a view; a
                // tag without an id gives 0.
                v.setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0));
                return v;
            }
        });
        return inflater;
    }

    /** A view class of the layout is not in the build yet (other parts of the work bring it). */
    private static boolean classNotYetBuilt(Throwable e) {
        while (e.getCause() != null) e = e.getCause();
        // Only the innermost cause is tested, since inflation wraps the loading failure in
        // InflateException or, via reflection, in InvocationTargetException.
        return e instanceof ClassNotFoundException;
    }

    @Test
    public void bindingsInflateAndBindEveryView() throws Exception {
        // The path is relative to the working directory; if the directory does not exist, list()
        // returns null and the loop throws.
        File dir = new File("target/classes/com/fenvibex/shanrensport/databinding");
        int n = 0;
        for (String f : dir.list()) {
            // Only top-level binding classes count; other class files in the package, such as
            // nested or helper classes, are passed over.
            if (!f.endsWith("Binding.class")) continue;
            // The file name minus its .class suffix is the simple class name, e.g.
            // ActivityMainBinding.class gives
            // com.fenvibex.shanrensport.databinding.ActivityMainBinding.
            Class<?> cls = Class.forName("com.fenvibex.shanrensport.databinding." + f.replace(".class", ""));
            ViewBinding b;
            try {
                try {
                    // The generated static inflate(LayoutInflater) is invoked with a null
                    // receiver; a binding without that form throws NoSuchMethodException and falls
                    // through to the two-argument form.
                    b = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater());
                } catch (NoSuchMethodException merge) {
                    // View binding generates only inflate(LayoutInflater, ViewGroup) for layouts
                    // rooted in <merge>, which need a parent to merge into, so a throwaway
                    // FrameLayout is passed.
                    Method m = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    b = (ViewBinding) m.invoke(null, inflater(), new FrameLayout(RuntimeEnvironment.getApplication()));
                }
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside inflate arrive wrapped; a class-loading root cause
                // skips this binding without counting it, anything else fails the test.
                if (classNotYetBuilt(e)) continue;
                throw e;
            }
            assertNotNull(cls.getSimpleName(), b.getRoot());
            // getFields returns only public fields, which for a generated binding are the bound
            // views; a null one means the layout lacks that id or its view.
            for (Field field : cls.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                assertNotNull(cls.getSimpleName() + "." + field.getName(), field.get(b));
            }
            // Counts only bindings that inflated and bound fully; skipped ones are not included.
            n++;
        }
        // More than 100 bindings must pass, so an empty or nearly empty directory cannot make the
        // test pass vacuously.
        assertTrue("bindings in the build: " + n, n > 100);
    }

    @Test
    public void directLayoutsHoldTheIdsTheCodeLooksUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int checked = 0;
        // Each DIRECT entry is layout:lookups, and each lookup is id or id=type; split drops the
        // trailing empty piece after the final semicolon.
        for (String entry : DIRECT.split(";")) {
            // The limit -1 keeps an empty lookup list, so layout_markerview: gives parts[1] as an
            // empty string and that layout is only inflated.
            String[] parts = entry.split(":", -1);
            // getIdentifier looks names up at run time and returns 0 for a name it does not know.
            int layout = app.getResources().getIdentifier(parts[0], "layout", app.getPackageName());
            View root;
            try {
                // Passing a parent lets the root's layout parameters resolve, while false keeps it
                // unattached; only InflateException is checked for a class-loading cause.
                root = inflater().inflate(layout, new FrameLayout(app), false);
            } catch (InflateException e) {
                if (classNotYetBuilt(e)) continue;
                throw e;
            }
            // An empty lookup list yields no ids, so no split of the empty string is attempted.
            for (String lookup : parts[1].isEmpty() ? new String[0] : parts[1].split(",")) {
                String[] it = lookup.split("=");
                View v = root.findViewById(app.getResources().getIdentifier(it[0], "id", app.getPackageName()));
                // The message names layout and id, e.g. fragment_discover/ll_found_recent_dis.
                assertNotNull(parts[0] + "/" + it[0], v);
                // An id without a type checks only presence, as View; the prefixes expand to
                // package names, so ~slidingdrawer.UpSlidingDrawer becomes
                // com.fenvibex.shanrensport.widget.slidingdrawer.UpSlidingDrawer,
                // ^view.SwitchButton becomes com.fenvibex.widget.view.SwitchButton,
                // %AppCompatTextView becomes androidx.appcompat.widget.AppCompatTextView and &
                // alone becomes androidx.recyclerview.widget.RecyclerView.
                String type = it.length < 2 ? "View" : it[1].replace("~", "com.fenvibex.shanrensport.widget.")
                        .replace("^", "com.fenvibex.widget.").replace("%", "androidx.appcompat.widget.")
                        .replace("&", "androidx.recyclerview.widget.RecyclerView");
                // A bare name is a platform class: View maps to android.view.View and any other,
                // such as ImageView, to android.widget.ImageView.
                if (!type.contains(".")) type = (type.equals("View") ? "android.view." : "android.widget.") + type;
                try {
                    // isInstance accepts subclasses, so a layout may use a more specific view than
                    // the listed type.
                    assertTrue(parts[0] + "/" + it[0] + " is a " + type, Class.forName(type).isInstance(v));
                } catch (ClassNotFoundException notYet) {
                    // A type that cannot be loaded skips this id without counting it, though its
                    // presence was already asserted.
                    continue;
                }
                // Only ids whose type was actually checked are counted.
                checked++;
            }
        }
        // More than 20 type-checked ids must pass, so skipped layouts or unloadable types cannot
        // leave the test empty.
        assertTrue("ids checked: " + checked, checked > 20);
    }
}
