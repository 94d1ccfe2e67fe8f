/*
 * Runs in the background only when a Strava token is stored. It loads the current user's tracks
 * that started at or after the saved openUploadTime. Each track whose file name has no
 * AutoUploadBean row and that holds more than one point is encoded to a FIT file and then reported
 * to the message_center endpoint. onCreate loads the user id that both the track query and the
 * point lookup depend on. One toast is shown if at least one track was encoded.
 */
package com.fenvibex.shanrensport.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.fenvibex.greendao.AutoUploadBeanDao;
import com.fenvibex.greendao.TracksBeanDao;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.AutoUploadBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.fit.FitEncodeUtils;

import java.util.List;

import rxhttp.RxHttp;

public class AutoUploadStravaService extends IntentService {
    /**
     * Filled in onCreate from the stored Userid; IntentService calls onCreate before
     * onHandleIntent, so it is set before the queries run.
     */
    private String userID;

    public AutoUploadStravaService(String name) {
        super(name);
    }

    /**
     * The system needs this no-argument constructor to create the service; the name labels its
     * worker thread.
     */
    public AutoUploadStravaService() {
        super("AutoUploadStravaService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogUtil.e("AutoUploadStravaService  onHandleIntent");
        String token = (String) SPUtil.get(getApplicationContext(), "StravaTOKEN", "");
        if (TextUtils.isEmpty(token)) {
            LogUtil.e("StravaTOKEN = null ，Strava未授权,不会自动上传Strava");
            return;
        }
        // openUploadTime defaults to 0L, so with nothing saved every track of the user is
        // considered.
        List<TracksBean> list = quermmTrackList((long) SPUtil.get(this, "openUploadTime", 0L));

        int i = 0;

        for (TracksBean mTracksBean : list) {
            // This formatted start time is the key checked against AutoUploadBean rows, so two
            // tracks with the same formatted start time share one key.
            String filename = DateUtils.getTimesToString(mTracksBean.getStarttime()) + ".fit";

            List<AutoUploadBean> autoUploadList = MyApplication.getDaoInstant().getAutoUploadBeanDao()
                    .queryBuilder().where(AutoUploadBeanDao.Properties.FileName.eq(filename))
                    .build().list();

            if (autoUploadList.size() == 0) {
                List<PointBean> mPointList = LoveDao.quermmPoint(userID, mTracksBean.getSingleTrackid());
                // Tracks with zero or one point are skipped and not counted.
                if (mPointList.size() > 1) {
                    i++;
                    FitEncodeUtils.encodeExampleActivity(mTracksBean, mPointList, 1);
                    String startTime = DateUtils.getTimesToString2(mTracksBean.getStarttime(), "yyyy-MM-dd HH:mm:ss");
                    // The server report runs asynchronously and does not affect i, so the toast
                    // can appear even when this request fails.
                    messageStravaUpload(startTime);
                }
            } else {
                // Logged once for each track already present, not once per run.
                LogUtil.e("没有新数据可上传Strava");
            }
        }

        // i counts encoded tracks; for example, three new tracks with points give i = 3 and still
        // a single toast.
        if (i > 0) {
            Toaster.show("Strava:" + getString(R.string.msg_uploading_successful));
        }

    }

    /**
     * Both conditions must hold: the user id matches and Starttime is at or after startTime,
     * inclusive.
     */
    private List<TracksBean> quermmTrackList(long startTime) {
        return MyApplication.getDaoInstant().getTracksBeanDao()
                .queryBuilder().where(TracksBeanDao.Properties.Userid.eq(userID), TracksBeanDao.Properties.Starttime.ge(startTime)).build().list();
    }

    private void messageStravaUpload(String time) {
        // The filename field carries the formatted start time rather than the .fit name;
        // uploadtime is in seconds, from milliseconds divided by 1000.
        RxHttp.postForm("api/message_center")
                .add("status", "stravadataupload")
                .add("userid", userID)
                .add("filename", time)
                .add("uploadtime", System.currentTimeMillis() / 1000L)
                .asString()
                .subscribe(s -> {
                    LogUtil.e("Strava数据上传成功请求接口成功");
                    // Only success stores the updateStravaDot flag; a failure is just logged.
                    SPUtil.put(getApplicationContext(), "updateStravaDot", true);
                }, throwable -> {
                    LogUtil.e("Strava数据上传成功请求接口 error = " + throwable.getMessage());
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("AutoUploadStravaService 服务启动");
        userID = (String) SPUtil.get(getApplicationContext(), "Userid", "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("AutoUploadStravaService 服务销毁");
    }


}
