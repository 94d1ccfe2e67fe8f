/*
 * Lists the Strava upload messages for the signed-in user. initData wires a RecyclerView with a
 * vertical divider and a DataUploadMessageAdapter over mList, stores false under the
 * updateStravaDot key through SPUtil and then requests the messages once. Each returned entry
 * becomes an AutoUploadBean added to mList before the adapter is notified. A failed request only
 * logs and shows the network error toast.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.AutoUploadBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.adapter.DataUploadMessageAdapter;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 数据上传信息中心
 */
public class DataUploadMessageActivity extends MyActivity {
    private List<AutoUploadBean> mList;
    private DataUploadMessageAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_upload_message;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_message_data_upload);
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new DataUploadMessageAdapter(getContext(),mList,R.layout.layout_data_upload_message_item);
        //布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置间隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //数据上传信息中心dot
        SPUtil.put(getApplicationContext(),"updateStravaDot", false);

        getMessageStravaUpload();

    }

    /**
     * 获取Strava数据上传信息
     */
    private void getMessageStravaUpload(){
        String url = "api/message_center";
        // GET api/message_center with status stravadataupload and userid; RxLife.toMain delivers
        // the result on the main thread, bound to this activity, which the adapter update needs.
        RxHttp.get(url).add("status","stravadataupload").add("userid",userID).asString().to(RxLife.toMain(this)).subscribe(data -> {
            if (data!=null){
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONArray stravadatauploads = jsonData.optJSONArray("stravadatauploads");
                // A missing or empty array leaves the list as it is; entries are appended, so each
                // call adds its rows after any already present.
                if (stravadatauploads!=null && stravadatauploads.length()>0){
                    for (int i = 0, length = stravadatauploads.length(); i < length; i++) {
                        JSONObject obj = stravadatauploads.optJSONObject(i);
                        AutoUploadBean bean = new AutoUploadBean();
                        // optLong gives 0 and optString an empty string when a key is missing, so
                        // an incomplete entry still produces a row.
                        long uploadtime = obj.optLong("uploadtime");//上传信息的时间
                        String filename = obj.optString("filename");//上传的信息内容--文件名称
                        bean.setUploadTime(uploadtime);
                        bean.setFileName(filename);
                        mList.add(bean);
                    }
                    // One notifyDataSetChanged after the loop refreshes all the new rows at once.
                    mAdapter.notifyDataSetChanged();
                }
            }
        },throwable -> {
            LogUtil.e("获取Strava数据上传成功消息 error = "+throwable.getMessage());
            toast(R.string.network_error);
        });
    }

}
