/*
 * Shows a hidden developer screen that reads and changes the connected device's language and GNSS
 * mode over BLE. On start it registers for events, takes the device from the Bluetooth manager and
 * queues a language query and a GPS-switch query. Every command goes through setWriteMiler, which
 * spaces the writes on one Timer. Replies arrive as BleDataRefresh events on the main thread, are
 * filtered by type and MAC, and parsingBytesData updates the four switch flags and the language
 * label. Clicks queue change commands and show a loading dialog that the next non-empty reply
 * hides, and onDestroy cancels the Timer along with any writes still pending.
 */
package com.fenvibex.shanrensport.ui.activity.developers;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityFenviBexDeveloperBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.dialog.SelectDialog;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FenviBexDeveloperActivity extends MyBaseActivity<ActivityFenviBexDeveloperBinding> {

    private BleDevice mBleDevice;
    private int mLanguage = 0;//0:英文，1：中文
    /**
     * The four isoff flags mirror the device's GNSS mode: after any status reply at most one of
     * them is false, marking the single mode the device reported.
     */
    private boolean isoff1 = true;//GPS
    private boolean isoff2 = true;//北斗+GPS 各星系联合卫星定位  CiLi
    private boolean isoff3 = true;//A-GPS 服务
    private boolean isoff4 = true;//8：电池优化
    private int mDeviceType = 0;
    private Timer mTimer;
    private long mNextWriteTime = 0;

    @Override
    protected ActivityFenviBexDeveloperBinding getViewBinding() {
        return ActivityFenviBexDeveloperBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // Taps on the switches go to onClick; clearing the checked-change listeners means a switch
        // changing state, including through setChecked in parsingBytesData, runs no other
        // callback.
        setOnClickListener(mViewBinding.sbSettingBattSwitch, mViewBinding.sbSettingMgaSwitch, mViewBinding.sbSettingCiliSwitch,
                mViewBinding.sbSettingGpsSwitch, mViewBinding.sbSettingLanguage);
        //先置空  查询是否打开
        mViewBinding.sbSettingBattSwitch.setOnCheckedChangeListener(null);
        mViewBinding.sbSettingMgaSwitch.setOnCheckedChangeListener(null);
        mViewBinding.sbSettingCiliSwitch.setOnCheckedChangeListener(null);
        mViewBinding.sbSettingGpsSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    protected void initData() {
        registerEventBus();

        mBleDevice = SRBluetoothManager.getInstance(mContext).srDeviceDiscovery.getBleDevice();
        // Only BleDataRefresh events with this type (the Discovery's) and the current device's MAC
        // reach the parser.
        this.mDeviceType = 1;

        mTimer = new Timer();

        // Both startup commands pass 0 as the first argument, while user changes pass 1, matching
        // the 0/1 query-or-modify flag the parser reads from byte 2 of a reply.
        setWriteMiler(BleCMDUtils.setDiscoveryLanguage(0, 0));
        setWriteMiler(BleCMDUtils.setGPSSwitch(0, 0));
    }

    //每条命令间隔200ms依次写入
    private void setWriteMiler(byte[] data) {
        // Each write runs at least 200 ms after the previous scheduled write, or at once if that
        // one is already due.
        long now = SystemClock.uptimeMillis();
        // Example: two calls at uptime 1000 with nothing pending get delays 0 and 200, and they
        // leave mNextWriteTime at 1400.
        long delay = Math.max(0, mNextWriteTime - now);
        mNextWriteTime = now + delay + 200;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not on the UI thread.
                SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data);
            }
        }, delay);
    }

    /**
     * 设备数据回调
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if (event.type == mDeviceType && event.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(event.data);
        }
    }

    /**
     * 解析字节数组
     */
    private void parsingBytesData(byte[] bytes) {
        if (bytes.length > 0) {
            //停止自动关闭Dialog
            hideDialog();
            // Byte 0 selects the kind of reply and byte 1 the sub-command; language replies also
            // read bytes[3], and switch replies read bytes[2] and bytes[3].
            int commandLast = bytes[0] & 0xFF;
            int commandKey = bytes[1] & 0xFF;

            if (0x1b == commandLast) {
                //获取状态
                if (0x03 == commandKey) {
                    mLanguage = bytes[3];
                    LogUtil.e("language = " + mLanguage);
                    // Only a value of 1 shows the Chinese label; any other byte, including 0,
                    // shows English.
                    if (mLanguage == 1) {
                        mViewBinding.sbSettingLanguage.setRightText(getString(R.string.txt_language_ch));
                    } else {
                        mViewBinding.sbSettingLanguage.setRightText(getString(R.string.txt_language_en));

                    }
                }
            } else if (0x0b == commandLast) {
                //判断命令位  0：只查询 1：修改
                int aa = bytes[2] & 0xFF;
                // Only query replies (flag 0) refresh the switches; any other flag value is
                // ignored.
                if (aa == 0) {
                    int GNSS = bytes[3] & 0xFF;
                    // Each recognised value marks one mode as on by clearing its flag. For
                    // example, 4 sets isoff3 false and the rest true, so the MGA switch is
                    // unchecked and the other three are checked. An unlisted value such as 3
                    // leaves the flags as they were, but the switches are still reapplied below.
                    if (GNSS == 0) {
                        this.isoff1 = true;
                        this.isoff2 = true;
                        this.isoff3 = true;
                        this.isoff4 = true;
                    } else if (GNSS == 1) {
                        this.isoff1 = false;
                        this.isoff2 = true;
                        this.isoff3 = true;
                        this.isoff4 = true;
                    } else if (GNSS == 2) {
                        this.isoff2 = false;
                        this.isoff1 = true;
                        this.isoff3 = true;
                        this.isoff4 = true;
                    } else if (GNSS == 4) {
                        this.isoff3 = false;
                        this.isoff1 = true;
                        this.isoff2 = true;
                        this.isoff4 = true;
                    } else if (GNSS == 8) {
                        this.isoff4 = false;
                        this.isoff1 = true;
                        this.isoff2 = true;
                        this.isoff3 = true;
                    }
                    // Each switch is shown checked when its flag is true, that is, when its mode
                    // is not the one the device reported.
                    mViewBinding.sbSettingGpsSwitch.setChecked(this.isoff1, false);
                    mViewBinding.sbSettingCiliSwitch.setChecked(this.isoff2, false);
                    mViewBinding.sbSettingMgaSwitch.setChecked(this.isoff3, false);
                    mViewBinding.sbSettingBattSwitch.setChecked(this.isoff4, false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Cancelling drops any writes still queued by setWriteMiler.
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void setLanguageDialog() {
        new SelectDialog.Builder(this)
                .setTitle("")
                .setList(getString(R.string.txt_language_en), getString(R.string.txt_language_ch))
                .setSingleSelect()
                .setSelect(mLanguage)
                .setListener((dialog, data) -> {
                    // The first key of the selection map becomes the new index, in list order (0
                    // English, 1 Chinese), as mLanguage uses it. An empty map keeps the current
                    // value, and the command is sent either way.
                    Set<Integer> cars = data.keySet();
                    Iterator<Integer> iterator = cars.iterator();
                    if (iterator.hasNext()) {
                        Integer car = iterator.next();
                        mLanguage = car;
                    }
                    setWriteMiler(BleCMDUtils.setDiscoveryLanguage(1, mLanguage));
                }).show();
    }

    @Override
    public void onClick(View view) {
        // The loading dialog stays up until parsingBytesData hides it on the next reply; the
        // language entry hides it at once because it only opens a picker.
        showDialog();
        if (view == mViewBinding.sbSettingBattSwitch) {//电池优化 BATT
            // A switch sends its own mode bit when its flag is true and 0 otherwise; for example,
            // tapping the battery switch while isoff4 is true sends 0x08.
            setWriteMiler(BleCMDUtils.setGPSSwitch(1, isoff4 ? 0x08 : 0));
        } else if (view == mViewBinding.sbSettingMgaSwitch) {//A-GPS服务 MGA
            setWriteMiler(BleCMDUtils.setGPSSwitch(1, isoff3 ? 0x04 : 0));
        } else if (view == mViewBinding.sbSettingCiliSwitch) {//北斗+GPS CILI
            setWriteMiler(BleCMDUtils.setGPSSwitch(1, isoff2 ? 0x02 : 0));
        } else if (view == mViewBinding.sbSettingGpsSwitch) {//GPS
            setWriteMiler(BleCMDUtils.setGPSSwitch(1, isoff1 ? 0x01 : 0));
        } else if (view == mViewBinding.sbSettingLanguage) {//语言选择
            hideDialog();
            setLanguageDialog();
        }
    }

}
