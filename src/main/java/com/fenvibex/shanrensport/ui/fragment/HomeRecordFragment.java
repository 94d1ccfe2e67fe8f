/*
 * Shows the user's locally stored tracks for one year and month, with a year dropdown, a
 * horizontal month picker, a swipe-to-delete list, running totals, a badge counting tracks not yet
 * on the server, and indicators for downloads from a device. The selected year and month live in
 * the "recordDate" preferences (Recordyyyy, RecordMM): getMonthStringList and the month picker
 * write them, and setRefreshListTracckData reads them back to position the picker and reload the
 * adapter from LoveDao. initView must bind the views before initData or any EventBus message uses
 * them. EventBus messages and pull-to-refresh start the same reload path, and deletes and uploads
 * go through RxHttp before the local database changes.
 */
package com.fenvibex.shanrensport.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.helper.CacheDataManager;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.UploadServerActivity;
import com.fenvibex.shanrensport.ui.adapter.RecordAdapter;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.devices.download.ConnectListActivity;
import com.fenvibex.shanrensport.ui.devices.download.MilesAutoDownloadActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.Utils;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.shanrensport.widget.HorizontalselectedView;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;
import com.fenvibex.shanrensport.widget.spinnerpop.SpinerPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * The fragment is its own pull-to-refresh listener, so a swipe down reloads the currently stored
 * month.
 */
public class HomeRecordFragment extends MyFragment<HomeActivity> implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout sl_refresh;
    private HorizontalselectedView horizontalselectedView;
    private TextView tvYear;
    private ImageView tvFileNo;
    private TextView tvRightUpNum;
    private ImageView tvRightDownNum;
    private LinearLayoutCompat mDownloadingLL;
    private ImageView mRightDownIV;
    private ImageView mImageView1;
    /**
     * Makes downloadStart run the bounce animation only on its first call; downloadEnd does not
     * reset it.
     */
    private boolean mShowAutoDownloadAnimator = false;
    private TextView tvLucheng, tvTime, tvNumber;
    private LinearLayout llRecordSpeed;

    private RecordAdapter recordAdapter;
    private SpinerPopWindow<String> spinerPopWindow;
    /**
     * Holds distinct years in the order LoveDao returns tracks. The spinner click handler indexes
     * it by the clicked position.
     */
    private List<String> listYear = new ArrayList<>();
    /**
     * Holds distinct month strings for the selected year. It is rebuilt by getMonthStringList and
     * used both as the picker data and to find the selected index.
     */
    private List<String> listMonth = new ArrayList<>();
    /**
     * Is the list given to the adapter at construction; onUpdateData searches it by start time.
     */
    private List<TracksBean> listAllTemp = new ArrayList<>();
    private boolean isLoad = false;
    /**
     * Holds the month number last loaded by getMonthAllData. The month picker compares it with the
     * new pick to choose the slide direction.
     */
    private int mCurMonth;

    // 本地跑步数据列表
    private List<TracksBean> listNotUpTrack;
    private Gson jsonup = new Gson();
    /**
     * Is set from the unsynced list size at each upDataTrack call and decremented after each
     * successful upload.
     */
    private int notUpSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    public static HomeRecordFragment newInstance() {
        return new HomeRecordFragment();
    }

    @Override
    protected void initView() {
        sl_refresh = findViewById(R.id.sl_refresh);
        sl_refresh.setOnRefreshListener(this);

        horizontalselectedView = findViewById(R.id.hv_yue);
        tvYear = findViewById(R.id.tv_record_type_select);
        tvFileNo = findViewById(R.id.iv_record_file_no);
        tvRightUpNum = findViewById(R.id.tv_record_right_up_num);
        tvRightDownNum = findViewById(R.id.tv_record_right_down_num);
        llRecordSpeed = findViewById(R.id.ll_record_sppeed);
        tvLucheng = findViewById(R.id.tv_record_lucheng);
        tvTime = findViewById(R.id.tv_record_time);
        tvNumber = findViewById(R.id.tv_record_number);
        mRightDownIV = findViewById(R.id.iv_record_right_down);
        mDownloadingLL = findViewById(R.id.ll_record_downloading);
        mImageView1 = findViewById(R.id.iv_record_right_downing);

        // The label shows the current year until initData finds stored tracks and replaces it.
        Calendar c = Calendar.getInstance();
        tvYear.setText("" + c.get(Calendar.YEAR));
        SlideRecyclerView recyclerView = findViewById(R.id.recycler_view_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置分割线
        int spaceHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceHight));
        recordAdapter = new RecordAdapter(mActivity, listAllTemp, mUnit); // 注意传递单位
        // Closes the swiped row's menu before the dialog opens. The track is deleted only on
        // confirm, using the adapter position captured at click time.
        recordAdapter.setOnDeleteClickListener((v, position) -> {
            recyclerView.closeMenu();
            new MessageDialog.Builder(getContext())
                    .setMessage(getString(R.string.txt_delete_tip))
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            getTrackDelete(position);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        });
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            TracksBean tracksBean = recordAdapter.getData().get(position);
            ViewUtils.getInstance().setTrackItemClickListener(getAttachActivity(), tracksBean);
        });
        recyclerView.setAdapter(recordAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The totals bar is shown only after the list has scrolled so that item 0 is no
                // longer the first visible row.
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                if (first > 0) {
                    llRecordSpeed.setVisibility(View.VISIBLE);
                } else {
                    llRecordSpeed.setVisibility(View.GONE);
                }
            }

        });
        // Rebuilding the months for the picked year also stores that year and its first month and
        // reloads the list. This happens only when the year has tracks, and the label is updated
        // either way.
        spinerPopWindow = new SpinerPopWindow<>(mActivity, listYear, (adapterView, view, pos, l) -> {
            spinerPopWindow.dismiss();
            String year = listYear.get(pos);
            getMonthStringList(year);
            tvYear.setText(year);
        });
        final Animation leftIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right);
        final Animation rightIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
        horizontalselectedView.setOnDataInterface(() -> {
            String temp = horizontalselectedView.getSelectedString();
            // An empty selection is treated as month 1 so parseInt below cannot fail on it.
            if (TextUtils.isEmpty(temp)) {
                temp = "1";
            }
            // Moving to an earlier month uses slide_in_right. For example, with month 5 loaded and
            // month 3 picked, 5 > 3 selects leftIn.
            if (mCurMonth > Integer.parseInt(temp)) {
                recyclerView.startAnimation(leftIn);
            } else {
                recyclerView.startAnimation(rightIn);
            }
            LogUtil.e("选中了 " + temp + "月");
            // Stores the picked month first, because setRefreshListTracckData reads the month back
            // from preferences rather than taking it as an argument.
            SPUtil.put(mContext, "recordDate", "RecordMM", temp);
            setRefreshListTracckData("select month");
        });
        setOnClickListener(R.id.tv_record_type_select,
                R.id.iv_record_right_up,
                R.id.iv_record_right_down,
                R.id.ll_record_downloading);
    }

    @Override
    protected void initData() {
        // Collects distinct years from all tracks, then selects the first track's year. With no
        // tracks, the month list and stored selection are left untouched.
        List<TracksBean> listTracks = LoveDao.quermmAllTrackList(userID);
        if (listTracks.size() > 0) {
            for (int i = 0; i < listTracks.size(); i++) {
                TracksBean yearbar = listTracks.get(i);
                if (!listYear.contains(yearbar.getNian())) {
                    listYear.add(yearbar.getNian());
                }
            }
            getMonthStringList(listTracks.get(0).getNian());
            tvYear.setText(listTracks.get(0).getNian());
        }
        // Recomputes the unsynced badge whether or not any tracks exist.
        selectNotUpTrackList();

        // DiscoveryTrackCount is read from preferences; any positive count shows the badge on the
        // device download icon.
        int disleng = (int) SPUtil.get(MyApplication.getInstance(), "DiscoveryisConnect", "DiscoveryTrackCount", 0);
        if (disleng > 0) {
            tvRightDownNum.setVisibility(View.VISIBLE);
        } else {
            tvRightDownNum.setVisibility(View.GONE);
        }
        isLoad = true;
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(TracksBean trackListRecordUpdate) {
        for (int i = 0; i < listAllTemp.size(); i++) {
            if (listAllTemp.get(i).getStarttime() == trackListRecordUpdate.getStarttime()) {
                listAllTemp.get(i).setIsupload(1);
                for (Iterator<TracksBean> it = listNotUpTrack.iterator(); it.hasNext(); ) {
                    TracksBean tracksBean = it.next();
                    if (tracksBean.getStarttime() == trackListRecordUpdate.getStarttime()) {
                        it.remove();
                        break;
                    }
                }
                mActivity.runOnUiThread(() -> {
                    recordAdapter.notifyDataSetChanged();
                    // 本地记录没有上传
                    int size = listNotUpTrack.size();
                    if (size > 0) {
                        tvRightUpNum.setText(size + "");
                        tvRightUpNum.setVisibility(View.VISIBLE);
                    } else {
                        tvRightUpNum.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // Handles exactly the four ids registered at the end of initView; the year case makes the
        // dropdown as wide as the year label.
        switch (v.getId()) {
            case R.id.iv_record_right_down:
                startActivity(new Intent(mActivity, ConnectListActivity.class));
                break;
            case R.id.iv_record_right_up:
                startActivity(new Intent(mContext, UploadServerActivity.class));
                break;
            case R.id.tv_record_type_select:
                LogUtil.e("选择年份");
                spinerPopWindow.setWidth(tvYear.getWidth()); // 设置宽度等于控件的宽度
                spinerPopWindow.showAsDropDown(tvYear); // 显示下拉去
                break;
            case R.id.ll_record_downloading:
                startActivity(MilesAutoDownloadActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The reload reads the database before returning, so the refresh spinner can be stopped
        // right after it.
        setRefreshListTracckData("select month");
        if (sl_refresh.isRefreshing()) {
            sl_refresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyTrackRefresh bean) {
        LogUtil.e("首页记录界面收到订阅消息 类型是" + bean.type);
        if (bean.type == 2) {
            int disleng = (int) SPUtil.get(mContext, "DiscoveryisConnect", "DiscoveryTrackCount", 0);
            if (disleng > 0) {
                tvRightDownNum.setVisibility(View.VISIBLE);
            } else {
                tvRightDownNum.setVisibility(View.GONE);
            }
        }
        if (bean.type == 1 && horizontalselectedView != null) {
            setRefreshListTracckData("insertTrack");
        }
        if (bean.type == 3 && horizontalselectedView != null) {
            // Rerunning initData adds only years not already listed because of the contains check,
            // while the month list for the first track's year is rebuilt.
            initData();
        }

    }

    /**
     * Rebuilds listMonth for the year and stores the first returned track's month as the
     * selection. For example, tracks ordered with months "5","3","5" give listMonth ["5","3"] and
     * RecordMM "5". A year with no tracks leaves listMonth empty and does not reload the list.
     */
    private void getMonthStringList(String year) {
        listMonth.clear();
        List<TracksBean> listTracksMonth = LoveDao.queryYearAll(userID, year);
        int g = listTracksMonth.size();
        if (g > 0) {
            for (int j = 0; j < g; j++) {
                TracksBean monthTbar = listTracksMonth.get(j);
                if (!listMonth.contains(monthTbar.getYue())) {
                    listMonth.add(monthTbar.getYue());
                }
            }
            SPUtil.put(mContext, "recordDate", "Recordyyyy", year);
            SPUtil.put(mContext, "recordDate", "RecordMM", listTracksMonth.get(0).getYue());
            setRefreshListTracckData("year");
        }
    }

    private void setRefreshListTracckData(String type) {
        // The defaults apply only when the preferences were never written.
        String year = (String) SPUtil.get(mContext, "recordDate", "Recordyyyy", "2021");
        String month = (String) SPUtil.get(mContext, "recordDate", "RecordMM", "3");
        // A stored month that is not in listMonth makes the picker select the last entry, for
        // example ["5","3"] with "7" selects index 1. An empty list passes index -1, and the
        // stored month is still loaded.
        int k = listMonth.indexOf(month);
        if (k < 0) {
            int size = listMonth.size();
            if (size > 0) {
                horizontalselectedView.setData(listMonth, size - 1);
            } else {
                horizontalselectedView.setData(listMonth, listMonth.size() - 1);
            }
        } else {
            horizontalselectedView.setData(listMonth, k);
        }
        getMonthAllData(year, month);
        selectNotUpTrackList();
    }

    public void getMonthAllData(String Year, String mmTime) {
        // The month string must parse as an integer; the same string is passed to the month query.
        mCurMonth = Integer.parseInt(mmTime);
        List<TracksBean> tracksYueList = LoveDao.quermmTrackListMonth(userID, Year, mmTime, -1);
        LogUtil.e("getMonthAllData -->> tracksYueList.size = " + tracksYueList.size());
        // The adapter's setUnit runs before mUnit is re-read from "saveUnit" (default true). The
        // totals below use the refreshed value.
        recordAdapter.setUnit();
        mUnit = (boolean) SPUtil.get(mContext, "saveUnit", true);
        recordAdapter.setData(tracksYueList);
        recordAdapter.notifyDataSetChanged();

        // An empty month shows the no-file image and leaves the totals text as it was.
        if (tracksYueList.size() == 0) {
            tvFileNo.setVisibility(View.VISIBLE);
        } else {
            tvFileNo.setVisibility(View.GONE);
            setTextSpeed(tracksYueList);
        }
    }

    /**
     * 统计未同步列表数据
     */
    private void selectNotUpTrackList() {
        // Reuses one list instance, so the iterator in onUpdateData and the upload code work on
        // the same object.
        if (listNotUpTrack == null) {
            listNotUpTrack = new ArrayList<>();
        } else {
            listNotUpTrack.clear();
        }
        List<TracksBean> allTrackList = LoveDao.quermmAllTrackList(userID);
        for (int i = 0; i < allTrackList.size(); i++) {
            TracksBean tracksBean = allTrackList.get(i);
            // 没有serviceid未上传成功
            if (TextUtils.isEmpty(tracksBean.getServiceid()) && tracksBean.getIsend() == 0) {
                listNotUpTrack.add(tracksBean);
            }
        }
        // 本地记录没有上传
        int size = listNotUpTrack.size();
        if (size > 0) {
            tvRightUpNum.setText(size + "");
            tvRightUpNum.setVisibility(View.VISIBLE);
        } else {
            tvRightUpNum.setVisibility(View.GONE);
        }
    }

    /**
     * 上传一条信息，条数据
     */
    private void upDataTrack() {
        // 未上传数量
        notUpSize = listNotUpTrack.size();
        LogUtil.e("未上传条数： size = " + notUpSize);
        if (notUpSize == 0) {
            toast(R.string.msg_no_update_date);
            return;
        }
        showDialog();
        List<String> singletrackids = new ArrayList<>();

        TracksBean tracks = listNotUpTrack.get(0);
        singletrackids.add(tracks.getSingleTrackid() + "");
        TrackUploadBean tup = new TrackUploadBean();

        // Fills the upload bean from the track and user id; the bean is then wrapped in a
        // one-element list because the server receives a JSON array.
        ParseResponseTrack.getTrackDataConversion(userID, tup, tracks);

        List<TrackUploadBean> trackDatas = new ArrayList<>();
        trackDatas.add(tup);
        String jsonTrackData = jsonup.toJson(trackDatas);
        LogUtil.e("上传json:" + jsonTrackData);

        //1 上传跑步数据
        RxHttp.postForm("api/track/update")
                .add("status", "track")
                .add("tracks", jsonTrackData)
                .asResponseStringIdList(String.class)
                .subscribe(_desc -> {
                    hideDialog();
                    // Reads the first id in the response. The track is saved with it only when
                    // that id is non-empty.
                    String jobId = _desc.getSever_track_ids().get(0);
                    if (!TextUtils.isEmpty(jobId)) {
                        tracks.setServiceid(jobId);
                        LoveDao.updateLoveTrackBean(tracks);
                    }
                    LogUtil.e(" upDataTrack -->> _desc = " + _desc.getSever_track_ids().size());
                    notUpSize--;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast(R.string.msg_uploading_successful);
                            if (notUpSize > 0) {
                                upDataTrack();
                            }
                            selectNotUpTrackList();
                        }
                    });

                }, (Throwable throwable) -> {
                    // On failure only the dialog is hidden; the unsynced list and badge stay
                    // unchanged.
                    hideDialog();
                    LogUtil.e("uptrack error = " + throwable.getMessage());
                });
    }

    /**
     * 删除数据
     *
     * @param index 位置
     */
    private void getTrackDelete(int index) {
        List<String> singletrackids = new ArrayList<>();
        List<TracksBean> data = recordAdapter.getData();
        // An index past the adapter's current data size is ignored.
        if (index < data.size()) {
            TracksBean tracksBean = data.get(index);
            String s = tracksBean.getServiceid();
            LogUtil.e("服务器上数据id:" + s);
            // A track with no server id is removed locally at once: its database row, its fit
            // cache directory named by singleTrackid, its laps, and then its adapter row after the
            // month is reloaded. A server-backed track is removed only after the server confirms.
            if (TextUtils.isEmpty(s)) {
                LoveDao.deleteTrack(tracksBean);
                CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir("fit"), tracksBean.getSingleTrackid()));
                //1.删除捡点数据
                LoveDao.deleteLap(LoveDao.queryLap(tracksBean.getSingleTrackid(), 0));
                //2.设置新的list
                setRefreshListTracckData("TrackDelete");
                recordAdapter.getData().remove(tracksBean);
                recordAdapter.notifyDataSetChanged();
            } else {
                singletrackids.add(tracksBean.getServiceid());
                Gson j = new Gson();
                String jobIds = j.toJson(singletrackids);
                showDialog();
                getDeleteTrack(tracksBean.getServiceid(), index);
            }
        }
    }

    /**
     * Sends the server delete for one track id. On error only the dialog is hidden and nothing
     * local is removed. On success the adapter removal is posted with runOnUiThread, while the
     * database and file deletions run in the callback itself.
     */
    private void getDeleteTrack(String trackIds, int index) {
        TracksBean tracksBean = recordAdapter.getData().get(index);
        RxHttp.postForm("api/track/update")
                .add("status", "delete")
                .add("sever_track_id", trackIds)
                .asString()
                .subscribe((String response) -> {
                    hideDialog();
                    LogUtil.e("getDeleteTrack -->> " + response);
                    // The item taken when the request was sent is removed from the database,
                    // the adapter, the fit cache and the lap table.
                    // 删除跑步记录
                    LoveDao.deleteTrack(tracksBean);
                    // 更新界面列表
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordAdapter.getData().remove(tracksBean);
                            recordAdapter.notifyDataSetChanged();
                        }
                    });
                    // 删除fit缓存文件
                    CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir("fit"), tracksBean.getSingleTrackid()));
                    // 删除有关捡点数据
                    LoveDao.deleteLap(LoveDao.queryLap(tracksBean.getSingleTrackid(), 0));
                }, e -> {
                    hideDialog();
                    LogUtil.e("getDeleteTrack -->> error  " + e.getMessage());
                });
    }

    /**
     * Sums per-track time (run time when positive, else total time) in seconds and distance in
     * metres, then shows km via UnitUtil and hours as seconds/3600. For example, 1800s+3600s and
     * 5000m+10000m give 1.5h, 15 km and count 2. The labels are rewritten on each pass, so the
     * last pass leaves the totals; a null or empty list hides the bar.
     */
    private void setTextSpeed(List<TracksBean> list) {
        if (null != list && list.size() != 0) {
            int trackAllNum = list.size();
            double allTime1 = 0;
            double totalDistanceMi = 0; // 米
            for (int i = 0; i < list.size(); i++) {
                TracksBean tracksBean = list.get(i);
                int time = tracksBean.getRunTime() > 0 ? tracksBean.getRunTime() : tracksBean.getAllTime();
                allTime1 = allTime1 + time;
                double juli = tracksBean.getHangAllJuLi();
                totalDistanceMi = totalDistanceMi + juli;

                tvLucheng.setText(getResources().getString(R.string.txt_distance) + ":" + UnitUtil.getUnitJuliKm((float) (totalDistanceMi / 1000.0), mUnit, 1));
                tvTime.setText(getResources().getString(R.string.txt_total_time) + ":" + StringFormatUtils.getDoubleInt(allTime1 / 3600.0) + "h");
                // 周期内跑步次数
                tvNumber.setText(getResources().getString(R.string.txt_total_num) + ":" + trackAllNum);
            }

        } else {
            llRecordSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early if called before initView binds the views. Otherwise it swaps the static
     * download icon for the downloading row and starts the arrow animation only the first time.
     */
    public void downloadStart() {
        if (mDownloadingLL == null) {
            return;
        }
        mDownloadingLL.setVisibility(View.VISIBLE);
        mRightDownIV.setVisibility(View.GONE);
        if (!mShowAutoDownloadAnimator) {
            mShowAutoDownloadAnimator = true;
            Utils.moveDownAnimator(mImageView1, new AnticipateOvershootInterpolator(), 0.5f, -10, 0);
        }
    }

    /**
     * Restores the static icon. The animation flag stays set, so a later downloadStart does not
     * restart the animation.
     */
    public void downloadEnd() {
        if (mDownloadingLL == null) {
            return;
        }
        mDownloadingLL.setVisibility(View.GONE);
        mRightDownIV.setVisibility(View.VISIBLE);
    }
}
