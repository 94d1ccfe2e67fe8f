/*
 * Lists two menu rows, each opening its own screen. Every onResume recomputes their dots. The
 * upload row reads a stored flag. The system row fetches the server's message count and compares
 * it with the locally stored count. The request is tied to this screen's lifecycle through RxLife
 * and delivers on the main thread.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvibex.shanrensport.R;
import com.rxjava.rxlife.RxLife;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityHomeMessageBinding;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息中心：system notifications and Strava upload messages, each row with a dot while it holds
 * something unread ("systemMessageNum" below the server's count, "updateStravaDot").
 */
public class HomeMessageActivity extends MyBaseActivity<ActivityHomeMessageBinding> {

    private final List<MenuBean> mMenuList = new ArrayList<>();
    private CommonSettingMenuAdapter mAdapter;

    @Override
    protected ActivityHomeMessageBinding getViewBinding() {
        return ActivityHomeMessageBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        Utils.addMenu(mMenuList, 1, getString(R.string.lbl_system_notifications), "");
        Utils.addMenu(mMenuList, 1, getString(R.string.lbl_upload_messages), "");
        mAdapter = new CommonSettingMenuAdapter(mContext, mMenuList);
        // Row 0 is system notifications and row 1 is upload messages, in the order added above.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(position == 0 ? SystemNotificationActivity.class : DataUploadMessageActivity.class));
        mViewBinding.rvMessageCenterMenu.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvMessageCenterMenu.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMenuList.get(1).setShowDot((boolean) SPUtil.get(mContext, "updateStravaDot", false));
        mAdapter.notifyDataSetChanged();
        // Runs in onResume rather than initData, so the dots are worked out again each time the
        // screen returns to the front. A reply that is not JSON throws inside the consumer and
        // ends in the error logger below.
        SystemNotificationActivity.request().to(RxLife.toMain(this)).subscribe(data -> {
            JSONObject result = new JSONObject(data).optJSONObject("data");
            // A reply without a "data" object counts as 0 messages.
            int num = result == null ? 0 : result.optInt("num");
            // Shows the dot only when the server holds more than the stored count, e.g. server 5
            // and stored 3 shows it, while stored 5 does not; with the default of 0, a server
            // count of 0 shows no dot.
            mMenuList.get(0).setShowDot(num > (int) SPUtil.get(mContext, "systemMessageNum", 0));
            mAdapter.notifyItemChanged(0);
        }, throwable -> LogUtil.e("获取系统消息 error = " + throwable.getMessage()));
    }
}
