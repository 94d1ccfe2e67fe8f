/*
 * Runs as a bound service that pulls track files from connected BLE devices of types 8 and 11
 * whose auto-download preference is on. A timer walks the device list every 30 s. For the current
 * device it enables notifications on the control characteristic, writes a 05 request for the file
 * list, and answers the device's 06/43/04/15 exchange on the data channel. Data-channel packets
 * reach parsingBytesData through EventBus, and control replies reach parsingBytesDataCP through
 * the notify callback; both branch on the shared state field, which only setReadState changes.
 * Tracks not yet stored locally are fetched one by one into a buffer, written to the fit cache
 * directory and decoded on a worker thread, with progress and completion sent as broadcasts and
 * stalls handled by a watchdog Runnable and MyHandler messages.
 */
package com.fenvibex.shanrensport.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.SRDevicesBean;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.event.BLEConnectRefresh;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The refresh callback lets a pull-to-refresh view reset the protocol state and ask the current
 * device for its list again; bound clients reach the instance through MyBinder.
 */
public class MilesDownloadService extends Service implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView on the thread running onCreate; it runs the watchdog, the delayed 43
     * writes of the file-name phase, and the 0x120/0x130 messages.
     */
    private MyHandler myHandler;
    /**
     * Progress broadcasts carry the extras "filename" and "progress", an integer percentage from 0
     * to 100.
     */
    public static final String ACTION_DOWNLOAD_PROGRESS = "com.fenvibex.download.progress";
    /**
     * Completion broadcasts carry "isdown"/"sumdown": files done and total during download-all,
     * 0/0 when the last device has nothing to fetch, and -2/-1 when a transfer is abandoned.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.fenvibex.download.complete";
    /**
     * Each Intent is created once and reused, so extras persist between sends; every send path
     * shown sets both of its keys first.
     */
    private Intent mBroadcastDPIntent, mBroadcastDCIntent;
    /**
     * Its single background thread runs the listen task, the 200 ms delayed 43 write and the
     * 2-second allDownload call, so that code runs off the main thread.
     */
    private Timer mTimer;
    /*多设备入口*/
    private ArrayList<SRDevicesBean> mBleDeviceList;
    /**
     * Stays null until startAutoDownload picks a device; data-channel packets from any other MAC
     * are ignored.
     */
    public BleDevice mBleDevice;
    /**
     * Sized to the file size from the device list when the name block completes; arrayIndex is the
     * next write position inside it.
     */
    private byte[] byteFit;
    private Context mContext;
    /**
     * trackFileBeanIndex is the file currently requested; downloadfinish marks it downloaded and
     * sets it back to null.
     */
    private TrackFileBean trackFileBeanIndex, trackDelteFileBeanIndex;//当前下载的文件
    // 轨迹文件列表
    public List<TrackFileBean> mTrackFileList = new ArrayList<>();
    /**
     * Entries whose name is not in localName, kept in the order the device listed them; the
     * download-all loop walks this list with downloadAllIndex.
     */
    private List<TrackFileBean> listDownloadAll = new ArrayList<>();//需要下载的文件
    private int localVersionInt = 0;
    /**
     * Current protocol phase; both parsers and the watchdog branch on it, and only setReadState
     * assigns it.
     */
    private int state = 0;
    private final int READ_OPEN = 1;
    private final int READ_FILELIST_05 = 2;//读取轨迹文件
    private final int READ_FILELIST_NAME_43 = 3;//读取轨迹文件
    private final int READ_FILELIST_CONTENT_43 = 4;//读取轨迹文件
    private final int READ_TRACKFILE_05 = 5;//读取轨迹文件
    private final int READ_TRACKFILE_NAME_43 = 6;//读取轨迹文件
    private final int READ_TRACKFILE_CONTENT_43 = 7;//读取轨迹文件
    /**
     * READ_FILELIST_ERROR and READ_FILELIST_OK are accepted by setReadState but leave state
     * unchanged.
     */
    private final int READ_FILELIST_ERROR = 11;//读取轨迹文件
    private final int READ_FILELIST_OK = 12;//读取轨迹文件
    private final int READ_FILELIST_EOT = 13;//读取轨迹文件
    private final int READ_ALL = 14;//读取轨迹文件
    private final int DELETE_0D = -1;
    private final int DELETE_ALL = -2;
    /**
     * List request frame: command byte 0x05, a fixed name, zero padding and a trailing check byte,
     * the same 20-byte layout that downloadTrackFile builds for a single file.
     */
    private byte[] byte05 = {0x05, 0x66, 0x69, 0x6c, 0x65, 0x6c, 0x69, 0x73, 0x74, 0x2e, 0x74, 0x78, 0x74, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x57};//读取filelist.txt
    private byte[] byte06 = {0x06};//收到一包数据返回06
    private byte[] byte15 = {0x15};//启动传输或者完成传输发15
    private byte[] byte04 = {0x04};//收到没有数据
    /**
     * Written after the device answers a 05 request with 06, and again after each completed name
     * block, to start the next transfer.
     */
    private byte[] byte43 = {0x43};//发送命令
    /**
     * Keeps the first name frame, truncated to 80 bytes, and is read only by the log line that
     * follows it.
     */
    private byte[] dataNamelong = new byte[80];
    /**
     * Running byte count in the list-name phase; reaching 133, one full block, ends the phase.
     */
    private int dataNameindex = 0;
    /**
     * Running byte count in the list-content phase; a multiple of 133 marks the last frame of a
     * block.
     */
    private int dataContentIndex = 0;
    /*数据总长度*/
    private int trackContentIndex = 0;
    /*数组的index*/
    private int arrayIndex = 0;
    /**
     * True while the download-all loop runs; downloadfinish reads it to decide whether to chain
     * the next queued file.
     */
    private boolean fladDownloadAll = false;
    /**
     * Busy flag; while it is true, changeDeviceAutoDownload leaves the current device in place and
     * does not count an idle tick.
     */
    private boolean isDownLoad = false;
    /**
     * Counts watchdog resends in the file-content phase; the fifth abandons the transfer. Only
     * changeDeviceAutoDownload resets it.
     */
    private int mReCount = 0;/*重新发送次数*/
    private int mBleDeviceIndex = 0;//当前正在下的设备
    /**
     * mListenCount rises only on ticks that find the last device idle; once it equals 12 the next
     * tick calls stopSelf.
     */
    private final int mListenAutoDownloadCount = 12;//监听自动下载次数
    private int mListenCount = 0;
    /**
     * Comma-joined names of the files in the fit cache directory; a listed track counts as
     * downloaded when its 18-character name occurs in this string.
     */
    private String localName;

    /*记录最近一次收包的时间*/
    private long lastTime = 0;
    /**
     * Reposts itself every second and acts only after 4 s without any packet. A stall while
     * reading the list is treated as the end of the list (0x120). A stall while reading a file
     * rolls back to the last block that passed CRC and sends 15 so the device resends, up to 5
     * times. The early returns stop the loop until startAutoDownload posts it again.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: last packet at t = 10.0 s and a check at t = 14.5 s gives a gap of 4500 ms,
            // which is over 4000, so stall handling runs.
            if (System.currentTimeMillis() - lastTime > 4000) {
                if (state == READ_FILELIST_NAME_43) {
                    LogUtil.e("run -->> READ_FILELIST_NAME_43");
                }
                if (state == READ_FILELIST_CONTENT_43) {
                    LogUtil.e("run -->> READ_FILELIST_CONTENT_43");
                    myHandler.sendEmptyMessage(0x120);
                    return;
                }
                if (state == READ_TRACKFILE_NAME_43) {
                    LogUtil.e("run -->> READ_TRACKFILE_NAME_43");
                }
                if (state == READ_TRACKFILE_CONTENT_43) {
                    LogUtil.e("run -->> READ_TRACKFILE_CONTENT_43");
                    // A full buffer means every byte arrived even though no 04 came, so the case
                    // goes to the 0x120 handler instead of a resend.
                    if (arrayIndex == byteFit.length) {
                        myHandler.sendEmptyMessage(0x120);
                        return;
                    }
                    LogUtil.e("丢包了,重新接收");
                    mReCount++;
                    // The fifth stall sends -2/-1 and clears the busy flag; nothing is reposted,
                    // so the watchdog stays stopped.
                    if (5 == mReCount) {
                        mBroadcastDCIntent.putExtra("isdown", DELETE_ALL);
                        mBroadcastDCIntent.putExtra("sumdown", DELETE_0D);
                        sendBroadcast(mBroadcastDCIntent);
                        isDownLoad = false;
                        return;
                    } else {
                        // Restores the indices saved after the last block that passed CRC, so the
                        // resent block overwrites any partial bytes.
                        arrayIndex = mArrayIndexTemp;
                        trackContentIndex = mTrackContentIndexTamp;
                        setWriteData(byte15);
                        setReadState(READ_TRACKFILE_CONTENT_43);
                    }
                }
            }
            myHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind, each returning this same service instance.
        return new MyBinder();
    }

    @Override
    public void onRefresh() {
        // The state goes to 0 first because getDeviceTrackList only sends the request from state 0
        // or READ_FILELIST_EOT.
        setReadState(0);
        //获取设备文件列表
        getDeviceTrackList();
    }

    public class MyBinder extends Binder {
        public MilesDownloadService getService() {
            return MilesDownloadService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("MilesDownloadService 服务启动");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before initView, because initData reads the preferences through mContext.
        mContext = this;
        if (mBroadcastDPIntent == null) {
            mBroadcastDPIntent = new Intent(ACTION_DOWNLOAD_PROGRESS);
        }
        if (mBroadcastDCIntent == null) {
            mBroadcastDCIntent = new Intent(ACTION_DOWNLOAD_COMPLETE);
        }
        initView();
    }

    private void initView() {
        // The timer and handler must exist before initData, since listenToAutoDownload schedules
        // on mTimer.
        mTimer = new Timer();
        myHandler = new MyHandler(this);
        initData();
    }

    private void initData() {
        mBleDeviceList = new ArrayList<>();
        //放进自动下载的设备类型
        addAutoDownloadDevice(11);
        addAutoDownloadDevice(8);

        //监听自动下载
        listenToAutoDownload();
    }

    /*监听自动下载*/
    private void listenToAutoDownload() {
        // First run 20 s after creation, then every 30 s, all on the timer thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mListenCount == mListenAutoDownloadCount) {
                    stopSelf();
                } else {
                    LogUtil.e("监听执行，总共几个自动下载设备" + mBleDeviceList.size() + ",当前下载设备下标索引=" + mBleDeviceIndex);
                    startAutoDownload();
                }
            }
        }, 1000 * 20, 1000 * 30);
    }

    /*上次自动下载数组的第一个*/
    private void startAutoDownload() {
        LogUtil.e("开始下载了，startAutoDownload，正在下载＝" + isDownLoad);
        // The first tick picks the device at mBleDeviceIndex, 0 at start; later ticks go to
        // changeDeviceAutoDownload instead.
        if (mBleDevice == null) {
            if (mBleDeviceList.size() > 0) {
                mBleDevice = mBleDeviceList.get(mBleDeviceIndex).getBleDevice();
            }
            // Local names are read before the list request so the parser can flag tracks that are
            // already stored.
            localName = getFileNameList();
            if (mBleDevice != null) {
                setNotifyUUIDCP();
            } else {
                LogUtil.e("initData自动下载的bleDevice == null ");
            }
            // The watchdog is posted on every call that finds mBleDevice null.
            myHandler.postDelayed(runnable, 500);
        } else {
            changeDeviceAutoDownload();
        }
    }


    /*放进自动下载的设备类型*/
    private void addAutoDownloadDevice(int type) {

        // Each supported type is gated by its own boolean preference, which defaults to false;
        // other types are ignored.
        switch (type) {
            case 8:
                if ((boolean) SPUtil.get(mContext, "AutoDownloadMilesKey", false)) {
                    addDownloadDevice(type);
                }
                break;
            case 11:
                if ((boolean) SPUtil.get(mContext, "AutoDownloadMax30Key", false)) {
                    addDownloadDevice(type);
                }
                break;
            default:
                break;
        }
    }

    private synchronized void addDownloadDevice(int type) {
        // Scans the devices held by SRBluetoothManager and passes those of the requested type to
        // isAddDevice.
        for (SRDevicesBean sRDevicesBean : SRBluetoothManager.getInstance(mContext).mList) {
            if (sRDevicesBean.getDeviceType() == type) {//只添加指定类型的设备
                isAddDevice(sRDevicesBean);
            }
        }
    }

    /**
     * Skips a device with no BleDevice or one that is not connected. isNeedAdd is set when the MAC
     * is already listed, and then nothing is added.
     */
    private void isAddDevice(SRDevicesBean sRDevicesBean) {
        BleDevice bleDevice = sRDevicesBean.getBleDevice();
        if (bleDevice == null) {
            return;
        }
        boolean isConnected = BleManager.getInstance().isConnected(bleDevice);
        if (!isConnected) {
            return;
        }
        boolean isNeedAdd = false;
        for (SRDevicesBean device : mBleDeviceList) {
            if (device.getDeviceMac().equals(sRDevicesBean.getDeviceMac())) {
                isNeedAdd = true;
                break;
            }
        }
        if (!isNeedAdd) {
            mBleDeviceList.add(sRDevicesBean);
            LogUtil.e(sRDevicesBean.getDeviceType() + "的类型有自动下载,mac=" + sRDevicesBean.getDeviceMac() + "，共有多少个自动下载设备=" + mBleDeviceList.size());
        }
    }

    /*切换自动下载设备*/
    private void changeDeviceAutoDownload() {
        // A device still busy keeps its turn; this tick neither switches nor counts toward
        // stopping.
        if (isDownLoad) {//如果没下完暂停动作，那就是没有更换
            return;
        }
        // The index only ever increases, so after the last device each idle tick just counts
        // toward stopSelf. Example: two devices at index 1 add one to mListenCount.
        if (mBleDeviceIndex == mBleDeviceList.size() - 1) {
            mListenCount++;
            return;
        } else {
            mBleDeviceIndex++;
            mBleDevice = mBleDeviceList.get(mBleDeviceIndex).getBleDevice();
            LogUtil.e("下标=" + mBleDeviceIndex + ",换了设备,设备类型==" + mBleDeviceList.get(mBleDeviceIndex).getDeviceType());
        }
        // Clearing the retries and the state lets onNotifySuccess request the new device's list.
        mReCount = 0;
        setReadState(0);
        setNotifyUUIDCP();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLEConnectRefresh connectRefresh) {
        int type = connectRefresh.type;
        // Only connections of the two auto-download types matter; a successful one re-checks the
        // preference and may append the device. Disconnects remove nothing.
        if (type == 11 || type == 8) {
            LogUtil.e("MilesDownloadService 自动下载轨迹，监听设备连接断开");
            if (connectRefresh.FlagConnectSuccess) {
                addAutoDownloadDevice(type);
            }
        }
    }

    //接收eventbus的指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh bleDataRefresh) {
        // Data-channel frames arrive here on the main thread; only those whose MAC matches the
        // current device are parsed.
        if (mBleDevice == null) {
            return;
        }
        if (mBleDeviceList.size() > 0) {
            if (bleDataRefresh.mac.equals(mBleDevice.getMac())) {
                parsingBytesData(bleDataRefresh.data);
            }
        }
    }

    private void startDownload(int positon) {
        LogUtil.e("点击下载按钮 state = " + state);
        // Only valid once the list is fully read (READ_FILELIST_EOT) and for a file not yet
        // downloaded.
        if (!mTrackFileList.get(positon).isDownload() && state == READ_FILELIST_EOT) {
            trackFileBeanIndex = mTrackFileList.get(positon);
            downloadTrackFile();
        }
    }

    private int downloadAllIndex = 0;

    /**
     * Reached from the 2-second timer task, so it runs on the timer thread; it starts the chain
     * that downloadfinish continues.
     */
    private void allDownload() {
        LogUtil.e("点击全部下载按钮 state = " + state);
        if (state == READ_FILELIST_EOT && listDownloadAll.size() > 0) {
            downloadAllIndex = 0;
            trackFileBeanIndex = listDownloadAll.get(downloadAllIndex);
            fladDownloadAll = true;
            mBroadcastDCIntent.putExtra("isdown", downloadAllIndex);
            mBroadcastDCIntent.putExtra("sumdown", listDownloadAll.size());
            sendBroadcast(mBroadcastDCIntent);
            Toaster.show(R.string.txt_download_start);
            downloadTrackFile();
        } else if (listDownloadAll.size() == 0) {
            // With nothing to fetch, only the last device in the list broadcasts 0/0; earlier
            // devices finish without a broadcast.
            LogUtil.e(mBleDevice.getName() + "当前没有可下载的轨迹:" + listDownloadAll.size() + "可下载轨迹的设备个数：" + mBleDeviceList.size());
            isDownLoad = false;
            if (mBleDeviceIndex == mBleDeviceList.size() - 1) {
                mBroadcastDCIntent.putExtra("isdown", 0);
                mBroadcastDCIntent.putExtra("sumdown", 0);
                sendBroadcast(mBroadcastDCIntent);
            }
        }
    }

    /**
     * Example: a directory holding files A.fit and B.fit gives "A.fit,B.fit,"; subdirectories are
     * skipped, and a missing or unreadable directory gives an empty string.
     */
    private String getFileNameList() {
        StringBuilder strNamelist = new StringBuilder();
        File dir = CacheUtils.getSaveDir("fit");
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.exists() && file.isFile()) {
                        strNamelist.append(file.getName() + ",");
                    }
                }
            }
        }
        LogUtil.e("strNamelist = " + strNamelist.toString());
        return strNamelist.toString();
    }


    /*获取设备文件列表*/
    private void getDeviceTrackList() {
        // Requests made mid-transfer are dropped; a request is only sent from the idle or
        // list-complete state.
        if (state == 0 || state == READ_FILELIST_EOT) {
            //重置数据
            arrayIndex = 0;
            trackFileBeanIndex = null;
            trackContentIndex = 0;
            trackNameIndex = 0;
            //获取设备文件列表
            setWriteBytesCP(byte05);
            setReadState(READ_FILELIST_05);
        }
    }

    /**
     * READ_FILELIST_EOT also clears isDownLoad; values not listed leave the state as it is.
     */
    protected void setReadState(int ty) {
        switch (ty) {
            case READ_FILELIST_EOT:
                isDownLoad = false;
                state = READ_FILELIST_EOT;
                break;
            case DELETE_0D:
                state = DELETE_0D;
                break;
            case DELETE_ALL:
                state = DELETE_ALL;
                break;
            case READ_FILELIST_ERROR:
                break;
            case READ_FILELIST_OK:
                break;
            case 0:
                state = 0;
                break;
            case READ_OPEN:
                state = READ_OPEN;
                break;
            case READ_FILELIST_05:
                state = READ_FILELIST_05;
                break;
            case READ_FILELIST_NAME_43:
                state = READ_FILELIST_NAME_43;
                break;
            case READ_FILELIST_CONTENT_43:
                state = READ_FILELIST_CONTENT_43;
                break;
            case READ_TRACKFILE_05:
                state = READ_TRACKFILE_05;
                break;
            case READ_TRACKFILE_NAME_43:
                state = READ_TRACKFILE_NAME_43;
                break;
            case READ_TRACKFILE_CONTENT_43:
                state = READ_TRACKFILE_CONTENT_43;
                break;
            default:
                break;
        }
    }

    /*发送两个条协议，第一条获取文件列表，第二条获取当前选择的文件*/
    private void setWriteBytesCP(byte[] bytes) {
        // Control-characteristic write, used for the 20-byte 05 requests.
        SRBluetoothManager.getInstance(mContext).writeDataCP(mBleDevice, bytes);
    }

    /*写数据通道，发送06/15/43等应答命令*/
    private void setWriteData(byte[] bytes) {
        // Data-channel write for the one-byte 06, 15 and 43 replies.
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes);
    }

    /**
     * Marks the service busy before subscribing, so a timer tick during setup does not switch
     * devices.
     */
    private void setNotifyUUIDCP() {
        isDownLoad = true;
        BleManager.getInstance().notify(
                mBleDevice,
                SRBluetoothManager.UUID_SERVICE.toString(),
                SRBluetoothManager.UUID_WRITE_CP.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e(mBleDevice.getName() + " act setNotifyUUIDCP -->> onNotifySuccess");
                        /* 通知成功后处于初始状态才读取文件列表 */
                        if (state == 0) {
                            getDeviceTrackList();
                        } else {
                            isDownLoad = false;
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e(mBleDevice.getName() + " act setNotifyUUIDCP -->> onNotifySuccess");
                        isDownLoad = false;
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // 读取文件列表,读取轨迹中数据
                        LogUtil.e(mBleDevice.getName() + " act setNotifyUUIDCP：" + HexUtil.formatHexString(data, true) + ",state = " + state);
                        // Replies on the control characteristic are handled by parsingBytesDataCP;
                        // data-channel frames come through onMessageEvent.
                        parsingBytesDataCP(data);
                    }
                });
    }

    /**
     * These two indices are saved after each block passes CRC and are the restore point for the
     * watchdog's resend.
     */
    private int mArrayIndexTemp = 0;//当前数组坐标(先存下来)
    private int mTrackContentIndexTamp = 0;//当前数据下标(先存下来)
    /**
     * One whole block: a 3-byte header, 128 data bytes and a 2-byte CRC, rebuilt frame by frame
     * for checking.
     */
    private final byte[] mDataCheck = new byte[128 + 5];
    /**
     * Data bytes of the current block already copied into byteFit; againSendCmd subtracts it to
     * undo a failed block.
     */
    private int mCheckSize = 0;

    /**
     * Reassembles 133-byte blocks split across BLE frames. A block starts with a frame whose first
     * byte is 1 and whose next two bytes sum to -1 as signed values, so byte 2 is the bitwise
     * complement of byte 1; for example 0x01 and 0xFE give 1 + (-2) = -1. The 01 at the start of a
     * block is the header check; 04 ends a transfer. Each state handles its frames and replies 06
     * when a block is complete.
     */
    private void parsingBytesData(byte[] data) {
        if (data.length > 0) {
            //记录最后收包时间
            lastTime = System.currentTimeMillis();
            int b0 = data[0] & 0xff;
            if (state == READ_FILELIST_NAME_43) {//发送43命令 返回名字
                // The header frame is also counted, so the running total reaches 133 on the
                // block's last frame, for example six 20-byte frames and one of 13.
                if (b0 == 1 && data.length >= 3 && data[1] + data[2] == -1) {
                    System.arraycopy(data, 0, dataNamelong, 0, Math.min(data.length, dataNamelong.length));
                    dataNameindex += data.length;
                    LogUtil.e("第一次读名字 data=" + new String(dataNamelong));
                } else {
                    dataNameindex += data.length;
                    LogUtil.e("dataNamelong.length = " + dataNameindex);
                    if (dataNameindex == 131 + 2) {//一包133字节
                        setWriteData(byte06);//回复06
                        //延时发送43
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                LogUtil.e("延时再次发43命令");
                                setWriteData(byte43);
                            }
                        }, 200);
                        setReadState(READ_FILELIST_CONTENT_43);
                        // A fresh builder each time, so the list text never mixes with an earlier
                        // read.
                        sbDataContent = new StringBuilder();
                        dataNameindex = 0;
                    }
                }
            } else if (state == READ_FILELIST_CONTENT_43) {//发送43命令 读文件列表
                if (b0 == 1 && data.length >= 3 && data[1] + data[2] == -1) {
                    // Both branches drop the 3-byte header the same way; the length check only
                    // changes the log line.
                    if (sbDataContent.length() == 0) {//第一次进来
                        byte[] firstcontent = new byte[data.length - 3];
                        System.arraycopy(data, 3, firstcontent, 0, data.length - 3);
                        String content = new String(firstcontent);
                        sbDataContent.append(content);
                        LogUtil.e("第一次读filelist 内容 data=" + content);
                    } else {//去掉3字节包头
                        byte[] firstcontent = new byte[data.length - 3];
                        System.arraycopy(data, 3, firstcontent, 0, data.length - 3);
                        String content = new String(firstcontent);
                        LogUtil.e("第一次读filelist内容的第一个20 data=" + content);
                        sbDataContent.append(content);
                    }

                    // The full frame length, header included, is counted so that the modulo 133
                    // test lines up with block ends.
                    dataContentIndex += data.length;
                } else {
                    // A lone 04 byte ends the list; the collected text is parsed, the sorted list
                    // is kept, and 15 is sent.
                    if (b0 == 4 && data.length == 1) {//读完返回04
                        LogUtil.e("收到 04 改变状态 listDataContent.size() = " + sbDataContent.length());
                        setReadState(READ_FILELIST_EOT);
                        dataContentIndex = 0;
                        mTrackFileList.clear();
                        listDownloadAll.clear();
                        // One file per line, split on CR LF.
                        String[] arrays = sbDataContent.toString().split("\\r\\n");
                        for (int i = 0; i < arrays.length; i++) {
                            String fileItem = arrays[i];
                            // Each line is read as: characters 0 to 13 give the start time,
                            // characters 0 to 17 give the file name, character 18 is skipped, and
                            // the rest is the size in bytes. Any parse error drops only that line.
                            if (fileItem.contains(".fit")) {//每行一个文件，以<CR><LF>分隔
                                try {
                                    long starttime = DateUtils.getStringToTimes(fileItem.substring(0, 14));
                                    int size = Integer.parseInt(fileItem.substring(19, fileItem.length()));
                                    if (size < 0) {
                                        LogUtil.e("error size = " + size);
                                        continue;
                                    }
                                    // The start time is in milliseconds, while these date helpers
                                    // take seconds, hence the division by 1000.
                                    String starttimeYMD = DateUtils.getTimesToStringYMD(starttime / 1000);
                                    String starttimeHS = DateUtils.getTimesToStringHS(starttime / 1000);
                                    //判断这条记录的time是早上，还是上午，还是下午，还是中午，还是晚上，还是凌晨
                                    String noonStr = "";
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(starttime);
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    // Hour buckets: 0 to 5, 6 to 7, 8 to 11, 12 to 13, 14 to 17,
                                    // and 18 to 23 for the last. Example: 13:30 gives hour 13 and
                                    // takes the noon string.
                                    if (hour >= 0 && hour < 6) {
                                        noonStr = getString(R.string.txt_lingchen);
                                    } else if (hour >= 6 && hour < 8) {
                                        noonStr = getString(R.string.txt_zaoshang);
                                    } else if (hour >= 8 && hour < 12) {
                                        noonStr = getString(R.string.txt_shangwu);
                                    } else if (hour >= 12 && hour < 14) {
                                        noonStr = getString(R.string.txt_zhongwu);
                                    } else if (hour >= 14 && hour < 18) {
                                        noonStr = getString(R.string.txt_xiawu);
                                    } else {
                                        noonStr = getString(R.string.txt_wanshang);
                                    }
                                    String filename = fileItem.substring(0, 18);
                                    // A substring test against the comma-joined local names.
                                    boolean flagDownload = localName.contains(filename);
                                    TrackFileBean trackFileBean = new TrackFileBean(filename, size, flagDownload, starttimeYMD, starttimeHS, noonStr, starttime, 0);
                                    mTrackFileList.add(trackFileBean);
                                    LogUtil.e("name = " + filename + " ,size = " + size + ",downflag = " + flagDownload + ",list.size() = " + mTrackFileList.size());
                                    if (!flagDownload) {
                                        listDownloadAll.add(trackFileBean);
                                    }
                                } catch (Exception e) {
                                    LogUtil.e("error = " + e.toString());
                                }
                            }
                        }
                        // Comparing t1 to o1 sorts by descending start time, newest first;
                        // listDownloadAll keeps the device's order.
                        Collections.sort(mTrackFileList, new Comparator<TrackFileBean>() {
                            @Override
                            public int compare(TrackFileBean o1, TrackFileBean t1) {
                                return Long.compare(t1.getStartTime(), o1.getStartTime());
                            }
                        });
                        // 读完filelist 告诉它读完了
                        setWriteData(byte15);
                    } else {
                        dataContentIndex += data.length;
                        LogUtil.e("dataContentIndex = " + dataContentIndex);
                        // On a block's last frame the two CRC bytes are dropped without being
                        // checked, then 06 asks for the next block. Example: after frames totaling
                        // 113 bytes, a 20-byte frame brings the total to 133 and adds 18 bytes of
                        // text.
                        if (dataContentIndex % 133 == 0) {//一包的最后一帧，末尾两字节是CRC
                            int lastLength = Math.max(data.length - 2, 0);
                            byte[] lastcontent = new byte[lastLength];
                            System.arraycopy(data, 0, lastcontent, 0, lastLength);
                            String content = new String(lastcontent);
                            sbDataContent.append(content);
                            setWriteData(byte06);
                            setReadState(READ_FILELIST_CONTENT_43);
                        } else {
                            String content = new String(data);
                            sbDataContent.append(content);
                        }
                    }
                }
            } else if (state == READ_FILELIST_EOT) {//收到04后开始下载全部
                // The 04 after the list acknowledgement gets a 06 reply, and allDownload runs 2 s
                // later.
                if (b0 == 4 && data.length == 1) {
                    setWriteData(byte06);
                    isDownLoad = true;
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            allDownload();
                        }
                    }, 2000);
                }
            } else if (state == READ_TRACKFILE_NAME_43) {
                // The file-name block is only counted; on a multiple of 133 the service replies
                // 06, sends 43 after 500 ms, and allocates the buffer.
                trackNameIndex += data.length;
                if (trackNameIndex % 133 == 0) {
                    setWriteData(byte06);
                    myHandler.postDelayed(() -> setWriteData(byte43), 500);
                    setReadState(READ_TRACKFILE_CONTENT_43);
                    trackNameIndex = 0;
                    if (trackFileBeanIndex != null) {
                        // A listed size of 0 gives an empty buffer, which the progress formula
                        // reports as 100.
                        byteFit = new byte[trackFileBeanIndex.getFilesize()];//存放文件内容，分包回来进行拼接
                        LogUtil.e("文件数组创建 byteFit.length = " + byteFit.length);
                    } else {
                        LogUtil.e("文件数组创建错误 trackFileBeanIndex == null");
                    }
                }
            } else if (state == READ_TRACKFILE_CONTENT_43) {
                // Example: 640 of 1280 bytes gives 50. Besides 100, a broadcast goes out when
                // nextInt(20) is 0, 4, 8, 12 or 16, about one frame in four.
                int progress = byteFit.length == 0 ? 100 : arrayIndex * 100 / byteFit.length;
                if (progress == 100 || new Random().nextInt(20) % 4 == 0) {
                    mBroadcastDPIntent.putExtra("filename", trackFileBeanIndex.getFileName());
                    mBroadcastDPIntent.putExtra("progress", progress);
                    sendBroadcast(mBroadcastDPIntent);
                }
                // A 01 frame counts as a block start only at a block boundary; inside a block the
                // same bytes are treated as payload.
                if (b0 == 1 && data.length >= 3 && data[1] + data[2] == -1 && trackContentIndex % (133 + 0) == 0) {
                    //133最后两位是CRC校验
                    System.arraycopy(data, 0, mDataCheck, 0, Math.min(data.length, mDataCheck.length));
                    trackContentIndex += data.length;
                    // The last block is padded past the file size, so only the remaining room is
                    // copied. Example: 300-byte buffer, arrayIndex 290 and a 20-byte frame give
                    // 307 > 300, so 10 bytes are copied.
                    if (arrayIndex + data.length - 3 > byteFit.length) {//防止越界
                        LogUtil.e("data.length = " + data.length + "byteFit.length = " + byteFit.length + "arrayIndex = " + arrayIndex);
                        mCheckSize = byteFit.length - arrayIndex;
                        try {//防止找不准越界抛异常
                            System.arraycopy(data, 3, byteFit, arrayIndex, byteFit.length - arrayIndex);
                        } catch (Exception e) {
                        }
                        arrayIndex = byteFit.length;
                    } else {
                        System.arraycopy(data, 3, byteFit, arrayIndex, data.length - 3);
                        arrayIndex += data.length - 3;
                        mCheckSize = data.length - 3;
                    }
                    LogUtil.e("fit 文件内容 133第一个包trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                } else {
                    // 04 ends the file: the service replies 15, returns to the list-complete
                    // state, and writes the buffer on the handler thread.
                    if (b0 == 4 && data.length == 1) {//读完文件传回04
                        setWriteData(byte15);
                        setReadState(READ_FILELIST_EOT);
                        LogUtil.e("传输完成 trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                FileWithByte(byteFit);
                            }
                        });
                    } else {
                        trackContentIndex += data.length;
                        LogUtil.e(" trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                        // On the block's last frame its tail goes to the end of mDataCheck, the
                        // 128 data bytes are CRC'd with seed 0, and the result is compared with
                        // the big-endian last two bytes. Example: a 20-byte header, five 20-byte
                        // frames and a 13-byte tail; the tail fills positions 120 to 132.
                        if (trackContentIndex % 133 == 0) {
                            //去掉3字节包头和2字节CRC，对128字节数据做CRC校验
                            int tailLength = Math.min(data.length, mDataCheck.length);
                            System.arraycopy(data, data.length - tailLength, mDataCheck, mDataCheck.length - tailLength, tailLength);
                            byte[] content = new byte[128];
                            System.arraycopy(mDataCheck, 3, content, 0, mDataCheck.length - 5);
                            LogUtil.e("128长度" + HexUtil.formatHexString(content, true));
                            int crcNum = FileUtil.fitCRCCheck(0x0, content);
                            int num = ((mDataCheck[mDataCheck.length - 2] & 0xFF) << 8) | (mDataCheck[mDataCheck.length - 1] & 0xFF);
                            // On a mismatch no 06 is sent and the tail is not copied; againSendCmd
                            // rewinds and asks for the block again.
                            if (crcNum != num) {
                                LogUtil.e(crcNum + " 校验出错 " + num);
                                againSendCmd();
                                return;
                            } else {
                                LogUtil.e(crcNum + " 校验通过");
                            }
                            setWriteData(byte06);
                            setReadState(READ_TRACKFILE_CONTENT_43);
                            if (arrayIndex + data.length > byteFit.length) {
                                System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);
                                arrayIndex = byteFit.length;
                            } else {
                                // The final frame carries the 2 CRC bytes, which are left out of
                                // the file buffer.
                                int packetLength = Math.max(data.length - 2, 0);
                                System.arraycopy(data, 0, byteFit, arrayIndex, packetLength);
                                arrayIndex += packetLength;
                            }
                            // Saved only after the block passed CRC, so a watchdog resend restarts
                            // at a verified boundary.
                            mArrayIndexTemp = arrayIndex;
                            mTrackContentIndexTamp = trackContentIndex;
                        } else {
                            // The frame's position within the block comes from the count before
                            // it. Example: count 40 after a 20-byte frame gives an offset of 20.
                            int checkOffset = (trackContentIndex - data.length) % 133;
                            System.arraycopy(data, 0, mDataCheck, checkOffset, Math.min(data.length, mDataCheck.length - checkOffset));
                            // Capped at the buffer's free room so a rewind never goes past what
                            // was copied.
                            mCheckSize += Math.min(data.length, byteFit.length - arrayIndex);
                            if (arrayIndex + data.length > byteFit.length) {
                                System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);
                                arrayIndex = byteFit.length;
                            } else {
                                System.arraycopy(data, 0, byteFit, arrayIndex, data.length);
                                arrayIndex += data.length;
                            }
                        }
                    }
                }
            } else if (state == DELETE_ALL) {//删掉所有返回1B 然后再调用getDeviceTrackList();
                LogUtil.e("删除全部回调");
                // Delete reply 0x1B: byte 2 equal to 254 is only logged, and any other value
                // re-requests the list.
                if (b0 == 27 && data.length > 2) {
                    int num = data[2] & 0xFF;
                    if (num == 254) {//删除失败
                        LogUtil.e("删除失败");
                    } else {
                        getDeviceTrackList();
                    }
                }
            }
        }
    }

    /**
     * Undoes the failed block and sends 15 for a resend. Example: the block starts at arrayIndex
     * 128 and count 133; after 17 + 100 bytes, mCheckSize is 117 and the count is 266, so the
     * rewind returns to 128 and 133.
     */
    private void againSendCmd() {
        arrayIndex -= mCheckSize;
        trackContentIndex -= mDataCheck.length;
        setWriteData(byte15);
        setReadState(READ_TRACKFILE_CONTENT_43);
    }

    private void parsingBytesDataCP(byte[] data) {
        if (data.length > 0) {
            //记录最后收包时间
            lastTime = System.currentTimeMillis();
            int b0 = data[0] & 0xff;
            // Only 20-byte replies are examined: 06 after a list or file request moves to the
            // matching name phase and sends 43; 0D or 0E in the delete state returns to the
            // list-complete state.
            if (data.length == 20) {
                //发送05 返回06 类似一个握手命令
                if (6 == b0) {
                    if (state == READ_FILELIST_05) {//发送05 返回06
                        LogUtil.e("读取fitlist文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);
                        setReadState(READ_FILELIST_NAME_43);
                    } else if (state == READ_TRACKFILE_05) {//发送05 返回06
                        LogUtil.e("读取fit文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);
                        setReadState(READ_TRACKFILE_NAME_43);
                    }
                } else if (13 == b0 && state == DELETE_0D) {
                    LogUtil.e("删除失败" + Arrays.toString(data) + "str = " + new String(data));
                    setReadState(READ_FILELIST_EOT);
                } else if (14 == b0 && state == DELETE_0D) {
                    LogUtil.e("删除成功" + Arrays.toString(data) + "str = " + new String(data));
                    setReadState(READ_FILELIST_EOT);
                    // On a successful delete the stored entry is dropped from the displayed list
                    // if one is set.
                    if (trackDelteFileBeanIndex != null) {
                        mTrackFileList.remove(trackDelteFileBeanIndex);
                    }
                }
            }
        }
    }

    private int trackNameIndex = 0;//分包总长度
    /**
     * Null until the list-name block completes; it collects the list text with block headers and
     * CRC bytes removed.
     */
    private StringBuilder sbDataContent; // 分包总的数据 mTrackFileList

    //写Fitbyte文件
    private void FileWithByte(byte[] byteFit) {
        if (trackFileBeanIndex == null) {
            return;
        }
        File file = new File(CacheUtils.getSaveDir("fit"), trackFileBeanIndex.getFileName());
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(byteFit);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("error =" + e.toString());
            file.delete();
            myHandler.sendEmptyMessage(0x120);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        localName = getFileNameList();
        LogUtil.e("写入fit完成 name = " + file.getName());

        // Decoding runs off the handler thread; 0x130 is sent after setDecode returns.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FitDecodeUtils.setDecode(file, 8);
                myHandler.sendEmptyMessage(0x130);
            }
        });
        thread.start();
    }


    /**
     * Builds the 20-byte request: 0x05, the 18 name bytes, and as the last byte the XOR of bytes 0
     * to 18. A name of any other length is only logged and the state stays where it was; a file
     * already downloaded is skipped by moving to the next queued entry.
     */
    private void downloadTrackFile() {
        if (trackFileBeanIndex != null) {
            String downFileName = trackFileBeanIndex.getFileName();
            if (!trackFileBeanIndex.isDownload()) {
                if (downFileName.length() == 18) {
                    byte[] nameBytes = downFileName.getBytes();
                    //05,文件名18位,checkNum
                    LogUtil.e("开始下载" + HexUtil.formatHexString(nameBytes, true) + ",downFileName = " + downFileName);
                    byte[] bytes = new byte[20];
                    bytes[0] = 0x05;
                    System.arraycopy(nameBytes, 0, bytes, 1, 18);
                    int checkNum = 0;
                    // XOR of signed bytes gives an int; the byte cast below keeps only its low 8
                    // bits.
                    for (int i = 0; i < bytes.length - 1; i++) {//异或校验
                        checkNum ^= bytes[i];
                    }
                    LogUtil.e("checkNum = " + checkNum);
                    bytes[19] = (byte) checkNum;
                    //下载单个文件
                    setWriteBytesCP(bytes);
                    //等待文件回调
                    setReadState(READ_TRACKFILE_05);
                } else {
                    LogUtil.e("文件名不正确 ");
                }
            } else {
                LogUtil.e("本条航迹已下载:name = " + trackFileBeanIndex.getFileName());
                // Mirrors the end of downloadfinish for entries already stored, moving recursively
                // to the next queued file.
                downloadAllIndex++;
                if (downloadAllIndex < listDownloadAll.size()) {
                    trackFileBeanIndex = listDownloadAll.get(downloadAllIndex);
                    downloadTrackFile();
                } else {
                    LogUtil.e("全部下载完成");
                    downloadAllIndex = 0;
                    fladDownloadAll = false;
                    readFitEnd();
                    getDeviceTrackList();
                }
            }
        }
    }

    /**
     * Called when one file or the whole queue finishes; it only writes a log line.
     */
    public void readFitEnd() {
        LogUtil.e("readFitEnd ->>");
    }

    /**
     * Marks the file downloaded and resets the transfer indices. In download-all it broadcasts the
     * count and fetches the next entry, or when the queue is empty clears the flags and re-reads
     * the list. A single download instead posts MyTrackRefresh with type 3.
     */
    private void downloadfinish() {
        if (trackFileBeanIndex == null) {
            return;
        }
        trackFileBeanIndex.setDownload(true);
        trackFileBeanIndex = null;

        trackContentIndex = 0;
        trackNameIndex = 0;
        arrayIndex = 0;

        if (fladDownloadAll) {//全部下载则下一条
            downloadAllIndex++;
            LogUtil.e("第 " + downloadAllIndex + " 条下载完成 allsize = " + listDownloadAll.size());
            mBroadcastDCIntent.putExtra("isdown", downloadAllIndex);
            mBroadcastDCIntent.putExtra("sumdown", listDownloadAll.size());
            sendBroadcast(mBroadcastDCIntent);
            //还有未下载的文件则继续
            if (downloadAllIndex < listDownloadAll.size()) {
                trackFileBeanIndex = listDownloadAll.get(downloadAllIndex);
                downloadTrackFile();
            } else {
                //全部下载完成
                LogUtil.e("全部下载完成 ---downloadfinish");
                downloadAllIndex = 0;
                fladDownloadAll = false;
                isDownLoad = false;
                readFitEnd();
                // The state is already READ_FILELIST_EOT here, so the list request is accepted and
                // refreshes the downloaded flags.
                getDeviceTrackList();
                Toaster.show(R.string.automatic_download_successfuly);
            }
        } else {
            readFitEnd();
            MyTrackRefresh myTrackRefresh = new MyTrackRefresh();
            myTrackRefresh.type = 3;
            EventBus.getDefault().post(myTrackRefresh);
        }
    }

    /**
     * Static and holding only a weak reference, so pending messages do not keep the service
     * reachable; a cleared reference drops the message.
     */
    private static class MyHandler extends Handler {
        WeakReference<MilesDownloadService> reference;

        public MyHandler(MilesDownloadService activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() != null) {
                switch (msg.what) {
                    case 0x130://完成入库
                        reference.get().downloadfinish();
                        break;
                    case 0x120://超时未收到数据
                        // 0x120 always clears the busy flag. With no tracks, only the last device
                        // broadcasts 0/0; with tracks it reports -2/-1.
                        reference.get().isDownLoad = false;
                        if (reference.get().mTrackFileList.size() == 0) {
                            LogUtil.e("设备没有轨迹: 0x120");
                            if (reference.get().mBleDeviceIndex != reference.get().mBleDeviceList.size() - 1) {
                                return;
                            }
                            reference.get().mBroadcastDCIntent.putExtra("isdown", 0);
                            reference.get().mBroadcastDCIntent.putExtra("sumdown", 0);
                        } else {
                            LogUtil.e("下载异常: 0x120");
                            reference.get().mBroadcastDCIntent.putExtra("isdown", -2);
                            reference.get().mBroadcastDCIntent.putExtra("sumdown", -1);
                        }
                        reference.get().sendBroadcast(reference.get().mBroadcastDCIntent);
                        break;
                    case 0x110://开启入库
                        reference.get().readFitEnd();
                        break;
                    // 0x43 writes a single 43 byte again.
                    case 0x43://发送43命令 没有回应 再发一次
                        LogUtil.e("发送43命令 没有收到数据");
                        byte[] bytes = new byte[1];
                        bytes[0] = 0x43;
                        reference.get().setWriteData(bytes);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.e("DownloadService-->服务解绑---onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer, unregisters from EventBus, stops notifications on the current device,
        // and removes pending handler work, including the watchdog.
        super.onDestroy();
        LogUtil.e("DownloadService-->服务销毁---onDestroy");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBleDevice != null) {
            BleManager.getInstance().stopNotify(mBleDevice, SRBluetoothManager.UUID_SERVICE.toString(), SRBluetoothManager.UUID_WRITE_CP.toString());
        }
        myHandler.removeCallbacksAndMessages(null);
    }
}
