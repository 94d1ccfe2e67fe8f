/*
 * Lists Bluetooth LE devices found by a fastble scan, one row per BleDevice, showing the name, the
 * MAC address and the RSSI as a number. The name and MAC switch to a highlight color when
 * BleManager reports the device as connected. ViewUtils picks a signal icon from the RSSI, and a
 * type icon from the adapter-wide type given in the constructor, which is the same for every row.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.shanrensport.utils.ViewUtils;

public class ScanDeviceAdapter extends MyAdapter<BleDevice> {

    /**
     * Fixed for the adapter's lifetime and passed to setDeviceTypeImage for every row.
     */
    private int type;

    public ScanDeviceAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public ScanDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanDeviceAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder{

        ImageView img_blue;
        TextView txt_name;
        TextView txt_mac;
        TextView txt_rssi;
        ImageView iv_rssiicon;

        public ViewHolder() {
            super(R.layout.item_devices_list);
            img_blue = (ImageView)findViewById(R.id.iv_item_connect_blue);
            txt_name = (TextView)findViewById(R.id.tv_item_connect_name);
            txt_mac = (TextView)findViewById(R.id.tv_item_connect_mac);
            txt_rssi = (TextView)findViewById(R.id.tv_item_connect_rssi);
            iv_rssiicon = (ImageView)findViewById(R.id.iv_item_connect_rssiicon);

        }

        @Override
        public void onBindView(int position) {
            BleDevice bleDevice = getItem(position);
            // A null item returns early and leaves the row as it was last bound.
            if (bleDevice == null) return;
            // The connection state is queried on each bind, so a row's color only changes when
            // that row is bound again.
            boolean isConnected = BleManager.getInstance().isConnected(bleDevice);
            String name = bleDevice.getName();
            String mac = bleDevice.getMac();
            int rssi = bleDevice.getRssi();
            txt_name.setText(name);
            txt_mac.setText((mac));
            txt_rssi.setText(rssi + "");
            // Both branches set the colors, so a recycled row never keeps the connected highlight
            // from an earlier device.
            if (isConnected) {
                txt_name.setTextColor(Color.parseColor("#1de9b6"));//颜色
                txt_mac.setTextColor(Color.parseColor("#1de9b6"));//颜色
            } else {
                txt_name.setTextColor(Color.parseColor("#000000"));//颜色
                txt_mac.setTextColor(Color.parseColor("#000000"));//颜色
            }
            ViewUtils.getInstance().setDeviceSingleImage(iv_rssiicon,rssi);
            ViewUtils.getInstance().setDeviceTypeImage(img_blue,type);


        }
    }

}
