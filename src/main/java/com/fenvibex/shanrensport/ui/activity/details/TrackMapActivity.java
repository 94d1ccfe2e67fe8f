/*
 * Shows one recorded track, chosen by the "starttime" extra, as tabbed pages: a map, a data page,
 * a chart page and, for sport type 8, a lap page. initView starts a background lookup of the track
 * in LoveDao and asks LatLonViewModel whether its start point is in "CN". The answer arrives
 * through mCountryCodeLiveData, whose observer stores inChina and builds the tabs, choosing the
 * bdmap fragment or the Google map fragment. The title-bar menu reloads the track and its points,
 * then offers sharing, FIT/GPX export, Strava upload, renaming and cloud upload. Leaving the
 * screen first asks the shown map fragment for a snapshot when the track has a server id but no
 * thumbnail.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.base.BaseFragmentAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.LapsResponse;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.srmap.bdmap.ui.child.TrackMapFragment;
import com.fenvibex.shanrensport.srmap.googlemap.child.MapsGoogleFragment;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.fragment.child.record.LapCountFragment;
import com.fenvibex.shanrensport.ui.fragment.child.record.TrackChartFragment;
import com.fenvibex.shanrensport.ui.fragment.child.record.TrackDataDetailFragment;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.fit.FitEncodeUtils;
import com.fenvibex.shanrensport.vm.LatLonViewModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class TrackMapActivity extends MyActivity {

    /**
     * Both views are looked up in initFragment, not initView, so they stay null until the country
     * check has answered.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Key of the track for LoveDao lookups; also passed to every child fragment and to the share
     * activities.
     */
    private int starttime = 0;

    /**
     * Set only by the LiveData observer; decides which map fragment is added as a tab and which
     * one is asked for a snapshot on exit.
     */
    private boolean inChina;
    /**
     * Kept so onDestroy can cancel the lookup if the screen closes first.
     */
    private myAsyncTask mAsyncTask;

    private LatLonViewModel mLatLonViewModel;
    // 适配器
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;

    /**
     * Filled by the background task, then replaced by a fresh query each time the popup menu
     * opens.
     */
    private TracksBean tracksBean;
    /**
     * Loaded only in showPopwin, so the share and export handlers see the points read when the
     * menu was last opened.
     */
    private List<PointBean> pointBeanList;

    /**
     * Both map fragments are created in initFragment, but only the one matching inChina is added
     * to the pager.
     */
    private TrackMapFragment mTrackMapFragment = null;
    private MapsGoogleFragment mMapsGoogleFragment = null;


    public TracksBean getTracksBean() {
        return tracksBean;
    }

    public void setTracksBean(TracksBean tracksBean) {
        this.tracksBean = tracksBean;
    }

    public List<PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public void setPointBeanList(List<PointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_map_avtivity;
    }

    @Override
    protected void initView() {
        starttime = getInt("starttime");

        // The progress dialog stays up until initFragment finishes, which happens only after the
        // country answer arrives.
        showDialog();
        // Every value emitted by mCountryCodeLiveData sets inChina and calls initFragment again.
        mLatLonViewModel = ViewModelProviders.of(this).get(LatLonViewModel.class);
        //获取状态
        mLatLonViewModel.mCountryCodeLiveData.observe(this, countrycode -> {
            //国家
            inChina = countrycode;
            initFragment();//初始化
        });
        // The database query and the country check run off the main thread.
        mAsyncTask = new myAsyncTask();
        mAsyncTask.execute();

    }

    @Override
    protected void initData() {
    }

    class myAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Only the first row matching the user and start time is used.
            List<TracksBean> tempList = LoveDao.quermmTrackListOne(userID, starttime);
            if (tempList.size() > 0)
                tracksBean = tempList.get(0);

            // With no track found, the country check is skipped, so the observer, and with it
            // initFragment, is never triggered.
            if (tracksBean == null)
                return null;
            // Passes the track's start latitude and longitude with the code "CN"; the result
            // reaches the activity through mCountryCodeLiveData rather than through this task's
            // return value.
            mLatLonViewModel.isCountryCode(mContext.getApplicationContext(), tracksBean.getStart_position_lat(), tracksBean.getStart_position_long(), "CN");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Tab order is fixed: map at 0, data at 1, chart at 2, laps at 3 when present; showPopwin
     * depends on positions 1 and 2.
     */
    private void initFragment() {
        mTabLayout = findViewById(R.id.tab_maptrack);
        mViewPager = findViewById(R.id.vp_maptrack);

        mPagerAdapter = new BaseFragmentAdapter<>(this);

        mMapsGoogleFragment = MapsGoogleFragment.newInstance(starttime);
        mTrackMapFragment = TrackMapFragment.newInstance(starttime);

        if (inChina) {
            mPagerAdapter.addFragment(mTrackMapFragment, getString(R.string.txt_track));
        } else {
            mPagerAdapter.addFragment(mMapsGoogleFragment, getString(R.string.txt_track));
        }


        mPagerAdapter.addFragment(TrackDataDetailFragment.newInstance(starttime), getString(R.string.txt_data));
        mPagerAdapter.addFragment(TrackChartFragment.newInstance(starttime), getString(R.string.txt_chart));
        //如果是有氧训练，显示分圈
        if (tracksBean.getShanrensport() == 8) {
            // The second argument 0 is passed to LoveDao as given.
            List<LapBean> lapBeanList = LoveDao.queryLap(tracksBean.getSingleTrackid(), 0);
            if (lapBeanList.size() > 0) {
                mPagerAdapter.addFragment(LapCountFragment.newInstance(tracksBean.getSingleTrackid()), getString(R.string.txt_lap));
            } else {
                downloadLaps(tracksBean.getSingleTrackid());
            }
        }
        // The adapter is attached after all tabs known at this point are added; a lap tab from
        // downloadLaps is appended afterwards.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Closes the dialog opened in initView.
        hideDialog();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finishSnapshotImage();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // 显示弹窗
        showPopwin(titleBar.getRightView());
    }


    /**
     * Snapshot only when the track has a server id but no thumbnail yet; the call goes to the same
     * map fragment that initFragment added, and finish runs in every case.
     */
    private void finishSnapshotImage() {
        //tracksBean.getServiceid() 存在且没有地图 才能进行快照
        if (tracksBean != null && !TextUtils.isEmpty(tracksBean.getServiceid()) && TextUtils.isEmpty(tracksBean.getThumbnail())) {
            if (inChina) {

                mTrackMapFragment.snapshotImage();
            } else {
                mMapsGoogleFragment.snapshotImage();
            }
        }
        finish();
    }

    /**
     * Back is routed through the same snapshot check as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        finishSnapshotImage();
    }


    /**
     * @param sever_track_id 服务器id
     */
    private void downloadLaps(String sever_track_id) {
        // Sends the track's singleTrackid as sever_track_id with status lap_point; on success each
        // returned lap is stored locally so the next visit finds lap rows and skips this request.
        showDialog();
        RxHttp.get("api/service_point")
                .add("status", "lap_point")
                .add("sever_track_id", sever_track_id)
                .asResponseLapPointList(LapsResponse.class)
                .subscribe(pointListLapPointList -> {
                            hideDialog();
                            List<LapsResponse> lapsList = pointListLapPointList.getPoint();

                            LogUtil.e(" downloadLaps 点下载成功" + lapsList.size());

                            List<LapBean> laps = new ArrayList<>();
                            // Copies track id, timestamp, index, distance, elapsed time and
                            // average speed from each response item into a LapBean and inserts it
                            // through LoveDao.
                            for (int i = 0; i < lapsList.size(); i++) {
                                LapsResponse lapsResponse = pointListLapPointList.getPoint().get(i);
                                LapBean lapBean = new LapBean();
                                lapBean.setSingleTrackid(lapsResponse.getTrack());
                                lapBean.setTime_stamp(lapsResponse.getTime_stamp());
                                lapBean.setMessage_index(lapsResponse.getMessage_index());
                                lapBean.setTotal_distance(lapsResponse.getTotal_distance());
                                lapBean.setTotal_elapsed_time(lapsResponse.getTotal_elapsed_time());
                                lapBean.setAvg_speed(lapsResponse.getAvg_speed());
                                LoveDao.insertLap(lapBean);
                                laps.add(lapBean);
                            }
                            // The tab is added on the UI thread, and only when the server returned
                            // at least one lap.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lapsList.size() > 0) {
                                        mPagerAdapter.addFragment(LapCountFragment.newInstance(tracksBean.getSingleTrackid()), getString(R.string.txt_lap));
                                    }
                                }
                            });

                            LogUtil.e("downloadLaps 点存储完成" + pointListLapPointList.getPoint().size());
                        }
                        , throwable -> {
                            LogUtil.e("downloadLaps error = " + throwable.getMessage());
                            hideDialog();
                        });
    }

    private void showPopwin(View menuImage) {
        // Casts by position, relying on the data and chart pages being at indices 1 and 2 as built
        // in initFragment.
        TrackDataDetailFragment trackDataDetailFragment = (TrackDataDetailFragment) mPagerAdapter.getItem(1);
        TrackChartFragment trackChartFragment = (TrackChartFragment) mPagerAdapter.getItem(2);

        // Re-reads the track so upload state and name are current; if it no longer exists the menu
        // is not shown.
        List<TracksBean> tempList = LoveDao.quermmTrackListOne(userID, starttime);
        if (tempList.size() == 0) {
            LogUtil.e("航迹不存在");
            return;
        }
        //根据id查询 数据是否存在
        tracksBean = tempList.get(0);
        String sportid = tracksBean.getSingleTrackid();
        // Points are loaded here for the share, export and Strava actions below.
        pointBeanList = LoveDao.quermmPoint(userID, sportid);

        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MyPopupStyle);
        //实例化PopupMenu
        PopupMenu popup = new PopupMenu(ctw, menuImage);
        //加载menu文件布局
        popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());
        // 已经上传
        if (tracksBean.getIsupload() == 1) {
            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (tracksBean == null) {
                    toast(R.string.track_is_not);
                    return false;
                }
                switch (item.getItemId()) {
                    case R.id.menu_share_qq:
                        //判断并截屏
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        // 获取图片
                        if (trackChartFragment != null)
                            trackChartFragment.getImage();
                        if (trackDataDetailFragment != null)
                            trackDataDetailFragment.getDetailImage();
                        if (pointBeanList.size() > 0) {
                            Intent intent = new Intent(TrackMapActivity.this, ShareTrackActivity.class);
                            intent.putExtra("starttime", starttime);
                            intent.putExtra("ischina", inChina);
                            startActivity(intent);
                        } else {
                            toast(R.string.track_is_not);
                        }
                        break;
                    //客制化截图分享
                    case R.id.menu_share_image:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        // Opens the crop screen with only the start time; the track is looked up
                        // again from that key.
                        Intent intent = new Intent(TrackMapActivity.this, MyCropImageActivity.class);
                        intent.putExtra("starttime", starttime);
                        startActivity(intent);
                        break;
                    case R.id.menu_share_fit:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        // sharefit adds its own check of at least two points.
                        sharefit();
                        break;
                    case R.id.menu_share_gpx:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        shareGPX();
                        break;
                    case R.id.menu_share_strava:
                        if (pointBeanList.size() == 0) {
                            toast(R.string.track_is_not);
                            return false;
                        }
                        uploadFitToStraa();
                        break;
                    case R.id.menu_rename:
                        setNameDialog();
                        break;

                    // The popup is passed along so a successful upload can hide this item.
                    case R.id.menu_upload_cloud:
                        //上传
                        upDataTrack(popup);
                        break;

                }
                // Every branch returns false.
                return false;
            }
        });
        //利用反射显示图标
        try {
            Field mFieldPopup = popup.getClass().getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            MenuPopupHelper mPopup = (MenuPopupHelper) mFieldPopup.get(popup);
            mPopup.setForceShowIcon(true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        //显示菜单
        popup.show();
    }


    /**
     * Converts the track into a TrackUploadBean with ParseResponseTrack, wraps it in a one-element
     * list and posts the Gson JSON array as the "tracks" form field with status "track".
     */
    public void upDataTrack(PopupMenu menu) {
        Gson gson = new Gson();
        showDialog();
        TrackUploadBean trackUploadBean = new TrackUploadBean();

        ParseResponseTrack.getTrackDataConversion(userID, trackUploadBean, tracksBean);
        List<TrackUploadBean> trackUploadBeanList = new ArrayList<TrackUploadBean>();
        trackUploadBeanList.add(trackUploadBean);
        String json = gson.toJson(trackUploadBeanList);
        LogUtil.e("上传json:" + json);
        RxHttp.postForm("api/track/update")
                .add("status", "track")
                .add("tracks", json)
                .asResponseStringIdList(String.class)
                .subscribe(pointListLapPointList -> {
                            hideDialog();
                            // Only the first returned server id is used; when it is non-empty, the
                            // track is marked uploaded, saved, broadcast on EventBus and the
                            // upload item hidden.
                            String sever_track_id = pointListLapPointList.getSever_track_ids().get(0);
                            if (!TextUtils.isEmpty(sever_track_id)) {
                                tracksBean.setServiceid(sever_track_id);
                                tracksBean.setIsupload(1);
                                LoveDao.updateLoveTrackBean(tracksBean);
                                EventBus.getDefault().post(tracksBean);
                                runOnUiThread(() -> {
                                    toast(R.string.msg_uploading_successful);
                                    menu.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
                                });
                            }
                            LogUtil.e(" upDataTrack -->> _desc = " + pointListLapPointList.getSever_track_ids().size());
                        }
                        , throwable -> {
                            LogUtil.e("uptrack error = " + throwable.getMessage());
                            hideDialog();
                        });
    }

    /**
     * fit文件分享
     */
    private void sharefit() {
        // Needs a track and at least two points; otherwise only a log line is written.
        if (tracksBean != null && pointBeanList.size() > 1) {
            // File name is the start time formatted by DateUtils plus ".fit", so repeated shares
            // of the same track reuse one cached file in the "fit" directory.
            String filename = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".fit";

            LogUtil.e("fileName = " + filename);
            File f = new File(CacheUtils.getSaveDir("fit"), filename);
            LogUtil.e("file.getAbsolutePath = " + f.getAbsolutePath());
            if (f.exists()) {
                FitEncodeUtils.shareFile(this, f);
            } else {
                // Encoding uses flag 0 here and flag 1 in uploadFitToStraa; the file at the
                // computed path is then shared.
                FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 0);
                FitEncodeUtils.shareFile(this, f);
            }
        } else {
            LogUtil.e("航迹数据有误");
        }
    }

    /**
     * gpx文件分享
     */
    private void shareGPX() {
        //生成gpx文件分享
        String filename = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".gpx";

        // Same naming scheme as sharefit, using the "gpx" directory and the ".gpx" extension; an
        // existing file is shared without being rebuilt.
        File f = new File(CacheUtils.getSaveDir("gpx"), filename);
        if (f.exists()) {
            FitEncodeUtils.shareFile(this, f);
        } else {
            // createGPXFile writes the current points to f before it is shared.
            FitEncodeUtils.createGPXFile(pointBeanList, f);
            FitEncodeUtils.shareFile(this, f);
            LogUtil.e("没有生成gpx文件");
        }
    }

    /**
     * 上传strava
     */
    private void uploadFitToStraa() {
        if (tracksBean != null && pointBeanList.size() > 1) {
            // null，未授权
            String token = (String) SPUtil.get(getApplicationContext(), "StravaTOKEN", "");
            if (token.isEmpty()) {
                LogUtil.e("TOKEN = null ，未授权");
                //弹窗提出授权
                showAuthorizedDialog();
            } else {
                // Encodes with flag 1 once a token exists.
                FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 1);
            }
        } else {
            LogUtil.e("航迹数据有误");
        }
    }

    private void setNameDialog() {
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_settings_desc))
                .setHint(getString(R.string.txt_settings_desc))
                // 确定按钮文本
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input is rejected with a toast and the name is left unchanged.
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


    private void setName(String desc) {
        // The new name is saved locally first, so it stays even if the server request below fails.
        tracksBean.setDesc(desc);
        LoveDao.updateLoveTrackBean(tracksBean);
        // The server is told about the new name only when the track has a server id.
        if (!TextUtils.isEmpty(tracksBean.getServiceid())) {
            RxHttp.postForm("api/track/update")
                    .add("status", "update")
                    .add("sever_track_id", tracksBean.getServiceid())
                    .add("desc", desc)
                    .asString()
                    .subscribe(s -> {
                        // The server reply is only logged; nothing else depends on it.
                        LogUtil.e("setName s = " + s);
                    }, throwable -> {
                        LogUtil.e("setName error = " + throwable.getMessage());
                    });
        }
    }


    /**
     * 对话框警告授权
     */
    private void showAuthorizedDialog() {
        new MessageDialog.Builder(this)
                .setTitle("Strava Unauthorized")
                .setMessage(getString(R.string.txt_msg_unauthorized))
                // 确定按钮文本
                .setConfirm(getString(R.string.txt_ok))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming opens SRStravaActivity, where authorization can be granted.
                        startActivity(SRStravaActivity.class);
                    }
                })
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the track lookup if it is still running when the activity is destroyed.
        if (mAsyncTask != null)
            mAsyncTask.cancel(true);
    }
}
