/*
 * Shows one recorded indoor activity in two tabs, a data-detail fragment and a chart fragment,
 * both built from the "starttime" value passed to this screen. Tapping the title bar's right
 * button opens a popup menu. The popup pulls the current track and its point list from the data
 * fragment and stores them in fields. The menu actions read those fields: cloud upload, rename,
 * image share, GPX and FIT export, the second share screen and the Strava export. These actions
 * therefore work only after the popup has run at least once, and upload and rename also write the
 * changed track back through LoveDao.
 */
package com.fenvibex.shanrensport.ui.activity.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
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
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.me.SRStravaActivity;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.ui.fragment.child.record.IndoorChartFragment;
import com.fenvibex.shanrensport.ui.fragment.child.record.IndoorDataDetailFragment;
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

import rxhttp.RxHttp;

public class TrackIndoorActivity extends MyActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;
    private int startTime = 0;
    private int sport = 4;
    /**
     * Point list captured from the data fragment each time the popup opens; it stays null until
     * then, and the menu handlers call size() on it.
     */
    private List<PointBean> pointBeanList;
    /**
     * Track captured from the data fragment when the popup opens; a successful upload and a rename
     * change it in place and persist it with LoveDao.
     */
    private TracksBean tracksBean;
    /**
     * Start time read from the launching intent; it is passed to both fragments and forwarded
     * under the same "starttime" key to the share screens so that each of them can load the same
     * track.
     */
    private int starttime = 0;

    public TracksBean getTracksBean() {
        return tracksBean;
    }

    public void setTracksBean(TracksBean tracksBean) {
        this.tracksBean = tracksBean;
    }

    /**
     * Returns whatever showPopwin last captured, so it is null before the menu has first been
     * opened.
     */
    public List<PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public void setPointBeanList(List<PointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_indoor;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        starttime = getInt("starttime");

        mTabLayout = findViewById(R.id.tab_act_indoor);
        mViewPager = findViewById(R.id.vp_act_indoor);
        // The order of adding matters: showPopwin casts page 0 to the data fragment and page 1 to
        // the chart fragment, so reordering these lines breaks those casts.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(IndoorDataDetailFragment.newInstance(starttime), getString(R.string.txt_data));
        mPagerAdapter.addFragment(IndoorChartFragment.newInstance(starttime), getString(R.string.txt_chart));
        mViewPager.setAdapter(mPagerAdapter);
        // The tabs take their labels from the titles given to addFragment.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The popup is anchored to the title bar's right view.
        showPopwin(titleBar.getRightView());
    }

    //右上角弹出对话框
    private void showPopwin(View v) {
        // Both casts rely on the page order set up in initView.
        IndoorDataDetailFragment indoorDataDetailFragment = (IndoorDataDetailFragment) mPagerAdapter.getItem(0);
        IndoorChartFragment indoorChartFragment = (IndoorChartFragment) mPagerAdapter.getItem(1);

        // Re-read on every open so that data the fragment loaded after this screen started is
        // picked up; if there is still no track, the menu is not shown at all.
        tracksBean = indoorDataDetailFragment.getTrackbean();
        if (tracksBean == null){
            toast(R.string.track_is_not);
            return;
        }
        pointBeanList = indoorDataDetailFragment.getPointList();
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MyPopupStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        //xml 为一个普通的menu 文件
        popup.getMenuInflater().inflate(R.menu.menu_share, popup.getMenu());

        // The item with id menu_share_qq is hidden unless the app language string contains "CN".
        if (!AppUtil.getLanguage().contains("CN")){
            popup.getMenu().findItem(R.id.menu_share_qq).setVisible(false);
        }
        // An isupload of 1 marks a track that is already on the server, so the upload entry is
        // hidden; upDataTrack sets this value after a successful upload.
        if (tracksBean.getIsupload() == 1){
            popup.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (tracksBean != null){
                    switch (item.getItemId()) {

                        case R.id.menu_upload_cloud:
                            upDataTrack(popup);
                            break;
                        case R.id.menu_rename:
                            setNameDialog();
                            break;
                        case R.id.menu_share_image:
                            // Each share entry first checks the cached point list and shows a
                            // toast instead of proceeding when it is empty.
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            // This reads the list from the fragment again rather than the cached
                            // field; the crop screen receives only starttime and must load the
                            // data itself.
                            if (indoorDataDetailFragment.getPointList().size() > 0) {
                                Intent intent = new Intent(TrackIndoorActivity.this, MyCropImageActivity.class);
                                intent.putExtra("starttime", starttime);
                                startActivity(intent);
                            } else {
                                toast(R.string.track_is_not);
                            }
                            break;
                        case R.id.menu_share_gpx:
                            if (pointBeanList.size() == 0) {
                                toast(R.string.track_is_not);
                                return false;
                            }
                            shareGPX();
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
                            // The chart fragment's getImage is called before the share screen is
                            // launched.
                            if (indoorChartFragment != null) {
                                indoorChartFragment.getImage();
                            }
                            if (indoorDataDetailFragment.getPointList().size() > 0) {
                                Intent intent = new Intent(TrackIndoorActivity.this, ShareIndoorActivity.class);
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
                        default:
                            break;
                    }

                    return false;
                }else {
                    toast(R.string.track_is_not);
                    return false;
                }

            }

        });

        // Force the popup menu to show item icons
        try {
            // Reads the private mPopup field of the androidx PopupMenu through reflection; if the
            // field is missing or inaccessible, the exception is only printed and the menu still
            // shows, just without icons.
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popup);
            mHelper.setForceShowIcon(true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        popup.show();
    }

    //上传到服务器
    public void upDataTrack(PopupMenu menu){
        Gson gson = new Gson();
        showDialog();
        TrackUploadBean bean = new TrackUploadBean();
        // Fills the upload bean from the current track and the inherited userID; it is then
        // wrapped in a one-element list so the "tracks" form field is sent as a JSON array.
        ParseResponseTrack.getTrackDataConversion(userID,bean,tracksBean);
        List<TrackUploadBean> list = new ArrayList<>();
        list.add(bean);
        final String json = gson.toJson(list);
        LogUtil.e("上传json:"+json);
        RxHttp.postForm("api/track/update")
                .add("status", "track")
                .add("tracks", json)
                .asResponseStringIdList(String.class)
                .subscribe(s -> {
                            hideDialog();
                            // Only the first returned server id is used, matching the single track
                            // that was sent.
                            String _desc = s.getSever_track_ids().get(0);
                            // An empty id leaves the local track untouched, so the upload entry
                            // remains available; the progress dialog is hidden in either case.
                            if (!TextUtils.isEmpty(_desc)){
                                tracksBean.setServiceid(_desc);
                                tracksBean.setIsupload(1);
                                LoveDao.updateLoveTrackBean(tracksBean);
                                // The toast and the menu change are posted to the UI thread
                                // because this subscription sets no observer thread.
                                runOnUiThread(()->{
                                    toast(R.string.msg_uploading_successful);
                                    // Hides the entry in the popup that started the upload, so it
                                    // disappears at once without waiting for the next isupload
                                    // check.
                                    menu.getMenu().findItem(R.id.menu_upload_cloud).setVisible(false);
                                });

                            }
                            LogUtil.e(" upDataTrack -->> _desc = " + s.getSever_track_ids().size());
                        },
                        throwable -> {
                            // On failure only the dialog is closed and the error logged; the track
                            // keeps isupload unchanged, so the user can retry.
                            hideDialog();
                            LogUtil.e("uptrack error = " + throwable.getMessage());
                        });


    }

    private void shareGPX() {

        // The file name comes from the track's start time, so repeated shares of the same track
        // find the existing cached file and share it without rebuilding it.
        String gpxname = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".gpx";
        File fitFile = new File(CacheUtils.getSaveDir("gpx"), gpxname);
        if (fitFile.exists()) {
            FitEncodeUtils.shareFile(this, fitFile);
        } else {
            // Writes the points into the GPX file before it is shared.
            FitEncodeUtils.createGPXFile(pointBeanList, fitFile);
            FitEncodeUtils.shareFile(this, fitFile);
            LogUtil.e("没有生成gpx文件");
        }

    }

    private void sharefit() {
        // At least two points are required; a track with exactly one point passes the menu's empty
        // check but stops here, where it is only logged.
        if (tracksBean != null && pointBeanList.size() > 1) {
            String fitname = DateUtils.getTimesToString(tracksBean.getStarttime()) + ".fit";
            LogUtil.e("fileName = " + fitname);
            File fitFile = new File(CacheUtils.getSaveDir("fit"), fitname);
            LogUtil.e("file.getAbsolutePath = " + fitFile.getAbsolutePath());
            if (fitFile.exists()) {
                FitEncodeUtils.shareFile(this, fitFile);
            } else {

                // Encodes with mode 0, then shares the file at the expected cache path.
                FitEncodeUtils.encodeExampleActivity(tracksBean, pointBeanList, 0);
                FitEncodeUtils.shareFile(this, fitFile);
            }
        } else {
            LogUtil.e("航迹数据有误");
        }

    }

    private void uploadFitToStraa() {
        if (tracksBean != null && pointBeanList.size() > 1) {
            // Reads the Strava token from shared preferences, defaulting to an empty string; an
            // empty token is treated as not authorized.
            String token = (String) SPUtil.get(getApplicationContext(), "StravaTOKEN", "");
            if (token.isEmpty()) {
                LogUtil.e("TOKEN = null ，未授权");
                showAuthorizedDialog();
            } else {

                // Uses the same encoder as sharefit but with mode 1, and shares no file here.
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
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty input is refused with a toast, and the name is left unchanged.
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
        // The new name is stored locally first, so it survives even if the server call below
        // fails.
        tracksBean.setDesc(name);
        LoveDao.updateLoveTrackBean(tracksBean);
        // Without a server id the rename stays local.
        if (!TextUtils.isEmpty(tracksBean.getServiceid())) {
            // Sends status "update" with the server id and the new description; the reply and any
            // error are only logged, and a failure does not roll back the local name.
            RxHttp.postForm("api/track/update")
                    .add("status", "update")
                    .add("sever_track_id", tracksBean.getServiceid())
                    .add("desc", name)
                    .asString()
                    .subscribe(s -> LogUtil.e("setName s = " + s)
                            , thr -> LogUtil.e("setName error = " + thr.getMessage()));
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
                        // Confirming opens the Strava screen; the dialog sets no cancel action.
                        startActivity(SRStravaActivity.class);
                    }
                })
                .show();
    }

}
