package com.fenvibex.shanrensport.utils.ble.ota;

import android.app.Activity;

import com.fenvibex.shanrensport.BuildConfig;
import com.fenvibex.shanrensport.ui.devices.SRDfuActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Nordic DFU service that sends a firmware package to a device in its bootloader; its
 * notification opens the DFU screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return SRDfuActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
