/*
 * Lets the user pick a taillight colour from ten preset buttons or a colour picker, sends it to
 * the device over BLE, and shows the device's current colour in a swatch. On start it sends a read
 * request. The reply comes back as a BleDataRefresh event, is filtered by type 7 and this device's
 * MAC, and its RGB bytes repaint the swatch. Every chosen colour goes through setTaillightColor,
 * which drops alpha and passes red, green and blue to the command built by BleCMDUtils.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.widget.ColorPickerRectangle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaillightColorActivity extends MyActivity {
    private TextView tvColor;
    private ColorPickerRectangle colorPickerRectangle;
    private int currColor=0x00;
    private BleDevice mBleDevice;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_taillight_color;
    }

    @Override
    protected void initView() {
        // The colour passed in is painted only when it is positive; the device reply can repaint
        // the swatch later.
        currColor=getInt("currColor");
        mBleDevice=getParcelable("bleDevice");
        tvColor=findViewById(R.id.tv_taillight_current_color);
        colorPickerRectangle=findViewById(R.id.colorpicker_taillght);

        // Picker choices are sent to the device but do not repaint tvColor here; only preset
        // clicks and device replies change the swatch.
        colorPickerRectangle.setOnColorSelectListener(new ColorPickerRectangle.OnColorSelectListener() {
            @Override
            public void onColorSelect(int color) {
               setTaillightColor(color);
            }
        });
        if(currColor>0){
            tvColor.setBackgroundColor(currColor);
        }

        setOnClickListener(R.id.btn_taillight_color1,R.id.btn_taillight_color2,R.id.btn_taillight_color3,R.id.btn_taillight_color4,R.id.btn_taillight_color5
                ,R.id.btn_taillight_color21,R.id.btn_taillight_color22,R.id.btn_taillight_color23,R.id.btn_taillight_color24,R.id.btn_taillight_color25);

        registerEventBus();
    }

    @Override
    protected void initData() {
        // Read request; the reply handled in analysisTaillightData starts with the same two bytes,
        // 49 and 11.
        byte[] bs={0x31,0x0b,0x00};
        sendCmdToDevice(mBleDevice,bs,false);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        // The MAC check keeps replies from other connected devices from changing this screen.
        if(event.type==7&&event.mac.equals(mBleDevice.getMac())){
            //尾灯回复过来的数据
          analysisTaillightData(event.data);
        }

    }

    private void analysisTaillightData(byte[] data){
        if(data.length>1){
            int cmd1=data[0]&0xff;
            int cmd2=data[1]&0xff;

            // Needs at least six bytes: two command bytes, a length byte that must be 1, then red,
            // green and blue at indexes 3 to 5, shown with full alpha.
            if(cmd1==49&&cmd2==11&&data.length>5){
                //如果是颜色数据
                int len=data[2]&0xff;
                if(len==1){
                    int t=Color.argb(255,data[3]&0xff,data[4]&0xff,data[5]&0xff);
                    tvColor.setBackgroundColor(t);
                }
            }
        }


    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Stays 0 if the id matches no case, so red, green and blue are all sent as 0.
        int backColor=0;
        switch (v.getId()){
            case R.id.btn_taillight_color1:
                backColor=Color.parseColor("#FF0000");
                break;
            case R.id.btn_taillight_color2:
                backColor=Color.parseColor("#00FF00");
                break;
            case R.id.btn_taillight_color3:
                backColor=Color.parseColor("#0000FF");
                break;
            case R.id.btn_taillight_color4:
                backColor=Color.parseColor("#FFFF00");
                break;
            case R.id.btn_taillight_color5:
                backColor=Color.parseColor("#FFFFFF");
                break;
            case R.id.btn_taillight_color21:
                backColor=Color.parseColor("#FF6060");
                break;
            case R.id.btn_taillight_color22:
                backColor=Color.parseColor("#60FF60");
                break;
            case R.id.btn_taillight_color23:
                backColor=Color.parseColor("#6060FF");
                break;
            case R.id.btn_taillight_color24:
                backColor=Color.parseColor("#FFC000");
                break;
            case R.id.btn_taillight_color25:
                backColor=Color.parseColor("#FFE0C0");
                break;
                default:

        }
        tvColor.setBackgroundColor(backColor);
        setTaillightColor(backColor);
    }

    private void setTaillightColor(int color){
        // Masking before shifting keeps each channel in 0 to 255 whatever the alpha; for #FFC000
        // (0xFFFFC000) red is 0xFF, green 0xC0 and blue 0x00, and alpha is dropped.
        int red=(color&0x00FF0000);
        red=red>>16;
        int green=(color&0x0000FF00);
        green=green>>8;
        int blue=(color&0x000000FF);
        byte[] colorArr=BleCMDUtils.settingTaillghtColor(1,red,green,blue);
        sendCmdToDevice(mBleDevice,colorArr,false);
    }
}
