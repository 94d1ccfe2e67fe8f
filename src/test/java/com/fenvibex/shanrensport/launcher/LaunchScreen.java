package com.fenvibex.shanrensport.launcher;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.notification.NotificationMonitorService;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.util.List;
import java.util.Locale;

import devices.BikeComputer;
import devices.StandInDevice;
import devices.StandInDevices;
import server.ReplacementServer;

/**
 * Not a suite test (no *Test name): run by {@link AppLauncher}. As on a phone, the hosts the app
 * talks to are up before it starts: the replacement server (port 8080, which the app's address
 * settings name, else a free port the settings are pointed at; its data in -Dapp.server=folder if
 * given, kept between runs) and the stand-in devices; then the application is created (lazily, so
 * after them) and the launcher activity opened. The phone has no geocoding service; its gallery holds
 * the pictures -Dapp.photos names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LaunchScreen.NoGeocodingService.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchScreen {

    /** Android's Geocoder on a phone without a geocoding service, as this one: a look-up throws */
    @Implements(Geocoder.class)
    public static class NoGeocodingService {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            throw new IOException("Service not Available");
        }
    }

    @Test
    public void launch() throws Exception {
        String folder = System.getProperty("app.server", "");
        File data = folder.isEmpty() ? null : new File(folder);
        ReplacementServer server;
        try {
            server = new ReplacementServer(8080, data);
        } catch (BindException busy) {
            server = new ReplacementServer(0, data);
        }
        System.out.println("replacement server at " + server.baseUrl());
        StandInDevices.startAll();
        String broken = "," + System.getProperty("devices.bootloader", "") + ",";
        for (StandInDevice device : StandInDevices.all()) {
            if (broken.contains("," + device.type + ",")) {
                device.stayInBootloader();
            }
        }
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + qualifiers);
        }
        String locale = System.getProperty("app.locale", "");
        if (!locale.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + locale);
            Locale.setDefault(Locale.forLanguageTag(locale.replace("-r", "-")));
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the phone's own fix (for Android's location service, which the Mapbox engine reads): where
        // the Baidu stand-in's replayed positions begin
        String replay = System.getProperty("baidu.location.replay", "").trim();
        String[] start = (replay.isEmpty() ? "22.5036,113.9543" : replay).split("[,;]");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Double.parseDouble(start[0].trim()));
        here.setLongitude(Double.parseDouble(start[1].trim()));
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
        if (!server.baseUrl().equals(url)) {
            TestServer.use(server);
        }
        try {
            launch(server);
        } finally {
            StandInDevices.stopAll();
            server.stop();
        }
    }

    private void launch(ReplacementServer server) throws Exception {
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        } else {
            intent = AppDriver.intent(name, System.getProperty("app.extras", ""));
        }
        Application context = RuntimeEnvironment.getApplication();
        String photos = System.getProperty("app.photos", "");
        if (!photos.isEmpty()) {
            PhoneGallery.add(context, photos.split(","));
        }
        String listener = new ComponentName(context, NotificationMonitorService.class).flattenToString();
        AppDriver app = new AppDriver().start(intent).waitFor(500);
        int toasts = 0;
        String[] actions = System.getProperty("app.actions", "").split(";");
        for (int n = 0; n < actions.length; n++) {
            String action = actions[n].trim();
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
            if (action.startsWith("click:")) {
                // click:<view>*N taps it N times in quick succession
                int times = arg.matches(".*\\*\\d+") ? Integer.parseInt(arg.substring(arg.lastIndexOf('*') + 1)) : 1;
                for (int i = 0; i < times; i++) {
                    app.click(times > 1 ? arg.substring(0, arg.lastIndexOf('*')) : arg);
                }
            } else if (action.startsWith("drag:")) {
                // drag:<view>=<dx>,<dy>[,<ms>]: a finger on the view (resting ms first) moves by dx,dy dp
                String[] by = arg.substring(arg.lastIndexOf('=') + 1).split(",");
                app.drag(arg.substring(0, arg.lastIndexOf('=')), Float.parseFloat(by[0]), Float.parseFloat(by[1]),
                        by.length > 2 ? Long.parseLong(by[2].trim()) : 0);
            } else if (action.startsWith("type:")) {
                // {code}: the last password-reset code the server sent
                app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1).replace("{code}", String.valueOf(ReplacementServer.lastCode())));
            } else if (action.startsWith("open:")) {
                String[] target = arg.split(" ", 2);
                app.start(AppDriver.intent(target[0], target.length > 1 ? target[1] : ""));
            } else if (action.startsWith("view:")) {
                // a file of this computer opened with the app, as from a file manager: Android picks the screen
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(arg));
                Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(arg).getAbsoluteFile()), type);
                ResolveInfo handler = context.getPackageManager().resolveActivity(view, 0);
                app.start(view.setClassName(context, handler.activityInfo.name));
            } else if (action.startsWith("pick:")) {
                // the person picks that file of this computer in Android's picker the screen opened
                app.pick(new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
            } else if (action.startsWith("notify:")) {
                // another app posts a notification ("notify:<package> <text>"): Android hands it to the
                // listener the person gave notification access
                String[] posted = arg.split(" ", 2);
                if (listener.equals(Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners"))) {
                    Notification notification = new Notification.Builder(context, "other").setContentTitle(posted[0])
                            .setContentText(posted.length > 1 ? posted[1] : "").build();
                    Robolectric.buildService(NotificationMonitorService.class).create().get().onNotificationPosted(
                            new StatusBarNotification(posted[0], posted[0], 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0), null);
                }
            } else if (action.startsWith("call:")) {
                // the phone rings with a call from that number
                context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, arg));
            } else if (action.equals("allow") && app.outside() != null
                    && "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".equals(app.outside().getAction())) {
                // in Android's settings the person gives the app notification access, then comes back
                Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", listener);
            } else if (action.equals("allow")) {
                app.allow();
            } else if (action.equals("back")) {
                app.back();
            } else if (action.startsWith("wait:")) {
                // as much time on the app's clock and on the wall clock (for its work on other threads)
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                app.waitFor(Long.parseLong(arg));
                while (System.currentTimeMillis() < end) {
                    app.waitFor(20);
                }
            } else if (action.equals("dump")) {
                System.out.println(app.dump());
            } else {
                throw new IllegalArgumentException("unknown action " + action);
            }
            app.waitFor(300);
            for (StandInDevice device : StandInDevices.all()) {
                if (device instanceof BikeComputer && !((BikeComputer) device).alerts.isEmpty()) {
                    System.out.println(device.name + " shows: " + ((BikeComputer) device).alerts);
                    ((BikeComputer) device).alerts.clear();
                }
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + toast);
            }
            if (app.top() == null) {
                System.out.println("The app has closed (no screen left).");
                // unless the person opens it again (open:<its launcher activity>, as from its icon)
                if (n + 1 == actions.length || !actions[n + 1].trim().startsWith("open:")) {
                    return;
                }
            }
        }
        System.out.println(app.dump());
        File out = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
        out.getParentFile().mkdirs();
        View root = app.root();
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } else {
            BufferedImage img = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
            box(root, g);
            g.dispose();
            javax.imageio.ImageIO.write(img, "png", out);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** where native graphics are missing: boxes and texts at the views' bounds */
    private static void box(View v, Graphics2D g) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        g.setColor(new Color(0x90A4AE));
        g.drawRect(xy[0], xy[1], v.getWidth() - 1, v.getHeight() - 1);
        if (v instanceof TextView) {
            g.setColor(Color.BLACK);
            g.drawString(String.valueOf(((TextView) v).getText()), xy[0] + 4, xy[1] + Math.min(v.getHeight() - 4, 28));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                box(((ViewGroup) v).getChildAt(i), g);
            }
        }
    }
}
