/*
 * Page inside HeartSportActivity with two entry points. The start button opens
 * HeartSportRealTimeActivity for the host's device only when BleManager reports that device as
 * connected, and shows a toast otherwise. The zone text opens HeartRangeActivity, and findView
 * also picks the no-data picture.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.ui.activity.me.HeartRangeActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportRealTimeActivity;
import com.fenvibex.shanrensport.utils.AppUtil;

public class PagerChildFragment extends MyFragment<HeartSportActivity> {

    /**
     * Bundle key for the int passed to newInstance; initView reads it into mFrom when arguments
     * exist.
     */
    private static final String ARG_FROM = "arg_from";

    private int mFrom;

    /**
     * Stores the argument in the fragment's Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static PagerChildFragment newInstance(int from) {
        PagerChildFragment fragment = new PagerChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_child;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) mFrom = bundle.getInt(ARG_FROM);
        findView(getView());
    }

    @Override
    protected void initData() {

    }

    private void findView(View view) {

        view.findViewById(R.id.ib_heartsport_start).setOnClickListener(v -> {
            // Reads the device bean from the host activity, so getAttachActivity must return the
            // attached HeartSportActivity at click time.
            if (BleManager.getInstance().isConnected(getAttachActivity().mSrDevicesBean.getBleDevice())) {
                Intent intent = new Intent(mContext, HeartSportRealTimeActivity.class);
                // Passes the same device bean on under "srDevice", so the real-time screen works
                // on the connected device.
                intent.putExtra("srDevice", getAttachActivity().mSrDevicesBean);
                startActivity(intent);
            } else {
                toast(R.string.txt_not_heart_connected);
            }
        });

        view.findViewById(R.id.tv_heartsport_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HeartRangeActivity.class));
            }
        });

        ImageView imgNodata = view.findViewById(R.id.iv_pic_nodata);
        // Chooses between the two no-data pictures based on the string returned by
        // AppUtil.getLanguage().
        if (AppUtil.getLanguage().contains("")) {
            imgNodata.setImageResource(R.drawable.pic_hrtraining_none);
        } else {
            imgNodata.setImageResource(R.drawable.pic_hrtraining_none_en);
        }
    }
}
