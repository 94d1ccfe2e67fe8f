/*
 * Lists the laps of one track, identified by the track id passed to newInstance, and marks the
 * fastest lap. onCreate reads the id, and initView binds the title, the count label, the
 * fastest-time label and the list. initData, which uses those views, loads the laps, formats each
 * lap time, flags the shortest and passes the list to LapCountAdapter.
 */
package com.fenvibex.shanrensport.ui.fragment.child.record;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.LapBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.ui.adapter.LapCountAdapter;
import com.fenvibex.shanrensport.utils.DateUtils;

import java.util.List;

public class LapCountFragment extends MyFragment<TrackMapActivity> {

    private static final String ARG_PARAM1 = "singleTrackid";
    private ConstraintLayout mTitleLayout;
    private String mSingleTrackid;

    private List<LapBean> mLapBeanList;
    private RecyclerView mRecyclerView;
    private LapCountAdapter mAdapter;
    private AppCompatTextView tv_cycling_laps;
    private AppCompatTextView tv_laps_fast;

    public LapCountFragment() {
        // Required empty public constructor
    }

    public static LapCountFragment newInstance(String param1) {
        LapCountFragment fragment = new LapCountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSingleTrackid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initView() {
        mTitleLayout = (ConstraintLayout) findViewById(R.id.il_lap_title);
        tv_cycling_laps = (AppCompatTextView) findViewById(R.id.tv_cycling_laps);
        tv_laps_fast = (AppCompatTextView) findViewById(R.id.tv_laps_fast);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_laps_list);

        tv_cycling_laps.setTypeface(typeface);
        tv_laps_fast.setTypeface(typeface);
    }

    @Override
    protected void initData() {
        mTitleLayout.setBackgroundColor(getColor(R.color.txt_title_bg));
        // Laps are queried by the track id with a second argument of 1.
        mLapBeanList = LoveDao.queryLap(mSingleTrackid, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Finds the shortest elapsed time, using 0 as "not yet set". Trace for 300, 280, 310: the
        // first lap sets 300, the second lowers it to 280, and the third leaves it at 280.
        long minTime = 0;
        for (LapBean lapBean : mLapBeanList) {
            long time = lapBean.getTotal_elapsed_time();
            String formHMS = DateUtils.getFormHMS(time, 0);
            lapBean.setFormTime(formHMS);
            if (minTime > time) {
                minTime = time;
            }
            if (minTime == 0) {
                minTime = time;
            }
        }

        // Every lap equal to the minimum is flagged. With ties, the label shows the last of them.
        for (LapBean lapBean : mLapBeanList) {
            long time = lapBean.getTotal_elapsed_time();
            if (time == minTime) {
                lapBean.setFast(true);
                tv_laps_fast.setText(lapBean.getFormTime());
            }
        }

        int size = mLapBeanList.size();
        // Pads counts below 10 with a leading zero, e.g. 7 becomes "07" and 12 stays "12". An
        // empty list shows "00".
        String sizeString = size > 9 ? "" : "0";
        tv_cycling_laps.setText(sizeString + size);
        mAdapter = new LapCountAdapter(mContext, mLapBeanList, R.layout.layout_lap_count, mUnit);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lap_count;
    }
}
