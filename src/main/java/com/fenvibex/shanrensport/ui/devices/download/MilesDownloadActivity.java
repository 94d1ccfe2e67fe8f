/*
 * Downloads recorded track files from a Bluetooth LE device, lists them, and saves chosen ones as
 * local fit files. Requests and delete commands go out on the CP characteristic, and their 20-byte
 * replies come back through the notify callback into parsingBytesDataCP. Bulk data arrives as
 * BleDataRefresh events on the main thread and goes into parsingBytesData. That method steps the
 * shared `state` field through a header block, 133-byte content blocks and a final 0x04 byte,
 * using counters that reset between transfers. A finished file is written to the fit cache
 * directory and decoded on a worker thread; MyHandler then returns the result to the main thread,
 * while a watchdog runnable restarts or aborts a transfer after four seconds of silence.
 */
package com.fenvibex.shanrensport.ui.devices.download;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.event.BleDataRefresh;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.ui.adapter.TrackDownloadListAdapter;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.FileUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A state-machine activity: `state`, the byte counters and the two lists are shared by the click
 * handlers, both parsers, the watchdog and MyHandler. Pull-to-refresh goes through onRefresh.
 */
public class MilesDownloadActivity extends MyActivity  implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tvTitle, tvR1, tvR2;
    private ImageView ivBack;
    private BleDevice mBleDevice;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SlideRecyclerView slideRecyclerView;
    private ImageView ivDownloadFileNo;
    /**
     * Entries from the device list whose names were not found among the local files; download-all
     * walks this list by downloadAllIndex. The adapter is first built on this list, but
     * refreshListRecyclerView later binds it to `list`.
     */
    private List<TrackFileBean> listDownloadAll = new ArrayList<>();
    private TrackDownloadListAdapter adapter;
    /**
     * Overwritten by the "deviceType" intent extra. Incoming BleDataRefresh events are accepted
     * only when their type equals this value.
     */
    private int mDeviceType = 8;   //0x08
    private int localVersionInt = 0;
    /**
     * Holds one of the READ_ or DELETE_ constants below, with 0 meaning idle. Every parser branch
     * and click guard reads it, so it decides how each incoming packet is interpreted.
     */
    private int state = 0;

    /**
     * These constants are values for `state`, not bytes sent to the device. setReadState stores
     * only the ones named in its switch.
     */
    private final int READ_OPEN = 0X01;
    private final int READ_FILELIST_05 = 0X02;
    private final int READ_FILELIST_NAME_43 = 0X03;
    private final int READ_FILELIST_CONTENT_43 = 0X04;

    private final int READ_TRACKFILE_05 = 0X05;
    private final int READ_TRACKFILE_NAME_43 = 0X06;
    private final int READ_TRACKFILE_CONTENT_43 = 0X07;

    private final int READ_FILELIST_ERROR = 0X0B;
    private final int READ_FILELIST_OK = 0X0C;
    private final int READ_FILELIST_EOT = 0X0D;
    private final int READ_ALL = 0X0E;

    /**
     * Negative values keep the delete states apart from every positive read state.
     */
    private final int DELETE_0D = -1;
    private final int DELETE_ALL = -2;
    /**
     * Fixed 20-byte request written on CP to start a file-list transfer. Like the per-file request
     * built in downloadTrackFile, it is 20 bytes long and starts with 0x05.
     */
    private byte[] byte05 = new byte[]{0X05, 0X66, 0X69, 0X6c, 0X65, 0X6c, 0X69, 0X73, 0X74, 0X2e, 0X74, (byte) 0x78, (byte) 0x74, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X57};
    /**
     * Single-byte writes on the data channel. byte06 follows each complete block, byte15 makes the
     * code and device restart the current block (and is also sent after an end marker), and byte43
     * precedes each header block.
     */
    private byte[] byte06 = new byte[]{0X06};
    private byte[] byte15 = new byte[]{0X15};
    private byte[] byte04 = new byte[]{0X04};
    private byte[] byte43 = new byte[]{0X43};

    /**
     * Buffer for the file being downloaded, sized from the size given in the device list.
     * arrayIndex is the next write position in it.
     */
    private byte[] byteFit;
    /**
     * Copy of the first chunk of the list transfer's header block. dataNameindex counts that
     * block's bytes until they reach exactly 133.
     */
    private byte[] dataNamelong = new byte[80];
    private int dataNameindex = 0;
    /**
     * Running byte count of the list content, headers and check bytes included. Each multiple of
     * 133 marks the last chunk of a block.
     */
    private int dataContentIndex = 0;
    /**
     * Every .fit entry parsed from the device list, sorted newest first. Row positions from the
     * adapter index into this list.
     */
    private List<TrackFileBean> list = new ArrayList<>();
    /**
     * Comma-joined names of the files in the local fit directory. An entry counts as downloaded
     * when this string contains its 18-character name.
     */
    private String localName;
    /**
     * Collects the decoded list text. It is recreated empty when the header block completes, so
     * the first content chunk can be recognised by length 0.
     */
    private StringBuilder sbDataContent;

    /**
     * trackFileBeanIndex is the entry being downloaded and supplies both the buffer size and the
     * output file name. trackDelteFileBeanIndex is the entry whose delete reply is pending.
     */
    private TrackFileBean trackFileBeanIndex, trackDelteFileBeanIndex;
    /**
     * trackNameIndex counts bytes of the per-file header block, and trackContentIndex counts every
     * received content byte. Block boundaries are found by taking these counts modulo 133.
     */
    private int trackNameIndex = 0;
    private int trackContentIndex = 0;
    private int arrayIndex = 0;
    /**
     * True during download-all, so downloadfinish moves on to the next entry in listDownloadAll
     * instead of stopping.
     */
    private boolean fladDownloadAll = false;
    /**
     * Set on every received packet from either channel. The watchdog compares it with the current
     * time.
     */
    private long lastTime = 0;
    /**
     * Watchdog that checks once a second. For example, with the last packet at 10000 ms and a
     * check at 14500 ms, the 4500 ms gap exceeds 4000, so the current state decides what happens.
     * A stalled list read posts 0x120 (error dialog) and stops the loop. A stalled file read
     * either posts 0x120 when the buffer is already full, or rolls back to the block start and
     * writes byte15. Because lastTime is not updated here, that resend repeats every second until
     * data arrives.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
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
                    // Reaching the full buffer length without the 0x04 end byte is handled as a
                    // failed download.
                    if (arrayIndex == byteFit.length){
                        myHandler.sendEmptyMessage(0x120);
                        return;
                    }else{
                        LogUtil.e("丢包了,重新接收");
                        // Rolls back to the snapshot taken at the start of the current block, so
                        // the resent block overwrites the partial data.
                        arrayIndex = mArrayIndexTemp;
                        trackContentIndex = mTrackContentIndexTamp;
                        setWriteData(byte15);
                        setReadState(READ_TRACKFILE_CONTENT_43);
                    }
                }
            }

            // Reposts itself. Only the two return paths above stop the loop, and errorDialog
            // starts it again.
            myHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Created in initView and needed before initData posts the watchdog. Callbacks and messages
     * are all delivered on the main thread.
     */
    private MyHandler myHandler;
    private ProgressDialog pd6;
    /**
     * Filled piece by piece as notifications split a block into smaller chunks, so the CRC can be
     * checked once the whole block is present.
     */
    private final byte[] mDataCheck = new byte[133];   //一整包数据：01+包号+包号反码+128字节数据+2字节校验
    private int mCheckSize = 0;
    /**
     * Counter values saved at the start of each block and restored by againSendCmd or the watchdog
     * when a block must be received again.
     */
    private int mTrackContentIndexTamp = 0;
    private int mArrayIndexTemp = 0;
    /**
     * Used for the delayed 0x43 in the list transfer. Its tasks run on the Timer's own thread, not
     * the main thread.
     */
    private Timer mTimer;

    @Override
    public void onRefresh() {
        setReadState(0);
        getDeviceTrackList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, for example if onCreate runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }

        myHandler.removeCallbacksAndMessages(null);
        if (mBleDevice != null) {
            BleManager.getInstance().stopNotify(mBleDevice, SRBluetoothManager.UUID_SERVICE.toString(), SRBluetoothManager.UUID_WRITE_CP.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_download;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // Keeps the screen on so a long transfer is not interrupted by the display sleeping.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持屏幕常亮

        mDeviceType = getIntent().getExtras().getInt("deviceType", mDeviceType);
        tvTitle = findViewById(R.id.tv_base_title);
        // A device type of 11 selects the other title string; every other value uses the default.
        if (mDeviceType == 11) {
            tvTitle.setText(getString(R.string.text_max30));
        } else {
            tvTitle.setText(getString(R.string.text_miles));
        }

        mBleDevice = getParcelable("bleDevice");
        ivBack = findViewById(R.id.iv_base_title_back);
        tvR1 = findViewById(R.id.tv_base_title_right_text);
        tvR2 = findViewById(R.id.tv_base_title_right_text1);
        tvR1.setText(getString(R.string.txt_clear));
        tvR2.setText(getString(R.string.txt_upload));
        swipeRefreshLayout = findViewById(R.id.sl_refresh_downtrack);
        slideRecyclerView = findViewById(R.id.rv_track_download);
        ivDownloadFileNo = findViewById(R.id.iv_download_file_no);
        swipeRefreshLayout.setOnRefreshListener(this);
        initSlideRecyclerView();

        // The timer must exist before any list header block completes, because that branch
        // schedules on it.
        mTimer = new Timer();
        setOnClickListener(ivBack, tvR1, tvR2);

        myHandler = new MyHandler(this);
    }

    @Override
    protected void initData() {
        localName = getFileNameList();
        if (mBleDevice != null) {
            setNotifyUUIDCP();

        } else {
            LogUtil.e("bleDevice == null " + (mBleDevice == null));
        }
        myHandler.postDelayed(runnable, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh value) {
        if (value.type == mDeviceType && value.mac.equals(mBleDevice.getMac())) {
            parsingBytesData(value.data);
        }
    }

    /**
     * 设置点击监听
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back: //返回
                finish();
                break;
            case R.id.tv_base_title_right_text:   //清除数据
                // Clearing is allowed only while idle or after a list transfer has finished, so it
                // cannot interleave with a running transfer.
                if (state == READ_FILELIST_EOT || state == 0) {
                    clearAllDialog(view);
                }
                break;
            case R.id.tv_base_title_right_text1:   //全部下载
                LogUtil.e("点击全部下载按钮 state = " + state);
                // Download-all starts only after a complete list and only if some entries are not
                // yet local. It begins with the first entry and a reset index.
                if (state == READ_FILELIST_EOT) {
                    if (listDownloadAll.size() > 0) {
                        downloadAllIndex = 0;
                        trackFileBeanIndex = listDownloadAll.get(0);
                        fladDownloadAll = true;
                        downloadTrackFile();
                    }
                }
                break;
        }
    }

    public void clearAllDialog(View view) {
        // On confirm, the state is set to DELETE_ALL before the command is written, so the 0x1b
        // reply on the data channel reaches the matching branch of parsingBytesData.
        new MessageDialog.Builder(this).setMessage(getString(R.string.txt_clear_all)).setCancelable(false).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                setReadState(DELETE_ALL);   //记录状态
                setWriteData(new byte[]{0X1b, 0X2, (byte) 0xff});
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    private void initSlideRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        slideRecyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        slideRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new TrackDownloadListAdapter(mContext, listDownloadAll, R.layout.item_track_download);
        // Swipe-delete is honoured only while idle or after a finished list, and the menu is
        // closed before the dialog appears.
        adapter.setOnDeleteClickListener((view, position) -> {
            if (state == 0 || state == READ_FILELIST_EOT) {
                slideRecyclerView.closeMenu();
                new MessageDialog.Builder(this).setMessage(getString(R.string.text_set_hangji)).setCancelable(false).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The position can be stale if the list changed after the row was bound.
                        // The adapter is then rebound and nothing is sent.
                        if (position >= list.size()) {
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        trackDelteFileBeanIndex = list.get(position);
                        String delFileName = trackDelteFileBeanIndex.getFileName();
                        // Only 18-character names are sent. The command is 0x0d, the 18 name
                        // bytes, and the XOR of bytes 0 to 18 as the last byte. For instance,
                        // bytes 0x0d and 0x32 alone would XOR to 0x3f.
                        if (delFileName.length() == 18) {
                            byte[] nameByte = delFileName.getBytes();
                            LogUtil.e("滑动删除 " + HexUtil.formatHexString(nameByte, true) + ",delFileName = " + delFileName);
                            byte[] bytes = new byte[20];
                            bytes[0] = 0x0d;
                            System.arraycopy(nameByte, 0, bytes, 1, 18);
                            int check = 0;
                            for (int i = 0; i < 19; i++) {
                                check = check ^ bytes[i];
                            }
                            bytes[19] = (byte) check;
                            // The delete goes out on CP, and its 0x0e or 0x0d reply is handled in
                            // parsingBytesDataCP while state is DELETE_0D.
                            setWriteBytesCP(bytes);
                            setReadState(DELETE_0D);
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
            }
        });

        // Rows already downloaded only show a toast. Otherwise a download starts only when the
        // list transfer has finished.
        adapter.setOnItemDownloadListener(position -> {
            LogUtil.e("点击下载按钮 state = " + state);
            if (!list.get(position).isDownload()) {
                if (state == READ_FILELIST_EOT) {
                    trackFileBeanIndex = list.get(position);
                    downloadTrackFile();
                }
            } else {
                toast(getString(R.string.txt_download_yes));
            }
        });
        slideRecyclerView.setAdapter(adapter);

        // Shows the empty-state image instead of the list when there are no entries.
        if (list.size() == 0) {
            ivDownloadFileNo.setVisibility(View.VISIBLE);
            slideRecyclerView.setVisibility(View.GONE);
        } else {
            ivDownloadFileNo.setVisibility(View.GONE);
            slideRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds the adapter to `list`, replacing the initial binding to listDownloadAll, and hides
     * the loading dialog opened when the list header arrived.
     */
    private void refreshListRecyclerView() {
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        hideDialog();
        if (list.size() == 0) {
            ivDownloadFileNo.setVisibility(View.VISIBLE);
            slideRecyclerView.setVisibility(View.GONE);
        } else {
            ivDownloadFileNo.setVisibility(View.GONE);
            slideRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a name string such as "a.fit,b.fit," from the plain files in the fit cache directory.
     * It returns an empty string if the directory is missing or cannot be listed.
     */
    private String getFileNameList() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        File[] files;
        //得到路径下文件的对象
        File startFile = CacheUtils.getSaveDir("fit");
        //如果文件对象是文件夹则为true
        if (startFile.isDirectory()) {
            //得到文件夹下所有的文件/文件夹
            files = startFile.listFiles();
            if (files != null) {
                //遍历得到的文件数组
                for (i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.exists() && file.isFile()) {
                        sb.append(file.getName() + ",");
                    }
                }
            }

        }
        String strNamelist = sb.toString();
        LogUtil.e("strNamelist = " + strNamelist);
        return strNamelist;

    }

    private void getDeviceTrackList() {
        // Runs only while idle or after a finished list. It resets the per-file counters, writes
        // byte05 on CP and waits for the 0x06 reply there.
        if (state == 0 || state == READ_FILELIST_EOT) {
            arrayIndex = 0;
            trackFileBeanIndex = null;
            trackContentIndex = 0;
            trackNameIndex = 0;
            setWriteBytesCP(byte05);
            setReadState(READ_FILELIST_05);
        }
    }

    /**
     * 保存当前状态，给发送数据用
     *
     * @param state
     */
    protected void setReadState(int state) {
        switch (state) {
            case 0:

                this.state = 0;
                break;
            case READ_OPEN:

                this.state = READ_OPEN;
                break;
            case READ_FILELIST_05:

                this.state = READ_FILELIST_05;
                break;
            case READ_FILELIST_NAME_43:

                this.state = READ_FILELIST_NAME_43;
                break;
            case READ_FILELIST_CONTENT_43:

                this.state = READ_FILELIST_CONTENT_43;
                break;
            case READ_TRACKFILE_05:
                this.state = READ_TRACKFILE_05;
                break;
            case READ_TRACKFILE_NAME_43:
                this.state = READ_TRACKFILE_NAME_43;
                break;
            case READ_TRACKFILE_CONTENT_43:
                this.state = READ_TRACKFILE_CONTENT_43;
                break;
            case READ_FILELIST_EOT:
                this.state = READ_FILELIST_EOT;
                break;

            case DELETE_0D:
                this.state = DELETE_0D;
                break;
            case DELETE_ALL:
                this.state = DELETE_ALL;
                break;

        }

    }

    /**
     * Two write paths: this one targets the CP characteristic used for requests and deletes, and
     * setWriteData below writes the data channel used for block replies.
     */
    private void setWriteBytesCP(byte[] bytes) {
        SRBluetoothManager.getInstance(mContext).writeDataCP(mBleDevice, bytes);
    }

    /**
     * 写的方法
     *
     * @param bytes
     */
    private void setWriteData(byte[] bytes) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytes);
    }

    // ---------------------获取fit文件------------------------

    /**
     * BleManager.getInstance().notify()
     * 这个方法是蓝牙通讯打开的方法，是蓝牙通讯最核心的，
     */
    private void setNotifyUUIDCP() {
        // CP replies arrive through this callback, while data-channel packets come separately
        // through EventBus into onMessageEvent.
        BleManager.getInstance().notify(
                mBleDevice,
                SRBluetoothManager.UUID_SERVICE.toString(),
                SRBluetoothManager.UUID_WRITE_CP.toString(),
                new BleNotifyCallback() {

                    //订阅成功
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("miles act setNotifyUUIDCP -->> onNotifySuccess");
                        //读取fitlist

                        if (state == 0) {
                            getDeviceTrackList();
                        }
                    }

                    //订阅失败
                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e("miles act setNotifyUUIDCP -->> onNotifySuccess");
                    }

                    //收到的数据
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //字节转字符串
                        LogUtil.e("miles act setNotifyUUIDCP：" + HexUtil.formatHexString(data, true) + ",state = " + state);
                        parsingBytesDataCP(data);
                    }
                });
    }

    //接收读数数据处理
    private void parsingBytesData(byte[] data) {
        if (data.length > 0) {
            lastTime = System.currentTimeMillis();

            int soh = data[0] & 0xff;
            if (state == READ_FILELIST_NAME_43) {  //读取fitlist 文件名
                // A block start is a 0x01 byte followed by a number byte and its complement. As
                // signed bytes they sum to -1: for example, 0x01 (1) and 0xFE (-2).
                if (soh == 0X01 && data.length >= 3 && ((data[1] + data[2]) == -1)) {

                    System.arraycopy(data, 0, dataNamelong, 0, Math.min(data.length, dataNamelong.length));
                    dataNameindex += data.length;
                    showDialog(getString(R.string.txt_download_lsit));
                    LogUtil.e("第一次读名字 data=" + new String(dataNamelong));
                } else {
                    // Later chunks of the header block are only counted. For example, six 20-byte
                    // chunks plus one 13-byte chunk reach exactly 133, which completes the block.
                    dataNameindex += data.length;
                    LogUtil.e("dataNamelong.length = " + dataNameindex);
                    if (dataNameindex == 133) {

                        // Replies 0x06, then writes 0x43 200 ms later from the timer thread. The
                        // state switches at once, so the following packets reach the content
                        // branch.
                        setWriteData(byte06);
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                LogUtil.e("延时再次发43命令");
                                setWriteData(byte43);
                            }
                        },200);

                        setReadState(READ_FILELIST_CONTENT_43); //准备读取内容
                        sbDataContent = new StringBuilder();    //准备获取字符
                        dataNameindex = 0;
                    }
                }
            } else if (state == READ_FILELIST_CONTENT_43) {   //读取fitlist 文件内容
                if (soh == 0X01 && data.length >= 3 && ((data[1] + data[2]) == -1)) {
                    // An empty builder marks the first content block, and that block also stops
                    // the pull-to-refresh spinner.
                    if (sbDataContent.length() == 0) {  //第一次读取内容

                        byte[] bytes = new byte[data.length - 3];
                        // The 3 header bytes (0x01, number, complement) are removed before the
                        // text is appended.
                        System.arraycopy(data, 3, bytes, 0, bytes.length);
                        String data16 = new String(bytes);
                        sbDataContent.append(data16);
                        LogUtil.e("第一次读fitlist 内容 data=" + data16);

                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    } else {
                        byte[] bytes = new byte[data.length - 3];
                        System.arraycopy(data, 3, bytes, 0, bytes.length);
                        String data16 = new String(bytes);
                        LogUtil.e("第一次读fitlist内容的第一个20 data=" + data16);
                        sbDataContent.append(data16);
                    }
                    dataContentIndex += data.length;
                } else if (soh == 0x04 && data.length == 1) {    //表示包已经接收完毕,将数据进行转换
                    LogUtil.e("收到 04 改变状态 listDataContent.size() = " + sbDataContent.length());

                    setReadState(READ_FILELIST_EOT);   //文件名获取完毕
                    dataContentIndex = 0;
                    list.clear();
                    listDownloadAll.clear();

                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    String listall = sbDataContent.toString();

                    // Lines are split on CRLF, and only lines containing ".fit" are used. The
                    // first 14 characters are parsed as the time, the first 18 are the name, and
                    // everything from index 19 on is the size; a line ending in ",2048" gives size
                    // 2048. A line that is too short or has a non-numeric size throws, and the
                    // catch below skips it.
                    String[] split = listall.split("\\r\\n");       //成功拿到文件名和文件大小
                    for (int i = 0; i < split.length; i++) {
                        String yunnames = split[i];
                        if (yunnames.contains(".fit")) {
                            try {
                                long time = DateUtils.getStringToTimes(yunnames.substring(0, 14));
                                int size = Integer.valueOf(yunnames.substring(19, yunnames.length()));
                                if (size < 0) {
                                    LogUtil.e("error size = " + size);
                                    continue;
                                }
                                // The date formatters get the time divided by 1000, while Calendar
                                // takes the millisecond value directly.
                                String dateymd = DateUtils.getTimesToStringYMD(time / 1000);
                                String dateHs = DateUtils.getTimesToStringHS(time / 1000);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                String formatType = "";
                                // The hour picks a day-part label; for example, hour 7 falls into
                                // the 6 to 8 range.
                                if (hour >= 0 && hour < 6) {
                                    formatType = getString(R.string.txt_lingchen);   //凌晨
                                } else if (hour >= 6 && hour < 8) {
                                    formatType = getString(R.string.txt_zaoshang);  //早上
                                } else if (hour >= 8 && hour < 12) {
                                    formatType = getString(R.string.txt_shangwu);   //上午
                                } else if (hour >= 12 && hour < 14) {
                                    formatType = getString(R.string.txt_zhongwu);  //中午
                                } else if (hour >= 14 && hour < 18) {
                                    formatType = getString(R.string.txt_xiawu);   //下午
                                } else {
                                    formatType = getString(R.string.txt_wanshang);  //晚上
                                }
                                String name = yunnames.substring(0, 18);
                                // Entries whose names appear in localName are marked downloaded
                                // and left out of the download-all list.
                                boolean downflag = localName.contains(name);
                                TrackFileBean fileBean = new TrackFileBean(name, size, downflag, dateymd, dateHs, formatType, time, 0);
                                list.add(fileBean);

                                LogUtil.e("name = " + name + " ,size = " + size + ",downflag = " + downflag + ",list.size() = " + list.size());
                                if (!downflag) {
                                    listDownloadAll.add(fileBean);
                                }
                            } catch (Exception e) {
                                LogUtil.e("error = " + e.toString());
                            }

                        }

                    }
                    // Only `list` is sorted newest first; listDownloadAll keeps the device's
                    // order.
                    Collections.sort(list, new Comparator<TrackFileBean>() {
                        @Override
                        public int compare(TrackFileBean lhs, TrackFileBean rhs) {
                            return Long.compare(rhs.getStartTime(), lhs.getStartTime());  //按开始时间从大到小排序
                        }
                    });

                    setWriteData(byte15);
                    refreshListRecyclerView();
                } else {     //后续小包数据
                    dataContentIndex += data.length;
                    LogUtil.e("dataContentIndex = " + dataContentIndex);
                    // dataContentIndex is cumulative, so a multiple of 133 marks the last chunk of
                    // a block. That chunk is appended without its final 2 check bytes and answered
                    // with 0x06; other chunks are appended whole.
                    if (dataContentIndex % 133 == 0) {
                        byte[] bytes = new byte[Math.max(data.length - 2, 0)];   //去除2字节校验
                        System.arraycopy(data, 0, bytes, 0, bytes.length);
                        String data16 = new String(bytes);
                        sbDataContent.append(data16);
                        setWriteData(byte06);
                        setReadState(READ_FILELIST_CONTENT_43);   //继续获取内容
                    } else {

                        String data16 = new String(data);
                        sbDataContent.append(data16);
                    }
                }
            } else if (state == READ_FILELIST_EOT) {

                // After the list is complete, a repeated 0x04 is answered with byte06.
                if (soh == 0x04 && data.length == 1) {    //表示包已经接收完毕,将数据进行转换
                    setWriteData(byte06);
                }
            } else if (state == READ_TRACKFILE_NAME_43) {  //读取fit 文件名
                // The per-file header block is only counted. At 133 bytes the code replies 0x06,
                // schedules 0x43 500 ms later on the main thread, allocates the buffer and shows
                // the progress dialog.
                trackNameIndex += data.length;
                if (trackNameIndex % 133 == 0) {     //接收到了一轮133长度的数据包
                    setWriteData(byte06);
                    myHandler.postDelayed(() -> setWriteData(byte43), 500);
                    setReadState(READ_TRACKFILE_CONTENT_43);
                    trackNameIndex = 0;

                    if (trackFileBeanIndex != null) {
                        // The buffer length equals the size from the list, which bounds every
                        // later copy. If no entry is set, the previous buffer stays.
                        byteFit = new byte[trackFileBeanIndex.getFilesize()];   //创建文件大小的数组
                        LogUtil.e("文件数组创建 byteFit.length = " + byteFit.length);
                    } else {
                        LogUtil.e("文件数组创建错误 trackFileBeanIndex == null");
                    }

                    initDialog();
                }

            }  else if (state == READ_TRACKFILE_CONTENT_43) {   //读取fit文件内容
                // Progress percentage: for example, arrayIndex 512 of 2048 gives 25. An empty file
                // shows 100, which avoids dividing by zero.
                int Fitprogress = byteFit.length == 0 ? 100 : arrayIndex * 100 / byteFit.length;
                pd6.setProgress(Fitprogress );
                // A header is accepted only at a block boundary. For example, trackContentIndex
                // 266 (266 % 133 == 0) qualifies, so a mid-block chunk that happens to start with
                // 0x01 is still treated as data.
                if (soh == 0X01 && data.length >= 3 && ((data[1] + data[2]) == -1) && (trackContentIndex % 133 == 0)) {
                    // Snapshot taken before this block is consumed, so a bad CRC can roll back to
                    // here.
                    mArrayIndexTemp = arrayIndex;
                    mTrackContentIndexTamp = trackContentIndex;
                    System.arraycopy(data, 0, mDataCheck, 0, Math.min(data.length, mDataCheck.length));  //第一包也添加进来
                    trackContentIndex += data.length;   //这里增加的是接收到所有数据长度

                    // Payload is the chunk minus 3 header bytes, and it is clipped at the file
                    // end. With a 100-byte buffer, arrayIndex 90 and a 20-byte chunk, 17 bytes
                    // would overrun, so only 10 are copied.
                    if (arrayIndex + data.length - 3 > byteFit.length) {    //超出文件长度，只拷贝剩余部分
                        LogUtil.e("data.length = " + data.length + "byteFit.length = " + byteFit.length + "arrayIndex = " + arrayIndex);
                        try {
                            System.arraycopy(data, 3, byteFit, arrayIndex, byteFit.length - arrayIndex);//数据合成
                        } catch (Exception e) {
                        }
                        arrayIndex = byteFit.length;
                    } else {    //未超过直接追加

                        System.arraycopy(data, 3, byteFit, arrayIndex, data.length - 3);
                        arrayIndex += data.length - 3;
                        mCheckSize = data.length - 3;
                    }
                    LogUtil.e("fit 文件内容 133第一个包trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                } else if (soh == 0x04 && data.length == 1) {
                    setWriteData(byte15);
                    setReadState(READ_FILELIST_EOT);   //文件内容获取完毕
                    LogUtil.e("传输完成 trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                    pd6.setTitle(getString(R.string.txt_please_wait_data));
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileWithByte(byteFit);  //合成fit 文件
                        }
                    });


                } else {    //后续小包数据
                    trackContentIndex += data.length;
                    LogUtil.e( " trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                    // The chunk completing a block is copied to the end of mDataCheck. The CRC is
                    // computed over data offsets 3 to 130 and compared with the last two bytes
                    // read big-endian; for example, 0x12 0x34 gives 4660.
                    if (trackContentIndex % 133 == 0) {     //收满一整包，校验

                        int tail = Math.min(data.length, mDataCheck.length);
                        System.arraycopy(data, data.length - tail, mDataCheck, mDataCheck.length - tail, tail);
                        final byte[] crcData = new byte[128];
                        System.arraycopy(mDataCheck, 3, crcData, 0, mDataCheck.length - 5);  //不要校验
                        LogUtil.e("128长度" + HexUtil.formatHexString(crcData, true));
                        int checkSum = FileUtil.fitCRCCheck(0, crcData);
                        int receiver = ((mDataCheck[mDataCheck.length - 2] & 0xff) << 8 | mDataCheck[mDataCheck.length - 1] & 0xff);
                        if(checkSum != receiver){
                            LogUtil.e(checkSum + " 校验出错 " + receiver);
                            // On a mismatch the rollback happens before this chunk is copied into
                            // the buffer, so the resent block starts from clean counters.
                            againSendCmd();
                            return;
                        }else{
                            LogUtil.e(checkSum + " 校验通过");
                        }

                        setWriteData(byte06);
                        setReadState(READ_TRACKFILE_CONTENT_43);

                        // Besides the clipping at the file end, the 2 trailing check bytes are
                        // dropped from the block's final chunk.
                        if (arrayIndex + data.length > byteFit.length) {    //超出文件长度，只拷贝剩余部分
                            System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);//数据合成
                            arrayIndex = byteFit.length;
                        } else {    //未超过直接追加
                            int payload = Math.max(data.length - 2, 0);
                            System.arraycopy(data, 0, byteFit, arrayIndex, payload);
                            arrayIndex += payload;
                        }
                        // The new snapshot marks the start of the next block.
                        mArrayIndexTemp = arrayIndex;
                        mTrackContentIndexTamp = trackContentIndex;
                    } else {
                        // The chunk's offset within its block: with trackContentIndex 60 after a
                        // 20-byte chunk, (60 - 20) % 133 = 40, so it fills mDataCheck 40 to 59.
                        int checkOffset = (trackContentIndex - data.length) % 133;
                        System.arraycopy(data, 0, mDataCheck, checkOffset, Math.min(data.length, mDataCheck.length - checkOffset));
                        if (arrayIndex + data.length > byteFit.length) {    //超出文件长度，只拷贝剩余部分
                            System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);//数据合成
                            arrayIndex = byteFit.length;
                        } else {    //未超过直接追加
                            System.arraycopy(data, 0, byteFit, arrayIndex, data.length);
                            arrayIndex += data.length;
                        }
                    }
                }

            } else if (state == DELETE_ALL) {

                LogUtil.e("删除全部回调");
                // A 0x1b reply with third byte 254 is reported as a failed clear. Any other third
                // byte reports success and calls getDeviceTrackList.
                if (soh == 0x1b && data.length > 2) {
                    int check = data[2] & 0xff;
                    if (check == 254) {
                        LogUtil.e("删除失败");
                        toast(getString(R.string.txt_delete_failure));
                    } else {
                        //删除成功，刷新列表
                        getDeviceTrackList();
                        toast(getString(R.string.txt_delete_successful));
                    }
                }

            }
        }
    }

    /**
     * Restores the counters saved at the start of the block and writes byte15, so the whole
     * current block is received again and its CRC rechecked.
     */
    private void againSendCmd(){
        arrayIndex = mArrayIndexTemp;   //接收了一包错误数据，重新接收
        trackContentIndex = mTrackContentIndexTamp;
        setWriteData(byte15);   //回到包刚开始
        setReadState(READ_TRACKFILE_CONTENT_43);
    }

    /**
     * 解析发送来的03 CP 数据
     *
     * @param value
     */
    private void parsingBytesDataCP(byte[] value) {
        if (value.length > 0) {
            lastTime = System.currentTimeMillis();
            int soh = value[0] & 0xff;
            if (value.length == 20) {
                //删除失败
                if (0x0d == soh) {

                    if (state == DELETE_0D) {
                        LogUtil.e("删除失败" + Arrays.toString(value) + "str = " + new String(value));
                        setReadState(READ_FILELIST_EOT);
                        toast(getString(R.string.txt_delete_failure));

                    }
                } else if (0x0e == soh) {
                    if (state == DELETE_0D) {
                        LogUtil.e("删除成功" + Arrays.toString(value) + "str = " + new String(value));
                        setReadState(READ_FILELIST_EOT);
                        toast(getString(R.string.txt_delete_successful));
                        //列表移除这个条目
                        if (trackDelteFileBeanIndex != null) {
                            // Removes the deleted entry from the adapter's list by identity;
                            // listDownloadAll is left unchanged.
                            list.remove(trackDelteFileBeanIndex);
                            adapter.setData(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (0x06 == soh) { //文件名获取响应
                    if (state == READ_FILELIST_05) {//读取fitlist文件
                        LogUtil.e("读取fitlist文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);
                        setReadState(READ_FILELIST_NAME_43);
                    } else if (state == READ_TRACKFILE_05) {
                        LogUtil.e("读取fit文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);
                        setReadState(READ_TRACKFILE_NAME_43);
                    }
                }
            }
        }
    }

    //---------------------合成fit文件------------------------

    private void FileWithByte(byte[] bytes) {//传入fit字节文件，开始校验
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        // trackFileBeanIndex is still set here; downloadfinish clears it only after decoding.
        File filefit = new File(CacheUtils.getSaveDir("fit"), trackFileBeanIndex.getFileName());
        boolean written = false;
        try {
            //创建文件
            if (filefit.exists()) {
                filefit.delete();
            }
            filefit.createNewFile();
            fos = new FileOutputStream(filefit);
            //将字节流写入文件
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            //将输出流中没有的数据强制输出到文件中
            bos.flush();
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("error =" + e.toString());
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
            if (!written) {
                filefit.delete();
            }
            // Local names are reread in every case, so a newly written file counts as downloaded
            // in later list parses.
            localName = getFileNameList();
            LogUtil.e("写入fit完成 name = " + filefit.getName());
            if (written) {
                //开启线程解码Fit文件
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FitDecodeUtils.setDecode(filefit, 8);
                        myHandler.sendEmptyMessage(0X130);
                    }


                });
                thread.start();
            } else {
                myHandler.sendEmptyMessage(0X120);
            }

        }
    }
    /*-------------------8. 下载单个文件-------------------*/

    private int downloadAllIndex = 0;

    //下载完成开始读取新的Fit文件
    private void downloadTrackFile() {
        if (trackFileBeanIndex != null) {
            String downFileName = trackFileBeanIndex.getFileName();
            if (trackFileBeanIndex.isDownload()) {  //如果已下载
                LogUtil.e("本条航迹已下载:name = " + trackFileBeanIndex.getFileName());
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
            } else {
                // A name that is not 18 characters long is logged, and nothing is sent or changed
                // in state.
                if (downFileName.length() == 18) {
                    byte[] nameByte = downFileName.getBytes();
                    LogUtil.e("开始下载" + HexUtil.formatHexString(nameByte, true) + ",downFileName = " + downFileName);
                    byte[] bytes = new byte[20];
                    bytes[0] = 0x05;
                    System.arraycopy(nameByte, 0, bytes, 1, 18);
                    int check = 0x00;
                    for (int i = 0; i < 19; i++) {
                        check = check ^ bytes[i];
                    }
                    LogUtil.e("checkNum = " + check);
                    bytes[19] = (byte) check;
                    setWriteBytesCP(bytes);
                    setReadState(READ_TRACKFILE_05);
                } else {
                    LogUtil.e("文件名不正确 ");
                }
            }
        }
    }

    /**
     * 加载ProgressDialog
     */
    private void initDialog() {
        if (pd6 == null) {
            pd6 = new ProgressDialog(this, R.style.MyProgressDialog);
            pd6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd6.setCancelable(false);
            pd6.setCanceledOnTouchOutside(false);

            pd6.setTitle(getString(R.string.txt_download) + ":" + trackFileBeanIndex.getFileName());
            pd6.setProgressNumberFormat("");
            pd6.show();
        } else {

            pd6.setTitle(getString(R.string.txt_download) + ":" + trackFileBeanIndex.getFileName());
            if (!pd6.isShowing()) {
                pd6.show();
            }
        }

    }

    public void readFitEnd() {
        LogUtil.e("readFitEnd ->>");
        if (pd6 != null) {
            pd6.dismiss();
        }
    }

    /**
     * Marks the entry downloaded and resets the per-file counters. During download-all it moves to
     * the next entry, or dismisses the dialog and reloads the list after the last one. A single
     * download posts a MyTrackRefresh event with type 3.
     */
    private void downloadfinish() {
        trackFileBeanIndex.setDownload(true);
        adapter.notifyDataSetChanged();
        trackFileBeanIndex = null;
        trackContentIndex = 0;
        trackNameIndex = 0;
        arrayIndex=0;
        if (fladDownloadAll) {
            downloadAllIndex++;
            LogUtil.e("第 " + downloadAllIndex + " 条下载完成 allsize = " + listDownloadAll.size());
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
        } else {
            readFitEnd();
            toast(getString(R.string.txt_download_end));
            MyTrackRefresh myTrackRefresh = new MyTrackRefresh();
            myTrackRefresh.type = 3;
            EventBus.getDefault().post(myTrackRefresh);
        }

    }

    /**
     * On confirm, the activity closes if the device is disconnected; otherwise the watchdog
     * restarts and the list reloads with state forced to 0. Cancel always closes the activity.
     */
    private void errorDialog(String msg) {
        new MessageDialog.Builder(this).setMessage(msg).setCancelable(false).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                if (!BleManager.getInstance().isConnected(mBleDevice)) {  //未连接，关闭页面

                    finish();
                } else {

                    myHandler.postDelayed(runnable, 1000);
                    setReadState(0);
                    getDeviceTrackList();
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                finish();

            }
        }).show();

    }

    /**
     * 在主线程处理下载过程中的消息
     */
    private class MyHandler extends Handler {
        WeakReference<MilesDownloadActivity> reference;

        public MyHandler(MilesDownloadActivity activity) {
            reference = new WeakReference<>(activity);//new了弱引用handler
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are acted on only while the weak reference is still set.
            if (reference.get() != null) {
                switch (msg.what) {
                    case 0X43:
                        //没有收到数据，再次发送 43
                        LogUtil.e("发送43命令 没有收到数据");
                        byte[] bytes = new byte[]{0X43};
                        setWriteData(bytes);
                        break;
                    case 0X0110:
                        readFitEnd();
                        break;
                    case 0X120:
                        hideDialog();
                        if (pd6 != null && pd6.isShowing()) {
                            pd6.dismiss();
                        }

                        // With no entries listed, the error is reported as no device data;
                        // otherwise it is reported as a failed download.
                        if (list.size() == 0) {
                            errorDialog(getString(R.string.device_no_data));
                        } else {
                            errorDialog(getString(R.string.txt_tishi_download_error));
                        }

                        break;
                    case 0X130:
                        downloadfinish();
                        break;
                }

            }
        }
    }
}
