/*
 * Runs DownloadUtil against the TestServer rule and collects every listener callback into one
 * list: a File on success, Integer progress values and String error texts. The test polls that
 * list while draining the main looper until a File appears. It then checks that a progress of 100
 * was reported and that the saved file has the same bytes as the server's copy under firmware/.
 */
package com.fenvibex.shanrensport.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvibex.shanrensport.support.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rxhttp.RxHttp;

/** The firmware-restore download: the server's file lands in the app's folder, with progress up to 100. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void downloadsTheServersFirmwareWithProgress() throws Exception {
        // Copy-on-write, so callbacks can add to the list while the test streams over it.
        List<Object> events = new CopyOnWriteArrayList<>();
        DownloadUtil.get().getDownloadFileUrl(RuntimeEnvironment.getApplication(),
                RxHttp.get("api/account/dfusensor").add("status", "miles").add("language", "EN"),
                new DownloadUtil.OnDownloadListener() {
                    public void onDownloadSuccess(File file) { events.add(file); }
                    public void onDownloading(int progress) { events.add(progress); }
                    public void onDownloadFailed(String errorMsg) { events.add(errorMsg); }
                });
        File file = null;
        // Polls at most 500 times with a 10 ms pause each, about five seconds, before the null
        // check fails.
        for (int i = 0; i < 500 && file == null; i++) {
            Thread.sleep(10);
            // Runs work posted to the main looper, so callbacks delivered on the main thread
            // arrive under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            file = (File) events.stream().filter(e -> e instanceof File).findFirst().orElse(null);
        }
        // One more drain lets any callbacks still queued run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The message is the event list, so a failure shows which callbacks did arrive, such as an
        // error text.
        assertNotNull(events.toString(), file);
        assertTrue(events.contains(100));
        // The server's copy is looked up by the downloaded file's name, so the download must keep
        // the served name.
        File served = new File(testServer.server.folder, "firmware/" + file.getName());
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(file.toPath()));
    }
}
