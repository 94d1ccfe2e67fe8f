/*
 * Lists connected devices whose type supports firmware update, reads a chosen device's firmware
 * version, and hands it to the update manager for a server comparison. initView registers with the
 * event bus so that onMessageEvent receives Bluetooth replies, and initData builds the list.
 * checkUpdate records the device and its type, then either sends a version command or, for type 9,
 * asks the manager directly. The reply arrives as a BleDataRefresh event and is matched against
 * the recorded type and address. parsingBytesData then extracts the version and picks the manager
 * call by device type.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.view.LayoutInflater;

import com.clj.fastble.BleManager;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityFirmwareUpdateListBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.FirmwareUpdateListAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ViewUtils;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.DeviceFirmwareUpdateManage;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareUpdateListActivity extends MyBaseActivity<ActivityFirmwareUpdateListBinding> {
    private DeviceFirmwareUpdateManage mFirmwareUpdateManage;
    /**
     * Type of the device whose version is being read; checkUpdate sets it, and it is used to
     * filter and route the Bluetooth reply.
     */
    private int mCurDFUDeviceType;
    private FirmwareUpdateListAdapter mUpdateListAdapter;


    @Override
    protected void initView() {

        registerEventBus();
    }

    @Override
    protected void initData() {

        mFirmwareUpdateManage = new DeviceFirmwareUpdateManage(mContext, userID);

        // Copies only devices of type 1, 7, 8, 9, 11 or 12 that BleManager reports as connected
        // into a new list.
        List<SRDevicesBean> mList = SRBluetoothManager.getInstance(mContext).mList;
        List<SRDevicesBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            SRDevicesBean mSRDevicesBean = mList.get(i);
            int type = mSRDevicesBean.getDeviceType();
            // 只列出支持固件升级且已连接的设备
            if (type == 1
                    || type == 7
                    || type == 8
                    || type == 9
                    || type == 11
                    || type == 12
            ) {

                if (BleManager.getInstance().isConnected(mSRDevicesBean.getBleDevice())) {

                    list.add(mSRDevicesBean);
                }
            }
        }

        // With no match a toast is shown and the adapter is never created, so the list stays
        // empty.
        if (list.size() == 0) {

            toast(R.string.txt_no_device_connect);
            return;
        }

        mUpdateListAdapter = new FirmwareUpdateListAdapter(this, mContext, list, R.layout.item_select_devices_update);
        ViewUtils.getInstance()
                .setRecyclerViewLinearLayoutAdapter(mContext, mViewBinding.rvSelectDeviceUpdate,
                        mUpdateListAdapter);
    }

    @Override
    protected ActivityFirmwareUpdateListBinding getViewBinding() {
        return ActivityFirmwareUpdateListBinding.inflate(LayoutInflater.from(mContext));
    }

    public void checkUpdate(SRDevicesBean mSrDevicesBean) {

        this.mSrDevicesBean = mSrDevicesBean;
        mCurDFUDeviceType = mSrDevicesBean.getDeviceType();
        // The connection is checked again here, separately from the check made when the list was
        // built.
        if (!BleManager.getInstance().isConnected(mSrDevicesBean.getBleDevice())) {
            toast(R.string.txt_please_connect_device);
            return;
        }
        final int deviceType = mSrDevicesBean.getDeviceType();
        // Type 9 reads its version through the update manager instead of the version command; any
        // other type only gets a toast.
        if (deviceType == 1 || deviceType == 7 || deviceType == 8
                || deviceType == 11
                || deviceType == 12) {

            // 先读取设备版本号，结果在 onMessageEvent 中返回
            sendCmdToDevice(mSrDevicesBean.getBleDevice(), BleCMDUtils.getVersion(), false);
        } else if (deviceType == 9) {

            mFirmwareUpdateManage.getBeat15SoftwareVersion(this.mSrDevicesBean);
        } else {

            toast(R.string.txt_toast_firmware_update);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh mMessageEvent) {

        if (mMessageEvent.type == mCurDFUDeviceType && mMessageEvent.mac.equals(getDeviceMac())) {

            byte[] data = mMessageEvent.data;

            parsingBytesData(data);
        }
    }

    private void parsingBytesData(byte[] data) {
        // A version reply is recognised by first byte 12 and second byte 1, masked to 0–255;
        // arrays shorter than two bytes are ignored.
        if (data.length > 1) {

            final int firstByte = (0xFF & data[0]);
            final int secondByte = (0xFF & data[1]);
            if (12 == firstByte && 1 == secondByte) {
                //返回的是一个字符串类型的数据
                String strVersion = new String(data);
                LogUtil.e("strVersion = " + strVersion);
                String version;
                if (mCurDFUDeviceType == 12) {

                    int index = strVersion.indexOf('V');
                    // For type 12 the version starts at the first 'V'. A 7-byte reply takes from
                    // there to the end, and a longer one takes six characters: with 'V' at index 2
                    // of a 10-byte reply, characters 2 to 7 are taken. A shorter reply falls back
                    // to "1.0".
                    if (data.length == 7) {

                        version = strVersion.substring(index, 7);
                    } else if (data.length > 7) {

                        int endIndex = index + 6;
                        version = strVersion.substring(index, endIndex);
                    } else {
                        version = "1.0";
                    }

                    LogUtil.e("version = " + version);

                    int phoneVersion = SRStringUtil.getStringInt(version);
                    // Only a parsed value above 200 goes to the server check; anything else shows
                    // the firmware toast.
                    if (phoneVersion > 200) {
                        mFirmwareUpdateManage.getBeat20ServerVersion(phoneVersion, mSrDevicesBean);
                    } else {

                        toast(R.string.txt_toast_firmware_update);
                    }

                } else {
                    // Other types take the text between "V" and "-". The matching manager method
                    // gets the parsed number and that text, type 7 gets only the number, and a
                    // type with no case does nothing.
                    version = SRStringUtil.subString(strVersion, "V", "-");
                    int phoneVersion = SRStringUtil.getStringInt(version);
                    switch (mCurDFUDeviceType) {
                        case 1:
                            mFirmwareUpdateManage.getDiscoveryServerVersion(phoneVersion, version, mSrDevicesBean);
                            break;
                        case 11:
                            mFirmwareUpdateManage.getMax30ServerVersion(phoneVersion, version, mSrDevicesBean);
                            break;
                        case 7:
                            mFirmwareUpdateManage.getRazeServerVersion(phoneVersion, mSrDevicesBean);
                            break;
                        case 8:
                            mFirmwareUpdateManage.getMilesServerVersion(phoneVersion, version, mSrDevicesBean);
                            break;
                    }
                }
            }
        }
    }
}
