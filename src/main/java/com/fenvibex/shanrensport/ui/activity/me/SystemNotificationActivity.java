/*
 * Fetches the server's system notices and lists them in reverse of the server's order in a
 * vertical list with dividers. initView attaches the adapter to mList; initData subscribes to
 * request(), turns each JSON notice into a TrackFileBean added to that same list, and then
 * refreshes the adapter. On a response that has a data object, the server's count is then written
 * to SPUtil.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TrackFileBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivitySystemNotificationBinding;
import com.fenvibex.shanrensport.ui.adapter.SystemNotificationAdapter;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.rxjava.rxlife.RxLife;
import io.reactivex.rxjava3.core.Observable;
import rxhttp.RxHttp;

/**
 * 系统通知：the server's notices (title, content, time in seconds); opening them stores their count
 * as "systemMessageNum", which clears the message dot.
 */
public class SystemNotificationActivity extends MyBaseActivity<ActivitySystemNotificationBinding> {

    /**
     * Handed to the adapter in initView; initData adds to this same list and then calls
     * notifyDataSetChanged so the rows appear.
     */
    private final List<TrackFileBean> mList = new ArrayList<>();
    private SystemNotificationAdapter mAdapter;

    /** the same request HomeMeFragment makes for the dot */
    static Observable<String> request() {
        // The language check tests "cn" before "ko": for example "zh-cn" sends CN, "ko-kr" sends
        // KO, and anything else, such as "en-us" or "ja", falls back to EN.
        String language = AppUtil.getLanguage().toLowerCase();
        return RxHttp.get("api/system_notification")
                .add("status", "systemnotification")
                .add("system", "Android")
                .add("language", language.contains("cn") ? "CN" : (language.contains("ko") ? "KO" : "EN"))
                .asString();
    }

    @Override
    protected ActivitySystemNotificationBinding getViewBinding() {
        return ActivitySystemNotificationBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mAdapter = new SystemNotificationAdapter(mContext, mList, R.layout.layout_system_notification_item);
        mViewBinding.rvMessageSystemNotification.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvMessageSystemNotification.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mViewBinding.rvMessageSystemNotification.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // RxLife.toMain delivers the result on the main thread and binds the subscription to this
        // activity's lifecycle, so the callback can touch views. An exception thrown while parsing
        // goes to the error consumer, which only logs it.
        request().to(RxLife.toMain(this)).subscribe(data -> {
            JSONObject result = new JSONObject(data).optJSONObject("data");
            // A missing data object or notice array skips the loop, so the list stays empty, but
            // the adapter is still notified.
            JSONArray notices = result == null ? null : result.optJSONArray("systemnotifications");
            for (int i = 0; notices != null && i < notices.length(); i++) {
                JSONObject obj = notices.optJSONObject(i);
                TrackFileBean bean = new TrackFileBean();
                // optLong gives 0 when "time" is missing, and that 0 is still formatted as a date.
                bean.setDateTime(DateUtils.getTimesToString1(obj.optLong("time")));
                // The bean's fields are reused: dateYMD carries the title and fileName the
                // content, and the adapter's item layout shows them.
                bean.setDateYMD(obj.optString("title"));
                bean.setFileName(obj.optString("content"));
                // Inserting at index 0 reverses the order: notices A, B, C arrive and show as C,
                // B, A.
                mList.add(0, bean);
            }
            mAdapter.notifyDataSetChanged();
            // The count is stored only when the data object exists; a missing "num" stores 0.
            if (result != null) {
                SPUtil.put(mContext, "systemMessageNum", result.optInt("num"));
            }
        }, throwable -> LogUtil.e("获取系统消息 error = " + throwable.getMessage()));
    }
}
