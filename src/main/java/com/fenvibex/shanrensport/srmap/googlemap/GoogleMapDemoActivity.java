/*
 * Placeholder map screen that gives MyActivity its layout and leaves the data and view setup hooks
 * empty.
 */
package com.fenvibex.shanrensport.srmap.googlemap;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;

public class GoogleMapDemoActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_map_demo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
