/*
 * Shows the current user's tracks whose Isend is "0" and Isupload is 0, loaded off the main thread
 * with the newest start time first. The title bar's right button runs uploadAll, which uploads one
 * pending entry of mNoUploadList at a time. Each successful upload stores the server id and upload
 * flag, saves the track through LoveDao and posts it on EventBus. It then calls uploadAll again,
 * so the chain goes on until no entry has Isupload 0 or the server returns an empty id.
 * autoRegister sends the stored profile fields to the server before and after a chain.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.text.TextUtils;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.fenvibex.greendao.TracksBeanDao;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.bean.response.ParseResponseTrack;
import com.fenvibex.shanrensport.bean.response.TrackUploadBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration;
import com.fenvibex.shanrensport.ui.adapter.UploadServerAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ViewUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class UploadServerActivity extends MyActivity {

    /**
     * Item clicks and the upload loop read this list by position.
     */
    private ArrayList<TracksBean> mNoUploadList;
    private RecyclerView mDataRecyclerView;
    private UploadServerAdapter mUploadServerAdapter;
    /**
     * One Gson instance is reused for every upload's JSON body.
     */
    private final Gson jsonup = new Gson();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_server;
    }

    @Override
    protected void initView() {
        /*
         *@param 右上角 上传全部
         */
        setRightTitle(R.string.txt_upload_cloud_all);
        mDataRecyclerView = findViewById(R.id.upload_server_recycler_view);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        uploadAll();
    }

    @Override
    protected void initData() {
        LogUtil.e((String) SPUtil.get(mContext,"email",""));
        // Registration is needed for onUpdateData to receive tracks posted after uploads,
        // including those posted by this same screen.
        registerEventBus();

        mNoUploadList = new ArrayList<>();
        mUploadServerAdapter = new UploadServerAdapter(this, mNoUploadList, mUnit);
        mUploadServerAdapter.setOnItemClickListener((adapter, view, position) -> {
            TracksBean tracksBean = mNoUploadList.get(position);
            ViewUtils.getInstance().setTrackItemClickListener(UploadServerActivity.this, tracksBean);
        });

        mDataRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The 10dp item gap is turned into pixels for the current screen; at density 3.0 it
        // becomes 30 px.
        mDataRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
        mDataRecyclerView.setAdapter(mUploadServerAdapter);
        //获取数据
        getObservableData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TracksBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<TracksBean> mNoUploadList) {
                        // observeOn moves this call to the main thread, so the adapter can be
                        // updated directly.
                        mUploadServerAdapter.setData(mNoUploadList);
                    }

                    // Query errors are not handled, so the list simply stays as the adapter last
                    // held it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<List<TracksBean>> getObservableData() {
        return Observable.create(emitter -> {
            // The database query runs on the io scheduler chosen in initData. Isend is matched as
            // the string "0" and Isupload as the integer 0.
            List<TracksBean> noUploadList = MyApplication.getDaoInstant().getTracksBeanDao().queryBuilder()
                    .where(TracksBeanDao.Properties.Userid.eq(userID),
                            TracksBeanDao.Properties.Isend.eq("0"),
                            TracksBeanDao.Properties.Isupload.eq(0))
                    .orderDesc(TracksBeanDao.Properties.Starttime).build().list();
            // Exactly one list is emitted and then the stream completes, so onNext runs once per
            // initData.
            emitter.onNext(noUploadList);
            emitter.onComplete();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateData(TracksBean mtrack) {
        for (int i = 0; i < mNoUploadList.size(); i++) {
            if (mNoUploadList.get(i).getStarttime() == mtrack.getStarttime()) {
                mNoUploadList.get(i).setIsupload(1);
                mUploadServerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * 逐个上传
     */
    private void uploadAll() {
        // The profile is synced first; autoRegister returns at once when userID is empty.
        autoRegister();

        // The scan picks the first entry still at 0. After a success that entry is 1, so the next
        // call moves on. For flags [1,0,0], index 1 uploads, then index 2, then the loop finds
        // nothing and stops.
        for (int i = 0; i < mNoUploadList.size(); i++) {
            if (mNoUploadList.get(i).getIsupload() == 0) {
                upDataTrack(i, true);
                break;
            }
        }
    }

    /**
     * 上传 track
     *
     * @param pos    列表位置
     * @param isAuto true 上传下一条, false 上传当前
     */
    public void upDataTrack(int pos, boolean isAuto) {
        // The progress dialog is hidden in both the success and error callbacks.
        showDialog();
        TracksBean mTrackData = mNoUploadList.get(pos);

        TrackUploadBean datapoint = new TrackUploadBean();
        // The conversion fills datapoint from the stored track, and it becomes the single element
        // sent.
        ParseResponseTrack.getTrackDataConversion(userID, datapoint, mTrackData);
        List<TrackUploadBean> pointList = new ArrayList<>();
        pointList.add(datapoint);

        // The server receives a JSON array with one element, even though the endpoint takes a
        // list.
        String json = jsonup.toJson(pointList);
        LogUtil.e("上传json:" + json);
        //验证已为登录，上传轨迹数据
        RxHttp.postForm("api/track/update")
                .add("status", "track")
                .add("tracks", json)
                .asResponseStringIdList(String.class)
                .subscribe(
                        stringidlist -> {
                            hideDialog();

                            // Only the first returned id is used, matching the single track sent.
                            String updateServiceId = stringidlist.getSever_track_ids().get(0);
                            if (!TextUtils.isEmpty(updateServiceId)) {
                                // The id and flag are set on the same object held by the list. The
                                // adapter refresh therefore shows the change without reloading.
                                mTrackData.setServiceid(updateServiceId);
                                mTrackData.setIsupload(1);
                                //上传成功 修改上传状态 更新数据库
                                LoveDao.updateLoveTrackBean(mTrackData);
                                //发送事件
                                EventBus.getDefault().post(mTrackData);
                                // The response callback has no observeOn, so any UI work is posted
                                // to the main thread here.
                                runOnUiThread(() -> {
                                    mUploadServerAdapter.notifyDataSetChanged();
                                });
                            }
                            LogUtil.e(" upDataTrack -->> _desc = " + stringidlist.getSever_track_ids().size());

                            runOnUiThread(() -> {
                                toast(R.string.msg_uploading_successful);
                                // The chain continues only for automatic uploads that got a
                                // non-empty server id. Otherwise the profile is synced once more
                                // and the chain stops.
                                if (isAuto && !TextUtils.isEmpty(updateServiceId)) {
                                    uploadAll();
                                } else {
                                    autoRegister();
                                }
                            });
                        },
                        throwable -> {
                            hideDialog();
                            LogUtil.e("uptrack error = " + throwable.getMessage());
                        });
    }

    /**
     * 进行一次用户注册 提交服务器 修改用户的信息
     */
    private void autoRegister() {
        // Without a user id no request is sent, so the server never gets a profile without an
        // owner.
        if (TextUtils.isEmpty(userID)) return;

        String nickname = (String) SPUtil.get(mContext, "nickname", "");
        String email = (String) SPUtil.get(mContext, "email", "");
        String faceimg = (String) SPUtil.get(mContext, "faceimg", "");
        // Sex defaults to "0", while weight and height come from getSPToInt.
        String sex = (String) SPUtil.get(mContext, "sex", "0");
        int weight = SPUtil.getSPToInt(mContext, "weight");
        int height = SPUtil.getSPToInt(mContext, "height");

        RxHttp.postForm("api/account/auto_register")
                .add("userid", userID)
                .add("email", email)
                .add("nickname", nickname)
                .add("pic_url", faceimg)
                .add("sex", sex)
                .add("weight", weight)
                .add("height", height)
                .asResponseStringIdList(String.class)
                .subscribe(
                        stringidlist -> {
                            // hideDialog runs in both outcomes, closing a progress dialog opened
                            // by the upload that came before.
                            hideDialog();
                            LogUtil.e(stringidlist.toString());
                        },
                        throwable -> {
                            hideDialog();
                            LogUtil.e("uptrack error = " + throwable.getMessage());
                        });
    }


}
