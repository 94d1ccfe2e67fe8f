/*
 * Builds a list of the ECG CSV recordings kept in the "cvs" save directory and opens one for
 * playback when tapped. initData scans the directory once, turning each file whose name starts
 * with "ecg_" into a TrackFileBean that carries its size, its date and hour strings, and a
 * time-of-day label. The list view and adapter are set up only after a scan that found at least
 * one file. A swipe-delete removes the file, rescans into the same list object and refreshes the
 * adapter. A tap passes only the bare file name to EcgRecordPlaybackActivity, which resolves it
 * against the same directory.
 */
package com.fenvibex.shanrensport.ui.devices.heart;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter;
import com.fenvibex.shanrensport.ui.adapter.TrackDownloadListAdapter;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.widget.SlideRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 心电记录列表
 */
public class EcgRecordListActivity extends MyActivity {

    /**
     * Cleared and refilled in place by every scan, never reassigned, so the reference handed to
     * the adapter stays the same list object.
     */
    private List<TrackFileBean> listEcgFile = new ArrayList<>();
    private SlideRecyclerView slideRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_record_list;
    }

    @Override
    protected void initView() {
        slideRecyclerView = (SlideRecyclerView) findViewById(R.id.recycler_view_record_list);

    }

    @Override
    protected void initData() {
        initEcgFileList();


    }

    private void initEcgFileList() {
        // listFiles returns null when the path is not a readable directory, and the null check
        // below covers that case.
        File dirFile = CacheUtils.getSaveDir("cvs");
        File[] files = dirFile.listFiles();
        // Cleared even when the directory is empty, so a rescan after the last file is deleted
        // leaves an empty list for the notify in the delete handler.
        listEcgFile.clear();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.exists()) {
                    if (file.isFile()) {
                        String filename = file.getName();
                        LogUtil.e("filename = " + filename);
                        if (filename.startsWith("ecg_")) {
                            //获取录制CVS文件的大小，
                            //获取录制CVS文件的日期
                            try {
                                // Keeps characters 4 to 17, the 14 after the "ecg_" prefix, and
                                // then only the first 13 of those. A name shorter than 18
                                // characters throws StringIndexOutOfBoundsException, which the
                                // catch below logs, and that file is left out of the list.
                                String fileTimes = filename.substring(4, 18);
                                LogUtil.e("s = " + fileTimes);
                                fileTimes = fileTimes.substring(0, 13);
                                // The result is used as milliseconds by Calendar below, and
                                // divided by 1000 for the day and hour strings.
                                long time = DateUtils.getStringToTimes(fileTimes);
                                int length = (int) file.length();
                                String day = DateUtils.getTimesToStringYMD(time / 1000);
                                String hour = DateUtils.getTimesToStringHS(time / 1000);
                                int weather = 0;
                                String weatherTxt;
                                Calendar calender = Calendar.getInstance();
                                calender.setTimeInMillis(time);
                                // Buckets by 24-hour clock: 0–5, 6–7, 8–11, 12–13, 14–17, and
                                // everything else (18–23). For example, a recording at 13:30 gives
                                // hourNumber 13 and txt_zhongwu.
                                int hourNumber = calender.get(Calendar.HOUR_OF_DAY);
                                if (hourNumber >= 0 && hourNumber < 6) {
                                    weatherTxt = getString(R.string.txt_lingchen);
                                } else if (hourNumber >= 6 && hourNumber < 8) {
                                    weatherTxt = getString(R.string.txt_zaoshang);
                                } else if (hourNumber >= 8 && hourNumber < 12) {
                                    weatherTxt = getString(R.string.txt_shangwu);
                                } else if (hourNumber >= 12 && hourNumber < 14) {
                                    weatherTxt = getString(R.string.txt_zhongwu);
                                } else if (hourNumber >= 14 && hourNumber < 18) {
                                    weatherTxt = getString(R.string.txt_xiawu);
                                } else {
                                    weatherTxt = getString(R.string.txt_wanshang);
                                }
                                // Names containing ".24h" get 2 in the bean's last argument. All
                                // other names keep 0.
                                if (filename.contains(".24h")) {
                                    weather = 2;
                                }
                                TrackFileBean bean = new TrackFileBean(filename, length, true, day, hour, weatherTxt, time, weather);
                                listEcgFile.add(bean);
                                LogUtil.e("name = " + filename + " ,size = " + length + ",list.size() = ");
                            } catch (Exception e) {
                                LogUtil.e("error = " + e.toString());
                            }

                        }
                    }
                }
            }
            // The adapter is created only once. Later scans reuse it, and the caller must call
            // notifyDataSetChanged itself.
            if (slideRecyclerView.getAdapter() == null) {
                initSlideRecyclerView();
            }
        }

    }

    private void initSlideRecyclerView() {
        //配置View
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        slideRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        slideRecyclerView.addItemDecoration(itemDecoration);
        // Constructed over listEcgFile, so it reads from the same list that initEcgFileList clears
        // and refills.
        final TrackDownloadListAdapter adapter = new TrackDownloadListAdapter(mContext, listEcgFile, R.layout.item_track_download, false);
        adapter.setOnDeleteClickListener(new TrackDownloadListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Closes the swiped-open row before the data changes under it.
                slideRecyclerView.closeMenu();
                TrackFileBean bean = listEcgFile.get(position);
                String ecgFilePath = bean.getFileName();
                // Rebuilds the path from the bean's bare name and the same "cvs" directory used by
                // the scan. Nothing is deleted or rescanned if the file is already gone.
                File ecgFile = new File(CacheUtils.getSaveDir("cvs"), ecgFilePath);
                if (ecgFile.exists()) {
                    LogUtil.e("删除心电记录文件");
                    ecgFile.delete();
                    //重新搜索文件
                    initEcgFileList();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseSlideRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                TrackFileBean bean = listEcgFile.get(position);
                String fileName = bean.getFileName();
                LogUtil.e("选中的名字 = " + fileName);
                Intent intent = new Intent(EcgRecordListActivity.this, EcgRecordPlaybackActivity.class);
                // Only the file name is sent under the "ecgFilePath" extra. The playback screen
                // joins it to the "cvs" directory again.
                intent.putExtra("ecgFilePath", fileName);
                startActivity(intent);
            }
        });
        slideRecyclerView.setAdapter(adapter);
    }


}
