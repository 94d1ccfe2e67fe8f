package com.fenvibex.shanrensport.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.ui.activity.BrowserActivity;

public class HelpActivity extends MyActivity {
    private TextView tvVideoConect, tvServiceSupport;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvVideoConect = (TextView) findViewById(R.id.tv_video_conect);
        tvServiceSupport = (TextView) findViewById(R.id.tv_service_support);
        setOnClickListener(R.id.tv_video_conect,R.id.tv_service_support);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        Intent intent =null;
        switch (view.getId()){
            case R.id.tv_video_conect:
                String videoConectUrl = "https://www.vendor-cn.example/html/about/support";
                // The language flag is read on every tap, so a language change takes effect
                // without restarting this screen.
                if (!MyApplication.languageChina) {
                    videoConectUrl = "https://www.vendor-global.example/en/support/video";
                }
                intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("url", videoConectUrl);
                intent.putExtra("title", getString(R.string.txt_help));
                startActivity(intent);
                break;
            case R.id.tv_service_support:
                String serviceSupport = "https://www.vendor-cn.example/html/about/support";
                if (!MyApplication.languageChina) {
                    serviceSupport = "https://www.vendor-global.example/en/support/video";
                }
                // Same launch as the video row, using mContext as the source context instead of
                // this.
                intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("url", serviceSupport);
                intent.putExtra("title", getString(R.string.txt_help));
                startActivity(intent);
                break;
        }

    }
}
