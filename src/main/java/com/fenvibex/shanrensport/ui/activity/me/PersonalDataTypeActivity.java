/*
 * Shows the user's lifetime training totals and per-sport summaries, read from the local track
 * store through LoveDao. getData first sums time, calories and the track count over all tracks,
 * then queries each sport by its code: cycling, running and hiking show total distance, and indoor
 * shows total hours. Distance, time and calorie sums skip tracks whose distance is 200 or less,
 * except the indoor hours, which add up every indoor track. Tapping a sport row opens
 * DataStatisticsActivity with that sport's code in the "sport" extra.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;
import com.fenvibex.widget.layout.SettingBar;

import java.util.List;

/**
 * desc   : 按类型
 */
public class PersonalDataTypeActivity extends MyActivity  {
    private TextView mSumTimeTV;
    private TextView mSumKCalTV;
    private TextView mSumNumTV;
    /**
     * The cycling, running, hiking and indoor rows pair with sport codes 0, 2, 3 and 4, both in
     * the LoveDao queries and in the click intent.
     */
    private SettingBar mCycBar,mRunningBar,mOnFootBar,mInDoorBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data_type;
    }

    @Override
    protected void initView() {
        mSumTimeTV = findViewById(R.id.tv_personal_type_total_time);
        mSumKCalTV = findViewById(R.id.tv_personal_type_total_kcal);
        mSumNumTV = findViewById(R.id.tv_personal_type_total_num);

        mCycBar = findViewById(R.id.sb_datatype_cyc);
        mRunningBar = findViewById(R.id.sb_datatype_runing);
        mOnFootBar = findViewById(R.id.sb_datatype_onfoot);
        mInDoorBar = findViewById(R.id.sb_datatype_indoor);

        // Applies the typeface field to the three headline numbers.
        mSumTimeTV.setTypeface(typeface);
        mSumKCalTV.setTypeface(typeface);
        mSumNumTV.setTypeface(typeface);
        setOnClickListener(mCycBar,mRunningBar,mOnFootBar,mInDoorBar);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData(){
        // The accumulators are ints, but the track values are floats; compound += casts back to
        // int on each step, so 0 + 350.7 stores 350.
        int allHangAllTime =0;//秒
        int allHangAllJuLi =0;//米
        int allHangAllKcal =0;
        int allNum =0;
        List<TracksBean> allTrackList = LoveDao.quermmAllTrackList(userID);
        if (allTrackList.size() > 0) {
            allNum = allTrackList.size();
            for (int i = 0; i < allTrackList.size(); i++) {
                TracksBean tracksBean = allTrackList.get(i);
                float hangAllJuLi = tracksBean.getHangAllJuLi();
                float hangAllKcal = tracksBean.getHangAllKcal();
                float runTime = tracksBean.getRunTime();
                // Tracks of 200 or less, in meters, add nothing to time, calories or distance, but
                // still count in allNum.
                if (hangAllJuLi > 200) {
                    allHangAllTime += runTime;
                    allHangAllKcal += hangAllKcal;
                    allHangAllJuLi += hangAllJuLi;
                }
            }
            // Integer division truncates to whole kilometers: 2500 gives 2.
            int intKm = allHangAllJuLi / 1000;
            String unitKm = UnitUtil.getUnitJuliKm(intKm, mUnit, 1);
            // The cycling section below overwrites this with the cycling-only total, or zero.
            mCycBar.setRightText(unitKm);
        }
        // The calorie sum is divided by 1000.0 before formatting: a sum of 123456 passes 123.456
        // to getDoubleInt.
        mSumKCalTV.setText(StringFormatUtils.getDoubleInt(allHangAllKcal / 1000.0) );
        // allHangAllTime is a count of seconds, formatted by DateUtils.
        mSumTimeTV.setText(DateUtils.getmmHH1(allHangAllTime));
        mSumNumTV.setText(""+allNum);

        //前面是全部数据
        //下面是单独
        List<TracksBean> cycAllTrackList = LoveDao.quermmSportList(userID,0);//骑行
        if (cycAllTrackList.size() > 0) {
            // Reused accumulator reset so cycling distance excludes the all-sport total.
            allHangAllJuLi=0;
            for (int i = 0; i < cycAllTrackList.size(); i++) {
                TracksBean tracksBean = cycAllTrackList.get(i);
                float hangAllJuLi = tracksBean.getHangAllJuLi();
                if (hangAllJuLi > 200) {
                    allHangAllJuLi += hangAllJuLi;
                }
            }
            LogUtil.e("totalDistance1 = "+allHangAllJuLi);
            int intKm = allHangAllJuLi / 1000 ;
            String unitKm = UnitUtil.getUnitJuliKm(intKm, mUnit, 1);
            mCycBar.setRightText(unitKm);
        } else {
            // With no cycling tracks the row shows a formatted zero; the running, hiking and
            // indoor rows keep their layout text when their list is empty.
            mCycBar.setRightText(UnitUtil.getUnitJuliKm(0, mUnit, 1));
        }

        List<TracksBean> runAllTrackList = LoveDao.quermmSportList(userID,2);//跑步
        if (runAllTrackList.size() > 0) {
            allHangAllKcal = runAllTrackList.size();
            allHangAllJuLi=0;
            for (int i = 0; i < runAllTrackList.size(); i++) {
                TracksBean tracksBean = runAllTrackList.get(i);
                float hangAllJuLi = tracksBean.getHangAllJuLi();
                float hangAllKcal = tracksBean.getHangAllKcal();
                float runTime = tracksBean.getRunTime();
                if (hangAllJuLi > 200) {
                    allHangAllJuLi += hangAllJuLi;
                }
            }
            LogUtil.e("totalDistance2 = "+allHangAllJuLi);
            int intKm = allHangAllJuLi / 1000 ;
            String unitKm = UnitUtil.getUnitJuliKm(intKm, mUnit, 1);
            mRunningBar.setRightText(unitKm);
        }

        List<TracksBean> onFootAllTrackList = LoveDao.quermmSportList(userID,3);//徒步
        if (onFootAllTrackList.size() > 0) {
            allHangAllKcal = onFootAllTrackList.size();
            allHangAllJuLi=0;
            for (int i = 0; i < onFootAllTrackList.size(); i++) {
                TracksBean tracksBean = onFootAllTrackList.get(i);
                float hangAllJuLi = tracksBean.getHangAllJuLi();
                float hangAllKcal = tracksBean.getHangAllKcal();
                float runTime = tracksBean.getRunTime();
                if (hangAllJuLi > 200) {
                    allHangAllJuLi += hangAllJuLi;
                }
            }
            LogUtil.e("totalDistance3 = "+allHangAllJuLi);
            int intKm = allHangAllJuLi / 1000 ;
            String unitKm = UnitUtil.getUnitJuliKm(intKm, mUnit, 1);
            mOnFootBar.setRightText(unitKm);
        }

        List<TracksBean> inDoorAllTrackList = LoveDao.quermmSportList(userID,4);//室内
        if (inDoorAllTrackList.size() > 0) {
            allHangAllKcal = inDoorAllTrackList.size();
            // Indoor time has no distance filter; every indoor track's run time is added.
            allHangAllTime=0;
            for (int i = 0; i < inDoorAllTrackList.size(); i++) {
                TracksBean tracksBean = inDoorAllTrackList.get(i);
                float runTime = tracksBean.getRunTime();//秒
                allHangAllTime+=runTime;
            }
            LogUtil.e("totalTime4 = "+allHangAllTime);
            // Seconds to hours: 5400 seconds gives 1.5, passed to getDoubleInt and suffixed with
            // "h".
            mInDoorBar.setRightText( StringFormatUtils.getDoubleInt(allHangAllTime / 60.0/60.0)+"h");
        }


    }

    @Override
    public void onClick(View view) {
        // An id outside the four rows would still start the screen, just without the "sport"
        // extra.
        Intent intent = new Intent(getContext(), DataStatisticsActivity.class);

        if(view.getId() == R.id.sb_datatype_cyc){
            intent.putExtra("sport", 0);
        }else if(view.getId() == R.id.sb_datatype_runing){
            intent.putExtra("sport", 2);
        }else if(view.getId() == R.id.sb_datatype_onfoot){
            intent.putExtra("sport", 3);
        }else if(view.getId() == R.id.sb_datatype_indoor){
            intent.putExtra("sport", 4);
        }

        startActivity(intent);
    }
}
