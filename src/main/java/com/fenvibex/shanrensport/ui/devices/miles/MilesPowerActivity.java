/*
 * Lets the user set power calibration, crank length and FTP on a power sensor through a numeric
 * input dialog, and shows the device's FTP value. initData reads the device extras and sends an
 * FTP query. Each dialog confirm sends the matching set command, and the device's replies come
 * back as BleDataRefresh events. Only 0x1E 0x03 replies update the screen, by writing the value
 * into the FTP row.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.dialog.InputDialog;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.widget.layout.SettingBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title: MilesPowerActivity.java
 * @description: 迈仕（传感器）功率
 */
public class MilesPowerActivity extends MyActivity {
    private SettingBar mFTPView;
    private BleDevice mBleDevice;
    /**
     * Matches the fallback in initData, where it is replaced by the deviceType extra.
     */
    private int mDeviceType = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_power;
    }

    @Override
    protected void initView() {
        // 功率校准
        SettingBar mPowerAdjustBar = findViewById(R.id.sb_miles_power_jiaozhun);
        // 曲柄长度
        SettingBar mCrankCBar = findViewById(R.id.sb_miles_power_qubing);
        // 功率预置
        mFTPView = findViewById(R.id.sb_miles_power_yuzhi);
        setOnClickListener(mPowerAdjustBar, mCrankCBar, mFTPView);

    }

    @Override
    protected void initData() {
        mDeviceType = getInt("deviceType", 11);
        mBleDevice = (BleDevice) getParcelable("bleDevice");
        // The query form passes 0x00 as the first argument, while the set form passes 0x01; the
        // answer fills mFTPView in onMessageEvent.
        final byte[] ftp = BleCMDUtils.setFTP(0x00, 0x00);
        setMilesData(ftp);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_miles_power_jiaozhun:
                // The number passed picks both the dialog title in showEditDialog and the command
                // sent in onConfirm.
                showEditDialog(view, 1);
                break;
            case R.id.sb_miles_power_qubing:
                showEditDialog(view, 2);
                break;
            case R.id.sb_miles_power_yuzhi:
                showEditDialog(view, 3);
                break;
        }
    }

    private void showEditDialog(View view, int type) {
        String title = "输入";
        // Any other type keeps the default title.
        if (type == 1) {
            title = getString(R.string.txt_power_setting);
        } else if (type == 2) {
            title = getString(R.string.txt_power_qubing);
        } else if (type == 3) {
            title = getString(R.string.txt_power_yuzhi);
        }
        new InputDialog.Builder(this)
                .setTitle(title)
                .setEtInputType(InputType.TYPE_CLASS_NUMBER)
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        LogUtil.e("content = " + content);
                        // Empty or non-integer input only shows a toast and sends nothing.
                        if (TextUtils.isEmpty(content)) {
                            toast(getString(R.string.txt_input_desc));
                            return;
                        }
                        // Trimming after the empty check means whitespace-only input reaches
                        // parseInt, which throws, and the catch below handles it.
                        content = content.trim();
                        int value;
                        try {
                            value = Integer.parseInt(content);
                        } catch (NumberFormatException e) {
                            toast(getString(R.string.txt_input_desc));
                            return;
                        }
                        // Each case sends the set form of its command, with first argument 0x01
                        // and the parsed value.
                        switch (type) {
                            case 1:
                                //功率校准 Cp
                                final byte[] jiaoZhuan = BleCMDUtils.setCalibJiaozhuan(0x01, value);
                                setMilesData(jiaoZhuan);
                                break;
                            case 2:
                                //曲柄长度
                                final byte[] crankLength = BleCMDUtils.setCrankLength(0x01, value);
                                setMilesData(crankLength);
                                break;
                            case 3:
                                //功率预置 FTP
                                final byte[] ftp = BleCMDUtils.setFTP(0x01, value);
                                setMilesData(ftp);
                                break;
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void setMilesData(byte[] data) {
        // All writes on this screen use priority false.
        sendCmdToDevice(mBleDevice, data, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh refresh) {
        // Events for other device types or MACs are ignored, as are replies with any other header.
        if (refresh.type == mDeviceType && refresh.mac.equals(mBleDevice.getMac())) {
            final byte[] data = refresh.data;
            if ((data[0] & 0xFF) == 0x1E) {
                if ((data[1] & 0xFF) == 0x03) {
                    byte byte3 = data[3];
                    byte byte4 = data[4];
                    // The FTP is big-endian in bytes 3 and 4: 0x01 and 0x2C give 0x012C = 300,
                    // shown as "300w".
                    int value = (byte4 & 0xFF) | ((byte3 & 0xFF) << 8);
                    mFTPView.setRightText(value + "w");
                }
            }
        }
    }
}
