/*
 * Checks that LocationService, fed by the replay property, delivers the three replayed positions
 * in order as GPS fixes, and that no more arrive after stop.
 */
package com.fenvibex.shanrensport.srmap.bdmap.service;

import static org.junit.Assert.assertEquals;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Once started, a registered listener gets a GPS fix a second, in the replayed order; stop ends them. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void replaysPositionsInOrderUntilStopped() {
        // Three semicolon-separated positions, each with a latitude, a longitude and a third
        // field. The property is cleared in finally, so later tests see none.
        System.setProperty("baidu.location.replay", "22.5000,113.9500,4;22.5001,113.9500,5;22.5002,113.9500,6");
        try {
            // Baidu's SDK needs the privacy agreement before a LocationClient is made, so it comes
            // before the service is built.
            LocationClient.setAgreePrivacy(true);
            LocationService service = new LocationService(RuntimeEnvironment.getApplication());
            List<BDLocation> fixes = new ArrayList<>();
            service.registerListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    fixes.add(location);
                }
            });
            service.start();
            // At one fix a second, 2.5 s on the main looper's clock leaves room for the three
            // positions.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            assertEquals(3, fixes.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(22.5000 + i * 0.0001, fixes.get(i).getLatitude(), 1e-9);
                assertEquals(BDLocation.TypeGpsLocation, fixes.get(i).getLocType());
            }
            service.stop();
            // Five more seconds with no new fix show that stop ended the deliveries.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(3, fixes.size());
        } finally {
            System.clearProperty("baidu.location.replay");
        }
    }
}
