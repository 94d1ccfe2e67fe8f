/*
 * Shows ten empty HeartSportHourBean rows in a RecyclerView. In initData it also builds a BLE
 * command with BleCMDUtils and writes it to the Beat15 device through SRBluetoothManager. Replies
 * arrive as BleDataRefresh events on the main thread, and onMessageEvent passes those of type 9 to
 * parsingBytesData. The event bus is registered in onCreate so that those events reach this
 * activity.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.bean.HeartSportHourBean
import com.fenvibex.shanrensport.common.MyActivity
import com.fenvibex.shanrensport.event.BleDataRefresh
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Day7HistoricalDataActivity : MyActivity() {
    private var mDataList: MutableList<HeartSportHourBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_day7_historical_data
    }

    override fun initData() {
        mDataList = ArrayList()

        // The range 0..9 is inclusive, so ten default beans are created, and the adapter draws one
        // row for each entry.
        for (i in 0..9) {
            var bean = HeartSportHourBean()
            mDataList!!.add(bean)
        }

        val adapter = Day7HistoricalDataAdapter(getContext(), mDataList, R.layout.layout_day7_historical_data_item)

        val mRecyclerView = findViewById<View>(R.id.rv_beat15_historical_data) as RecyclerView

        mRecyclerView.layoutManager = LinearLayoutManager(getContext())
        // Converts 8 dp to pixels for the current screen density, so 8 dp is 16 px at density 2.0;
        // toInt drops any fraction.
        val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
            .toInt()
        mRecyclerView.addItemDecoration(SpacesItemDecoration(space))
        mRecyclerView.adapter = adapter

        val tempCmd = BleCMDUtils.sendCommand(0x16.toByte(), 0)

        setWriteMiler(tempCmd)
    }

    private fun setWriteMiler(milerBytes: ByteArray) {
        SRBluetoothManager.getInstance(mContext).writeData(
            SRBluetoothManager.getInstance(mContext).srDeviceBeat15.bleDevice,
            milerBytes,
            9
        )
    }

    override fun initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BleDataRefresh) {
        // Only type 9 is handled, which is the same number that setWriteMiler passes to writeData;
        // other BleDataRefresh types are ignored here.
        if (event.type == 9) {
            val bytes = event.data
            parsingBytesData(bytes)
        }
    }

    private fun parsingBytesData(bytes: ByteArray?) {
    }
}
