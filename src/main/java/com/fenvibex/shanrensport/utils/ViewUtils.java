/*
 * Maps device and sport codes onto icons and detail screens, and wires RecyclerViews to layout
 * managers. One lazily created instance is shared through getInstance; it holds no state, so every
 * method depends only on its arguments. Bluetooth signal strength picks a bar icon and device type
 * picks a list icon. On click, a device type or a track's sport code selects which activity to
 * start and which extras it receives.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.base.BaseActivity;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackIndoorCyclingActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackMapActivity;
import com.fenvibex.shanrensport.ui.activity.details.TrackRunningActivity;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.ui.devices.discovery.DiscoverySettingActivity;
import com.fenvibex.shanrensport.ui.devices.heart.ECGSettingActivity;
import com.fenvibex.shanrensport.ui.devices.miles.MilesSettingActivity;
import com.fenvibex.shanrensport.ui.devices.raptor.RaptorSeetingActivity;
import com.fenvibex.shanrensport.ui.devices.sensor.SpeedSettingActivity;
import com.fenvibex.shanrensport.ui.devices.taillight.TaillightSettingActivity;

public class ViewUtils {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ViewUtils mViewUtils = null;

    private ViewUtils() {
    }

    public static ViewUtils getInstance() {
        if (mViewUtils == null) {
            mViewUtils = new ViewUtils();
        }
        return mViewUtils;
    }

    public void setDeviceSingleImage(ImageView img, int rssi) {
        // RSSI is in dBm and closer to zero is stronger; the first matching threshold wins, e.g.
        // -70 fails -65 but meets -77 and shows device_singless. Values of -42 and above share the
        // drawable of the -53 band, and anything below -100 gets device_single.
        if (rssi >= -42) {
            img.setImageResource(R.drawable.device_singlessss);//单信号
        } else if (rssi >= -53) {
            img.setImageResource(R.drawable.device_singlessss);
        } else if (rssi >= -65) {//强信号
            img.setImageResource(R.drawable.device_singl);
        } else if (rssi >= -77) {
            img.setImageResource(R.drawable.device_singless);
        } else if (rssi >= -89) {
            img.setImageResource(R.drawable.device_singlesss);
        } else if (rssi >= -100) {
            img.setImageResource(R.drawable.device_singles);//弱信号
        } else {
            img.setImageResource(R.drawable.device_single);
        }
    }

    public void setDeviceTypeImage(ImageView img, int deviceType) {
        // Codes 1 to 12 each have an icon; any other code leaves the image unchanged.
        switch (deviceType) {
            case 1: //按键型心率
                img.setImageResource(R.drawable.ico_list_dipro);
                break;
            case 2: //二代触摸心率
                img.setImageResource(R.drawable.ico_list_raptor);
                break;
            case 3: //轮径速度
                img.setImageResource(R.drawable.ico_list_speed);
                break;
            case 4: //踏频
                img.setImageResource(R.drawable.ico_list_cadence);
                break;
            case 5: //心电带
                img.setImageResource(R.drawable.ico_list_b10);
                break;
            case 6: //速与心合二合一
                img.setImageResource(R.drawable.ico_add_sencer);
                break;
            case 7:
                img.setImageResource(R.drawable.ico_list_razpro);
                break;
            case 8:
                img.setImageResource(R.drawable.ico_list_miles);
                break;
            case 9:
                img.setImageResource(R.drawable.ico_list_b15);
                break;
            case 10:
                img.setImageResource(R.drawable.ico_list_sc20);
                break;
            case 11:
                img.setImageResource(R.drawable.ico_list_max30);
                break;
            case 12:
                img.setImageResource(R.drawable.ico_list_b20);
                break;
        }
    }

    //RecyclerView线性布局adapter
    public void setRecyclerViewLinearLayoutAdapter(Context context, RecyclerView recyclerView, RecyclerView.Adapter<BaseSlideRecyclerViewAdapter.RecyclerViewHolder> adapter) {
        // Gives the list a vertical linear layout, replacing any earlier layout manager, then
        // attaches the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    //RecyclerView 网格布局adapter
    public void setRecyclerViewGridLayoutAdapter(Context context, RecyclerView recyclerView, RecyclerView.Adapter<BaseSlideRecyclerViewAdapter.RecyclerViewHolder> adapter, int spanCount) {
        // Lays items out in spanCount columns, e.g. 3 puts items 0 to 2 on the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setDeviceItemClickListener(BaseActivity baseActivity, SRDevicesBean intentSrDevice) {
        //跳转到详情页
        Intent intent = null;
        // The device type picks the settings screen; each started screen also receives the device
        // itself under "srDevice".
        switch (intentSrDevice.getDeviceType()) {
            case 2:
                intent = new Intent(baseActivity, RaptorSeetingActivity.class);
                break;
            case 1:
                intent = new Intent(baseActivity, DiscoverySettingActivity.class);
                break;
            case 3:
            case 4:
            case 6:
                intent = new Intent(baseActivity, SpeedSettingActivity.class);
                // Speed, cadence and combined sensors share one screen, which tells them apart by
                // the deviceType extra.
                intent.putExtra("deviceType", intentSrDevice.getDeviceType());
                break;
            case 5:
            case 12: //从数据高判断是否是心电带20 ||ecg 就跳转到心电页面,其他跳转到 心跳配速设置页面
                // Without a BLE device the name cannot be checked, so types 5 and 12 fall back to
                // the speed screen.
                if (intentSrDevice.getBleDevice() == null){
                    intent = new Intent(baseActivity, SpeedSettingActivity.class);
                }else {
                    String nameDevice = intentSrDevice.getBleDevice().getName();
                    // A name containing "20" or "ECG" opens the ECG screen; an empty or null name,
                    // or any other name, goes to the speed screen.
                    if (!TextUtils.isEmpty(nameDevice) && (nameDevice.contains("20") || nameDevice.contains("ECG"))) {
                        intent = new Intent(baseActivity, ECGSettingActivity.class);
                        intent.putExtra("deviceType", intentSrDevice.getDeviceType());
                    } else {
                        intent = new Intent(baseActivity, SpeedSettingActivity.class);
                    }
                }


                intent.putExtra("deviceType", intentSrDevice.getDeviceType());
                break;
            case 7:
                intent = new Intent(baseActivity, TaillightSettingActivity.class);
                break;
            case 8:
                intent = new Intent(baseActivity, MilesSettingActivity.class);
                break;
            case 9:
                // Types 9 to 11 open HomeActivity, and the tag extra names the settings fragment
                // it should show.
                intent = new Intent(baseActivity, HomeActivity.class);
                intent.putExtra("tag", "Beat15SettingFragment");
                break;
            case 10:
                intent = new Intent(baseActivity, HomeActivity.class);
                intent.putExtra("tag", "Sc20SettingFragment");
                break;
            case 11:
                intent = new Intent(baseActivity, HomeActivity.class);
                intent.putExtra("tag", "Max30SettingFragment");
                break;
            default:
                intent = null;
                break;
        }
        // Unknown device types start nothing.
        if (intent == null) {
            return;
        }
        intent.putExtra("srDevice", intentSrDevice);
        baseActivity.startActivity(intent);
    }

    /**
     * item 点击事件
     */
    public void setTrackItemClickListener(BaseActivity baseActivity, TracksBean tracksBean) {
        int sport = tracksBean.getShanrensport();
        LogUtil.e("-->> setOnListItemClickListener  sport = " + sport);

        // Codes 4, 5 and 7 open the indoor detail screen, the only one that also gets the sport
        // code; every track screen identifies the record by its start time.
        if (sport == 5 || sport == 4 || sport == 7) { //室内的运动
            //详情页
            Intent intent_trackIndoor = new Intent(baseActivity, TrackIndoorActivity.class);
            intent_trackIndoor.putExtra("starttime", tracksBean.getStarttime());
            intent_trackIndoor.putExtra("sport",sport);
            baseActivity.startActivity(intent_trackIndoor);
        } else if (sport == 2 || sport == 3) { //骑行或者跑步的历史记录地图
            LogUtil.e("recode tracksBean.getStarttime =" + tracksBean.getStarttime());
            Intent intent_trackRunning = new Intent(baseActivity, TrackRunningActivity.class);
            intent_trackRunning.putExtra("starttime", tracksBean.getStarttime());
            baseActivity.startActivity(intent_trackRunning);
        } else if (sport == 6){//室内骑行
            LogUtil.e("recode tracksBean.getStarttime =" + tracksBean.getStarttime());
            Intent intent_trackRunning = new Intent(baseActivity, TrackIndoorCyclingActivity.class);
            intent_trackRunning.putExtra("starttime", tracksBean.getStarttime());
            baseActivity.startActivity(intent_trackRunning);
        }else { //其他带地图的
            Intent intent_trackMap = new Intent(baseActivity, TrackMapActivity.class);
            intent_trackMap.putExtra("starttime", tracksBean.getStarttime());
            baseActivity.startActivity(intent_trackMap);
        }
    }

}
