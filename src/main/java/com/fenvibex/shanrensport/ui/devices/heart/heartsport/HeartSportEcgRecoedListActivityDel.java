/*
 * Activity that only supplies its layout resource to MyActivity; its view and data hooks are
 * empty, and its TrackFileBean list starts out empty.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class HeartSportEcgRecoedListActivityDel extends MyActivity{
    List<TrackFileBean> listEcgFile = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_sport_ecg_recoed_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
