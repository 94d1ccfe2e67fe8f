/*
 * Walks a connected bike device through a four-page setup: bike type and wheel size, rider weight,
 * then speed unit, temperature unit and screen brightness. On start it sends query commands, and
 * the device's replies arrive as BleDataRefresh events that parsingBytesData decodes to pre-fill
 * the pages. Each Next button writes that page's values back to the device. The weight is also
 * posted to the server and kept in shared preferences. The last page sets isSetConComplete before
 * its final write, so the brightness reply that follows triggers a store command, opens the
 * settings screen and closes this one.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.adapter.MyPagerAdapter;
import com.fenvibex.shanrensport.ui.devices.InquiryActivity;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * @title: MilesGuideActivity.java
 * @description: 迈仕引导界面
 */
public class MilesGuideActivity extends MyActivity {
    /**
     * Indexes into the view list built in initViewPage: page 2 holds the guide4 (weight) layout
     * and page 3 the guide5 (units) layout, so the numbers don't match the layout names.
     */
    private static final int PAGE_GUIDE_ZERO = 0;
    private static final int PAGE_GUIDE_ONE = 1;
    private static final int PAGE_GUIDE_TWO = 2;
    private static final int PAGE_GUIDE_THREE = 3;
    private MyPagerAdapter mPagerAdapter;
    private NoScrollViewPager mViewPager;
    private RadioButton mRoadBikeRadio;
    private RadioButton mMTBRadio;
    private EditText mWheelSizeEdit;
    //1跑车 2越野
    private int typeCar = 1;
    private RadioButton mDisUnitsRadio1;
    private RadioButton mDisUnitsRadio2;
    //车速单位 0或1
    private int guideUnit = 1;
    private RadioButton mTMPUnitsRadio1;
    private RadioButton mTMPUnitsRadio2;
    /**
     * Temperature unit code sent from the last page; 0 maps to mTMPUnitsRadio1 and 1 to
     * mTMPUnitsRadio2.
     */
    private int guideTMPUnit = 1;
    private RadioButton mBackLightRadio1;
    private RadioButton mBackLightRadio2;
    private RadioButton mBackLightRadio3;
    /**
     * Brightness code sent from the last page: radio 1 gives 1, radio 2 gives 2 and radio 3 gives
     * 0.
     */
    private int guideBacklight = 1;
    private EditText editText2;
    /**
     * Last wheel value returned by the wheel table; it is only copied into the wheel edit text.
     */
    private String wheel;
    private EditText editText4;
    /**
     * Set just before the final brightness write; once true, the next 0x13 0x01 reply finishes the
     * guide instead of updating the brightness radios.
     */
    private boolean isSetConComplete = false;
    private int mDeviceType = 8;

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onMessageEvent receives the device replies that fill the pages.
        registerEventBus();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miles_guide;
    }

    @Override
    protected void initView() {
        mBleDevice = (BleDevice) getParcelable("bleDevice");
        mDeviceType = getInt("deviceType");
        // The pager is built before the queries below, since their replies write into its radios
        // and edit texts.
        initViewPage();
        //查询车型轮周
        final byte[] wheelBytes = BleCMDUtils.setBikeLunZhouChang(0, 0x01, 0, 0);
        // Queries pass 0 as the first argument, while the saves in onClick pass 0x01; the first
        // three queries go with priority true and the brightness query with false.
        setWriteData(wheelBytes, true);
        //查询车速单位
        setWriteData(BleCMDUtils.setDiscoveryUnit(0, 0), true);
        //查询体温单位
        setWriteData(BleCMDUtils.settingTMPUnit(0, 0), true);
        //查询屏幕亮度
        setWriteData(BleCMDUtils.getDisLightSwitchBytes(0, 0), false);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only the buttons wired to this listener (pages 1 to 3) reach this check; the first
        // page's buttons use their own lambdas and skip it.
        if (mBleDevice == null) {
            toast(R.string.txt_no_device_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_miles_guide2_previous:
                mViewPager.setCurrentItem(PAGE_GUIDE_ZERO);
                break;
            case R.id.btn_miles_guide2_next:
                // The pager moves on before the save, so it advances even when the wheel field is
                // empty and nothing is sent.
                mViewPager.setCurrentItem(PAGE_GUIDE_TWO);
                //保存车型轮周
                String trim = editText2.getText().toString();
                if (!TextUtils.isEmpty(trim)) {
                    int lunZhou = Integer.parseInt(trim);
                    // Values of 65535 or more are dropped without a message; the reply parser
                    // reads the wheel size back from two bytes.
                    if (lunZhou < 65535) {
                        final byte[] wheelBytes = BleCMDUtils.setBikeLunZhouChang(0x01, 0x01, typeCar, lunZhou);
                        //车型轮周
                        setWriteData(wheelBytes, false);
                    }
                }
                break;
            case R.id.btn_miles_guide4_previous:
                mViewPager.setCurrentItem(PAGE_GUIDE_ONE);
                break;
            case R.id.btn_miles_guide4_next:
                mViewPager.setCurrentItem(PAGE_GUIDE_THREE);
                //保存体重
                setWeight();
                break;
            case R.id.btn_miles_guide5_previous:
                mViewPager.setCurrentItem(PAGE_GUIDE_TWO);
                break;
            case R.id.btn_miles_guide5_next:
                //设置车速单位
                final byte[] bytes = BleCMDUtils.setDiscoveryUnit(0x01, guideUnit);
                setWriteData(bytes, true);
                //设置体温单位
                final byte[] bytes1 = BleCMDUtils.settingTMPUnit(0x01, guideTMPUnit);
                setWriteData(bytes1, true);
                // Set between the writes so that parsingBytesData treats the 0x13 0x01 reply to
                // the brightness write below as completion.
                isSetConComplete = true;
                //设置屏幕亮度
                final byte[] disLightSwitchBytes1 = BleCMDUtils.getDisLightSwitchBytes(0x01, guideBacklight);
                setWriteData(disLightSwitchBytes1, false);
                break;
            default:
                break;
        }
    }

    /**
     * This reads the weight field. The server is called only when the
     * input differs from the stored "weight". The stored value changes only in the success
     * callback, so after a failed post the next attempt posts again.
     */
    private void setWeight() {
        String trim = editText4.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            int inputWeight = Integer.parseInt(trim);
            if (SPUtil.getSPToInt(mContext, "weight") != inputWeight) {
                RxHttp.postForm("api/account/update")
                        .add("status", "account")
                        .add("userid", userID)
                        .add("weight", trim)
                        .asString()
                        .subscribe(s -> {
                            LogUtil.e("修改体重成功 s = " + s);
                            SPUtil.put(mContext, "weight", inputWeight);
                        }, throwable -> {
                            LogUtil.e("修改体重错误 error = " + throwable.getMessage());
                        });
            }
            //设置体重
            final byte[] bytes = BleCMDUtils.setDiscoveryWeight(0x01, inputWeight * 10);
            // The device gets the weight times ten, so 70 becomes 700; this write happens whether
            // or not the server post runs or succeeds.
            setWriteData(bytes, false);
        }
    }

    /**
     * Every device write on this screen goes through here to sendCmdToDevice with the current
     * mBleDevice, passing priority through unchanged.
     */
    private void setWriteData(byte[] bytes, boolean priority) {
        sendCmdToDevice(mBleDevice, bytes, priority);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh refresh) {
        // Only events for this screen's device type and the connected device's MAC are parsed; all
        // others are dropped.
        if (refresh.type == mDeviceType && refresh.mac.equals(mBleDevice.getMac())) {
            LogUtil.e("MilesGuideActivity Success data:" + HexUtil.formatHexString(refresh.data, true));
            parsingBytesData(refresh.data);
        }
    }

    /**
     * Dispatches on the first two bytes of a reply and returns after the first match; unmatched
     * replies are ignored. Radios checked here also fire their groups' listeners, which set the
     * same fields again.
     */
    private void parsingBytesData(byte[] data) {
        if ((data[0] & 0xFF) == 0x12) {
            if ((data[1] & 0xFF) == 0x02) {
                int byte4 = data[4];
                if (byte4 == 0x01) {
                    mRoadBikeRadio.setChecked(true);
                } else if (byte4 == 0x02) {
                    mMTBRadio.setChecked(true);
                }
                // typeCar keeps the raw byte even when it is neither 1 nor 2, and in that case no
                // radio changes.
                typeCar = byte4;
                byte byte5 = data[5];
                byte byte6 = data[6];
                // The wheel size is big-endian in bytes 5 and 6: 0x08 and 0x34 give 0x34 | 0x0800
                // = 2100.
                int value = (byte6 & 0xFF) | (byte5 << 8);
                mWheelSizeEdit.setText("" + value);
                return;
            }
        }

        if ((data[0] & 0xFF) == 0x11) {
            if ((data[1] & 0xFF) == 0x03) {
                byte byte3 = data[3];
                guideUnit = byte3;
                LogUtil.e(mDisUnitsRadio2+"unit = " + guideUnit);
                // 1 checks the second radio; any other value, including 0, checks the first.
                if (byte3 == 0x01) {
                    mDisUnitsRadio2.setChecked(true);
                } else {
                    mDisUnitsRadio1.setChecked(true);
                }
                return;
            }
        }
        if ((data[0] & 0xFF) == 0x13) {
            if ((data[1] & 0xFF) == 0x08) {
                byte byte3 = data[3];
                guideTMPUnit = byte3;
                // As with the speed unit, 1 selects the second radio and any other value the
                // first.
                if (byte3 == 0x01) {
                    mTMPUnitsRadio2.setChecked(true);
                } else {
                    mTMPUnitsRadio1.setChecked(true);
                }
                return;
            }
        }
        // Same 0x13 header as above but with a second byte of 0x01; it answers both the brightness
        // query and the final brightness write.
        if ((data[0] & 0xFF) == 0x13) {
            if ((data[1] & 0xFF) == 0x01) {
                if (isSetConComplete) {
                    toast(R.string.txt_complete);
                    //储存
                    final byte[] bytes = new byte[]{0x19, 0x08, 0x01};
                    // The 0x19 0x08 store command goes out before navigating; its reply is only
                    // logged in the last branch.
                    setWriteData(bytes, false);
                    goDeviceSettingActivity();

                    // The guide closes 300 ms after the settings screen is started rather than at
                    // once.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                } else {
                    byte byte3 = data[3];
                    guideBacklight = byte3;
                    // 0 checks the third radio, matching the listener that maps radio 3 to 0;
                    // values other than 0, 1 and 2 leave the radios alone but still land in
                    // guideBacklight.
                    if (byte3 == 0x00) {
                        mBackLightRadio3.setChecked(true);
                    } else if (byte3 == 0x01) {
                        mBackLightRadio1.setChecked(true);
                    } else if (byte3 == 0x02) {
                        mBackLightRadio2.setChecked(true);
                    }
                }
                return;
            }
        }
        if ((data[0] & 0xFF) == 0x19) {
            if ((data[1] & 0xFF) == 0x08) {
                //保存
                LogUtil.e("保存指令发送成功");
                return;
            }
        }
    }

    /**
     * Type 11 opens HomeActivity on the Max30 settings tag, passing the SRDevicesBean from the
     * manager's list whose MAC matches, or null when none does; every other type opens
     * MilesSettingActivity with the BleDevice.
     */
    private void goDeviceSettingActivity() {
        if (mDeviceType == 11) {
            List<SRDevicesBean> list = SRBluetoothManager.getInstance(mContext).mList;
            SRDevicesBean srDevice = null;
            for (SRDevicesBean device : list) {
                if (device.getDeviceMac().equals(mBleDevice.getMac())) {
                    srDevice = device;
                    break;
                }
            }

            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.putExtra("tag","Max30SettingFragment");
            intent.putExtra("srDevice", srDevice);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MilesSettingActivity.class);
            intent.putExtra("bleDevice", mBleDevice);
            startActivity(intent);
        }
    }

    /**
     * 初始化Viewpage
     */
    private void initViewPage() {
        //添加视图
        final View currentView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_guide1, null);
        // Type 11 only swaps the first page's picture; the other pages are shared.
        if (mDeviceType == 11) {
            ImageView imageView = currentView1.findViewById(R.id.iv_guide_device_image);
            imageView.setImageResource(R.drawable.pic_connect_setting_max30);
        }
        Button nextGuide1 = currentView1.findViewById(R.id.btn_mini_toguide);
        Button nextOmit1 = currentView1.findViewById(R.id.btn_mini_toomit);
        nextGuide1.setOnClickListener(view -> {
            mViewPager.setCurrentItem(PAGE_GUIDE_ONE);
        });
        // Skip jumps straight to the settings screen without writing anything to the device.
        nextOmit1.setOnClickListener(view -> {
            goDeviceSettingActivity();
            finish();
        });

        final View currentView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_guide2, null);
        currentView2.findViewById(R.id.btn_miles_guide2_previous).setOnClickListener(this);
        currentView2.findViewById(R.id.btn_miles_guide2_next).setOnClickListener(this);
        RadioGroup radioGroup = currentView2.findViewById(R.id.radiogroup_guide2);
        mRoadBikeRadio = currentView2.findViewById(R.id.radiogroup_guide2_btn1);
        mMTBRadio = currentView2.findViewById(R.id.radiogroup_guide2_btn2);
        mWheelSizeEdit = currentView2.findViewById(R.id.et_guide2_carc);
        // Keeps typeCar in step with the radios, including when parsingBytesData checks one.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiogroup_guide2_btn1:
                        typeCar = 0x01;
                        break;
                    case R.id.radiogroup_guide2_btn2:
                        typeCar = 0x02;
                        break;
                }
            }
        });
        // Same view as mWheelSizeEdit: the reply fills it through that field, while the save and
        // the wheel table use this one.
        editText2 = currentView2.findViewById(R.id.et_guide2_carc);
        Button selectWheel = currentView2.findViewById(R.id.btn_guide2_select);
        selectWheel.setOnClickListener(view -> {
            // 0x111 is the request code onActivityResult checks before putting the chosen wheel
            // into this field.
            toTable(0x111);
        });

        final View currentView4 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_guide4, null);
        editText4 = currentView4.findViewById(R.id.et_guide4_w);
        // The weight page starts with the stored weight, so setWeight posts to the server only
        // when the user changes it.
        int weight = SPUtil.getSPToInt(mContext, "weight");
        editText4.setText("" + weight);
        currentView4.findViewById(R.id.btn_miles_guide4_previous).setOnClickListener(this);
        currentView4.findViewById(R.id.btn_miles_guide4_next).setOnClickListener(this);

        final View currentView5 = LayoutInflater.from(mContext).inflate(R.layout.layout_vipageitem_guide5, null);
        currentView5.findViewById(R.id.btn_miles_guide5_previous).setOnClickListener(this);
        currentView5.findViewById(R.id.btn_miles_guide5_next).setOnClickListener(this);
        mDisUnitsRadio1 = currentView5.findViewById(R.id.radiogroup_guide51_btn1);
        mDisUnitsRadio2 = currentView5.findViewById(R.id.radiogroup_guide51_btn2);
        mTMPUnitsRadio1 = currentView5.findViewById(R.id.radiogroup_guide52_btn1);
        mTMPUnitsRadio2 = currentView5.findViewById(R.id.radiogroup_guide52_btn2);
        mBackLightRadio1 = currentView5.findViewById(R.id.radiogroup_guide53_btn1);
        mBackLightRadio2 = currentView5.findViewById(R.id.radiogroup_guide53_btn2);
        mBackLightRadio3 = currentView5.findViewById(R.id.radiogroup_guide53_btn3);
        final RadioGroup radioGroup1 = currentView5.findViewById(R.id.radiogroup_guide51);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiogroup_guide51_btn1:
                        guideUnit = 0x00;
                        break;
                    case R.id.radiogroup_guide51_btn2:
                        guideUnit = 0x01;
                        break;
                }
            }
        });
        final RadioGroup radioGroup2 = currentView5.findViewById(R.id.radiogroup_guide52);
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiogroup_guide52_btn1:
                        guideTMPUnit = 0;
                        break;
                    case R.id.radiogroup_guide52_btn2:
                        guideTMPUnit = 1;
                        break;
                }
            }
        });

        final RadioGroup radioGroup3 = currentView5.findViewById(R.id.radiogroup_guide53);
        radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiogroup_guide53_btn1:
                        guideBacklight = 1;
                        break;
                    case R.id.radiogroup_guide53_btn2:
                        guideBacklight = 2;
                        break;
                    case R.id.radiogroup_guide53_btn3:
                        guideBacklight = 0;
                        break;
                }
            }
        });
        // The order of this list fixes the page indexes used by the PAGE_GUIDE constants.
        mViewPager = findViewById(R.id.viewpage_guide);
        List<View> currentViewList = new ArrayList<>();
        currentViewList.add(currentView1);
        currentViewList.add(currentView2);
        currentViewList.add(currentView4);
        currentViewList.add(currentView5);
        //实例化适配器
        mPagerAdapter = new MyPagerAdapter(currentViewList);
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Opens InquiryActivity with device "Discovery" for a result, which is read back in
     * onActivityResult.
     */
    private void toTable(int requestCode) {
        Intent intent = new Intent(this, InquiryActivity.class);
        intent.putExtra("device", "Discovery");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, or one that isn't RESULT_OK, leaves the wheel field unchanged.
        if (data != null && resultCode == RESULT_OK) {
            wheel = data.getStringExtra("wheel");

            switch (requestCode) {
                //轮周大小
                case 0x111:
                    editText2.setText(wheel);
                    break;
            }

        }
    }
}
