/*
 * Lists the files held on a connected BLE device and copies chosen ones into the local save
 * directory. Requests go out on two characteristics. CP writes get their short replies through the
 * notify callback into parsingBytesDataCP. Data-channel packets arrive as BleDataRefresh events
 * and go to parsingBytesData. The int field state drives the exchange: a 0x05 CP request, a 0x06
 * reply, a 0x43 prompt, a name block, then content counted in 133-byte blocks, each acknowledged
 * with 0x06, until a lone 0x04 ends the transfer. The file list becomes sorted TrackFileBean rows.
 * A downloaded file is saved, decoded on a worker thread, and handed back through MyHandler to
 * finish its row or start the next one in download-all mode.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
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
 * 文件传输列表
 */
public class HeartDownloadActivity extends MyActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView ivBack;
    private ImageView ivDownloadFileNo;
    /**
     * Comma-joined names of the files already in the save directory. Each row's downloaded flag is
     * a substring test against it, and FileWithByte refreshes it after every save attempt.
     */
    private String localName;

    private SwipeRefreshLayout swipeRefreshLayout;
    private SlideRecyclerView slideRecyclerView;
    private TrackDownloadListAdapter adapter;

    private TextView tvTitle;
    private TextView tvR1;
    private TextView tvR2;
    private ProgressDialog pd6;

    /**
     * Rows that are not yet on disk, kept in file-list order rather than sorted order.
     * Download-all walks it with downloadAllindex, and the adapter is first built on it.
     */
    private List<TrackFileBean> listDownloadAll = new ArrayList<>();
    /**
     * The file being fetched. FileWithByte names the saved file after it, initDialog titles the
     * progress bar with it, and downloadfinish marks it and then clears it.
     */
    private TrackFileBean trackFileBeanIndex;
    /**
     * The row picked for a single delete, kept so that a success reply from the device can remove
     * it.
     */
    private TrackFileBean trackDelteFileBeanIndex;
    private int localVersionInt = 0;

    /**
     * The current protocol step. 0 means idle and READ_FILELIST_EOT means the list is shown.
     * Refresh, clear, delete and downloads only start from one of these two.
     */
    private int state = 0;
    private final int READ_OPEN = 1;
    private final int READ_FILELIST_05 = 2; //读取Filelist列表
    private final int READ_FILELIST_NAME_43 = 3; //读取Filelist列表
    private final int READ_FILELIST_CONTENT_43 = 4; //读取Filelist列表FILELIST文件内容
    private final int READ_TRACKFILE_05 = 5; //读取FIT文件
    private final int READ_TRACKFILE_NAME_43 = 6; //读取FIT文件
    private final int READ_TRACKFILE_CONTENT_43 = 7; //读取FIT文件内容
    private final int READ_FILELIST_ERROR = 11;
    private final int READ_FILELIST_OK = 12;
    private final int READ_FILELIST_EOT = 13;
    private final int READ_ALL = 14;
    /**
     * Negative values mark delete waits, so they never collide with the read steps above.
     */
    private final int DELETE_0D = -1;
    private final int DELETE_ALL = -2;

    /**
     * Fixed 20-byte CP request for the file list, sent by getDeviceTrackList. It has the same
     * shape as the frames built by hand below: a command byte, 18 name bytes and a final byte.
     */
    private byte[] byte05 = {0X05, 0X66, 0X69, 0X6c, 0X65, 0X6c, 0X69, 0X73, 0X74, 0X2e, 0X74, (byte) 0x78, (byte) 0x74, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X57};
    /**
     * Written on the data channel to acknowledge each finished 133-byte block.
     */
    private byte[] byte06 = {0x06};
    /**
     * Written once a list or file transfer has ended with a lone 0x04.
     */
    private byte[] byte15 = {(byte) 0x15};

    private byte[] byte04 = {0x04};
    /**
     * Asks the device to start sending. It follows a 0x06 CP reply, and again after each name
     * block.
     */
    private byte[] byte43 = {(byte) 0x43};

    private MyHandler myHandler;

    private Timer mTimer;
    /**
     * Holds at most the first 80 bytes of the list's first name packet. It is only read for
     * logging.
     */
    private byte[] dataNamelong = new byte[80];
    /**
     * Byte count of the list's name block. The name phase ends when it reaches exactly 133.
     */
    private int dataNameindex = 0;
    /**
     * Byte count of the list's content phase, headers included. Each multiple of 133 marks the end
     * of a block.
     */
    private int dataContentIndex = 0;
    /**
     * Rows shown on screen, newest first once parsed.
     */
    private List<TrackFileBean> list = new ArrayList<>();

    /**
     * Byte count of the track file's name block. It ends at a multiple of 133.
     */
    private int trackNameIndex = 0;
    /**
     * Total bytes received in the track-content phase, headers and trailers included, so multiples
     * of 133 fall on block borders.
     */
    private int trackContentIndex = 0;
    /**
     * Next write position in byteFit, which is also the number of payload bytes kept so far.
     */
    private int arrayIndex = 0;
    /**
     * True only while download-all is stepping through listDownloadAll.
     */
    private boolean fladDownloadAll = false;
    /**
     * Set in initView for any downloadType other than 7. It lets ".fit" lines into the list.
     */
    private boolean isContainsFit = false;

    @Override
    public void onRefresh() {
        // The state is forced to 0 first, because getDeviceTrackList refuses to send unless the
        // state is idle or the list is done.
        setReadState(0);
        getDeviceTrackList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getDevice runs ahead of super.onCreate because initView and initData both read
        // mBleDevice.
        getDevice();
        registerEventBus();
        super.onCreate(savedInstanceState);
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
    protected void onDestroy() {
        super.onDestroy();

        if (mTimer != null) {
            // Timer.cancel discards pending timer tasks, so a delayed notify or a delayed 0x43
            // cannot fire after teardown.
            mTimer.cancel();
            mTimer = null;
        }
        setWriteData(new byte[]{});

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the watchdog runnable and every queued message, including a FIT_END that a decode
        // thread may still send.
        myHandler.removeCallbacksAndMessages(null);
        if (mBleDevice != null) {
            BleManager.getInstance().stopNotify(mBleDevice, SRBluetoothManager.UUID_SERVICE.toString(), SRBluetoothManager.UUID_WRITE_CP.toString());
        }
    }

    @Override
    protected void initView() {
        // Keeps the screen on while this activity is shown, for the length of a transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With type 7 only ".24" lines are listed; any other value also lists ".fit" lines. Both
        // branches set the same title.
        int type = getIntent().getIntExtra("downloadType", 0);

        ivBack = (ImageView) findViewById(R.id.iv_base_title_back);
        tvR1 = (TextView) findViewById(R.id.tv_base_title_right_text);
        tvR2 = (TextView) findViewById(R.id.tv_base_title_right_text1);
        tvTitle = (TextView) findViewById(R.id.tv_base_title);

        tvR1.setText(getString(R.string.txt_clear));
        tvR2.setText(getString(R.string.txt_upload));
        if (type == 7) {
            tvTitle.setText(getString(R.string.txt_bate_record));
        } else {
            tvTitle.setText(getString(R.string.txt_bate_record));
            isContainsFit = true;
        }

        // The device name, when known, replaces the title chosen above.
        if (mBleDevice != null) {
            tvTitle.setText(mBleDevice.getName());
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sl_refresh_downtrack);
        slideRecyclerView = (SlideRecyclerView) findViewById(R.id.rv_track_download);
        ivDownloadFileNo = (ImageView) findViewById(R.id.iv_download_file_no);

        swipeRefreshLayout.setOnRefreshListener(this);

        initSlideRecyclerView();

        // The timer and the handler are created here. initData uses both, so it must run after
        // initView.
        mTimer = new Timer();
        myHandler = new MyHandler(this);
        setOnClickListener(ivBack, tvR1, tvR2);
    }

    @Override
    protected void initData() {
        // Snapshot of the local files, taken before the list arrives, so parsed rows can be
        // flagged as downloaded.
        localName = getFileNameList();
        if (mBleDevice != null) {
            // Notify on CP is enabled 500 ms later on the timer thread. Its success callback
            // requests the list if the state is still 0.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setNotifyUUIDCP();
                }
            }, 500);
        }
        // Starts the watchdog one second in; it then re-posts itself every second.
        myHandler.postDelayed(runnable, 1000);
    }

    /**
     * Time of the last received packet. Its starting value of 0 makes the 10 s test true at once,
     * but the watchdog only acts in the two content states.
     */
    private long lastTime = 0;

    // 超过10秒没有收到数据视为读取超时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only the two content states raise READ_OUT_TIME; the name states only log and the
            // polling continues. After raising, the runnable stops re-posting itself until
            // errorDialog's confirm posts it again.
            if (System.currentTimeMillis() - lastTime > 10 * 1000) {
                if (state == READ_FILELIST_NAME_43) {
                    LogUtil.e("run -->> READ_FILELIST_NAME_43");
                }
                if (state == READ_FILELIST_CONTENT_43) {
                    LogUtil.e("run -->> READ_FILELIST_CONTENT_43");
                    myHandler.sendEmptyMessage(MyHandler.READ_OUT_TIME);
                    return;
                } else if (state == READ_TRACKFILE_NAME_43) {
                    LogUtil.e("run -->> READ_TRACKFILE_NAME_43");
                }
                if (state == READ_TRACKFILE_CONTENT_43) {
                    LogUtil.e("run -->> READ_TRACKFILE_CONTENT_43");
                    myHandler.sendEmptyMessage(MyHandler.READ_OUT_TIME);
                    return;
                }
            }
            myHandler.postDelayed(this, 1000);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BleDataRefresh event) {
        // Events for another device are dropped by MAC. Only event types 5 and 12 carry transfer
        // data for this screen.
        if (mBleDevice == null || !event.mac.equals(mBleDevice.getMac())) {
            return;
        }

        if (event.type == 5 || event.type == 12) {
            parsingBytesData(event.data);
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.tv_base_title_right_text:
                // Clearing is only offered when idle or when the list is shown, so it never cuts
                // into a running transfer.
                if (state == READ_FILELIST_EOT || state == 0) {
                    clearAllDialog(v);
                }
                break;
            case R.id.tv_base_title_right_text1:
                LogUtil.e("点击全部下载按钮 state = " + state);
                // Download-all starts from the first missing file. downloadfinish advances
                // downloadAllindex after each saved file.
                if (state == READ_FILELIST_EOT && listDownloadAll.size() > 0) {
                    downloadAllindex = 0;
                    trackFileBeanIndex = listDownloadAll.get(downloadAllindex);
                    fladDownloadAll = true;
                    downloadTrackFile();
                }
                break;
        }
    }

    public void clearAllDialog(View view) {
        new MessageDialog.Builder(HeartDownloadActivity.this).setMessage(getString(R.string.txt_clear_all))
                .setCancelable(false).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // The state is set before the write so that the 0x1b reply is matched by the
                // DELETE_ALL branch of parsingBytesData. This command goes on the data channel,
                // not on CP.
                setReadState(DELETE_ALL);
                setWriteData(new byte[]{0X1b, 0X2, (byte) 0xff});//清除全部
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    private void initSlideRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        slideRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        slideRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter starts on listDownloadAll. refreshListRecyclerView later hands it list,
        // which is what position indexes below.
        adapter = new TrackDownloadListAdapter(mContext, listDownloadAll, R.layout.item_track_download);
        adapter.setOnDeleteClickListener(new TrackDownloadListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {

                if (state == READ_FILELIST_EOT || state == 0) {
                    slideRecyclerView.closeMenu();
                    new MessageDialog.Builder(HeartDownloadActivity.this).setMessage(getString(R.string.text_set_hangji))
                            .setCancelable(false).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            trackDelteFileBeanIndex = list.get(position);
                            String delFileName = trackDelteFileBeanIndex.getFileName();
                            // Only 18-character names fit the frame; any other name sends nothing.
                            // Frame layout: 0x0d, then the 18 name bytes, then the XOR of the
                            // first 19 bytes in the last slot. The running XOR starts as 0x00 ^
                            // 0x0d = 0x0d.
                            if (delFileName.length() == 18) {
                                byte[] nameBytes = delFileName.getBytes();
                                LogUtil.e(HexUtil.formatHexString(nameBytes, true) + ",delFileName = " + delFileName);
                                byte[] fileNameBytes = new byte[20];
                                fileNameBytes[0] = 0x0d;
                                System.arraycopy(nameBytes, 0, fileNameBytes, 1, 18);
                                byte checkNum = 0x00;
                                for (int i = 0; i < fileNameBytes.length - 1; i++) {
                                    checkNum = (byte) (checkNum ^ fileNameBytes[i]);
                                }
                                fileNameBytes[19] = checkNum;
                                setWriteBytesCP(fileNameBytes);

                                // The row is removed locally at once. A CP reply of 0x0d or 0x0e
                                // later returns the state to READ_FILELIST_EOT.
                                setReadState(DELETE_0D);
                                list.remove(position);
                                adapter.setData(list);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }
            }
        });
        adapter.setOnItemDownloadListener(new TrackDownloadListAdapter.onItemDownloadListener() {
            @Override
            public void onDownloadClick(int i) {
                LogUtil.e("点击下载按钮 state = " + state);
                // Rows already on disk only show a toast. Others start only once the list transfer
                // has finished.
                if (list.get(i).isDownload()) {
                    toast(getString(R.string.txt_download_yes));
                } else if (state == READ_FILELIST_EOT) {
                    trackFileBeanIndex = list.get(i);
                    downloadTrackFile();
                }
            }
        });
        slideRecyclerView.setAdapter(adapter);

        // On first layout list is still empty, so the empty-state image shows until a list is
        // parsed.
        if (list.size() == 0) {
            ivDownloadFileNo.setVisibility(View.VISIBLE);
            slideRecyclerView.setVisibility(View.GONE);
        } else {
            ivDownloadFileNo.setVisibility(View.GONE);
            slideRecyclerView.setVisibility(View.VISIBLE);
        }
    }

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

    private String getFileNameList() {
        StringBuilder builderName = new StringBuilder();
        // Example: a save directory holding a.fit and b.24 yields "a.fit,b.24,". The result is
        // empty when the directory is missing or cannot be listed, and then every row reads as not
        // downloaded.
        File file2 = CacheUtils.getSaveDir("");
        if (file2.isDirectory()) {
            File[] arrayFiles = file2.listFiles();
            if (arrayFiles != null) {
                for (int i = 0; i < arrayFiles.length; i++) {
                    if (arrayFiles[i].exists() && arrayFiles[i].isFile()) {
                        builderName.append(arrayFiles[i].getName() + ",");
                    }
                }
            }
        }
        LogUtil.e("strNamelist = " + builderName.toString());
        return builderName.toString();
    }

    private void getDeviceTrackList() {
        LogUtil.e("state =" + state);
        // Ignored unless idle or showing the list, so a transfer in progress is never restarted.
        // Per-file counters are reset before the request goes out on CP.
        if (state != 0 && state != READ_FILELIST_EOT) {
            return;
        }
        arrayIndex = 0;
        trackFileBeanIndex = null;
        trackContentIndex = 0;
        trackNameIndex = 0;
        setWriteBytesCP(byte05);
        setReadState(READ_FILELIST_05);
    }

    /**
     * Each listed constant maps to itself. Any other value, such as READ_ALL or READ_FILELIST_OK,
     * leaves the state unchanged.
     */
    protected void setReadState(int type) {
        switch (type) {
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
        }
    }

    /**
     * CP writes carry the list request, the file request and the single delete. Their replies come
     * back through parsingBytesDataCP.
     */
    private void setWriteBytesCP(byte[] bytesData) {
        SRBluetoothManager.getInstance(mContext).writeDataCP(mBleDevice, bytesData);
    }

    /**
     * Data-channel writes carry the 0x06 and 0x15 acknowledgements, the 0x43 prompts and the
     * clear-all command.
     */
    private void setWriteData(byte[] bytesData) {
        SRBluetoothManager.getInstance(mContext).writeData(mBleDevice, bytesData);
    }

    private void setNotifyUUIDCP() {
        BleManager.getInstance().notify(mBleDevice, SRBluetoothManager.UUID_SERVICE.toString(),
                SRBluetoothManager.UUID_WRITE_CP.toString(), new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.e("dis act setNotifyUUIDCP -->> onNotifySuccess");
                        // The list request starts only when the state is idle, so a repeated
                        // notify success cannot restart a transfer. A notify failure is only
                        // logged.
                        if (state == 0) {
                            getDeviceTrackList();
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtil.e("dis act setNotifyUUIDCP -->> onNotifySuccess");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        LogUtil.e(HexUtil.formatHexString(data, true) + ",state = " + state);
                        parsingBytesDataCP(data);
                    }
                });
    }

    private void parsingBytesData(byte[] data) {

        // Empty packets are ignored and do not refresh lastTime.
        if (data.length > 0) {
            lastTime = System.currentTimeMillis();
            // The first byte is read as unsigned, so values such as 0x1b compare correctly.
            int head = data[0] & 0x00FF;
            if (state == READ_FILELIST_NAME_43) // 读取 文件 列表
            {
                // Block-start test: the first byte is 0x01 and bytes 1 and 2 sum to -1 as signed
                // bytes, which means byte 2 is the bitwise complement of byte 1. For example, 0x01
                // and 0xFE (-2) give 1 + (-2) = -1.
                if (head == 0x01 && data.length >= 3 && (data[1] + data[2]) == -1) {
                    System.arraycopy(data, 0, dataNamelong, 0, Math.min(data.length, dataNamelong.length));
                    dataNameindex += data.length;
                    showDialog(getString(R.string.txt_download_lsit));
                    LogUtil.e("第一次读名字 data=" + new String(dataNamelong));
                } else {
                    dataNameindex += data.length;
                    LogUtil.e("dataNamelong.length = " + dataNameindex);
                    // The name block ends at exactly 133 counted bytes. The code then
                    // acknowledges, sends 0x43 200 ms later, and switches state at once so the
                    // first content packet lands in the content branch.
                    if (dataNameindex == 133) {
                        setWriteData(byte06);   //读完名字 响应06
                        //延迟再发43
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                LogUtil.e("延时再次发43命令");
                                setWriteData(byte43);
                            }
                        }, 200);

                        setReadState(READ_FILELIST_CONTENT_43);
                        sbDataContent = new StringBuilder();
                        dataNameindex = 0;
                    }
                }
            } else if (state == READ_FILELIST_CONTENT_43) // 读取 FILELIST 内容
            {
                // A block's header packet has its first 3 bytes dropped, and the rest is appended
                // as text. Both branches differ only in logging and in stopping the refresh
                // spinner.
                if (head == 0x01 && data.length >= 3 && (data[1] + data[2]) == -1) {
                    if (sbDataContent.length() == 0) {
                        byte[] dataCT = new byte[data.length - 3];
                        System.arraycopy(data, 3, dataCT, 0, dataCT.length);
                        String s1 = new String(dataCT);
                        sbDataContent.append(s1);
                        LogUtil.e("第一次读filelist 内容 data=" + s1);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        byte[] dataCT = new byte[data.length - 3];
                        System.arraycopy(data, 3, dataCT, 0, dataCT.length);
                        String s1 = new String(dataCT);
                        LogUtil.e("第一次读filelist内容的第一个20 data=" + s1);
                        sbDataContent.append(s1);
                    }
                    dataContentIndex += data.length;
                } else if (head == 0x04 && data.length == 1) {
                    LogUtil.e("收到 04 改变状态 listDataContent.size() = " + sbDataContent.length());
                    setReadState(READ_FILELIST_EOT);
                    dataContentIndex = 0;
                    list.clear();
                    listDownloadAll.clear();
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    hideDialog();
                    String strContent = sbDataContent.toString();
                    // Lines are split on CRLF.
                    String arrayContent[] = strContent.split("\\r\\n");
                    for (int i = 0; i < arrayContent.length; i++) {
                        String str = arrayContent[i];
                        // && binds tighter than ||, so ".24" lines always pass and ".fit" lines
                        // pass only when isContainsFit is true.
                        if (isContainsFit && str.contains(".fit") || str.contains(".24")) {
                            try {
                                // Each line is read by position: characters 0–13 are the
                                // timestamp, 0–17 the name, and 19 to the end the size, so
                                // character 18 is skipped. A line that is too short or has a
                                // non-numeric size throws, and the catch below skips it.
                                String strTime = str.substring(0, 14);
                                String strTimes = str.substring(19, str.length());
                                long timeStart = DateUtils.getStringToTimes(strTime);
                                int fileSize = Integer.valueOf(strTimes);
                                if (fileSize < 0) {
                                    LogUtil.e("error fileSize = " + fileSize);
                                    continue;
                                }

                                String strDate = DateUtils.getTimesToStringYMD(timeStart / 1000);
                                String strTimeStart = DateUtils.getTimesToStringHS(timeStart / 1000);

                                // The label is picked by hour of day: [0,6) early morning, [6,8)
                                // morning, [8,12) forenoon, [12,14) midday, [14,18) afternoon,
                                // otherwise evening. A start at 13:30 gives hour 13 and the midday
                                // label.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(timeStart);
                                int lastHour = calendar.get(Calendar.HOUR_OF_DAY);//当前小时
                                String strRemark = "";
                                if (lastHour >= 0 && lastHour < 6) {
                                    strRemark = getString(R.string.txt_lingchen); //凌晨
                                } else if (lastHour >= 6 && lastHour < 8) {
                                    strRemark = getString(R.string.txt_zaoshang);  //早上
                                } else if (lastHour >= 8 && lastHour < 12) {
                                    strRemark = getString(R.string.txt_shangwu);   //上午
                                } else if (lastHour >= 12 && lastHour < 14) {
                                    strRemark = getString(R.string.txt_zhongwu);   //中午
                                } else if (lastHour >= 14 && lastHour < 18) {
                                    strRemark = getString(R.string.txt_xiawu);    //下午
                                } else {
                                    strRemark = getString(R.string.txt_wanshang);     //晚上
                                }
                                String strName = str.substring(0, 18);
                                // Substring match against the comma-joined local names: a row
                                // counts as downloaded when its 18-character name appears anywhere
                                // in localName.
                                boolean isDownload = localName.contains(strName);
                                TrackFileBean trackFileBean = new TrackFileBean(strName, fileSize, isDownload, strDate, strTimeStart, strRemark, timeStart, 0);
                                list.add(trackFileBean);
                                LogUtil.e("name = " + strName + " ,size = " + fileSize + ",downflag = " + isDownload + ",list.size() = " + list.size());
                                // Only missing files join listDownloadAll, in file-list order.
                                // list is sorted below, so download-all may run in a different
                                // order from the screen.
                                if (!isDownload) {
                                    listDownloadAll.add(trackFileBean);
                                }
                            } catch (Exception e) {
                                LogUtil.e("error = " + e.toString());
                            }
                        }
                    }
                    // 列表排序
                    Collections.sort(list, new Comparator<TrackFileBean>() {
                        @Override
                        public int compare(TrackFileBean o1, TrackFileBean o2) {
                            // Comparing o2 to o1 sorts by descending start time, so the newest
                            // file is first.
                            return Long.compare(o2.getStartTime(), o1.getStartTime());
                        }
                    });
                    // 应答
                    setWriteData(byte15);
                    // Redraws the rows, hides the loading dialog and toggles the empty image.
                    refreshListRecyclerView();
                } else {
                    dataContentIndex += data.length;
                    LogUtil.e("dataContentIndex = " + dataContentIndex);
                    // The packet whose end makes the count a multiple of 133 closes the block, and
                    // its last 2 bytes are dropped. Example: a block of six 20-byte packets and
                    // one 13-byte packet keeps 17 + 100 + 11 = 128 bytes.
                    if (dataContentIndex % 133 == 0) {
                        byte[] dataCT = new byte[Math.max(0, data.length - 2)];
                        System.arraycopy(data, 0, dataCT, 0, dataCT.length);
                        String s1 = new String(dataCT);
                        sbDataContent.append(s1);
                        setWriteData(byte06);
                        // The state stays in the content phase; after the 0x06 the next block
                        // follows without another 0x43.
                        setReadState(READ_FILELIST_CONTENT_43);
                    } else {
                        String s1 = new String(data);
                        sbDataContent.append(s1);
                    }
                }
            } else if (state == READ_FILELIST_EOT) // FILELIST传输结束
            {
                // A further 0x04 after the list has ended is acknowledged with 0x06, and an empty
                // list is reported.
                if (head == 0x04 && data.length == 1) {
                    setWriteData(byte06);
                    if (list.size() == 0) {
                        toast(R.string.txt_no_data);
                    }
                }
            } else if (state == READ_TRACKFILE_NAME_43) // 读取FIT名字
            {
                // The track file's name block is only counted, not parsed. When it ends, the code
                // acknowledges, sends 0x43 after 500 ms through the handler, and switches to
                // content.
                trackNameIndex += data.length;
                if (trackNameIndex % 133 == 0) {
                    setWriteData(byte06);
                    myHandler.postDelayed(() -> setWriteData(byte43), 500);
                    setReadState(READ_TRACKFILE_CONTENT_43);
                    trackNameIndex = 0;

                    if (trackFileBeanIndex != null) {
                        // The buffer is sized from the file size in the list. The copies below
                        // stop at this length, so padding past the end of the last block is cut
                        // off.
                        byteFit = new byte[trackFileBeanIndex.getFilesize()];
                        LogUtil.e("文件数组创建 byteFit.length = " + byteFit.length);
                    } else {
                        LogUtil.e("文件数组创建错误 trackFileBeanIndex == null");
                    }

                    // Shows the shared progress dialog, or retitles it, for this file.
                    initDialog();
                }
            } else if (state == READ_TRACKFILE_CONTENT_43) // 读取FIT内容
            {
                // Percent done. For example, 2560 of 10240 bytes gives 25, and a zero-length file
                // shows 100. It is computed before this packet is copied, so it lags by one
                // packet.
                int bfd = byteFit.length > 0 ? (arrayIndex * 100) / byteFit.length : 100;
                pd6.setProgress(bfd);

                // A header is only recognised at a block border, where trackContentIndex is a
                // multiple of 133. A mid-block packet that happens to look like a header takes the
                // data path.
                if (head == 0x01 && data.length >= 3 && (data[1] + data[2]) == -1) {
                    if (trackContentIndex % 133 == 0) {
                        trackContentIndex += data.length;

                        // Clamp: only the room left in byteFit is copied, and arrayIndex is pinned
                        // at the end.
                        if ((arrayIndex + data.length - 3) > byteFit.length) {
                            LogUtil.e("data.length = " + data.length + "byteFit.length = " + byteFit.length + "arrayIndex = " + arrayIndex);
                            try {
                                System.arraycopy(data, 3, byteFit, arrayIndex, byteFit.length - arrayIndex);
                            } catch (Exception e) {
                            }
                            arrayIndex = byteFit.length;
                        } else {
                            System.arraycopy(data, 3, byteFit, arrayIndex, data.length - 3);
                            arrayIndex += data.length - 3;
                        }

                        LogUtil.e("fit 文件内容 133第一个包trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                        return;
                    }
                }
                // A lone 0x04 ends the file. The code replies 0x15, returns to READ_FILELIST_EOT,
                // and posts the save so it runs after this handler returns, on the handler's
                // thread.
                if (head == 0x04 && data.length == 1) {
                    setWriteData(byte15);
                    setReadState(READ_FILELIST_EOT);

                    LogUtil.e("传输完成 trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                    pd6.setTitle(getString(R.string.txt_please_wait_data));
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FileWithByte(byteFit);
                        }
                    });

                    return;
                } else {
                    trackContentIndex += data.length;
                    LogUtil.e(" trackContentIndex = " + trackContentIndex + " ,arrayIndex =" + arrayIndex);
                    // Block end: acknowledge with 0x06, then keep all but the trailing 2 bytes
                    // unless the clamp applies. Example: for a 200-byte file, the first block
                    // keeps 128 bytes and the second is clamped once arrayIndex reaches 200.
                    if (trackContentIndex % 133 == 0) {
                        setWriteData(byte06);
                        setReadState(READ_TRACKFILE_CONTENT_43);

                        if ((arrayIndex + data.length) > byteFit.length) {
                            System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);
                            arrayIndex = byteFit.length;
                        } else {
                            System.arraycopy(data, 0, byteFit, arrayIndex, Math.max(0, data.length - 2));
                            arrayIndex += Math.max(0, data.length - 2);
                        }
                    } else {
                        // A mid-block packet is copied whole, clamped to the room left.
                        if ((arrayIndex + data.length) > byteFit.length) {
                            System.arraycopy(data, 0, byteFit, arrayIndex, byteFit.length - arrayIndex);
                            arrayIndex = byteFit.length;
                        } else {
                            System.arraycopy(data, 0, byteFit, arrayIndex, data.length);
                            arrayIndex += data.length;
                        }
                    }
                }
            } else if (state == DELETE_ALL) // 清除全部
            {
                LogUtil.e("");
                // Clear-all reply on the data channel. A third byte of 0xfe is failure; any other
                // third byte is treated as success.
                if (head == 0x1b && data.length > 2) {
                    if ((data[2] & 0xff) == 0xfe) {
                        LogUtil.e("");
                        toast(getString(R.string.txt_delete_failure));
                    } else {
                        getDeviceTrackList();
                        toast(getString(R.string.txt_delete_successful));
                    }
                }
            }

        }
    }

    /**
     * 处理cp返回数据
     *
     * @param data 蓝牙返回数据
     */
    private void parsingBytesDataCP(byte[] data) {
        if (data.length > 0) {
            lastTime = System.currentTimeMillis();
            int head = data[0] & 0x00FF;
            // Only 20-byte CP replies are read; shorter ones only refresh lastTime.
            if (data.length == 20) {
                // A 0x06 answers a 0x05 request. The reply is 0x43 on the data channel, and the
                // state decides whether the list's name phase or the file's name phase follows.
                if (0x06 == head) {
                    if (state == READ_FILELIST_05) {
                        LogUtil.e("读取fitlist文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);

                        setReadState(READ_FILELIST_NAME_43);

                    } else if (state == READ_TRACKFILE_05) {
                        LogUtil.e("读取fit文件 收到05返回 发送43 READ_TRACKFILE_NAME_43");
                        setWriteData(byte43);

                        setReadState(READ_TRACKFILE_NAME_43);

                    }
                } else if (0x0d == head && state == DELETE_0D) {
                    LogUtil.e(Arrays.toString(data) + "str = " + new String(data));
                    setReadState(READ_FILELIST_EOT);
                    toast(getString(R.string.txt_delete_failure));

                } else if (0x0e == head && state == DELETE_0D) {
                    LogUtil.e(Arrays.toString(data) + "str = " + new String(data));
                    setReadState(READ_FILELIST_EOT);
                    toast(getString(R.string.txt_delete_successful));
                    if (trackDelteFileBeanIndex != null) {
                        list.remove(trackDelteFileBeanIndex);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Text of the file list. It is created fresh when the list's name block ends, so it is null
     * before the first list request.
     */
    private StringBuilder sbDataContent;
    /**
     * Bytes of the file being downloaded, reallocated for each file when its name block ends.
     */
    byte[] byteFit;

    private void FileWithByte(final byte[] data) {
        // The saved file takes the device-side name, so a later getFileNameList marks the same row
        // as downloaded.
        final File filefit = new File(CacheUtils.getSaveDir(""), trackFileBeanIndex.getFileName());
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        boolean written = false;
        try {
            // Any existing copy is replaced rather than appended to.
            if (filefit.exists()) {
                filefit.delete();
            }
            filefit.createNewFile();
            fos = new FileOutputStream(filefit);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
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
            // A failed write leaves no partial file behind.
            if (!written) {
                filefit.delete();
            }
            // localName is refreshed whether or not the write succeeded, so the downloaded flags
            // reflect the directory as it now is.
            localName = getFileNameList();
            LogUtil.e(filefit.getName());
            if (written) {
                // Decoding runs off the handler's thread; FIT_END then brings control back to
                // downloadfinish, so the row is only marked done after decoding returns.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FitDecodeUtils.setDecode(filefit, 5);
                        myHandler.sendEmptyMessage(MyHandler.FIT_END);
                    }
                });
                thread.start();
            } else {
                // A failed save reuses the timeout path, which shows the error dialog.
                myHandler.sendEmptyMessage(MyHandler.READ_OUT_TIME);
            }
        }
    }

    /**
     * Both listeners are empty, so the dialog only informs and any button just closes it.
     */
    private void updateDialog() {
        new MessageDialog.Builder(HeartDownloadActivity.this).setMessage(getString(R.string.txt_tishi_updte))
                .setCancelable(false).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    /**
     * Position in listDownloadAll during download-all.
     */
    int downloadAllindex = 0;

    private void downloadTrackFile() {
        if (trackFileBeanIndex == null) {
            return;
        }
        String downFileName = trackFileBeanIndex.getFileName();

        // Frame layout matches the single delete: 0x05, the 18 name bytes, then the XOR of the
        // first 19 bytes. The CP 0x06 reply moves the transfer into the name phase.
        if (!trackFileBeanIndex.isDownload()) {
            // A name of any other length only logs. Nothing is sent, the state stays as it was,
            // and download-all does not advance.
            if (downFileName.length() == 18) {
                byte[] nameBytes = downFileName.getBytes();
                LogUtil.e(HexUtil.formatHexString(nameBytes, true) + ",downFileName = " + downFileName);
                byte[] fileNameBytes = new byte[20];
                fileNameBytes[0] = 0x05;
                System.arraycopy(nameBytes, 0, fileNameBytes, 1, 18);
                byte checkNum = 0x00;
                for (int i = 0; i < fileNameBytes.length - 1; i++) {
                    checkNum = (byte) (checkNum ^ fileNameBytes[i]);
                }
                LogUtil.e("checkNum = " + checkNum);
                fileNameBytes[19] = checkNum;
                setWriteBytesCP(fileNameBytes);
                setReadState(READ_TRACKFILE_05);
            } else {
                LogUtil.e("文件名不正确 ");
            }
        } else {
            // A row already on disk is skipped in download-all. After the last row, the progress
            // bar closes and the list is requested again.
            LogUtil.e("本条航迹已下载:name = " + trackFileBeanIndex.getFileName());
            downloadAllindex++;
            if (downloadAllindex < listDownloadAll.size()) {
                trackFileBeanIndex = listDownloadAll.get(downloadAllindex);
                downloadTrackFile();
            } else {
                LogUtil.e("全部下载完成");
                downloadAllindex = 0;
                fladDownloadAll = false;
                readFitEnd();
                getDeviceTrackList();
            }
        }
    }

    private void initDialog() {
        // One ProgressDialog is reused for every file and only retitled. It needs
        // trackFileBeanIndex to be set, and the empty number format leaves only the percentage.
        if (pd6 == null) {
            pd6 = new ProgressDialog(this, R.style.MyProgressDialog);
            pd6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置水平进度条
            pd6.setCancelable(false);// 设置是否可以通过点击Back键取消
            pd6.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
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

    private void downloadfinish() {
        // Runs after decoding finishes. Per-file counters are zeroed here, before
        // downloadTrackFile is called for the next file.
        trackFileBeanIndex.setDownload(true);
        adapter.notifyDataSetChanged();
        trackFileBeanIndex = null;
        trackContentIndex = 0;
        trackNameIndex = 0;
        arrayIndex = 0;

        //全部下载
        if (fladDownloadAll) {
            // Download-all moves on to the next missing file, and after the last one re-reads the
            // list.
            downloadAllindex++;
            LogUtil.e(downloadAllindex + "" + listDownloadAll.size());
            if (downloadAllindex < listDownloadAll.size()) {
                trackFileBeanIndex = listDownloadAll.get(downloadAllindex);
                downloadTrackFile();
            } else {
                LogUtil.e("全部下载完成");
                downloadAllindex = 0;
                fladDownloadAll = false;
                readFitEnd();
                getDeviceTrackList();
            }
        } else {
            // A single download ends here and posts MyTrackRefresh with type 3 for other screens
            // to pick up.
            readFitEnd();
            toast(getString(R.string.txt_download_end));
            MyTrackRefresh myTrackRefresh1 = new MyTrackRefresh();
            myTrackRefresh1.type = 3;
            EventBus.getDefault().post(myTrackRefresh1);
        }

    }

    private void errorDialog(String str) {
        new MessageDialog.Builder(HeartDownloadActivity.this).setMessage(str)
                .setCancelable(false).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // Confirm restarts only while the device is still connected: it restarts the
                // watchdog, resets the state to 0 and requests the list again. Otherwise the
                // screen closes.
                if (BleManager.getInstance().isConnected(mBleDevice)) {
                    myHandler.postDelayed(runnable, 1000);
                    setReadState(0);
                    getDeviceTrackList();
                } else {
                    finish();
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                finish();
            }
        }).show();
    }

    private class MyHandler extends Handler {

        public static final int FIT_END = 0x130;
        public static final int READ_OUT_TIME = 0x120;
        public static final int READ_FIT_END = 0x110;
        public static final int STEP_OUT_TIME = 0x43;

        WeakReference<HeartDownloadActivity> reference;

        public MyHandler(HeartDownloadActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the activity is gone are dropped.
            if (reference.get() == null) {
                return;
            }
            // FIT_END comes from the decode thread, and READ_OUT_TIME from the watchdog or a
            // failed save.
            switch (msg.what) {
                case FIT_END:
                    downloadfinish();
                    break;
                case READ_OUT_TIME:
                    hideDialog();
                    if (pd6 != null && pd6.isShowing()) {
                        pd6.dismiss();
                    }
                    if (list.size() == 0) {
                        errorDialog(getString(R.string.device_no_data));
                    } else {
                        errorDialog(getString(R.string.txt_tishi_download_error));
                    }
                    break;
                case READ_FIT_END:
                    readFitEnd();
                    break;
                // Resends 0x43 on the data channel.
                case STEP_OUT_TIME:
                    LogUtil.e("发送43命令 没有收到数据");
                    byte[] steps = {0x43};
                    setWriteData(steps);
                    break;
            }
        }
    }
}
