/*
 * Edits a bike's car type and wheel circumference. Both start from the "carType" and "wheel"
 * extras, and the circumference can also come from InquiryActivity's result. On back or the
 * title's left button, the value is written to the device with setBikeLunZhouChang and the screen
 * closes. No Save button exists: leaving is what commits.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.clj.fastble.data.BleDevice;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.devices.InquiryActivity;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

/**
 * 车轮设置：车型与轮周长，返回时写入设备
 */
public class MilesCarSettingActivity extends MyActivity {

    /**
     * Holds 1 or 2: it starts from the extra and then follows the radio group.
     */
    private int carType = 1;

    // 轮径
    private String wheel;
    private EditText editText2;

    private BleDevice mBleDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_car_setting;
    }

    @Override
    protected void initView() {
        carType = getInt("carType");
        mBleDevice = getParcelable("bleDevice");
        getInt("deviceType", 11);
        int param = getInt("wheel");
        RadioGroup radioGroup = findViewById(R.id.radiogroup_car_setting);
        // The listener is attached before the initial check, so the check also sets carType. Any
        // extra other than 1, such as 0, checks button two and turns carType into 2.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_car_setting_btn1:
                    carType = 1;
                    break;
                case R.id.rb_car_setting_btn2:
                    carType = 2;
                    break;
                default:
                    break;
            }
        });
        if (carType == 1) {
            radioGroup.check(R.id.rb_car_setting_btn1);
        } else {
            radioGroup.check(R.id.rb_car_setting_btn2);
        }
        editText2 = findViewById(R.id.et_car_setting_c);
        editText2.setText(param + "");
        Button button = findViewById(R.id.btn_car_setting_select);
        // Opens InquiryActivity with "device" set to "Discovery" and request code 273, which
        // onActivityResult matches.
        button.setOnClickListener(view -> toTable(273));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        setComplete();
    }

    @Override
    public void onBackPressed() {
        setComplete();
    }

    private void setComplete() {
        // An empty field sends nothing, and values of 65535 or more are also skipped; in every
        // case the screen still finishes.
        String wheel = editText2.getText().toString();
        if (!TextUtils.isEmpty(wheel)) {
            int c = Integer.parseInt(wheel);
            if (c < 65535) {
                byte[] bytes = BleCMDUtils.setBikeLunZhouChang(0x01, 0x01, carType, c);
                sendCmdToDevice(mBleDevice, bytes, false);
            }
        }
        finish();
    }

    private void toTable(int request) {
        Intent intent = new Intent(this, InquiryActivity.class);
        intent.putExtra("device", "Discovery");
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked "wheel" string replaces the text only for an OK result with data on request
        // 273; it is sent only later, when setComplete runs.
        if (data != null && resultCode == RESULT_OK) {
            wheel = data.getStringExtra("wheel");
            if (requestCode == 273) {
                editText2.setText(wheel);
            }
        }
    }
}
