/*
 * Stand-in device part: the bootloader a device reboots into for a firmware update. The Nordic DFU
 * library's service (DfuBaseService) cannot carry its transfer here: Robolectric has no BLE link, and the
 * library's ZIP reader names the package's entries by the process's working directory (/ on Android, the
 * project folder on this JVM), so it finds no manifest. The bootloader therefore takes the service's
 * start intent in its place: it reads the package the intent names (manifest.json, init packet, image),
 * takes the image in 4 kB objects and reports each step through the library's own progress broadcasts,
 * which DfuServiceListenerHelper hands to the app's listeners; then it boots the package's version.
 */
package devices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import no.nordicsemi.android.dfu.DfuBaseService;

final class DfuBootloader {

    private static final int OBJECT = 4096, STEP_MS = 150;

    private DfuBootloader() {
    }

    /** Takes the package a DFU service start intent names; false when the intent is no such start. */
    static boolean take(StandInDevice device, Context context, Intent start) {
        Uri uri = start.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI);
        if (uri == null) {
            return false;
        }
        Map<String, byte[]> entries = new HashMap<>();
        try (InputStream in = context.getContentResolver().openInputStream(uri); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.transferTo(out);
                entries.put(e.getName(), out.toByteArray());
            }
            JSONObject app = new JSONObject(new String(entries.get("manifest.json"), StandardCharsets.UTF_8))
                    .getJSONObject("manifest").getJSONObject("application");
            byte[] init = entries.get(app.getString("dat_file")), image = entries.get(app.getString("bin_file"));
            report(device, context, start.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS),
                    new String(init, StandardCharsets.US_ASCII), image.length);
        } catch (IOException | RuntimeException | org.json.JSONException e) {
            progress(context, start.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS), DfuBaseService.PROGRESS_ABORTED);
        }
        return true;
    }

    /** Connecting, starting, the percent after each object, disconnecting, completed; then the new version boots. */
    private static void report(StandInDevice device, Context context, String address, String init, int size) {
        Handler handler = new Handler(Looper.getMainLooper());
        int objects = (size + OBJECT - 1) / OBJECT, step = 0;
        handler.postDelayed(() -> progress(context, address, DfuBaseService.PROGRESS_CONNECTING), STEP_MS * step++);
        handler.postDelayed(() -> progress(context, address, DfuBaseService.PROGRESS_STARTING), STEP_MS * step++);
        for (int i = 1; i <= objects; i++) {
            int percent = (int) Math.min(100, 100L * i * OBJECT / size);
            handler.postDelayed(() -> progress(context, address, percent), STEP_MS * step++);
        }
        handler.postDelayed(() -> progress(context, address, DfuBaseService.PROGRESS_DISCONNECTING), STEP_MS * step++);
        handler.postDelayed(() -> {
            device.updated(init);
            progress(context, address, DfuBaseService.PROGRESS_COMPLETED);
        }, STEP_MS * step);
    }

    private static void progress(Context context, String address, int value) {
        Intent broadcast = new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, value)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, address)
                .putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1)
                .putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
}
