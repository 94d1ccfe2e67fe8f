/*
 * Shows the live heart rate of the host activity's BLE device and gives entry points to the
 * real-time ECG screen and the ECG record list. initData takes the device from HeartSportActivity,
 * turns on its ECG sensor notifications and hands it to an embedded EcgRealTimeFragment. onDestroy
 * stops those notifications for the same device. Heart-rate values arrive as BleDataRefresh events
 * on the main thread and are written into the text view found in initView. The event subscription
 * is registered in initView and removed in onDestroy.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.devices.heart.EcgRealTimeFragment;
import com.fenvibex.shanrensport.ui.devices.heart.EcgRecordListActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportRealTimeECGActivity;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportECGFragment extends MyFragment<HeartSportActivity> {



    /**
     * Key under which newInstance stores its int argument in the fragment's arguments.
     */
    private static final String ARG_FROM = "arg_from";
    private EcgRealTimeFragment mEcgRealTimeFragment;


    public static HeartSportECGFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        HeartSportECGFragment fragment = new HeartSportECGFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True for device types 5 and 9: the ECG container is hidden, and the start button only shows
     * the not-connected toast.
     */
    private boolean noBeat20 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_sport_e_c_g;
    }




    @Override
    protected void initData() {
        mBleDevice =  getAttachActivity().mSrDevicesBean.getBleDevice();
        // Notifications are requested before the null check below, so this call runs even when the
        // bean has no BleDevice.
        SRBluetoothManager.getInstance(getContext()).setEcgSensorNotify(mBleDevice);
        int deviceType = getAttachActivity().mSrDevicesBean.getDeviceType();
        if (mBleDevice != null && mBleDevice.getName() != null && !TextUtils.isEmpty(mBleDevice.getName())) {

            // For these types the embedded real-time ECG view is hidden, but the child fragment is
            // still looked up and given the device.
            if (deviceType ==5 || deviceType ==9) {
                noBeat20 = true;
                findViewById(R.id.fl_heartsport_fm_ecg).setVisibility(View.GONE);
            }

            // The child is found by its container id, so it must already exist in the layout; if
            // it is absent, no device is passed on.
            mEcgRealTimeFragment = (EcgRealTimeFragment) getChildFragmentManager().findFragmentById(R.id.fl_heartsport_fm_ecg);
            if (mEcgRealTimeFragment != null) {
                mEcgRealTimeFragment.setBleDevice(mBleDevice);
            }
        }



    }


    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        findView(getView());


    }

    /**
     * Set in initData and then reused to filter incoming events and to stop notifications in
     * onDestroy.
     */
    private BleDevice mBleDevice;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SRBluetoothManager.getInstance(getContext()).stopEcgSensorNotify(mBleDevice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh break_back) {


        // Events from other devices are dropped, as is any event that arrives before initData has
        // set the device.
        if (mBleDevice == null || !break_back.mac.equals(mBleDevice.getMac()))
            return;
        // Only type 85 updates the display; a value of 72 shows as "72 ".
        if (break_back.type ==85){
            int bpm = break_back.value;
            tvHeart.setText(bpm+" ");
        }

    }




    private Button btnStart;
    private TextView tvHeart;

    private void findView(View v) {
        tvHeart = v.findViewById(R.id.tv_fm_heartsport_heart);
        btnStart = v.findViewById(R.id.btn_fm_heartsport_start);
        btnStart.setOnClickListener(view -> {

            // Opening the real-time ECG screen needs both a supported type and a live connection;
            // the device bean goes along as the "srDevice" extra.
            if (!noBeat20 && getAttachActivity().mSrDevicesBean.isFlagConnection()) {
                Intent intent= new Intent(mContext, HeartSportRealTimeECGActivity.class);
                intent.putExtra("srDevice",getAttachActivity().mSrDevicesBean);
                startActivity(intent);
                return;
            }else {
                toast(getString(R.string.txt_not_heart_connected));
            }

        });

        v.findViewById(R.id.tv_fm_heartsport_ecg_myzone).setOnClickListener(v1 ->
                startActivity(new Intent(getActivity(), EcgRecordListActivity.class)));
    }



}
