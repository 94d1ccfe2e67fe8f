/*
 * Shows one recorded indoor cycling track in two tabs, a data detail page and a chart page, both
 * keyed by the start time read from the launch extras. initData calls getPointData, which loads
 * the track and its points from the local database through LoveDao and downloads the points from
 * the server when none are stored locally. The title bar's right button opens a popup menu. Its
 * actions share GPX or FIT files, open share or crop screens, upload to Strava, rename the track
 * or upload it to the cloud. All of these read the tracksBean and pointBeanList fields that
 * getPointData fills.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.base.BaseFragmentAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.PointResponse;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.fragment.child.record.TrackChartFragment;
import com.fenvibex.shanrensport.ui.fragment.child.record.TrackDataDetailFragment;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.fit.FitEncodeUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class TrackIndoorCyclingActivity extends MyActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Key of the track, read from the "starttime" extra. It selects the track in the database
     * query and is passed to both fragments and to the share and crop screens. It stays 0 if the
     * extra is absent.
     */
    private int starttime = 0;

    /**
     * Page 0 holds TrackDataDetailFragment and page 1 holds TrackChartFragment. showPopwin casts
     * the pages by these indices, so the order of the addFragment calls must not change.
     */
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_indoor_cycling;
    }

    @Override
    protected void initView() {
        starttime = getInt("starttime");
        mTabLayout = findViewById(R.id.tab_indoor_cycling);
        mViewPager = findViewById(R.id.vp_indoor_cycling);

        mPagerAdapter = new BaseFragmentAdapter<>(this);
        // Both pages get the same start time, so the data tab and the chart tab describe the same
        // track.
        mPagerAdapter.addFragment(TrackDataDetailFragment.newInstance(starttime), getString(R.string.txt_data));
        mPagerAdapter.addFragment(TrackChartFragment.newInstance(starttime), getString(R.string.txt_chart));
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        showPopwin(titleBar.getRightView());
    }

    @Override
    protected void initData() {

        getPointData();
    }


    private void showPopwin(View v) {
        // These casts depend on the page order set in initView. Reordering the pages there would
        // throw ClassCastException here.
        TrackDataDetailFragment trackDataDetailFragment = (TrackDataDetailFragment) mPagerAdapter.getItem(0);
        TrackChartFragment trackChartFragment = (TrackChartFragment) mPagerAdapter.getItem(1);

        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MyPopupStyle);
        final PopupMenu popup = new PopupMenu(ctw, v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_share, popup.getMenu());

        // The QQ share item shows only when the language string contains "CN". For every other
        // language it is hidden before the menu opens.
        if (!AppUtil.getLanguage().contains("CN")) {
            popup.getMenu().findItem(R.id.menu_share_qq).setVisible(false);
        }

        // A track with isupload equal to 1 is already on the server, so the cloud upload entry is
        // hidden.
        if (tracksBean != null && tracksBean.getIsupload() == 1) { //0 未上传1已上传
            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // This check must run before any use of pointBeanList. When no track is found,
                // getPointData returns before assigning the list, so it stays null as well.
                if (tracksBean == null) {
                    toast(R.string.track_is_not);
                    return false;
                }

                switch (item.getItemId()) {
                    case R.id.menu_share_gpx:
                        // Every sharing action needs at least one point. An empty list ends here
                        // with the same toast as a missing track.
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        shareGPX();
                        break;
                    case R.id.menu_rename:
                        setNameDialog();
                        break;
                    case R.id.menu_share_fit:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        sharefit();
                        break;
                    case R.id.menu_share_qq:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }

                        // Both fragments are asked for their images before
                        // ShareIndoorCyclingActivity starts, and that screen receives only the
                        // start time.
                        if (trackChartFragment != null) {
                            trackChartFragment.getImage();
                        }

                        if (trackDataDetailFragment != null) {
                            trackDataDetailFragment.getDetailImage();
                        }

                        if (pointBeanList.size() > 0) {
                            Intent intent = new Intent(TrackIndoorCyclingActivity.this, ShareIndoorCyclingActivity.class);
                            intent.putExtra("starttime", starttime);
                            startActivity(intent);
                        } else {

                            toast(R.string.track_is_not);
                        }

                        break;

                    case R.id.menu_share_image:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        // The crop screen gets only the start time and finds its data from that
                        // key.
                        Intent intent = new Intent(TrackIndoorCyclingActivity.this, MyCropImageActivity.class);
                        intent.putExtra("starttime", starttime);
                        startActivity(intent);
                        break;
                    case R.id.menu_share_strava:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        uploadFitToStraa();
                        break;
                    case R.id.menu_upload_cloud:
                        // The popup is passed along so that a successful upload can hide the
                        // upload item in the same menu.
                        upDataTrack(popup);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // PopupMenu keeps its MenuPopupHelper in the private field mPopup. It is read by
        // reflection so that the icons declared in menu_share are forced to show. If the field is
        // missing or inaccessible, the exception is logged and the menu opens without forced
        // icons.
        try {
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper menuPopupHelper = (MenuPopupHelper) field.get(popup);
            menuPopupHelper.setForceShowIcon(true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        popup.show();

    }

    /**
     * 上传
     */
    public void upDataTrack(PopupMenu popup) {
        // The local track is converted into a TrackUploadBean and sent as a one-element JSON array
        // with status "track". The loading dialog opened here is hidden on both success and error.
        Gson gson = new Gson();
        showDialog();
        TrackUploadBean trackUploadBean = new TrackUploadBean();
        ParseResponseTrack.getTrackDataConversion(userID, trackUploadBean, tracksBean);

        List<TrackUploadBean> trackUploadBeanList = new ArrayList<>();
        trackUploadBeanList.add(trackUploadBean);
        String tracks = gson.toJson(trackUploadBeanList);
        LogUtil.e("上传json:" + tracks);

        RxHttp.postForm("api/track/update")
                .add("status", "track")
                .add("tracks", tracks)
                .asResponseStringIdList(String.class)
                .subscribe(s -> {
                    hideDialog();
                    // Only one track is sent, so the first returned id belongs to it. With an
                    // empty id nothing is stored, no toast is shown and only the log line below
                    // runs.
                    String serverID = s.getSever_track_ids().get(0);
                    if (!TextUtils.isEmpty(serverID)) {
                        // The server id and the uploaded flag are saved together. Later renames
                        // rely on the stored id, and the next menu relies on the flag to hide the
                        // upload entry.
                        tracksBean.setServiceid(serverID);
                        tracksBean.setIsupload(1);
                        LoveDao.updateLoveTrackBean(tracksBean);
                        // The toast and the menu change go through runOnUiThread because this
                        // callback may arrive off the main thread.
                        runOnUiThread(() -> {
                            toast(R.string.msg_uploading_successful);
                            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
                        });
                    }
                    LogUtil.e(" upDataTrack -->> _desc = " + s.getSever_track_ids().size());
                }, e -> {
                    hideDialog();
                    LogUtil.e("uptrack error = " + e.getMessage());
                });

    }

    /**
     * 分享gpx文件
     */
    private void shareGPX() {
        // The file name comes from the track's start time, so repeat shares reuse the cached file
        // in the "gpx" save directory instead of regenerating it.
        String name = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".gpx";
        File filegpx = new File(CacheUtils.getSaveDir("gpx"), name);
        if (filegpx.exists()) {
            FitEncodeUtils.shareFile(this, filegpx);
        } else {
            //生成gpx文件
            FitEncodeUtils.createGPXFile(pointBeanList, filegpx);
            FitEncodeUtils.shareFile(this, filegpx);
            LogUtil.e("没有生成gpx文件");
        }

    }

    /**
     * 分享fit文件
     */
    private void sharefit() {
        // At least two points are needed. The menu only blocks empty lists, so a one-point track
        // reaches this method, logs the error and shares nothing.
        if (tracksBean != null && pointBeanList.size() > 1) {
            // The same start-time naming as for GPX is used, under the "fit" save directory.
            String name = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".fit";
            LogUtil.e("fileName = " + name);
            File fileFit = new File(CacheUtils.getSaveDir("fit"), name);
            LogUtil.e("file.getAbsolutePath = " + fileFit.getAbsolutePath());
            if (fileFit.exists()) {
                FitEncodeUtils.shareFile(this, fileFit);
            } else {
                // Mode 0 is passed here for sharing. The Strava path below passes mode 1, which
                // its comment describes as generate and upload. The file is then shared from the
                // path built above.
                FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 0);
                FitEncodeUtils.shareFile(this, fileFit);
            }
        } else {
            LogUtil.e("航迹数据有误");
        }
    }

    /**
     * 上传fit 到Strava
     */
    private void uploadFitToStraa() {
        // The same two-point minimum as for FIT sharing applies to Strava.
        if (tracksBean != null && pointBeanList.size() > 1) {

            // The Strava token is read from shared preferences with an empty default. An empty
            // value means the user has not authorized Strava, so the dialog offers to open
            // SRStravaActivity instead of uploading.
            String mTokenSharedPref = (String) SPUtil.get(getApplicationContext(), "StravaTOKEN", "");
            if (mTokenSharedPref.isEmpty()) {
                LogUtil.e("TOKEN = null ，未授权");
                showAuthorizedDialog();
            } else {
                FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 1); //生成fit 文件并上传
            }

        } else {
            LogUtil.e("航迹数据有误");
        }
    }


    /**
     * 设置名称
     */
    private void setNameDialog() {
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_settings_desc))
                .setHint(getString(R.string.txt_settings_desc))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // An empty name is rejected with a toast, and setName is never called with
                        // it.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_desc));
                            return;
                        }
                        setName(content);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    /**
     * The new name is always saved locally. It is sent to the server only when the track has a
     * server id.
     */
    private void setName(String desc) {
        tracksBean.setDesc(desc);
        LoveDao.updateLoveTrackBean(tracksBean);

        // The rename uses the same endpoint as the upload but with status "update". Its result is
        // only logged, so a failed request leaves the local name and the server name different.
        if (!TextUtils.isEmpty(tracksBean.getServiceid())) {
            RxHttp.postForm("api/track/update")
                    .add("status", "update")
                    .add("sever_track_id", tracksBean.getServiceid())
                    .add("desc", desc)
                    .asString()
                    .subscribe(s -> {
                        LogUtil.e("setName s = " + s);
                    }, e -> {
                        LogUtil.e("setName error = " + e.getMessage());
                    });
        }

    }

    /**
     * Confirming this dialog opens the Strava authorization screen. No cancel button is set.
     */
    private void showAuthorizedDialog() {
        new MessageDialog.Builder(this)
                .setTitle("Strava Unauthorized")
                .setMessage(getString(R.string.txt_msg_unauthorized))
                .setConfirm(getString(R.string.txt_ok))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        startActivity(SRStravaActivity.class);
                    }
                })
                .show();
    }


    /**
     * Null until getPointData finds a track for userID and starttime.
     */
    private TracksBean tracksBean;
    /**
     * Loaded from the database for the current track. It stays null when no track exists.
     */
    private List<PointBean> pointBeanList;

    private void getPointData() {
        // Only the first matching track is used. With no match, both fields stay null and the menu
        // reports a missing track.
        List<TracksBean> tracksBeanList = LoveDao.quermmTrackListOne(userID, starttime);
        if (tracksBeanList.size() == 0) {
            LogUtil.e("航迹不存在");
            return;
        }
        tracksBean = tracksBeanList.get(0);
        // The single track id serves both as the key for local points and as the server track id
        // in downloadPoints.
        String trackServiceid = tracksBean.getSingleTrackid();

        pointBeanList = LoveDao.quermmPoint(userID, trackServiceid);
        int pointCount = pointBeanList.size();
        LogUtil.e("pointBeanList.size() = " + pointCount);

        // With no local points, the points are downloaded. On a success that returns points this
        // method runs again and reloads them from the database.
        if (pointCount == 0) {
            downloadPoints(trackServiceid);
        }


    }

    /**
     * 获取点数据
     */
    private void downloadPoints(String trackServiceid) {

        showDialog();
        // Points are requested for this server track id, and the loading dialog covers the
        // request.
        RxHttp.get("api/service_point")
                .add("status", "point")
                .add("sever_track_id", trackServiceid)
                .asResponsePointList(PointResponse.class)
                .subscribe(pointList -> {
                    hideDialog();
                    LogUtil.e(" downloadPoints 点下载成功" + pointList.getPoint().size());
                    // An empty download returns here without reloading. This keeps getPointData
                    // from starting another download for the same empty track.
                    if (pointList.getPoint().size() == 0) {
                        return;
                    }
                    // Each point is stored through ParseResponseTrack together with its index in
                    // the response.
                    for (int i = 0; i < pointList.getPoint().size(); i++) {
                        PointResponse pointResponse = pointList.getPoint().get(i);
                        ParseResponseTrack.getSaveDateInSever(userID, pointResponse, i);
                    }
                    LogUtil.e("downloadPoints 点存储完成" + pointList.getPoint().size());
                    // getPointData runs again on the UI thread and reads the newly stored points
                    // back from the database, so pointBeanList is filled from the same source as a
                    // local load.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getPointData(); //显示：点数据
                        }
                    });
                    // 通知刷新UI
                    MyTrackRefresh myTrackRefresh = new MyTrackRefresh();
                    // A MyTrackRefresh event of type 1 is posted after the points are saved so
                    // that its subscribers can refresh their track views.
                    myTrackRefresh.type = 1;
                    EventBus.getDefault().post(myTrackRefresh);

                }, e -> {
                    hideDialog();
                    LogUtil.e("downloadPoints error = " + e.getMessage());
                });
    }
}
