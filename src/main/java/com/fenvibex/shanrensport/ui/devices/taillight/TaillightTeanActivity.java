/*
 * Reads and sets a tail light's team password over BLE. initData registers for events, takes the
 * device from the "bleDevice" extra and sends the read command. The device's reply comes back as a
 * BleDataRefresh event and fills the switches and password field. onClick sends the set command
 * and marks flagSave, so the next matching reply confirms the change and closes the screen.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityTaillightTeanBinding;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 尾灯组队：所有人可加入（密码 0xFFFF）或凭密码加入。31 05 00 读取，31 05 01 hi lo 设置。
 */
public class TaillightTeanActivity extends MyBaseActivity<ActivityTaillightTeanBinding> {

    /**
     * A password of 65535 stands for open mode, so typing 65535 as a password reads back as open
     * mode.
     */
    private static final int OPEN_ALL = 0xFFFF;

    private BleDevice mBleDevice;
    /**
     * Stays false for the first read, so the initial reply only fills the screen. The first
     * matching reply after a save shows the success toast and finishes.
     */
    private boolean flagSave = false;

    @Override
    protected ActivityTaillightTeanBinding getViewBinding() {
        return ActivityTaillightTeanBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        // The two switches are kept opposite: checking "people" hides the password row and
        // checking "password" shows it.
        mViewBinding.switchTeanPeople.setOnCheckedChangeListener((buttonView, isChecked) -> showPwd(!isChecked));
        mViewBinding.switchTeanPwd.setOnCheckedChangeListener((buttonView, isChecked) -> showPwd(isChecked));
        setOnClickListener(mViewBinding.btnTaillightTean);
    }

    @Override
    protected void initData() {
        registerEventBus();
        mBleDevice = getParcelable("bleDevice");
        sendCmdToDevice(mBleDevice, BleCMDUtils.setTaillightTean(0, 0), false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_taillight_tean) {
            return;
        }
        int pwd = OPEN_ALL;
        if (mViewBinding.switchTeanPwd.isChecked()) {
            String str = mViewBinding.etTaillightTeanPwd.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                toast(R.string.txt_input_no_null);
                return;
            }
            // The typed text becomes the password that setTaillightTean sends.
            pwd = Integer.parseInt(str);
        }
        flagSave = true;
        sendCmdToDevice(mBleDevice, BleCMDUtils.setTaillightTean(1, pwd), false);
    }

    private void showPwd(boolean pwd) {
        // These setChecked calls fire the switch listeners again, but CompoundButton only notifies
        // when the state changes, so the loop stops after one round.
        mViewBinding.switchTeanPeople.setChecked(!pwd);
        mViewBinding.switchTeanPwd.setChecked(pwd);
        mViewBinding.rlTaillightTeanPwd.setVisibility(pwd ? View.VISIBLE : View.GONE);
    }

    private void showTean(int pwd) {
        showPwd(pwd != OPEN_ALL);
        if (pwd != OPEN_ALL) {
            mViewBinding.etTaillightTeanPwd.setText(String.valueOf(pwd));
            mViewBinding.tvTaillightShowpwd.setText(getString(R.string.lbl_team_password) + ": " + pwd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        byte[] data = event.data;
        // Events are handled only when they are type 7, come from this device's MAC and carry at
        // least 5 bytes, since bytes 3 and 4 are read below.
        if (event.type != 7 || !event.mac.equals(mBleDevice.getMac()) || data == null || data.length < 5) {
            return;
        }
        if ((data[0] & 0xFF) == 0x31 && data[1] == 0x05) {
            // Bytes 3 and 4 hold the password high byte first: 0x03 0xE8 gives 1000, and 0xFF 0xFF
            // gives OPEN_ALL.
            showTean((data[3] & 0xFF) << 8 | (data[4] & 0xFF));
            if (flagSave) {
                toast(R.string.modify_success);
                finish();
            }
        }
    }
}
