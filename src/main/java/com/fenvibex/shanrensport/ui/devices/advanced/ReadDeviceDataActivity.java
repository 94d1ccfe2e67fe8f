/*
 * Shows a device's cumulative riding totals (total time, wheel circumference, mileage and
 * calories) and moves them between the BLE device and local storage. On start, the last snapshot
 * for the device type is loaded from SPUtil as JSON into dataResponse and displayed. With flagRead
 * 1, the screen sends four commands with first argument 0 and fills dataResponse from the type 1
 * BleDataRefresh replies delivered by EventBus; confirming the dialog stamps the current time and
 * stores the snapshot. With any other flagRead, confirming writes the stored values back to the
 * device with first argument 1. dataResponse is the one state shared by loading, parsing, saving
 * and writing.
 */
package com.fenvibex.shanrensport.ui.devices.advanced;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.response.DiscoveryDataResponse;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.SettingBar;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadDeviceDataActivity extends MyActivity {
    SettingBar mDateView;//日期
    SettingBar mMileageView;//总里程
    SettingBar mTatolKcalView;//总热量
    SettingBar mTotalTimeView;//总时间
    SettingBar mCircleView;//轮周长
    Button btnSave;//保存

    /**
     * Device type from the intent; it picks the storage key suffix, e.g. 2 gives "type2", and in
     * setWriteData which device is written to (only 1, 2 or 8 write).
     */
    int typeDevice = 1;
    /**
     * 1 selects save mode (read from device, store locally); any other value selects restore mode
     * (write the stored values back).
     */
    int flagRead = 1;
    /**
     * Holds the values being shown, parsed, stored or written; replaced as a whole by the stored
     * snapshot when one exists.
     */
    DiscoveryDataResponse dataResponse = new DiscoveryDataResponse();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_device_data;
    }

    @Override
    protected void initView() {
        typeDevice = getInt("type");
        flagRead = getInt("flagRead");
        getInt("flagRead", 1);
        mDateView = findViewById(R.id.sb_act_read_date);
        mMileageView = findViewById(R.id.sb_act_read_mileage);
        mTatolKcalView = findViewById(R.id.sb_act_read_kcal);
        mTotalTimeView = findViewById(R.id.sb_act_read_total_time);
        mCircleView = findViewById(R.id.sb_act_read_circle);

        btnSave = findViewById(R.id.btn_act_read_save);
        btnSave.setOnClickListener(this::onClick);

    }

    @Override
    protected void initData() {
        String json = (String) SPUtil.get(mContext, "dataResponse", "type"+typeDevice, "");

        LogUtil.e("json = " + json + ", flagRead =" + flagRead);
        // With no snapshot, only the type is set, so the views keep their layout defaults until a
        // save fills them.
        if (TextUtils.isEmpty(json)) {
            dataResponse.setType(typeDevice);
        } else {
            DiscoveryDataResponse dataResponseTemp = new Gson().fromJson(json, DiscoveryDataResponse.class);
            dataResponse = dataResponseTemp;
            if (dataResponseTemp!=null){

                initViewData(dataResponseTemp);
            }
        }

        if (flagRead == 1) {
            getTitleBar().setTitle(getString(R.string.txt_data_save));

            // Each call goes through setWriteData, so a disconnected device gets nothing and each
            // call shows its own toast; replies arrive later through onMessageEvent.
            setWriteData(BleCMDUtils.settinLunZhouChang(0x00, 0));
            setWriteData(BleCMDUtils.settingAllQiLiCheng(0, 0));
            setWriteData(BleCMDUtils.settingAllQiKalories(0, 0));
            setWriteData(BleCMDUtils.settingAllQiTime(0, 0));
        } else {
            getTitleBar().setTitle(getString(R.string.txt_data_read));
            btnSave.setText(getString(R.string.txt_cover_save));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy so BleDataRefresh events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread; only type 1 events are used, and only in save mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        switch (bleDataRefresh.type) {
            case 1:
                //读取显示所有的数据
                if (flagRead==1) {
                    parsingBytesData(bleDataRefresh.data);
                }
                break;
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_act_read_save:
                showTipsDialog();
                //保存当前的历史数据
                break;
        }
    }


    private void parsingBytesData(byte[] data) {
        if (data.length <=0 || flagRead !=1 ) {
            return;
        }

        // Byte 0 selects the command and byte 1 the field; the value itself starts at byte 3.
        int cmd = (data[0] & 0xFF);
        int type = (data[1] & 0xFF);

        if (0x14 == cmd && 0x01 == type) {
            // Bytes 3 to 6 form a big-endian 32-bit value, e.g. 00 00 0E 10 gives 3600, which
            // becomes the total time; the formatted string is used only for the log.
            int a3 = (data[3] & 0xFF) << 24;
            int b3 = (data[4] & 0xFF) << 16;
            int c3 = (data[5] & 0xFF) << 8;
            int d3 = (data[6] & 0xFF);
            int a = a3 | b3 | c3 | d3;
            String strTime = DateUtils.formatTime(a);
            LogUtil.e("时间获取成功 a = " + a + ", strTime= " + strTime);
            dataResponse.setTotalTime(a);
        } else if (0x12 == cmd && 0x01 == type) {
            // Circumference is a 16-bit big-endian value from bytes 3 and 4, e.g. 08 2A gives
            // 2090, later shown with an mm suffix.
            int a = (data[3] & 0xFF) << 8 | (data[4] & 0xFF);

            dataResponse.setCircle(a);
            LogUtil.e("读取轮径成功 a = "+a);
        } else if (0x14 == cmd && 0x02 == type) {
            // Same 32-bit big-endian layout as the time reply; the BigDecimal rounding only feeds
            // the log, while the raw integer is stored.
            int a = ((data[3] & 0xFF) << 24) | ((data[4] & 0xFF) << 16) | ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            dataResponse.setMileage(a);
            LogUtil.e("读取总里程成功 a = "+a +", dis = "+ new BigDecimal(a).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        } else if (0x14 == cmd && 0x03 == type) {
            // Calories use the same 4-byte layout and are stored unscaled.
            int a = ((data[3] & 0xFF) << 24) | ((data[4] & 0xFF) << 16) | ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
            LogUtil.e("读取总卡路里成功 a = "+a);
            dataResponse.setTotalCal(a);

        }

    }

    private void setWriteData(byte[] bytes) {
            BleDevice mBleDevice = null;
            // Picks the device for typeDevice from SRBluetoothManager's per-model slots; any other
            // type returns silently, without the not-connected toast.
            switch (typeDevice){
                case 1:
                    mBleDevice = SRBluetoothManager.getInstance(mContext).srDeviceDiscovery.getBleDevice();
                    break;
                case 2:
                   mBleDevice =  SRBluetoothManager.getInstance(mContext).srDeviceRaptor.getBleDevice();
                    break;
                case 8:
                   mBleDevice =  SRBluetoothManager.getInstance(mContext).srDeviceMiles.getBleDevice();
                    break;
                default:
                    //其他设备类型不写入
                    return;
            }

        // The connection is checked on every call, so in a batch of four commands each can toast
        // on its own.
        if (BleManager.getInstance().isConnected(mBleDevice)) {
            SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes);
        } else {
            toast(getString(R.string.txt_device_connected_no));
        }
    }

    private void showTipsDialog() {
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.txt_data_message2))
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Save mode: the current time becomes the snapshot date, the whole object
                        // is serialized with Gson and overwrites the earlier snapshot for this
                        // type, then the views are refreshed from it.
                        if (flagRead==1) {
                            dataResponse.setTime(System.currentTimeMillis());
                            String json = new Gson().toJson(dataResponse);
                            LogUtil.e("存档的json"+json);
                            SPUtil.put(mContext, "dataResponse", "type"+typeDevice, json);

                            initViewData(dataResponse);
                            toast(getString(R.string.txt_save_success));
                        }else {
                            // Restore mode: the four stored values are written with first argument
                            // 1; the completion toast is shown whether or not setWriteData sent
                            // anything.
                            setWriteData(BleCMDUtils.settinLunZhouChang(0x01, dataResponse.getCircle()));
                            setWriteData(BleCMDUtils.settingAllQiLiCheng(1, dataResponse.getMileage()));
                            setWriteData(BleCMDUtils.settingAllQiKalories(1, dataResponse.getTotalCal()));
                            setWriteData(BleCMDUtils.settingAllQiTime(1, dataResponse.getTotalTime()));
                            toast(getString(R.string.txt_complete));
                        }
                    }
                })
                .show();

    }

    private void initViewData(DiscoveryDataResponse dataResponseTemp) {
        // Unit suffixes are appended as they are (mm, m, cal); getTime is the save timestamp set
        // when the dialog is confirmed.
        String time = DateUtils.formatTime(dataResponseTemp.getTotalTime());
        mTotalTimeView.setRightText(time+" ");
        mCircleView.setRightText(dataResponseTemp.getCircle()+"mm");
        mMileageView.setRightText(dataResponseTemp.getMileage()+"m");
        mTatolKcalView.setRightText(dataResponseTemp.getTotalCal() + "cal");
        mDateView.setRightText(DateUtils.stampToDate(dataResponseTemp.getTime()));
    }
}
