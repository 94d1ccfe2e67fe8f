/*
 * Settings screen for a Beat15 device. It builds a five-row menu and asks the Bluetooth manager
 * for the battery level. Through EventBus on the main thread it then updates battery, step,
 * distance, calorie and heart-rate views from BleDataRefresh events. The title bar's right button
 * and the factory-reset row both go through showTips, whose type argument picks what runs on
 * confirm. A Timer staggers writes in setWriteMiler and is cancelled in onDestroy.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.hjq.bar.OnTitleBarListener
import com.fenvibex.base.BaseDialog
import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.common.MyActivity
import com.fenvibex.shanrensport.event.BleDataRefresh
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter
import com.fenvibex.shanrensport.ui.dialog.MessageDialog
import com.fenvibex.shanrensport.utils.LogUtil
import com.fenvibex.shanrensport.utils.SPUtil
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_beat15_setting.*

import okhttp3.internal.and

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Beat15SettingActivity : MyActivity() {

    /**
     * Used only by setWriteMiler; it is cancelled and set to null in onDestroy.
     */
    private var mTimer: Timer? = null

    private var mBleDevice: BleDevice? = null

    /**
     * Counts writes scheduled so far and is never reset, so each new write waits 200ms longer than
     * the last: first at 200ms, third at 600ms.
     */
    private var mCount:Int = 0

    private var mMenuAdapter: Beat15SettingMenuAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        mTimer = Timer()
        super.onCreate(savedInstanceState)
        // Registration lets onMessageEvent receive BleDataRefresh events.
        registerEventBus()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_beat15_setting
    }

    override fun initView() {
        getTitleBar()!!.setRightTitle(R.string.unbind)
        getTitleBar()!!.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
                // Type 0 makes the confirm button unbind the device.
                showTips(0,getString(R.string.txt_sure_bind))
            }
        })
        tv_beat15_set_distance.typeface = typeface
        tv_beat15_set_step.typeface = typeface
        tv_beat15_set_cal.typeface = typeface
    }

    override fun initData() {

        mBleDevice = SRBluetoothManager.getInstance(mContext).srDeviceBeat15.bleDevice
        // With no BleDevice connected, the name stored in the manager's Beat15 slot is shown
        // instead.
        val deviceName = if (mBleDevice == null){
            SRBluetoothManager.getInstance(mContext).srDeviceBeat15.deviceName
        }else{
            mBleDevice!!.name
        }

        // Row order matters: onItemClick switches on positions 2 to 4, and heart-rate events write
        // into index 1. Type 0 rows show no arrow, and type 1 rows show one.
        val datas: List<MenuBean> = listOf(
            MenuBean(0, getString(R.string.device_name),deviceName),
            MenuBean(0, getString(R.string.txt_ecg_heart),""),
            MenuBean(1, getString(R.string.day_historical_data),""),
            MenuBean(1, getString(R.string.heart_rate_list),""),
            MenuBean(1, getString(R.string.txt_restore_factory_set),"")
        )

        mMenuAdapter = Beat15SettingMenuAdapter(getContext(),datas,R.layout.layout_beat15_set_item)
        mMenuAdapter!!.setOnItemClickListener(object : BaseSlideRecyclerViewAdapter.OnItemClickListener{
            override fun onItemClick(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Positions 0 and 1 fall through and do nothing.
                when(position){
                    2->{
                        startActivity(Day7HistoricalDataActivity::class.java)
                    }
                    3->{
                        startActivity(Beat15HeartListActivity::class.java)
                    }
                    4->{
                        showTips(1,getString(R.string.txt_data_message1))
                    }
                }
            }

        })
        rv_beat15_set_menu.layoutManager = LinearLayoutManager(getContext())
        rv_beat15_set_menu.adapter = mMenuAdapter

        // The same 9 is passed to writeData in setWriteMiler, and onMessageEvent handles events of
        // type 0x09.
        SRBluetoothManager.getInstance(mContext).readBatt(mBleDevice,9)

    }

    /**
     * mCount is raised before the delay is computed, so the first call waits 200ms rather than
     * running at once.
     */
    private fun setWriteMiler(data: ByteArray) {
        mCount++
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                SRBluetoothManager.getInstance(mContext).writeData(
                    SRBluetoothManager.getInstance(mContext).srDeviceBeat15.bleDevice,
                    data,
                    9
                )
            }
        }, 200 * mCount.toLong())
    }

    /**
     * Type 0 unbinds and type 1 runs resetData; any other type does nothing on confirm. The dialog
     * cannot be dismissed by cancelling, so one of its buttons must be pressed.
     */
    private fun showTips(type:Int,message:String){
        MessageDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setListener(object : MessageDialog.OnListener{
                override fun onConfirm(dialog: BaseDialog) {
                    when(type){
                        0->{
                            unBing()
                        }
                        1->{
                            resetData()
                        }
                    }
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            }).show()
    }

    private fun unBing(){
        // The empty MAC is written first, then the whole Beat15Connect store is cleared, so the
        // key ends up removed either way.
        SPUtil.put(getContext(),"Beat15Connect","Beat15Mac","")
        SPUtil.clear(getContext(),"Beat15Connect")
        // Drops the manager's stored Beat15 device data before the screen closes.
        SRBluetoothManager.getInstance(getContext()).clearDeviceData(SRBluetoothManager.getInstance(getContext()).srDeviceBeat15)
        finish()
    }

    private fun resetData(){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BleDataRefresh) {
        if (event.type == 0x09){
            // 0xff and 0x64 evaluates to 0x64. A value of 0x64 marks a battery reply, whose first
            // data byte is shown as the percentage.
            if (event.value == (0xff and 0x64)){
                LogUtil.e("Beat15SettingActivity--电量--${HexUtil.formatHexString(event.data,true)}")
                tv_beat15_battle.text = "${event.data[0]}%"
            }else{
                // Any other 0x09 payload is treated as an activity summary.
                parsingBytesData(event.data)

            }
        }else if (event.type == 0x55){
            LogUtil.e("Beat15SettingActivity--心率--${event.value}")
            // Assumes initData has already created the adapter before any heart-rate event
            // arrives.
            val bean = mMenuAdapter!!.data[1]
            bean.value = event.value.toString()
            mMenuAdapter!!.notifyDataSetChanged()
        }
    }

    private fun parsingBytesData(data:ByteArray){
        // Indices 3 to 11 are read, so payloads shorter than 12 bytes are ignored.
        if (data.size >= 12){
            // Only payloads with 0x0d and 0x15 in bytes 1 and 2 are parsed. Each value is a
            // big-endian 24-bit number, and and(0xff) turns a signed byte into 0..255 before
            // shifting, so 0x00 0x01 0x02 gives 258.
            if (data[1].and(0xff) == 0x0d && data[2].and(0xff) == 0x15){
                //step
                val step = data[3].and(0xff).shl(16)
                    .or(data[4].and(0xff).shl(8))
                    .or(data[5].and(0xff))
                // Steps are shown as the raw integer, without scaling.
                tv_beat15_set_step.text = step.toString()

                //mile
                var mile = data[6].and(0xff).shl(16)
                    .or(data[7].and(0xff).shl(8))
                    .or(data[8].and(0xff)).toDouble()
                // Divided as a double so the fraction stays: 2500 shows 2.50.
                mile /= 1000
                tv_beat15_set_distance.text = StringFormatUtils.formatDecimal(mile,2)

                //cals
                var cals = data[9].and(0xff).shl(16)
                    .or(data[10].and(0xff).shl(8))
                    .or(data[11].and(0xff)).toDouble()
                // Same as the distance: 1999 shows 2.00.
                cals /= 1000
                tv_beat15_set_cal.text = StringFormatUtils.formatDecimal(cals,2)

            }
        }
    }


    /**
     * The timer is cancelled first, so no queued write runs after the screen is gone. ECG
     * notifications for mBleDevice are stopped after super.onDestroy.
     */
    override fun onDestroy() {
        if (mTimer != null){
            mTimer!!.cancel()
            mTimer = null
        }
        super.onDestroy()
        SRBluetoothManager.getInstance(mContext).stopEcgSensorNotify(mBleDevice)
    }

    override fun onPause() {
        super.onPause()

    }
}
