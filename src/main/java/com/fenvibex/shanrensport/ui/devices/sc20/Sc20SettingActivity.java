/*
 * Shows and changes the settings of an SC20 sensor over BLE: it lists the device name, the sensor
 * type and a live speed or cadence reading, reads the battery on start and lets the user switch
 * the sensor between speed and cadence mode. Control runs as a chain of EventBus callbacks.
 * initData requests the battery, the battery reply triggers an E1 00 query, and the query reply
 * sets the mode label and starts notifications, whose type 68 or 51 events fill the live reading.
 * A mode change writes an E1 02 command; its reply stops notifications and relabels the rows.
 * Every device call passes id 10, the same event type this screen accepts for replies.
 */
package com.fenvibex.shanrensport.ui.devices.sc20;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.utils.HexUtil;
import com.hjq.bar.TitleBar;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sc20SettingActivity extends MyActivity {
    /**
     * Rows are addressed by fixed index (0 name, 1 sensor type, 2 live reading), so the order of
     * the adds in initData must not change.
     */
    private  CommonSettingMenuAdapter mMenuAdapter = null;
    private RecyclerView mSCMenuRV;
    private AppCompatTextView mBattleTV;
    /**
     * Background is swapped between the speed and cadence pictures by switchSpeedCadence.
     */
    private  LinearLayoutCompat mSC20BgLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the BLE replies handled by the two subscriber methods reach this
        // screen.
        registerEventBus();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc20_setting;
    }

    @Override
    protected void initView() {
        setRightTitle(R.string.unbind);
        mSCMenuRV=(RecyclerView)findViewById(R.id.rv_sc20_set_menu);
        mBattleTV=(AppCompatTextView)findViewById(R.id.tv_sc20_battle);
        mSC20BgLL=(LinearLayoutCompat)findViewById(R.id.ll_sc20_bg);
    }
    @Override
    public void onRightClick(TitleBar titleBar) {
        onUnBindTip(10,getDeviceMac());
    }

    @Override
    protected void initData() {
        getDevice();
        // Falls back to the generic SC20 label when getDevice found no device.
        String name=mBleDevice==null? getString(R.string.text_sc20):mBleDevice.getName();
        List<MenuBean> menuList=new ArrayList<>();
        menuList.add(new MenuBean(0,getString(R.string.device_name),name));
        // Value stays empty until the device reports its mode, so a click before then finds no
        // cadence match and offers switching to cadence.
        menuList.add(new MenuBean(1,getString(R.string.sensor_type),""));
        menuList.add(new MenuBean(0,getString(R.string.txt_speed),""));
        mMenuAdapter=new CommonSettingMenuAdapter(getContext(),menuList);
        mSCMenuRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(1==position){
                // Row 1 holds exactly the string passed to switchSpeedCadence, so comparing it to
                // txt_cadence tells the current mode. For example, in cadence mode the sheet
                // offers switch_to_speed with bikeType 0.
                if( mMenuAdapter.getData().get(1).getValue().equals(getString(R.string.txt_cadence))){
                    setIosActionSheetData(0,R.string.switch_to_speed);
                }else{
                    setIosActionSheetData(1,R.string.switch_to_cadence);
                }
            }
        });
        mSCMenuRV.setAdapter(mMenuAdapter);
        // Starts the reply chain: the battery answer arrives in onMessageEvent as type 10 with
        // value 100.
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice,10);

    }
//确认解绑
    private  void unBing(){
        // The stored SC20 connection entry is emptied and cleared before the manager drops its
        // SC20 device data and the screen closes.
        SPUtil.put(getContext(),"SC20Connect","","");
        SPUtil.clear(getContext(),"SC20Connect");
        SRBluetoothManager.getInstance(getContext()).clearDeviceData(SRBluetoothManager.getInstance(getContext()).srDeviceSc20);
        finish();
    }
    private void showTips(int type, String defName) {
        new MessageDialog.Builder(getContext())
                .setMessage(defName)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }
                }).show();

    }
    //自定义选择相关设置
    private void setIosActionSheetData(int bikeType,int... data) {
        new MenuDialog.Builder(this)
                .setList(data)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        // The loading dialog is hidden in onEventMainThread when a successful
                        // connection is reported for this MAC.
                        showDialog();
                        if(bikeType==0){
                            // Byte 2 is 0 for speed and 1 for cadence, matching parsingBytesData,
                            // which reads an E1 02 reply with bytes 2 and 3 both zero as speed.
                            setWriteMiler(new byte[] {(byte) 0xE1, 0x02, 0x00, 0x00});
                        }else if(bikeType==1){
                            setWriteMiler(new byte[] {(byte) 0xE1, 0x02, 0x01, 0x00});
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                .show();
    }
    //设置设备
    private void setWriteMiler( byte[] data) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, data,10);
    }
    private  void switchSpeedCadence(int type){
        // Row 1's value and row 2's title get the same text; the click handler relies on this to
        // detect the current mode.
        mMenuAdapter.getData().get(1).setValue(getString(type));
        mMenuAdapter.getData().get(2).setName(getString(type));
        mMenuAdapter.notifyDataSetChanged();
        if(type==R.string.txt_speed){
            mSC20BgLL.setBackgroundResource(R.drawable.pic_sc20_speed);
        }else{
            mSC20BgLL.setBackgroundResource(R.drawable.pic_sc20_cadence);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh event) {
        if(!event.mac.equals(getDeviceMac())){
            return;
        }
        if (event.type == 10) {
            //连接成功
            if(event.FlagConnectSuccess){
               hideDialog();
               toast(R.string.modify_success);
                // Restarts the live notifications that parsingBytesData stops when it handles an
                // E1 02 reply.
                SRBluetoothManager.getInstance(mContext).setNotifySensor(mBleDevice, 10);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        if ( event.type == 10&&event.mac.equals(getDeviceMac())) {
           // Value 100 marks the battery reply. Its first data byte is shown directly as the
           // percentage, so 0x55 gives 85%.
           if(event.value==100){
               LogUtil.e("Beat15SettingActivity--电量--"+ HexUtil.formatHexString(event.data,true));
               mBattleTV.setText(event.data[0]+"%");
               // Follows the battery read with an E1 00 query; parsingBytesData uses the reply to
               // set the mode.
               setWriteMiler(new byte[] {(byte) 0xE1, 0x00});
           }else{
               parsingBytesData(event.data);
           }
        }else if(event.type== 68){
            LogUtil.e("Sc20SettingActivity--踏频--"+event.value);
            mMenuAdapter.getData().get(2).setValue(event.value+"");
            mMenuAdapter.notifyDataSetChanged();

        }else if(event.type== 51){
            LogUtil.e("Sc20SettingActivity--速度--"+event.value);
            mMenuAdapter.getData().get(2).setValue(event.value+"");
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 解析返回数据
     * @param bytes
     */
    private void parsingBytesData(byte[] bytes) {
        // At least three bytes are needed because the mode is read from index 2.
        if(bytes.length>2){
            // Masking with 0xFF turns the signed byte into the range 0-255, so 0xE1 compares as
            // 225 rather than -31.
            int dtHead0=bytes[0] & 0xFF;
            int dtHead1=bytes[1] & 0xFF;
            if(dtHead0==0xE1&&dtHead1==0){
                if(bytes[2]==0){
                    switchSpeedCadence(R.string.txt_speed);
                }else{
                    switchSpeedCadence(R.string.txt_cadence);
                }
                // With the mode known, starts the notifications that deliver the type 68 and 51
                // events.
                SRBluetoothManager.getInstance(mContext).setNotifySensor(mBleDevice, 10);

            }else if(dtHead0==0xE1&&dtHead1==2&&bytes.length>3){
                SRBluetoothManager.getInstance(mContext).setNotifySensorStop(mBleDevice);
              int doBy= bytes[2] & 0xFF;
              int thBy= bytes[3] & 0xFF;
                if(doBy==0&&thBy==0){
                    switchSpeedCadence(R.string.txt_speed);
                }else{
                    switchSpeedCadence(R.string.txt_cadence);
                }

            }
        }
    }

}
