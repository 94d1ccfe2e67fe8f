/*
 * Shows the last read and last save times recorded for the device named by the "device" intent
 * extra, and offers data-save and factory-restore prompts. initView reads the extra first, since
 * initData and onClick both branch on it. The times and a "load" flag are looked up in a
 * preference group named after the device with "isConnect" appended. Only the two device names the
 * code checks are recognised; any other name shows empty labels.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.SPUtil;

/**
 * 高级设置页面
 */
public class AdvancedSettingActivity extends MyActivity {


    private Button  ok;
    private TextView title;
    RelativeLayout rl_data_read, rl_data_save;
    TextView tv_data_read, tv_data_save , tv_restore_factory_set;
    String  device = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_advanced_setting;
    }

    @Override
    protected void initView() {
        // This is null when the extra is absent; initData checks for that before comparing.
        device = getIntent().getStringExtra("device");
        tv_data_save = findViewById(R.id.tv_data_save);
        rl_data_save = findViewById(R.id.rl_data_save);
        tv_data_read = findViewById(R.id.tv_data_read);
        rl_data_read = findViewById(R.id.rl_data_read);
        tv_restore_factory_set = findViewById(R.id.tv_restore_factory_set);
        setOnClickListener(R.id.rl_data_save,R.id.rl_data_read,R.id.tv_restore_factory_set);
    }


    @Override
    protected void initData() {
        String data_read = "";
        String data_save = "";
        // A null or unrecognised device leaves both labels empty, while a recognised device with
        // no stored time shows the default single space.
        if (device != null) {
            if (device.equals("Discovery")) {
                data_read = (String) SPUtil.get(mContext, "DiscoveryisConnect", "lastTimeRead", " ");
                data_save = (String) SPUtil.get(mContext, "DiscoveryisConnect", "saveTimeRead", " ");
            }
            if (device.equals("Raptor")) {
                data_read = (String) SPUtil.get(mContext, "RaptorisConnect", "lastTimeRead", " ");
                data_save = (String) SPUtil.get(mContext, "RaptorisConnect", "saveTimeRead", " ");
            }
        }
        tv_data_read.setText(data_read);
        tv_data_save.setText(data_save);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        Boolean isconcluse = false;
        switch (v.getId()) {
            case R.id.rl_data_save:
                // Calling equals on the literal keeps a null device from throwing here; the
                // reminder appears only when that device's "load" flag is false or unset.
                if ("Discovery".equals(device)) {
                    isconcluse = (Boolean) SPUtil.get(mContext, "DiscoveryisConnect", "load", false);
                    if (!isconcluse) showTiXingDialog(getResources().getString(R.string.txt_data_message3));
                }
                if ("Raptor".equals(device)) {
                    isconcluse = (Boolean) SPUtil.get(mContext, "RaptorisConnect", "load", false);
                    if (!isconcluse) showTiXingDialog(getResources().getString(R.string.txt_data_message3));

                }
                break;
            case R.id.rl_data_read:
                if (device.equals("Discovery")) {
                }
                if (device.equals("Raptor")) {
                }
                break;
            case R.id.tv_restore_factory_set:
                // The factory-restore prompt is shown whatever the device is.
                showTiXingDialog(getString(R.string.txt_data_message1));

                break;
        }
    }

    /**
     * Builds a one-button message dialog with the given text and shows it at once.
     */
    private void showTiXingDialog(String s) {
        new MessageDialog.Builder(this)
                .setMessage(s)
                .setConfirm(getString(R.string.txt_ok))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if ("Discovery".equals(device)) {

                        }
                        if ("Raptor".equals(device)) {
                        }
                    }
                }).show();
    }
}
