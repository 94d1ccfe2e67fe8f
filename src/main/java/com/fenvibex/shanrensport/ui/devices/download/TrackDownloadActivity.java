package com.fenvibex.shanrensport.ui.devices.download;

import android.widget.TextView;

import com.fenvibex.shanrensport.R;

/**
 * 码表航迹下载 (Discovery): the same file list, block transfer and FIT import as the Miles download,
 * under the Discovery's title.
 */
public class TrackDownloadActivity extends MilesDownloadActivity {

    @Override
    protected void initView() {
        super.initView();
        TextView tvTitle = findViewById(R.id.tv_base_title);
        tvTitle.setText(getString(R.string.txt_title_discovery));
    }
}
