/*
 * Robolectric tests that drive the device screens through AppDriver the way a user taps them:
 * scanning for and adding a device, changing its settings, unbinding it and reconnecting stored
 * devices. Each test first sets up devices with app.connect, app.devices or rows written through
 * LoveDao. It then starts an activity with an Intent extra such as srDevice or bleDevice, clicks
 * views by id name or visible text, waits, and checks the screen, a view's state or the database.
 * Round trips on a setting restart the same Intent and read the SettingBar's right-hand text
 * through right, so the value checked is the one the reopened page shows.
 */
package com.fenvibex.shanrensport.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.deprecated.Max30SettingActivity;
import com.fenvibex.shanrensport.deprecated.SRDeviceBindingListActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.devices.discovery.DiscoverySettingActivity;
import com.fenvibex.shanrensport.ui.devices.discovery.PowerSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.AvdSettingActivity;
import com.fenvibex.shanrensport.ui.devices.raptor.RaptorSeetingActivity;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import devices.StandInDevices;

/** Adding, setting and unbinding a device, against the stand-in devices, as a person does it. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /**
     * Robolectric's application, used to build Intents, read localized strings and reach shadowed
     * system services.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own driver and
     * no driver state carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    /** the phone as a person has it for scanning: devices in range, location granted and on */
    private void phone() {
        // Both the fine-location grant and the enabled GPS provider are set through Robolectric
        // shadows before any screen starts. The two scan tests call this first.
        app.devices();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Reads the right-hand text of a SettingBar on the top screen. A view that is not a SettingBar
     * throws ClassCastException, and a missing id gives a NullPointerException.
     */
    private String right(int id) {
        return ((SettingBar) app.top().findViewById(id)).getRightText().toString();
    }

    /**
     * The path is the empty home page's add button, then the Discovery type, then a scan, then a
     * tap on the listed Discovery row. The wheel value is read half a second after the settings
     * page opens.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void scanFromAddDeviceShowsTheDiscoveryAndTappingItOpensItsSettings() {
        phone();
        // Each waitFor lets posted UI work run before the next click looks up its view.
        app.start(new Intent(context, HomeActivity.class)).waitFor(300).click("tv_home_no_add_device").waitFor(300);
        app.click(context.getString(R.string.txt_discoverypro_title)).waitForScreen(ScanConnectActivity.class);
        app.click("btn_connect_scan").waitFor(500).click("Discovery");
        app.waitForScreen(DiscoverySettingActivity.class);
        app.waitFor(500);
        assertEquals("2095mm", right(R.id.sb_setting_discovery_wheel));
    }

    @Test
    public void wheelSizeFromTheTyreTableIsWhatTheDeviceThenReports() {
        // The Intent is kept so the same settings page can be opened again after the tyre pick.
        // app.connect(1) connects type 1 and returns the bean that is passed as srDevice.
        Intent settings = new Intent(context, DiscoverySettingActivity.class).putExtra("srDevice", app.connect(1));
        app.start(settings).waitFor(300);
        app.click("sb_setting_discovery_wheel").click(context.getString(R.string.txt_dis_check_table));
        app.waitForScreen(InquiryActivity.class);
        // Picking the 26x1.75 row, going back and restarting the same Intent builds a new page, so
        // the 2023mm checked is read again rather than left over from the old page.
        app.waitFor(300).click("26x1.75").waitFor(300).back().start(settings).waitFor(300);
        assertEquals("2023mm", right(R.id.sb_setting_discovery_wheel));
    }

    /**
     * With a height of 400dp only part of the list fits on screen, so scrolling recycles row
     * views.
     */
    @Test
    @Config(qualifiers = "h400dp") // a phone on which the list scrolls
    public void powerItemTurnedOnStaysOnWhenItsRowIsScrolledBack() {
        // PowerSettingActivity is given the BLE device as bleDevice, not the SRDevicesBean.
        app.start(new Intent(context, PowerSettingActivity.class).putExtra("bleDevice", app.connect(1).getBleDevice())).waitFor(300);
        RecyclerView list = (RecyclerView) app.find("rv_discovery_power");
        // Position 12 is the last of the thirteen items. Scrolling there first makes its view
        // holder exist for powerSwitch.
        list.scrollToPosition(12);
        app.settle();
        powerSwitch(list, 12).performClick();
        app.waitFor(500);
        // Each scrollBy moves one row height, measured from the first child on screen. Thirteen
        // steps up reach position 0, and thirteen steps down return to 12, so the switch read at
        // the end sits in a rebound holder.
        for (int step = -1; step <= 1; step += 2) { // up to the top and down again, a row at a time
            for (int i = 0; i < 13; i++) {
                list.scrollBy(0, step * list.getChildAt(0).getHeight());
                app.settle();
            }
        }
        // If row 12 were not laid out, findViewHolderForAdapterPosition would return null, and
        // this line would fail with NullPointerException rather than an assertion.
        assertTrue(powerSwitch(list, 12).isChecked());
    }

    @Test
    public void discoveryOfVersion300ShowsItsPowerSettings() {
        // The device is connected first. Its version is then changed on the StandInDevices entry
        // found by MAC, so the settings page opened afterwards sees V3.0.0-DS.
        SRDevicesBean dis = app.connect(1);
        StandInDevices.find(dis.getDeviceMac()).version = "V3.0.0-DS";
        app.start(new Intent(context, DiscoverySettingActivity.class).putExtra("srDevice", dis)).waitFor(500);
        // No assertion follows; the test relies on waitForScreen reaching PowerSettingActivity
        // from the power row.
        app.click("sb_setting_discovery_power").waitForScreen(PowerSettingActivity.class);
    }

    /**
     * The loop checks all 13 rows, not only row 3, so a switch left on in any other row also fails
     * the test.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp") // all thirteen items on screen
    public void powerItemTurnedOnAndOffLeavesNoItemOn() {
        app.start(new Intent(context, PowerSettingActivity.class).putExtra("bleDevice", app.connect(1).getBleDevice())).waitFor(300);
        RecyclerView list = (RecyclerView) app.find("rv_discovery_power");
        // These are two separate toggles of the same switch, with a wait between them.
        powerSwitch(list, 3).performClick();
        app.waitFor(300);
        powerSwitch(list, 3).performClick();
        app.waitFor(300);
        for (int i = 0; i < 13; i++) {
            assertFalse("item " + i, powerSwitch(list, i).isChecked());
        }
    }

    /**
     * Gets the row's SwitchButton through its view holder. The holder is null for positions that
     * are not laid out, which is why the callers scroll first or use a tall screen.
     */
    private static SwitchButton powerSwitch(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sb_item_power_switch);
    }

    @Test
    public void addDeviceOnTheEmptyDevicesTabOpensTheDeviceTypes() {
        // Nothing is connected, so the devices tab is empty when it opens.
        app.devices();
        app.start(new Intent(context, HomeActivity.class)).waitFor(300).click("home_devices").waitFor(500);
        assertTrue(app.find("ll_srdevice_adddevice").getHeight() > 0); // shown, so a person can tap it
        // The one-second wait lets the device-type list appear before MAX30 is found by its text.
        app.click("ll_srdevice_adddevice").waitFor(1000).click("MAX30").waitForScreen(ScanConnectActivity.class);
    }

    @Test
    public void unbindFromTheSettingsRemovesTheDeviceFromTheList() {
        // User id 7 links the connected device and the LoveDao query at the end to the same user.
        SPUtil.put(context, "Userid", "7");
        app.connect(1);
        app.start(new Intent(context, HomeActivity.class)).waitFor(300).click("home_devices").waitFor(300);
        app.click("tv_my_device_name").waitForScreen(DiscoverySettingActivity.class);
        // Unbind is found by its localized text, and tv_ui_confirm in the dialog that follows
        // confirms it.
        app.click(context.getString(R.string.unbind)).click("tv_ui_confirm").waitFor(300);
        app.waitForScreen(HomeActivity.class);
        // Both the row in the home list and the rows stored for user 7 must be gone.
        assertNull(app.find("tv_my_device_name"));
        assertTrue(LoveDao.querySRDevicesBean("7").isEmpty());
    }

    @Test
    public void storedDeviceQueuedAfterOneWhoseNotificationsFailStillConnects() {
        SPUtil.put(context, "Userid", "7");
        // Two devices of user 7, a type-1 Discovery and a type-7 RAZ, are written to the database
        // before app.devices, so both are there when stored devices are connected.
        LoveDao.insertSRDevices(new SRDevicesBean(null, "Discovery", "D0:5E:00:00:01:01", 1, "", "7"));
        LoveDao.insertSRDevices(new SRDevicesBean(null, "RAZ", "D0:5E:00:00:07:01", 7, "", "7"));
        app.devices(); // the app starts and connects its stored devices in turn
        // The notify characteristic is removed from the first device after app.devices but before
        // HomeActivity starts. The check is that the second device still shows as connected.
        StandInDevices.find("D0:5E:00:00:01:01").lack(SRBluetoothManager.UUID_NOTIFY);
        app.start(new Intent(context, HomeActivity.class)).waitFor(1000).click("home_devices").waitFor(300);
        // The RAZ row is found by its name text; its parent view holds that row's connection
        // label.
        View raz = (View) app.find("RAZ").getParent();
        assertEquals(context.getString(R.string.txt_connection_yes), ((TextView) raz.findViewById(R.id.tv_home_device_conn)).getText().toString());
    }

    @Test
    public void typePickedInTheDeviceListReachesTheScan() {
        phone();
        // Raptor is picked in the binding list, so the scan that follows must list Raptor and must
        // not list Discovery.
        app.start(new Intent(context, SRDeviceBindingListActivity.class));
        app.click("tv_srdevice_adddevice").click("ll_device_raptor").waitForScreen(ScanConnectActivity.class);
        app.click("btn_connect_scan").waitFor(500);
        assertNotNull(app.find("Raptor"));
        assertNull(app.find("Discovery"));
    }

    @Test
    public void boundMax30InMyDevicesOpensItsDeclaredSettings() {
        // A type-11 device is bound before the list opens, so its tv_item_srdevices_name row is
        // there to click.
        app.connect(11);
        // resolveActivity returns non-null only if Max30SettingActivity is declared in the
        // manifest.
        assertNotNull(context.getPackageManager().resolveActivity(new Intent(context, Max30SettingActivity.class), 0));
        app.start(new Intent(context, SRDeviceBindingListActivity.class)).click("tv_item_srdevices_name");
        app.waitForScreen(Max30SettingActivity.class);
    }

    @Test
    public void discoveryAdvancedSettingsHideTheMilesRows() {
        // With typeDevice 1, each of the six rows listed below must be GONE on the advanced
        // settings page.
        app.start(new Intent(context, AvdSettingActivity.class).putExtra("typeDevice", 1).putExtra("bleDevice", app.connect(1).getBleDevice()));
        for (int id : new int[]{R.id.sb_set_satellite_mode, R.id.sb_miles_avdset_altitude, R.id.sb_set_weight,
                R.id.sb_miles_auto_download, R.id.sb_miles_avdset_unit, R.id.sb_miles_key_tone}) {
            assertEquals(View.GONE, app.top().findViewById(id).getVisibility());
        }
    }

    @Test
    public void totalsBackedUpAreRestoredToTheDevice() {
        SRDevicesBean dis = app.connect(1);
        app.start(new Intent(context, AvdSettingActivity.class).putExtra("typeDevice", 1).putExtra("bleDevice", dis.getBleDevice()));
        // Backup: read the totals, save them and confirm.
        app.click("sb_act_avdset_read").waitFor(300).click("btn_act_read_save").click("tv_ui_confirm").back();
        // the device's mileage changes after the backup (as on a reset or a new unit)
        SRBluetoothManager.getInstance(context).writeData(dis.getBleDevice(), BleCMDUtils.settingAllQiLiCheng(1, 5));
        // Restore: write the backup, save it and confirm. Reading again must then show 2000000m,
        // the total from before writeData changed it.
        app.click("sb_act_avdset_write").waitFor(300).click("btn_act_read_save").click("tv_ui_confirm").waitFor(300).back();
        app.click("sb_act_avdset_read").waitFor(300).click("btn_act_read_save").click("tv_ui_confirm");
        assertEquals("2000000m", right(R.id.sb_act_read_mileage));
    }

    @Test
    public void raptorSpecificationChosenIsWhatTheDeviceThenReports() {
        // connect(2) supplies the bean that RaptorSeetingActivity receives as srDevice.
        Intent settings = new Intent(context, RaptorSeetingActivity.class).putExtra("srDevice", app.connect(2));
        app.start(settings).waitFor(300).click("sb_setting_raptor_specifications");
        // The page is restarted and given a full second before the specification shown is read
        // back.
        app.click(context.getString(R.string.txt_german_specifications)).waitFor(300).back().start(settings).waitFor(1000);
        assertEquals(context.getString(R.string.txt_german_specifications), right(R.id.sb_setting_raptor_specifications));
    }
}
