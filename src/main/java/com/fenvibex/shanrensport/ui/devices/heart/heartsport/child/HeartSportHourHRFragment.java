/*
 * Drives the 24-hour heart-rate panel: it queries and starts monitoring on the device over BLE and
 * draws the newest stored track on a ScoreCircleView. onResume sends a status query and rebuilds
 * the chart from the local database. Device replies come back as BleDataRefresh events of type 5
 * or 12 and go through parsingBytesData. A 0x23 status reply sets flagStart24 and the button
 * label. A reply beginning 0x0C 0x01 carries text whose number decides between opening
 * HeartSportHourMonitorActivity, asking to start monitoring, or showing the connect message. The
 * chart takes eight heart-rate samples, one per three-hour boundary, rotated to the start hour's
 * slot.
 */
package com.fenvibex.shanrensport.ui.devices.heart.heartsport.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.PointBean;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.helper.db.LoveDao;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportHourMonitorActivity;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.HeartSportHourRecordListActivity;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.SRStringUtil;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.widget.circle.ScoreCircleView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartSportHourHRFragment extends MyFragment<HeartSportActivity> {


    private static final String ARG_FROM = "arg_from";
    private int mFrom;
    public static HeartSportHourHRFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        HeartSportHourHRFragment fragment = new HeartSportHourHRFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private TextView tvLastHeart;
    private ScoreCircleView circleView;
    private TextView ivIcon;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_sport_hour_h_r;
    }






    @Override
    protected void initData() {

    }


    /**
     * Read from shared preferences in findview; queryData uses it for both database lookups, so
     * the views must be bound before onResume queries.
     */
    private String userID = "";
    private TextView tvAllHeart;
    @Override
    protected void initView() {
        registerEventBus();
        findview(getView());




    }

    @Override
    public void onResume() {
        super.onResume();
        // The status reply updates flagStart24 and the button label before the user taps start.
        setWriteEcg(new byte[]{(byte) 0x23, (byte) 0x00, (byte) 0x00});
        queryData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fm_hour_heart_start_montor:
                BleDevice bleDevice = getAttachActivity().mSrDevicesBean.getBleDevice();

                // With no device the connect-message toast is shown; otherwise the command from
                // BleCMDUtils.getVersion is sent, and its reply decides the next step in
                // parsingBytesData.
                if (bleDevice != null && (getAttachActivity().mSrDevicesBean.getDeviceType() ==12 || bleDevice.getName().contains(""))) {
                    setWriteEcg(BleCMDUtils.getVersion());
                } else {
                    toast(R.string.txt_connect_b20_msg);
                }
                break;
            case R.id.tv_fm_hour_heart_all:
                Intent intent1 = new Intent(mContext, HeartSportHourRecordListActivity.class);
                intent1.putExtra("srDevice",getAttachActivity().mSrDevicesBean);
                startActivity(intent1);
                break;
            case R.id.tv_fm_hour_heart_last:
                // A 15-byte 0x24 reply is handled in parsingBytesData, which only logs the decoded
                // time.
                setWriteEcg(new byte[]{(byte) 0x24, (byte) 0x00, (byte) 0x00});
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleDataRefresh break_back) {


        // Replies for other devices are ignored by comparing the event MAC with the bean's MAC.
        if (!break_back.mac.equals(getAttachActivity().mSrDevicesBean.getDeviceMac()))
            return;

        // Types 5 and 12 are the only ones parsed; any other type is dropped.
        if (break_back.type ==5 || break_back.type ==12)
            parsingBytesData(break_back.data);

    }

    /**
     * Every command goes to the BleDevice held by the host activity's bean.
     */
    private void setWriteEcg(byte[] bytes) {
        SRBluetoothManager.getInstance(mContext).writeData(
                getAttachActivity().mSrDevicesBean.getBleDevice()
                , bytes);
    }

    private Button btnStart;

    private void findview(View v) {
        userID = (String) SPUtil.get(mContext.getApplicationContext(), "Userid", "");
        ivIcon = v.findViewById(R.id.iv_fm_hour_heart_icon);

        circleView = v.findViewById(R.id.scorecircleview_hour_heart);

        btnStart = v.findViewById(R.id.btn_fm_hour_heart_start_montor);
        tvLastHeart = v.findViewById(R.id.tv_fm_hour_heart_last);
        tvAllHeart = v.findViewById(R.id.tv_fm_hour_heart_all);
        btnStart.setOnClickListener(this);
        tvLastHeart.setOnClickListener(this);
        tvAllHeart.setOnClickListener(this);

    }

    /**
     * Eight Unix-second boundaries, three hours apart, filled by initData for the newest track.
     */
    private int timeHeart[] = new int[8];

    private void queryData() {
        List<TracksBean> SportList = LoveDao.quermmSportList(userID, 7);
        // Only the first track in the list is charted; an empty list shows the placeholder icon
        // and the no-run text instead.
        if (SportList.size() > 0) {
            ivIcon.setVisibility(View.GONE);
            circleView.setVisibility(View.VISIBLE);
            tvAllHeart.setText(getString(R.string.txt_all_record));
            initData(SportList,circleView);
        }else {
            circleView.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            tvAllHeart.setText(getString(R.string.txt_null_run));
        }
    }

    private void initData(List<TracksBean> list,ScoreCircleView circleView) {
        TracksBean trackingTime = list.get(0);
        if (trackingTime != null) {
            List<PointBean> pointList = LoveDao.quermmPoint(userID, trackingTime.getSingleTrackid());
            Calendar calendar = Calendar.getInstance();
            // Start time is stored in seconds; startTimem is minutes since midnight, so 07:40
            // gives 7*60+40 = 460.
            calendar.setTimeInMillis(((long) (trackingTime.getStarttime()))*1000);
            int startTime =  calendar.get(Calendar.HOUR_OF_DAY);
            int startTimem = startTime * 60+calendar.get(Calendar.MINUTE) ;


            // Integer division: a track of 3600 s gives 3600/240+5 = 20, passed to setValue as its
            // first argument.
            int pie = trackingTime.getAllTime() / 240+5;
            LogUtil.e(""+ startTimem);
            // First three-hour boundary after the start hour: start hour 7 gives 7/3+1 = 3 and a
            // boundary at 09:00. For start hours 21 to 23 the hour becomes 24, which a lenient
            // Calendar rolls over to midnight of the next day.
            int hourTime =   startTime/3 + 1;
            Calendar mCalendar = Calendar.getInstance();

            mCalendar.setTimeInMillis(((long) (trackingTime.getStarttime()))*1000);
            mCalendar.set(Calendar.HOUR_OF_DAY, hourTime*3);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            int dTiem = (int) (mCalendar.getTimeInMillis()/1000);

            timeHeart[0] = dTiem ;
            timeHeart[1] = dTiem + 3*60*60;
            timeHeart[2] = dTiem + 6*60*60;
            timeHeart[3] = dTiem + 9*60*60;
            timeHeart[4] = dTiem + 12*60*60;
            timeHeart[5] = dTiem + 15*60*60;
            timeHeart[6] = dTiem + 18*60*60;
            timeHeart[7] = dTiem + 21*60*60;


            int size = pointList.size();
            LogUtil.e("dTiem = " +dTiem +", getEndtime = "+trackingTime.getEndtime()+", size = "+size);
            int  heart1 =0; int  heart2 =0; int  heart3 =0; int  heart4 =0;
            int  heart5 =0; int  heart6 =0; int  heart7 =0; int  heart8 =0;
            // Points are matched only when the first boundary lies strictly between the track's
            // start and end; otherwise all eight values stay zero.
            if (dTiem>trackingTime.getStarttime() && dTiem<trackingTime.getEndtime())
            for (int i = 0; i < pointList.size(); i++) {
                PointBean pointBean = pointList.get(i);
                int currenttime = pointBean.getCurrenttime();
                int heartrete = pointBean.getHeartrete();
                // A point counts only if its heart rate is non-zero and its time lies strictly
                // within 30 s of a boundary. A later match for the same boundary overwrites an
                // earlier one. The chain picks the first boundary whose +30 s edge is after the
                // point, so a point between two windows is dropped, and the last branch has no
                // upper limit.
                if (heartrete!=0){
                    if (currenttime<timeHeart[0]+30  ){
                        if(currenttime>timeHeart[0]-30)
                            heart1 = heartrete;
                    } else if (currenttime<timeHeart[1]+30  ){
                        if(currenttime>timeHeart[1]-30)
                            heart2 = heartrete;
                    } else if (currenttime<timeHeart[2]+30  ){
                        if(currenttime>timeHeart[2]-30)
                            heart3 = heartrete;
                    } else if (currenttime<timeHeart[3]+30  ){
                        if(currenttime>timeHeart[3]-30)
                            heart4 = heartrete;
                    } else if (currenttime<timeHeart[4]+30  ){
                        if(currenttime>timeHeart[4]-30)
                            heart5 = heartrete;
                    } else if (currenttime<timeHeart[5]+30  ){
                        if(currenttime>timeHeart[5]-30)
                            heart6 = heartrete;
                    } else if (currenttime<timeHeart[6]+30  ){
                        if(currenttime>timeHeart[6]-30)
                            heart7 = heartrete;
                    } else if (currenttime>timeHeart[7]-30){
                        heart8 = heartrete;
                    }
                }
            }
            int startTime1 = trackingTime.getStarttime();
            String total = DateUtils.getms2HMS(trackingTime.getAllTime());
            String times = DateUtils.getTimesToStringHMS(startTime1);

            int dataValue1[] = { heart1,heart2,  heart3, heart4,heart5, heart6,heart7, heart8 };
            LogUtil.e("arr = "+Arrays.toString(dataValue1));
            int dataValueRotate[] = { 0,0,0,0,0,0,0,0};

            // Rotate the eight 3-hour slots so the first one lands at the start slot
            for (int i =0, j =hourTime-1 ; i<8; i++){
                // Writing starts at index hourTime-1 and wraps once past index 7. With hourTime 3,
                // heart1 to heart6 land at indexes 2 to 7, heart7 at 0 and heart8 at 1.
                if (j<8){
                    dataValueRotate[j]  = dataValue1[i];
                    j++;
                }else {
                    dataValueRotate[0]  = dataValue1[i];
                    j=1;
                }
            }
            LogUtil.e(""+Arrays.toString(dataValueRotate));
            circleView.setValue(pie,startTimem ,times, total, dataValueRotate);
            // Start time is in seconds, so it is scaled to milliseconds for the date text.
            tvLastHeart.setText(getString(R.string.txt_last_monitoring)+ ":" + DateUtils.getTimeFormatYYMMdd(trackingTime.getStarttime() * 1000L));
        }
    }



    /**
     * Set from the last byte of a 0x23 00 status reply: 0x02 sets it, 0x00 and 0xFF clear it, and
     * 0x01 leaves it unchanged. It is read when the 0x0C reply arrives.
     */
    private boolean flagStart24 = false;
    private void showStartDiaolog() {
        new MessageDialog.Builder(getAttachActivity())
                .setMessage(getString(R.string.txt_heartsport_hour_start_ok))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Sends the start command; a 0x23 01 02 reply then opens
                        // HeartSportHourMonitorActivity in parsingBytesData.
                        setWriteEcg(new byte[]{(byte) 0x23, (byte) 0x01, (byte) 0x02});
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }
    /**
     * Shown when the 0x0C reply yields a number below 281; confirming writes an empty byte array.
     */
    private void show24HourDiaolog() {

        new MessageDialog.Builder(getAttachActivity())
                .setMessage(getString(R.string.txt_connect_b20_msg))
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        setWriteEcg(new byte[]{});
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();


    }

    /**
     * Dispatches on the first byte and the length. The 3-byte 0x23 branch and the 15-byte 0x24
     * branch are exclusive, while the 0x0C check below runs on its own for any reply longer than
     * one byte.
     */
    private void parsingBytesData(byte[] bytes) {
        int b1 = bytes[0] & 0xff;

        if (bytes.length==3) {
            if (b1 == 0x23) {
                int b2 = bytes[1] & 0xff;
                int b3 = bytes[2] & 0xff;

                if (b2==1 && b3 == 2) {

                    Intent intent = new Intent(mContext, HeartSportHourMonitorActivity.class);
                    intent.putExtra("srDevice", getAttachActivity().mSrDevicesBean);
                    startActivity(intent);

                }else if (b2 ==0 ) {
                    switch (b3) {
                        case 0x00:
                            flagStart24 = false;
                            btnStart.setText("" + getResources().getString(R.string.txt_start_monitoring));
                            break;
                        case 0x01:
                            break;
                        case 0x02:
                            flagStart24 = true;
                            btnStart.setText("" + getResources().getString(R.string.txt_hour_monitoring));
                            break;
                        case 0xFF:
                            flagStart24 = false;
                            btnStart.setText("" + getResources().getString(R.string.txt_start_monitoring));
                            break;

                    }
                }
            }
        }else if (b1 == 0x24 && bytes.length == 15) {
            // Bytes 3 to 6 form a big-endian 32-bit value, and each mask drops the sign extension
            // of its shifted byte, so 00 00 01 2C gives 300.
            int lastTime = (bytes[3]<<24 & 0xff000000 )|
                    (bytes[4] << 16 & 0x00ff0000)|
                    (bytes[5] << 8 & 0x0000ff00 )|
                    (bytes[6] & 0x000000ff);
            LogUtil.e(""+ DateUtils.getTimesToString(lastTime));
        }





        if (b1 == 0x0c && bytes.length >1 && bytes[1] == 0x01 ) {
            // Builds a string from all reply bytes with the platform default charset, then reads
            // from its first 'V'.
            String text = new String(bytes);

            int anInt = 0;

            // Firmware version text starts at the 'V' character
            int i = text.indexOf("V");
            // A 7-byte reply is read from 'V' to the end, and a longer one takes six characters
            // starting at 'V'; any shorter reply falls back to "1.0".
            if (bytes.length == 7) {

                String substring = text.substring(i, 7);
                anInt = SRStringUtil.getStringInt(substring);
            }else if(bytes.length > 7) {
                int i1 = i + 6;
                String substring = text.substring(i, i1);
                anInt = SRStringUtil.getStringInt(substring);
            } else {
                anInt = SRStringUtil.getStringInt("1.0");
            }

            // At 281 or above, an active monitoring state opens the monitor screen directly and an
            // inactive one asks for confirmation first; below 281 the connect-message dialog is
            // shown.
            if (anInt>=281) {
                if (flagStart24) {
                    Intent intent = new Intent(mContext, HeartSportHourMonitorActivity.class);
                    intent.putExtra("srDevice", getAttachActivity().mSrDevicesBean);
                    startActivity(intent);
                }else {
                    showStartDiaolog();
                }
            }else {
                show24HourDiaolog();
            }
        }

    }





}
