package com.fenvibex.shanrensport.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.ui.activity.details.TrackDetailsTest;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** A ride shared as a FIT file comes back the same when a file manager opens that file with the app. */
@RunWith(RobolectricTestRunner.class)
public class OpenFitFileActivityTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void exportedFitFileOpenedFromAFileManagerGivesTheSameTrack() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        SPUtil.put(context, "Userid", "u1");
        TracksBean ride = TrackDetailsTest.saveTrack(1, 22.5036, 113.9537);
        AppDriver app = new AppDriver();
        app.start(AppDriver.intent(TrackMapActivity.class.getName(), "starttime=1700000000")).waitFor(300);
        app.click("More").click("menu_share_fit");
        File download = new File(context.getCacheDir(), "Download/ride.fit");
        download.getParentFile().mkdirs();
        Files.copy(CacheUtils.getSaveDir("fit").listFiles()[0].toPath(), download.toPath());
        LoveDao.deleteTrack(ride);

        Uri uri = FileProvider.getUriForFile(context, "com.fenvibex.shanrensport.provider", download);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("fit"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ResolveInfo handler = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(OpenFitFileActivity.class.getName(), handler.activityInfo.name);
        app.start(view.setClassName(context, handler.activityInfo.name)).waitForScreen(HomeActivity.class);

        TracksBean back = LoveDao.quermmTrackListOne("u1", 1700000000).get(0);
        assertEquals(12345f, back.getHangAllJuLi(), 0.5f);
        assertEquals(3600, back.getAllTime());
        assertEquals(3, LoveDao.quermmPoint("u1", back.getSingleTrackid()).size());
    }
}
