/*
 * Robolectric tests that connect a device type, open its download screen, and check that FIT files
 * land in the fit cache folder and become LoveDao tracks for user u1. download goes through
 * ConnectListActivity, and tracks polls the database until enough rows exist. The auto-download
 * tests instead set AutoDownloadMilesKey and open MilesAutoDownloadActivity in either order
 * relative to the connect. After each test every screen is closed and StandInDevices.stopAll stops
 * the devices.
 */
package com.fenvibex.shanrensport.ui.devices.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import devices.StandInDevices;

/** Tracks recorded on the stand-in devices come down as FIT files and become the user's tracks. */
@RunWith(RobolectricTestRunner.class)
public class TrackDownloadTest {
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void user() {
        // Every track query below uses u1, the same id as this one.
        SPUtil.put(ctx, "Userid", "u1");
    }

    @After
    public void stop() {
        // Screens are closed before the devices are stopped.
        app.closeAll();
        StandInDevices.stopAll();
    }

    /** the device's row in the connect list (the home screen's download button) opens its download screen */
    private AppDriver download(int type, Class<? extends Activity> screen) {
        // The device type is connected and READ_MEDIA_IMAGES is granted before the list starts.
        app.connect(type);
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        app.start(new Intent(ctx, ConnectListActivity.class)).click("tv_item_srdevices_name").waitForScreen(screen);
        // Waits 1.5 s so the file list has arrived before the caller counts rows.
        return app.waitFor(1500);
    }

    private int rows(String list) {
        // Counts the adapter's items rather than child views, so rows off screen are included.
        return ((RecyclerView) app.find(list)).getAdapter().getItemCount();
    }

    /** the stored tracks, once that many are there or a minute has passed */
    private int tracks(int count) {
        app.until(() -> LoveDao.quermmAllTrackList("u1").size() >= count);
        // The count is read again and returned, so the caller's assertEquals reports the real
        // number if until stopped waiting.
        return LoveDao.quermmAllTrackList("u1").size();
    }

    @Test
    public void milesFileIsDownloadedImportedAndDeleted() {
        // Type 8's row opens MilesDownloadActivity, which lists two files.
        download(8, MilesDownloadActivity.class);
        assertEquals(2, rows("rv_track_download"));
        app.click("tv_track_down_start");
        assertEquals(1, tracks(1));
        File[] fit = CacheUtils.getSaveDir("fit").listFiles();
        // The single FIT file is named after the imported track's singleTrackid.
        assertEquals(LoveDao.quermmAllTrackList("u1").get(0).getSingleTrackid(), fit[0].getName());
        // Deleting one downloaded file leaves one of the two rows.
        app.click("tv_delete").click("tv_ui_confirm").waitFor(500);
        assertEquals(1, rows("rv_track_download"));
    }

    @Test
    public void discoveryTracksAllComeDown() {
        // The title bar's tv_base_title_right_text1 downloads every file, so both must become
        // tracks and both FIT files must be saved.
        download(1, TrackDownloadActivity.class).click("tv_base_title_right_text1");
        assertEquals("Discovery", app.text("tv_base_title"));
        assertEquals(2, tracks(2));
        assertEquals(2, CacheUtils.getSaveDir("fit").listFiles().length);
    }

    @Test
    public void autoDownloadImportsTheNewFiles() {
        // The auto-download flag is set before any screen starts.
        SPUtil.put(ctx, "AutoDownloadMilesKey", true);
        app.connect(8);
        app.start(new Intent(ctx, HomeActivity.class)).start(new Intent(ctx, MilesAutoDownloadActivity.class));
        assertEquals(2, tracks(2));
        assertEquals(2, rows("rv_miles_auto_down"));
    }

    @Test
    public void autoDownloadScreenOpenedBeforeHomeCreatesTheServiceItBindsTo() {
        SPUtil.put(ctx, "AutoDownloadMilesKey", true);
        // Here the auto-download screen opens before any device is connected and before
        // HomeActivity, and both files must still come down.
        app.start(new Intent(ctx, MilesAutoDownloadActivity.class));
        app.connect(8);
        assertEquals(2, tracks(2));
        assertEquals(2, rows("rv_miles_auto_down"));
    }
}
