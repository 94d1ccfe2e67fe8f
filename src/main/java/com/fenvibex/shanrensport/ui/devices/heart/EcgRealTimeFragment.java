/*
 * Plots the live four-channel ECG stream of the sensor passed in through setBleDevice. It turns
 * the stream on with a write 800 ms after each resume, and off on pause with the same command
 * ending in 0; both writes are skipped when no device is set. Incoming BleDataRefresh events for
 * that device's MAC are filtered to 20-byte packets starting with 0x20. Their four 32-bit
 * big-endian values go to the ECG view.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import android.os.Bundle;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.ecg.EcgView2019;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcgRealTimeFragment extends MyFragment<MyActivity> {

    private EcgView2019 ecgView;
    private Timer mTimer;

    private BleDevice mBleDevice;

    public static EcgRealTimeFragment newInstance() {
        return new EcgRealTimeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null)
            return;

        // The isRegistered check keeps a repeated onActivityCreated from registering twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTimer is created in initView, so that must run before the first resume; the write is
        // delayed 800 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                byte[] data = new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x01};
                setWriteDate(data);
            }
        }, 800);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ecg_real_time;
    }

    @Override
    protected void initView() {
        ecgView = (EcgView2019) findViewById(R.id.ecg_fm_view);

        ecgView.clealData();

        mTimer = new Timer();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroy() {
        // Cancelling the timer drops a start write that has not run yet; after that, the reference
        // is cleared.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setBleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
    }

    @Override
    public void onPause() {
        super.onPause();
        setWriteDate(new byte[]{(byte) 0x20, (byte) 0x01, (byte) 0x01, (byte) 0x00});
    }

    private void setWriteDate(byte[] data) {
        if (null != mBleDevice) {
            SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {

        if (null == mBleDevice) {
            return;
        }

        //判断设备
        if (!event.mac.equals(mBleDevice.getMac())) {
            return;
        }

        switch (event.type) {
            case 12:
            case 5:

                parsingBytesData(event.data);

                break;
        }

    }

    private void parsingBytesData(byte[] datas) {

        int code = datas[0] & 0xFF;
        // Only full 20-byte 0x20 packets are drawn; other replies and shorter packets are ignored.
        if ((code == 0x20) && datas.length == 20) {
            int code1 = datas[1];
            int code2 = datas[2];
            int code3 = datas[3];

            // Each channel is a big-endian 32-bit int from four consecutive bytes; for example, 00
            // 00 01 00 gives 256.
            int BaseECG1 = (datas[4] & 0xff) << 24 | (datas[5] & 0xff) << 16 | (datas[6] & 0xff) << 8 | (datas[7] & 0xff);
            int BaseECG2 = (datas[8] & 0xff) << 24 | (datas[9] & 0xff) << 16 | (datas[10] & 0xff) << 8 | (datas[11] & 0xff);
            int BaseECG3 = (datas[12] & 0xff) << 24 | (datas[13] & 0xff) << 16 | (datas[14] & 0xff) << 8 | (datas[15] & 0xff);
            int BaseECG4 = (datas[16] & 0xff) << 24 | (datas[17] & 0xff) << 16 | (datas[18] & 0xff) << 8 | (datas[19] & 0xff);

            ecgView.addPointData(BaseECG1, BaseECG2, BaseECG3, BaseECG4);
        }

    }

}
