/*
 * Shows a web page in an embedded browser view, with the address taken from the "url" intent extra
 * that start puts in. initView binds the hint layout, progress bar, pull-to-refresh layout and
 * browser view. initData then shows the loading state, installs the page and chrome callbacks, and
 * loads the page. The page callbacks drive the shared status: the progress bar appears when a page
 * starts and hides when it finishes, which also ends any refresh and clears the loading or error
 * view. Pull-to-refresh and the error view's retry both reload the page.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.action.StatusAction;
import com.fenvibex.shanrensport.aop.CheckNet;
import com.fenvibex.shanrensport.aop.DebugLog;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.widget.BrowserView;
import com.fenvibex.shanrensport.widget.HintLayout;

/**
 * 信息展示页面
 */
public class BrowserActivity extends MyActivity implements StatusAction, OnRefreshListener {


    private HintLayout mHintLayout;
    private ProgressBar mProgressBar;
    private SmartRefreshLayout mRefreshLayout;
    private BrowserView mBrowserView;
    private String mIntentTitle;

    @CheckNet
    @DebugLog
    public static void start(Context context, String url) {

        // A null or empty url returns without starting anything, because TextUtils.isEmpty covers
        // both.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        mHintLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

        // The loading view stays up until onPageFinished calls showComplete.
        showLoading();

        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        String url = getString("url");
        mBrowserView.loadUrl(url);
        // Downloads are not saved here; the link is handed as an ACTION_VIEW intent to whichever
        // app can open it.
        mBrowserView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url1);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No app can view this link, so the download is ignored.
            }
        });
        // An optional "title" extra; when it is non-empty, onReceivedTitle uses it in place of the
        // page title.
        mIntentTitle = getString("title");
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * 网页可以后退时，返回键先让网页后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the activity stays open while the page has
        // history; with no history the base class handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {

            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The activity's resume and pause are forwarded so the browser view follows the activity
        // lifecycle.
        mBrowserView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBrowserView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBrowserView.onDestroy();
    }

    /**
     * WebView网页视图回调
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The error view's retry listener calls reload(), so tapping it reloads through the
            // browser view.
            post(() -> showError(listener -> reload()));
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Ends any pull-to-refresh started by onRefresh, then clears the loading or error
            // view.
            mRefreshLayout.finishRefresh();
            showComplete();
        }
    }

    /**
     * WebView浏览器视图回调
     */
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {

            // When no title was passed in, the page title is used, and a null page title leaves
            // the current title unchanged.
            if (!TextUtils.isEmpty(mIntentTitle)) {
                // 当前 Activity 的标题不是从 WebView 中获取的，而是根据上一个 Activity 传递过来的
                setTitle(mIntentTitle);
            } else {
                if (title != null) {
                    setTitle(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // WebView reports newProgress in the range 0 to 100.
            mProgressBar.setProgress(newProgress);
        }
    }

    @CheckNet
    private void reload() {
        mBrowserView.reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mBrowserView.reload();
    }
}
