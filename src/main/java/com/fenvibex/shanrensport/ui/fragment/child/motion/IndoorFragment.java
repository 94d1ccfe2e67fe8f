/*
 * Indoor workout entry screen. It shows the summed duration of stored records of sport type 4 for
 * the current user, and it starts MainSRIndoorMovementActivity with that same type only when the
 * heart-rate device is connected. initView binds views and click handlers before initData fills
 * them in, so getdata can write to the text view that findview found. The add button opens the
 * device-type selection screen.
 */
package com.fenvibex.shanrensport.ui.fragment.child.motion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.deprecated.DeviceTypeSelectActivity;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.motion.MainSRIndoorMovementActivity;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.List;

public class IndoorFragment extends MyFragment<HomeActivity> {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Value passed to newInstance; it defaults to 1 when the argument key is missing, and stays 0
     * when no arguments Bundle was set.
     */
    private int mParam1;

    public IndoorFragment() {
    }

    /**
     * @param param1 运动的类型 (骑行，跑步，健走)
     * @return A new instance of fragment IndoorFragment.
     */
    public static IndoorFragment newInstance(int param1) {
        IndoorFragment fragment = new IndoorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1, 1);
        }
    }

    @Override
    protected void initView() {
        // Registers clicks for three views, but onClick handles only the start and add buttons.
        setOnClickListener(R.id.iv_indoor_map, R.id.iv_indoor_start, R.id.iv_indoor_add);
        findview();
    }


    @Override
    protected void initData() {
        // Depends on initView having run first, because getdata writes to tvToatalDistance, which
        // findview assigns.
        getdata();
    }

    private void findview() {
        ivHead = findViewById(R.id.iv_indoor_head);
        ivSpeed = findViewById(R.id.iv_indoor_speed);
        ivCadence = findViewById(R.id.iv_indoor_pace);
        ivHeart = findViewById(R.id.iv_indoor_heart);
        ivAdd = findViewById(R.id.iv_indoor_add);
        ivstart = findViewById(R.id.iv_indoor_start);
        ivMap = findViewById(R.id.iv_indoor_map);
        tvLichengUnit = findViewById(R.id.tv_indoor_licheng_unit);
        // Despite its name, this view is bound to tv_indoor_total_time and shows the summed
        // duration.
        tvToatalDistance = findViewById(R.id.tv_indoor_total_time);
    }

    ImageView ivHead, ivSpeed, ivCadence, ivHeart, ivAdd, ivstart, ivMap;
    TextView tvLichengUnit, tvToatalDistance;

    /**
     * 防快速点击的 单击事件
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_indoor_start:
                //开始运动
                if (BleManager.getInstance().isConnected(SRBluetoothManager.getInstance(mContext).srDeviceHeart.getBleDevice())) {
                    intent = new Intent(mActivity, MainSRIndoorMovementActivity.class);
                    // Uses the fixed sport code 4, the same code getdata queries with, rather than
                    // mParam1.
                    intent.putExtra("sport", 4);
                    startActivity(intent);
                } else {
                    toast(getString(R.string.txt_not_heart_connected));
                }
                break;

            case R.id.iv_indoor_add:
                startActivity(new Intent(mActivity, DeviceTypeSelectActivity.class));
                break;

        }
    }


    /**
     * Sums getAllTime over every stored record of sport 4 for userID and formats the total with
     * DateUtils.getmmHH1. If the list is null or empty, or the total is 0, the text set in the
     * layout stays unchanged. The typeface is applied in every case.
     */
    private void getdata() {
        List<TracksBean> list;
        list = LoveDao.quermmSportList(userID, 4);
        if (list != null && list.size() > 0) {
            int all = 0;
            for (int i = 0; i < list.size(); i++) {

                all += list.get(i).getAllTime();
            }
            if (all > 0) {
                tvToatalDistance.setText(DateUtils.getmmHH1(all));
            }
        }
        tvToatalDistance.setTypeface(typeface);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indoor;
    }

}
