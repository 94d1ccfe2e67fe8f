/*
 * Shows a list of tire entries read from a JSON asset. When one is tapped, it returns that entry's
 * length as the "wheel" string extra with RESULT_OK and closes. initView creates the adapter and
 * attaches the click handler, and initData fills that same adapter, so it depends on initView
 * having run.
 */
package com.fenvibex.shanrensport.ui.devices;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TireBean;
import com.fenvibex.shanrensport.common.MyActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends MyActivity {
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_act_inquiry);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyAdapter(mContext);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                TireBean item = mAdapter.getItem(position);

                // The length is sent as text, not as a number, so the caller has to read it with
                // getStringExtra.
                String result = String.valueOf(item.getLength());
                Intent intent = new Intent();
                intent.putExtra("wheel", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        AssetManager am = mContext.getAssets();
        try {
            InputStream is = am.open("tire.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // Lines are joined without separators. The JSON stays valid as long as no string value
            // spans a line break.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String s = sb.toString();

            Gson gson = new Gson();
            // Gson needs the TypeToken to know the element type of the list. The whole asset is
            // expected to be one JSON array of TireBean.
            List<TireBean> tireList = gson.fromJson(s, new TypeToken<ArrayList<TireBean>>() {
            }.getType());
            is.close();

            mAdapter.setData(tireList);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
