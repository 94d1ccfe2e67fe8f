/*
 * Lets the user choose one of four riding scenes for the taillight and toggle three options (light
 * sensing, braking alert and vibration alert), sending each change over BLE. initData asks the
 * device for the current scene and for the option bits. Replies come back as BleDataRefresh events
 * filtered by type 7 and MAC. A scene reply only stores currType, while an options reply unpacks
 * its bits into select and redraws the switches and option buttons through setSwitchAll. Switch
 * taps call setSwitchAll with sending on, and option taps flip an entry in select and then send
 * all three options as one bitmask.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaillightScenesActivity extends MyActivity {

    /**
     * Scene ids are the same values held in currType, read from the device and passed to
     * settingTaillghtScenes.
     */
    public static final int SCENES_MOUNTAIN=0;
    public static final int SCENES_HIGHWAY=1;
    public static final int SCENES_HELMET=2;
    public static final int SCENES_HEADLIGHT=3;

    private Switch switchMountain,switchHighway,switchHelmet,switchHeadlight;
    private TextView tvLightSensing,tvBrakingAlert,tvVibrationAlert;//光感应，刹车提醒，震动提醒
    private BleDevice mBleDevice;

    /**
     * One entry per option, each 0 or 1; sendScencesCMD packs them as bits 0, 1 and 2, and
     * binaryToDecimal unpacks the device's byte back into them.
     */
    private int[] select={0,0,0};//0:光感应，1：刹车提醒，2：震动提醒

    /**
     * Stays SCENES_MOUNTAIN until a scene reply from the device sets it.
     */
    private int currType=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taillight_scenes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected void initView() {
        switchMountain=findViewById(R.id.switch_taillight_scenes_mountain);
        switchHighway=findViewById(R.id.switch_taillight_scenes_highway);
        switchHelmet=findViewById(R.id.switch_taillight_scenes_helmet);
        switchHeadlight=findViewById(R.id.switch_taillight_scenes_headlight);

        tvLightSensing=findViewById(R.id.tv_taillight_scenes_light_sensing);
        tvBrakingAlert=findViewById(R.id.tv_taillight_scenes_braking_alert);
        tvVibrationAlert=findViewById(R.id.tv_taillight_scenes_vibration_alert);
        setOnClickListener(tvBrakingAlert,tvLightSensing,tvVibrationAlert);

        // Cleared before the listeners are attached, so this reset sends nothing.
        switchMountain.setChecked(false);
        switchHighway.setChecked(false);
        switchHelmet.setChecked(false);
        switchHeadlight.setChecked(false);

        // Only the checked event acts. Unchecking happens through setOpenSwitch when another scene
        // is picked, and that method makes the picked switch unclickable, so the user cannot
        // uncheck it directly.
        switchMountain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if(b){
                    setSwitchAll(1,SCENES_MOUNTAIN);
               }
            }
        });
        switchHighway.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    setSwitchAll(1,SCENES_HIGHWAY);
                }
            }
        });
        switchHelmet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    setSwitchAll(1,SCENES_HELMET);
                }
            }
        });
        switchHeadlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    setSwitchAll(1,SCENES_HEADLIGHT);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mBleDevice=getParcelable("bleDevice");
        // Two reads: command 3 asks for the current scene and command 4 for the option bits; both
        // are answered in analysisTaillightData.
        byte[] contColor= {0x31,0x03,0x00,0x00};
        setWriteDate(contColor);
        setWriteDate(new byte[]{0x31,0x04,0x00,0x00});
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Braking and vibration alerts toggle only in scenes 0 to 2, while light sensing toggles
        // in all four; this matches showGroupButton, which shows the other two as plain in the
        // headlight scene.
        switch (v.getId()){
            case R.id.tv_taillight_scenes_braking_alert:
                //刹车提醒
                if(currType ==SCENES_MOUNTAIN){
                    setSelectBack(select,1,tvBrakingAlert);
                }
                if(currType ==SCENES_HIGHWAY){
                    setSelectBack(select,1,tvBrakingAlert);
                }
                if(currType==SCENES_HELMET){
                    setSelectBack(select,1,tvBrakingAlert);
                }
                break;

            case R.id.tv_taillight_scenes_light_sensing:
                //光感
                if(currType ==SCENES_MOUNTAIN){
                    setSelectBack(select,0,tvLightSensing);
                }
                if(currType ==SCENES_HIGHWAY){
                    setSelectBack(select,0,tvLightSensing);
                }
                if(currType ==SCENES_HELMET){
                    setSelectBack(select,0,tvLightSensing);
                }
                if(currType==SCENES_HEADLIGHT){
                    setSelectBack(select,0,tvLightSensing);
                }
                break;
            case R.id.tv_taillight_scenes_vibration_alert:
                //震动提醒
                if(currType ==SCENES_MOUNTAIN){
                    setSelectBack(select,2,tvVibrationAlert);
                }
                if(currType ==SCENES_HIGHWAY){
                    setSelectBack(select,2,tvVibrationAlert);
                }
                if(currType==SCENES_HELMET){
                    setSelectBack(select,2,tvVibrationAlert);
                }
                break;
        }

        // Runs after every click, even when currType allowed no toggle, so the device always
        // receives the current bitmask.
        sendScencesCMD();

    }

    private void setWriteDate(byte[] data){
        sendCmdToDevice(mBleDevice,data,false);
    }

    /**
     * Flips arr[index] between 0 and 1 in place and paints v to match; arr is the shared select
     * array, so the next sendScencesCMD picks up the change.
     */
    private void setSelectBack(int[] arr,int index,TextView v){
        LogUtil.e(index+",arr= "+Arrays.toString(arr));
        if(arr[index]==1){
            arr[index]=0;
            v.setBackgroundResource(R.drawable.bg_disabled);
        }else{
            arr[index]=1;
            v.setBackgroundResource(R.drawable.bg_selected);
        }
    }

    /**
     * A send value of 1 also writes the scene to the device; 0 only redraws, which is how the
     * options reply uses it.
     */
    private void setSwitchAll(int send,int type){
        currType=type;
        // setChecked(true) on a switch that was unchecked fires its listener, which calls
        // setSwitchAll(1, type) again and so writes the scene. In that nested call the switch is
        // already checked, so no further listener runs.
        setOpenSwitch(currType);
        if(send==1) {
            setWriteDate(BleCMDUtils.settingTaillghtScenes(1, currType));
        }
        // Each case passes its own scene to showGroupButton; a currType outside 0 to 3 redraws
        // nothing.
        switch (currType){
            //模式 0-山地，1-公路，2-头盔，3-大灯
            case SCENES_MOUNTAIN:
                showGroupButton(SCENES_MOUNTAIN,select);
                break;
            case SCENES_HIGHWAY:
                showGroupButton(SCENES_HIGHWAY,select);
                break;
            case SCENES_HELMET:
                showGroupButton(SCENES_HELMET,select);
                break;
            case SCENES_HEADLIGHT:
                showGroupButton(SCENES_HEADLIGHT,select);
                break;
        }
    }

    private void setOpenSwitch(int type){
        if(type==SCENES_MOUNTAIN){
            switchMountain.setChecked(true);
            switchMountain.setClickable(false);
        }else{
            switchMountain.setChecked(false);
            switchMountain.setClickable(true);
        }
        if(type==SCENES_HIGHWAY){
            switchHighway.setChecked(true);
            switchHighway.setClickable(false);
        }else{
            switchHighway.setChecked(false);
            switchHighway.setClickable(true);
        }
        if(type==SCENES_HELMET){
            switchHelmet.setChecked(true);
            switchHelmet.setClickable(false);
        }else{
            switchHelmet.setChecked(false);
            switchHelmet.setClickable(true);
        }
        if(type==SCENES_HEADLIGHT){
            switchHeadlight.setChecked(true);
            switchHeadlight.setClickable(false);
        }else{
            switchHeadlight.setChecked(false);
            switchHeadlight.setClickable(true);
        }
    }

    private void showGroupButton(int type,int[] arr){
        //模式 0-山地，1-公路，2-头盔，3-大灯
        if(type==-1){
            tvLightSensing.setBackgroundResource(R.drawable.bg_disabled);
            tvBrakingAlert.setBackgroundResource(R.drawable.bg_disabled);
            tvVibrationAlert.setBackgroundResource(R.drawable.bg_disabled);
        }else {
            if (type == SCENES_HEADLIGHT){
                if (arr[0] == 1) {
                    tvLightSensing.setBackgroundResource(R.drawable.bg_selected);
                } else {
                    tvLightSensing.setBackgroundResource(R.drawable.bg_disabled);
                }

                tvBrakingAlert.setBackgroundResource(R.drawable.bg_normal);
                tvVibrationAlert.setBackgroundResource(R.drawable.bg_normal);
            } else {
                if (arr[0] == 1) {
                    tvLightSensing.setBackgroundResource(R.drawable.bg_selected);
                } else {
                    tvLightSensing.setBackgroundResource(R.drawable.bg_disabled);
                }
                if (arr[1] == 1) {
                    tvBrakingAlert.setBackgroundResource(R.drawable.bg_selected);
                } else {
                    tvBrakingAlert.setBackgroundResource(R.drawable.bg_disabled);
                }
                if (arr[2] == 1) {
                    tvVibrationAlert.setBackgroundResource(R.drawable.bg_selected);
                } else {
                    tvVibrationAlert.setBackgroundResource(R.drawable.bg_disabled);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
         if(event.type==7&&event.mac.equals(mBleDevice.getMac())){
             //尾灯回复过来的数据
             analysisTaillightData(event.data);
         }
    }

    private void analysisTaillightData(byte[] data){
        // Only four-byte replies are parsed; the bytes are compared as signed values, which still
        // match 49 and the small command codes.
        if(data.length==4){//读取当前模式和场景选项
            int cmd1=data[0];
            int cmd2=data[1];
            int readType=49;

            if(cmd1==readType){
                if(cmd2==3){
                    //如果是当前所用的模式 3
                    LogUtil.e(""+data[3]);
                    // Stored without a redraw; the options reply later redraws with it. If the
                    // options reply arrives first, that redraw uses the previous currType.
                    currType =data[3];

                }else if(cmd2==4){
                     //场景选项，按位表示光感应，刹车提醒，震动提醒
                     int child=data[3];
                     binaryToDecimal(child);
                }
            }
        }
    }


    /**
     * Example: n = 6 (binary 110) gives a = 0, b = 1, c = 1, so light sensing is off and both
     * alerts are on. It then redraws through setSwitchAll with send 0.
     */
    public void binaryToDecimal(int n) {
        int a = n & 0x01;
        int b = (n >>> 1) & 0x01;
        int c = (n >>> 2) & 0x01;
        LogUtil.e(""+a+""+b+""+c);
        select[0]=a;
        select[1]=b;
        select[2]=c;
        setSwitchAll(0,currType);
    }

    /**
     * Inverse of binaryToDecimal: select {1, 0, 1} gives 1 + 0 + 4 = 5.
     */
    private void sendScencesCMD(){
        int a=select[0];
        int b=select[1]*2;
        int c=select[2]*4;
        int finalValue=a+b+c;
        byte[] bs=BleCMDUtils.settingTaillghtScenesSwitch(finalValue);
        setWriteDate(bs);
    }


}
