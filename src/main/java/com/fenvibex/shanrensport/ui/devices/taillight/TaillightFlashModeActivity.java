/*
 * Shows the taillight's flash modes in a drag-sortable list built from the device's reply.
 * initData loads mode names from a string array into a map keyed by mode id, adds a -1 placeholder
 * and sends a flash-mode read request. The reply arrives as a BleDataRefresh event of type 7 for
 * this device's MAC and lists the active mode ids. On the first reply only, those beans move from
 * the map into the list in reply order, followed by the placeholder and then every id left in the
 * map. The list then goes to RecyclerViewTouchAdapter, with an ItemTouchHelper attached.
 */
package com.fenvibex.shanrensport.ui.devices.taillight;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TaillightFaModeBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.widget.itemtouchhelper.MyItemTouchHelperCallback;
import com.fenvibex.shanrensport.widget.itemtouchhelper.RecyclerViewTouchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaillightFlashModeActivity extends MyActivity {
    /**
     * Maps a mode id to its bean for modes not yet placed in list; entries are removed as they
     * move into list, so each bean is added once.
     */
    private HashMap<Integer, TaillightFaModeBean> map=new HashMap<>();
    private List<TaillightFaModeBean> list=new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerViewTouchAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private BleDevice mBleDevice;
    private RecyclerViewTouchAdapter.MyViewHolder viewHolder;

    /**
     * Replaced in initData by the string array, which must hold at least 11 entries because index
     * 10 is read.
     */
    private String[] strMode=new String[11];
    private int[] mode=new int[11];
    @Override
    protected int getLayoutId() {
        return R.layout.activity_taillight_flash_mode;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycleview_taillight_mode);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Makes sure the adapter, divider and touch helper are created and attached once, even if the
     * device replies again.
     */
    private boolean flagFirst=true;
    private int currMode=0;//当前使用的模式

    @Override
    protected void initData() {
        mBleDevice=getParcelable("bleDevice");
        strMode= getResources().getStringArray(R.array.taillgiht_mode);
        // Beans exist only for ids 0 to 6 and 10; any other id in the reply is logged but not
        // placed in the list.
        map.put(0,new TaillightFaModeBean(1,0,strMode[0],false));
        map.put(1,new TaillightFaModeBean(1,1,strMode[1],false));
        map.put(2,new TaillightFaModeBean(1,2,strMode[2],false));
        map.put(3,new TaillightFaModeBean(1,3,strMode[3],false));
        map.put(4,new TaillightFaModeBean(1,4,strMode[4],false));
        map.put(5,new TaillightFaModeBean(1,5,strMode[5],false));
        map.put(6,new TaillightFaModeBean(1,6,strMode[6],false));
        map.put(10,new TaillightFaModeBean(1,10,strMode[10],false));

        // Placeholder with an empty name that goes into the list right after the active modes.
        map.put(-1,new TaillightFaModeBean(0,0,"",false));
        // Sends the read request whose reply is parsed in analysisTaillightData.
        setWriteDate(BleCMDUtils.settingTaillghtFlash(0,0,0,mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    private void setWriteDate(byte[] data){
        sendCmdToDevice(mBleDevice,data,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh event) {
        if(event.mac.equals(mBleDevice.getMac())&&event.type==7){
            analysisTaillightData(event.data);
        }
    }

    private void analysisTaillightData(byte[] data){
        if(data.length>1){
            int cmd1=data[0]&0xff;
            int cmd2=data[1]&0xff;

            if(cmd1==49&&cmd2==2){
                //如果是闪烁模式类型
                StringBuilder strMode = new StringBuilder();
                // Reply layout used below: byte 3 is the current mode, byte 4 the count of active
                // ids, and bytes from 5 on are the ids. This loop only builds a log line of their
                // names, skipping negative bytes and indexes past the array end.
                for(int i = 5; i< data[4] +5; i++){
                    if(i < data.length){
                        if (data[i] >= 0) strMode.append(TaillightFlashModeActivity.this.strMode[data[i]]);
                    }
                }
                LogUtil.e("modeact strMode = " + strMode.toString());
                int len=data[4];
                currMode=data[3];
                if(flagFirst) {
                    flagFirst=false;
                    // Example: reply {49, 2, x, 3, 2, 1, 4} gives currMode 3 and ids 1 and 4, so
                    // list becomes beans 1 and 4 flagged as added, then the placeholder, then 0,
                    // 2, 3, 5, 6 and 10 in the map's iteration order.
                    for (int i = 0; i < len; i++) {
                        if (i + 5 < data.length) {
                            int id = data[i + 5];
                            if (map.containsKey(id)) {
                                TaillightFaModeBean bean = map.get(id);
                                bean.setFlagAdd(true);
                                list.add(bean);
                                map.remove(id);
                            }
                        }
                    }
                    // The placeholder is added after the active ids and then removed from map so
                    // the loop below does not add it a second time.
                    list.add(map.get(-1));
                    map.remove(-1);
                    Iterator<Map.Entry<Integer, TaillightFaModeBean>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, TaillightFaModeBean> entry = it.next();
                        list.add(entry.getValue());
                    }

                    adapter=new RecyclerViewTouchAdapter(list,currMode);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

                    MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(adapter,false);
                    itemTouchHelper = new ItemTouchHelper(callback);
                    itemTouchHelper.attachToRecyclerView(mRecyclerView);
                }

            }
        }


    }


}
