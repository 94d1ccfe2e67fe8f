/*
 * Lists the sport records that LoveDao returns for the stored user id and the value 4, and lets
 * the user open or delete them. Tapping an item opens TrackIndoorActivity with the record's start
 * time and sport. A removal goes through a confirmation dialog and then delteHeartRecord, which
 * deletes a local record at once or sends a server record through getDeleteTrack. The list field
 * is read by both click handlers by position, so every change to it is made in place and followed
 * by notifyDataSetChanged.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.CacheDataManager;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.adapter.RecyclerViewHeartSportRecodeListAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.widget.swipeitem.SwipeItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class HeartSportRecordListActivity extends MyActivity {
    private String userID;

    private List<TracksBean> list;
    private RecyclerViewHeartSportRecodeListAdapter adapter;

    @Override
    protected void initView() {
        // The user id is read from shared preferences under "Userid" and defaults to an empty
        // string. It must be set before initRecycleViewAdapter queries the records.
        userID = (String) SPUtil.get(getApplicationContext(), "Userid", "");
        initRecycleViewAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_record_list;
    }

    @Override
    protected void initData() {

    }

    private void initRecycleViewAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recycleview_heartspotlsit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //支持滚动item时改变选中item的状态
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getApplicationContext()));
        //设置item之间的间隔
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        //设置适配器
        list = LoveDao.quermmSportList(userID, 4);
        adapter = new RecyclerViewHeartSportRecodeListAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnitemClickLintener(new RecyclerViewHeartSportRecodeListAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes list directly, so list must match what the adapter currently
                // shows.
                Intent intent = new Intent(HeartSportRecordListActivity.this, TrackIndoorActivity.class);
                intent.putExtra("starttime", list.get(position).getStarttime());
                intent.putExtra("sport", list.get(position).getShanrensport());
                startActivity(intent);
            }

            @Override
            public void onRemoveClick(final int position) {
                // The dialog cannot be cancelled from outside. Only confirm deletes, and cancel
                // does nothing.
                new MessageDialog.Builder(getContext())
                        .setMessage(getString(R.string.txt_delete_tip))
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                delteHeartRecord(position);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        }).show();
            }
        });
    }

    /**
     * A record with no service id exists only locally. It is deleted from the database and its fit
     * folder, then it leaves the list. A server record leaves the list at once, but its database
     * row and files go only after the server answers. If the request fails, it shows again next
     * time.
     */
    private void delteHeartRecord(int position) {
        List<String> ids = new ArrayList<>();
        // A position beyond the current list size, such as one left over from an earlier removal,
        // does nothing.
        if (position < list.size()) {
            TracksBean bean = list.get(position);
            if (TextUtils.isEmpty(bean.getServiceid())) {
                LoveDao.deleteTrack(bean);
                CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir("fit"), bean.getSingleTrackid()));
                list.remove(bean);
                adapter.notifyDataSetChanged();
            } else {
                ids.add(bean.getServiceid());
                new Gson().toJson(ids);
                // getDeleteTrack hides the progress dialog shown here, on both success and
                // failure.
                showDialog();
                // getDeleteTrack must run before list.remove because it looks up the bean by
                // position in list.
                getDeleteTrack(bean.getServiceid(), position);
                list.remove(bean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts a form to api/track/update with status "delete" and the server id. Any successful
     * response, whatever its body, deletes the database row and the fit folder named by the
     * record's single track id. A failure only hides the dialog and logs the message.
     */
    private void getDeleteTrack(String serverId, int position) {
        // taken now, the caller removes it from the list before the response arrives
        TracksBean bean = list.get(position);
        RxHttp.postForm("api/track/update").add("status", "delete")
                .add("sever_track_id", serverId)
                .asString().subscribe(result -> {
            hideDialog();

            LogUtil.e("getDeleteTrack -->> " + result);
            LoveDao.deleteTrack(bean);
            CacheDataManager.deleteDir(new File(CacheUtils.getSaveDir("fit"), bean.getSingleTrackid()));
        }, throwable -> {
            hideDialog();

            LogUtil.e("getDeleteTrack -->> error  " + throwable.getMessage());
        });
    }
}
