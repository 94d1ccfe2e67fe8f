/*
 * Shows one recorded run, chosen by the "starttime" extra, as three tabs: a track map, a data page
 * and a chart page. On creation a progress dialog opens and a background task loads the track from
 * the local database. The task then asks the view model whether the start coordinate lies in the
 * "CN" region, and the view model's live data calls initFragment, which picks the map fragment,
 * builds the tabs and hides the dialog. If no track is found, the task closes the screen with a
 * toast instead. The title bar's right button opens a menu that reloads the track and its points.
 * From that menu the user can export FIT or GPX files, open image-sharing screens, hand the track
 * to the FIT encoder for Strava, rename it or upload it; renaming and uploading write to both the
 * local database and the server. The track and point list are fields shared by the task, the menu
 * and the helper methods.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.base.BaseFragmentAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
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
import com.fenvibex.shanrensport.ui.fragment.child.record.RunningChartFragment;
import com.fenvibex.shanrensport.ui.fragment.child.record.RunningDataDetailFragment;
import com.fenvibex.shanrensport.utils.AppUtil;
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

import rxhttp.RxHttp;

public class TrackRunningActivity extends MyActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Start time of the track, read from the intent; it is the database key for every query here
     * and is passed to each child fragment and share screen. It stays 0 until initView runs.
     */
    private int starttime = 0;
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;
    private myAsyncTask mAsyncTask;

    /**
     * Null until the background task finds a track. It is replaced each time the menu opens and is
     * changed in place by setName and upDataTrack.
     */
    private TracksBean tracksBean;
    /**
     * Null until showPopwin first loads it; menu actions and the export helpers read it only after
     * that load.
     */
    private List<PointBean> pointBeanList;

    /**
     * Returns null before the background task has found a track.
     */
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

    /**
     * Checks a coordinate off the main thread and publishes a boolean through
     * mCountryCodeLiveData; that value selects the map fragment.
     */
    private LatLonViewModel mLatLonViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_running;
    }

    @Override
    protected void initView() {
        // The dialog stays up until initFragment hides it or the task finds no track and finishes
        // the activity.
        showDialog();
        starttime = getInt("starttime");
        mLatLonViewModel = ViewModelProviders.of(this).get(LatLonViewModel.class);
        // The observer is registered before the task starts, so the result that isCountryCode
        // publishes reaches initFragment.
        mLatLonViewModel.mCountryCodeLiveData.observe(this, this::initFragment);
        mAsyncTask = new myAsyncTask();
        mAsyncTask.execute();
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the track off the main thread and triggers the country check; it does not build any UI
     * itself.
     */
    class myAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The first row of the query result is used; if the list is empty, tracksBean stays
            // null.
            List<TracksBean> tracksList = LoveDao.quermmTrackListOne(userID, starttime);
            if (tracksList.size() > 0) {
                tracksBean = tracksList.get(0);
            }
            if (tracksBean == null) {
                return null;
            }
            // Runs on the background thread with the track's start latitude and longitude; the
            // answer arrives later on the main thread through the live data observer.
            mLatLonViewModel.isCountryCode(mContext.getApplicationContext(), tracksBean.getStart_position_lat(), tracksBean.getStart_position_long(), "CN");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When a track was found nothing happens here, because the dialog is hidden by
            // initFragment once the country result arrives.
            if (tracksBean == null) {
                hideDialog();
                toast(R.string.track_is_not);
                finish();
            }
        }
    }

    /**
     * Both map fragments are created, but only the one matching inChina is added. For example,
     * inChina true gives the tabs TrackMapFragment, data and chart. Either way, pages 1 and 2 are
     * the data and chart fragments, which showPopwin casts by index.
     */
    private void initFragment(boolean inChina) {
        mTabLayout = findViewById(R.id.tab_maptrack_running);
        mViewPager = findViewById(R.id.vp_maptrack_running);

        mPagerAdapter = new BaseFragmentAdapter<>(this);
        MapsGoogleFragment mapsGoogleFragment = MapsGoogleFragment.newInstance(starttime);
        TrackMapFragment mapFragment = TrackMapFragment.newInstance(starttime);
        if (inChina) {
            mPagerAdapter.addFragment(mapFragment, getString(R.string.txt_track));
        } else {
            mPagerAdapter.addFragment(mapsGoogleFragment, getString(R.string.txt_track));
        }
        mPagerAdapter.addFragment(RunningDataDetailFragment.newInstance(starttime), getString(R.string.txt_data));
        mPagerAdapter.addFragment(RunningChartFragment.newInstance(starttime), getString(R.string.txt_chart));
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The listener is set here so it captures inChina and the fragment instances built above.
        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // A map snapshot is requested before leaving only when the track has a server id
                // but no thumbnail; the left-click branch uses the same inChina test, so it calls
                // the fragment that was actually added.
                if (!TextUtils.isEmpty(tracksBean.getServiceid()) && TextUtils.isEmpty(tracksBean.getThumbnail())) {
                    if (inChina) {
                        mapFragment.snapshotImage();
                    } else {
                        mapsGoogleFragment.snapshotImage();
                    }
                }
                finish();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {

            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                showPopwin(titleBar.getRightView());
            }
        });
        hideDialog();
    }


    /**
     * 显示右侧菜单
     */
    private void showPopwin(View view) {
        // Each time the menu opens, the track and its points are read again from the database (page
        // 0 is the Google map outside China), replacing the copies held by this activity.
        RunningDataDetailFragment detailFragment = (RunningDataDetailFragment) mPagerAdapter.getItem(1);
        RunningChartFragment chartFragment = (RunningChartFragment) mPagerAdapter.getItem(2);
        tracksBean = LoveDao.quermmTrackListOne(userID, starttime).get(0);
        pointBeanList = LoveDao.quermmPoint(userID, tracksBean.getSingleTrackid());
        // The themed context applies MyPopupStyle to the popup.
        Context context = new ContextThemeWrapper(this, R.style.MyPopupStyle);
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_share, popup.getMenu());
        // The QQ share item is shown only when the language string contains "CN".
        if (!AppUtil.getLanguage().contains("CN")) {
            popup.getMenu().findItem(R.id.menu_share_qq).setVisible(false);
        }
        // An isupload value of 1 marks a track already sent to the server, so the upload item is
        // hidden.
        if (tracksBean.getIsupload() == 1) {
            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every share action first rejects an empty point list with a toast; renaming and
                // uploading do not need points.
                if (tracksBean != null) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_share_image:
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            if (pointBeanList.size() > 0) {
                                Intent intent = new Intent(TrackRunningActivity.this, MyCropImageActivity.class);
                                intent.putExtra("starttime", starttime);
                                startActivity(intent);
                            } else {
                                toast(R.string.track_is_not);
                            }
                            break;
                        case R.id.menu_share_fit:
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            sharefit();
                            break;
                        case R.id.menu_share_gpx:
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            shareGPX();
                            break;
                        case R.id.menu_share_qq:
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            // Both fragments are asked for their images before ShareTrackActivity
                            // starts.
                            if (chartFragment != null) {
                                chartFragment.getImage();
                            }
                            if (detailFragment != null) {
                                detailFragment.getDetailImage();
                            }
                            if (pointBeanList.size() > 0) {
                                Intent intent = new Intent(TrackRunningActivity.this, ShareTrackActivity.class);
                                intent.putExtra("starttime", starttime);
                                startActivity(intent);
                            } else {
                                toast(R.string.track_is_not);
                            }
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
                        case R.id.menu_upload_cloud:
                            // The popup is passed along so a successful upload can hide its upload
                            // item.
                            upDataTrack(popup);
                            break;
                        default:
                            break;
                    }
                } else {
                    toast(R.string.track_is_not);
                    return false;
                }

                // The listener returns false for every item.
                return false;
            }
        });
        // Force the popup menu to show item icons
        try {
            // Uses reflection to reach PopupMenu's private "mPopup" helper and force icons on. If
            // the field is missing or inaccessible, the stack trace is printed and the menu opens
            // without forced icons.
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
            helper.setForceShowIcon(true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        popup.show();
    }

    /**
     * 分享gpx文件
     */
    private void shareGPX() {
        // The file name comes only from the track's start time, so a second share of the same run
        // finds the earlier file and sends it without rebuilding it. A new file is written from
        // the point list first.
        String fileName = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".gpx";
        File file = new File(CacheUtils.getSaveDir("gpx"), fileName);
        if (file.exists()) {
            FitEncodeUtils.shareFile(this, file);
        } else {
            FitEncodeUtils.createGPXFile(pointBeanList, file);
            FitEncodeUtils.shareFile(this, file);
            LogUtil.e("没有生成gpx文件");
        }
    }

    /**
     * One Gson instance is reused to serialise upload payloads.
     */
    private final Gson jsonup = new Gson();

    /**
     * 上传轨迹到服务器
     */
    public void upDataTrack(PopupMenu popup) {
        // Converts the track into a TrackUploadBean and wraps it in a one-element list, so the
        // "tracks" field is a JSON array. The request is posted with status "track".
        showDialog();
        TrackUploadBean trackUploadBean = new TrackUploadBean();
        ParseResponseTrack.getTrackDataConversion(userID, trackUploadBean, tracksBean);
        List<TrackUploadBean> tracklist = new ArrayList<>();
        tracklist.add(trackUploadBean);
        String upjson = jsonup.toJson(tracklist);
        LogUtil.e("上传json:" + upjson);
        RxHttp.postForm("api/track/update").add("status", "track").add("tracks", upjson)
                .asResponseStringIdList(String.class)
                .subscribe(s -> {
                    hideDialog();
                    List<String> _desc = s.getSever_track_ids();
                    // The first returned server id belongs to the single uploaded track. When it
                    // is non-empty, the id and isupload = 1 are stored on the bean and saved
                    // locally.
                    String serviceid = _desc.get(0);
                    if (!TextUtils.isEmpty(serviceid)) {
                        tracksBean.setServiceid(serviceid);
                        tracksBean.setIsupload(1);
                        LoveDao.updateLoveTrackBean(tracksBean);
                        // The toast and the menu change are posted to the main thread, so they run
                        // there whichever thread delivers the response.
                        runOnUiThread(() -> {
                            toast(R.string.msg_uploading_successful);
                            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
                        });
                    }
                    LogUtil.e(" upDataTrack -->> _desc = " + s.getSever_track_ids().size());
                }, throwable -> {
                    // On failure the dialog is hidden and the error is only logged; the track
                    // keeps its previous upload state.
                    hideDialog();
                    LogUtil.e("uptrack error = " + throwable.getMessage());
                });
    }

    /**
     * 分享fit文件
     */
    private void sharefit() {
        // At least two points are required. For example, a run with one point only logs and
        // returns without creating a file.
        if (tracksBean == null || pointBeanList.size() <= 1) {
            LogUtil.e("航迹数据有误");
            return;
        }
        String fileName = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".fit";
        LogUtil.e("fileName = " + fileName);
        File file = new File(CacheUtils.getSaveDir("fit"), fileName);
        LogUtil.e("file.getAbsolutePath = " + file.getAbsolutePath());
        if (file.exists()) {
            FitEncodeUtils.shareFile(TrackRunningActivity.this, file);
        } else {
            // Mode 0 is used for sharing; after encoding, the file at the same path is shared.
            FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 0);
            FitEncodeUtils.shareFile(TrackRunningActivity.this, file);
        }
    }

    /**
     * 上传fit文件到strava
     */
    private void uploadFitToStraa() {
        if (tracksBean == null || pointBeanList.size() <= 1) {
            LogUtil.e("航迹数据有误");
            return;
        }
        // The token is read from preferences under "StravaTOKEN" with an empty default. An empty
        // value means no authorisation, so the user is prompted instead of encoding.
        String accessToken = (String) SPUtil.get(getApplicationContext(), "StravaTOKEN", "");
        if (accessToken.isEmpty()) {
            LogUtil.e("TOKEN = null ，未授权");
            showAuthorizedDialog();
        } else {
            // Mode 1 is used here, unlike mode 0 in sharefit.
            FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 1);
        }

    }

    private void setNameDialog() {
        // Empty input is rejected with a toast and the name is left unchanged; any other text goes
        // to setName.
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.txt_settings_desc))
                .setHint(getString(R.string.txt_settings_desc))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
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

    private void setName(String name) {
        // The local record is renamed first, whether or not a server copy exists.
        tracksBean.setDesc(name);
        LoveDao.updateLoveTrackBean(tracksBean);
        // The server is told about the new name only when the track has a server id.
        if (!TextUtils.isEmpty(tracksBean.getServiceid())) {
            // The update is sent with status "update", the server id and the new desc. The reply
            // and any error are only logged, so a failed request leaves the local name changed.
            RxHttp.postForm("api/track/update").add("status", "update").add("sever_track_id", tracksBean.getServiceid())
                    .add("desc", name).asString()
                    .subscribe(s -> LogUtil.e("setName s = " + s), throwable -> LogUtil.e("setName error = " + throwable.getMessage()));
        }

    }

    private void showAuthorizedDialog() {
        new MessageDialog.Builder(this)
                .setTitle("Strava Unauthorized")
                .setMessage(getString(R.string.txt_msg_unauthorized))
                .setConfirm(getString(R.string.txt_ok))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming opens SRStravaActivity.
                        startActivity(SRStravaActivity.class);
                    }
                }).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the task on destroy stops onPostExecute from running, so no toast or finish
        // is issued for an activity that is already gone.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
    }
}
