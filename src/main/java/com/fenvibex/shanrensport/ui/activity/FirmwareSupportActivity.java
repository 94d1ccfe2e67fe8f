/*
 * Offers two firmware entries. The update entry opens the list of connected devices that can be
 * updated, and the recovery entry opens the DFU restore screen. initView registers this activity
 * as the click listener for both text views, and onClick dispatches by view id.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityFirmwareSupportBinding;
import com.fenvibex.shanrensport.ui.activity.me.DeviceDFURestoreActivity;

public class FirmwareSupportActivity extends MyBaseActivity<ActivityFirmwareSupportBinding> {
    @Override
    protected void initView() {
        setOnClickListener(mViewBinding.tvFirmwareUpdateSupport, mViewBinding.tvFirmwareRecoverySupport);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityFirmwareSupportBinding getViewBinding() {
        return ActivityFirmwareSupportBinding.inflate(LayoutInflater.from(mContext));
    }

    /**
     * Opens the update list without checking anything here; that list checks connection state
     * itself.
     */
    private void isHaveConnect() {

        startActivity(FirmwareUpdateListActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_firmware_update_support) {
            isHaveConnect();
        } else if (v.getId() == R.id.tv_firmware_recovery_support) {

            startActivity(DeviceDFURestoreActivity.class);
        }
    }
}
