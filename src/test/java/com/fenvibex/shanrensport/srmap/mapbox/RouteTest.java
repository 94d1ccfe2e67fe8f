/*
 * Places the phone's GPS fix south of a known place, searches for that place in the route screen,
 * and checks the distance shown there and on the navigation screen it opens.
 */
package com.fenvibex.shanrensport.srmap.mapbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.utils.CoordinateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The Discovery's route planner: from where the phone is to a searched place, then navigation. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();
    /**
     * Captured when the test object is made, so restoreLocale puts back whatever locale the run
     * had.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void routeToASearchedPlaceShowsItsDistance() {
        Locale.setDefault(Locale.CHINA);
        // The place's Gaode coordinates are converted to GPS ones, so the phone's fix below is in
        // the same system as Android's location.
        double[] window = CoordinateUtil.gaodeToGps(22.5350, 113.9730);
        LocationManager lm = context.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 0.1 degree of latitude due south is about 11.1 km, the distance both screens must show.
        here.setLatitude(window[0] - 0.1);
        here.setLongitude(window[1]);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // connect(1) returns the bound device's row, whose BleDevice the screen takes as its
        // extra.
        app.start(new Intent(context, RouteActivity.class).putExtra("bleDevice", app.connect(1).getBleDevice())).waitFor(500);
        app.allow().waitFor(500); // the person allows the location the screen asks for
        app.click("tv_mapbox_navi_end").type("search_input", "世界之窗").waitFor(300).click("世界之窗").waitFor(500);
        assertEquals("11.1km", app.text("tv_mapbox_gaiyao_distance1"));
        app.click("btn_maobox_start_navi").waitForScreen(EmbeddedNavigationActivity.class);
        // The navigation message has the time after the distance, separated by two spaces.
        assertEquals("11.1km  44min", app.text("message"));
    }
}
