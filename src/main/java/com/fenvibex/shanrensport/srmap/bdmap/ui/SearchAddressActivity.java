/*
 * Destination picker in which every text change starts a Baidu POI keyword search in the city
 * given by the launching intent. Results fill the list, and tapping a row returns that PoiInfo
 * with result code 200. The PoiSearch is created in onCreate, reports to this activity's
 * callbacks, and is destroyed in onDestroy. mCurrentTipList keeps the latest successful result, so
 * a click indexes the same list the adapter shows.
 */
package com.fenvibex.shanrensport.srmap.bdmap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.util.List;

public class SearchAddressActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener, OnGetPoiSearchResultListener {
    private SRSearchResultAdapter resultAdapter;
    private AutoCompleteTextView mKeywordText;
    private ProgressBar loadingBar;
    /**
     * This default is always replaced in onCreate by the city extra, or by 深圳 when that key is
     * missing.
     */
    private String city = "深圳市";
    private ListView resultList;
    private List<PoiInfo> mCurrentTipList;
    /**
     * Passed to cityLimit; onCreate sets it false and nothing else changes it.
     */
    private boolean limit;
    private TextView tvMsg;
    private PoiSearch mPoiSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // getExtras() returns null when the intent has no extras, so the caller must start this
        // screen with a bundle.
        Bundle extras = getIntent().getExtras();
        city = extras.getString("city", "深圳");
        mPoiSearch = PoiSearch.newInstance();
        // The listener is attached before the text watcher below, so it is in place before any
        // search can start.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        findViews();
        resultList.setOnItemClickListener(this);
        tvMsg.setVisibility(View.GONE);
        mKeywordText.addTextChangedListener(this);
        mKeywordText.requestFocus();
        limit = false;
    }

    private void findViews() {
        mKeywordText = (AutoCompleteTextView) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.resultList);
        loadingBar = (ProgressBar) findViewById(R.id.search_loading);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        mKeywordText.setHint("请输入终点");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            LogUtil.e("-->> " + "onTextChanged");
            // An earlier no-results message is hidden as soon as typing resumes.
            if (tvMsg.getVisibility() == View.VISIBLE)
                tvMsg.setVisibility(View.GONE);
            // The text is trimmed, so whitespace-only input counts as empty and hides the list
            // without searching.
            String newText = s.toString().trim();
            if (!TextUtils.isEmpty(newText)) {
                setLoadingVisible(true);
                // Every keystroke starts a new search for page 0 and none is cancelled; whichever
                // result arrives last replaces the list.
                mPoiSearch.searchInCity(new
                        PoiCitySearchOption()
                        .city(city)
                        .keyword(newText)
                        .pageNum(0)
                        .cityLimit(limit)
                        .scope(1));
            } else {
                resultList.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e("onTextChanged error = " + e.toString());
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != mCurrentTipList) {
            // The click position indexes this list directly because the adapter was built from the
            // same list.
            PoiInfo poiInfo = mCurrentTipList.get(position);
            Intent intent = new Intent();
            intent.putExtra("poiInfo", poiInfo);
            // The caller must check for code 200, not RESULT_OK, which is -1.
            setResult(200, intent);
            finish();
            poiInfo.getLocation();
        }

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // The loading bar is hidden for every outcome, including errors.
        setLoadingVisible(false);
        // On a null or not-found result, the previously shown list and mCurrentTipList stay as
        // they were.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toaster.show("未找到结果");
            LogUtil.e("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mCurrentTipList = result.getAllPoi();
            if (mCurrentTipList != null && !mCurrentTipList.isEmpty()) {
                resultList.setVisibility(View.VISIBLE);
                // A fresh adapter is built for each result set.
                resultAdapter = new SRSearchResultAdapter(getApplicationContext(), mCurrentTipList);
                resultList.setAdapter(resultAdapter);
                resultAdapter.notifyDataSetChanged();
            } else {
                // On success with no POIs, the message replaces the list.
                tvMsg.setText("抱歉，没有搜索到结果，请换个关键词试试");
                tvMsg.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }

        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // For suggested cities A and B this builds 在A,B,找到结果 and only logs it; the list and
            // message are left unchanged. Any other error code changes nothing either.
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            LogUtil.e("" + strInfo);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here because onCreate created it.
        mPoiSearch.destroy();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
