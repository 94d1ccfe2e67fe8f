/*
 * Handles a request from another app to open a .fit file. If a user id is stored, an AsyncTask
 * turns the intent's Uri into a local File in the background and hands it to FitDecodeUtils. After
 * that, HomeActivity opens with isNavigation set and this screen closes. Content Uris are copied
 * into the "fit" cache directory, and a copy with the same name is reused on later opens. With no
 * stored user id, the screen sends the user to LoginNewActivity instead.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.FileUtils;
import android.text.TextUtils;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.CacheUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.fit.FitDecodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @desc : 当接收到其他应用请求打开fit文件的处理页面
 */
public class OpenFitFileActivity extends MyActivity {
    /**
     * Kept so onDestroy can cancel a decode that is still running.
     */
    private myAsyncTask mAsyncTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_fit_file;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty stored Userid counts as signed out.
        String photo = (String) SPUtil.get(this, "Userid", "");
        if (TextUtils.isEmpty(photo)) {
            // 跳转到登录界面
            startActivity(LoginNewActivity.class);
            // 销毁界面
            finish();
            // Returning here keeps checkFitFile from running after the redirect.
            return;
        }

        checkFitFile();
    }

    private void checkFitFile() {
        Uri uri = getIntent().getData();
        // Without a Uri nothing is started, and the activity stays open.
        if (uri != null) {
            String scheme = uri.getScheme();//返回 URI 的 scheme 部分
            String host = uri.getHost();//获取 URI 中的授权主机部分
            String port = uri.getPort() + "";//返回 URI 的端口部分
            String path = uri.getPath();//返回 URI 的路径部分
            String query = uri.getQuery();//返回 URI 的搜索部分(查询字符串)

            LogUtil.e(scheme);
            LogUtil.e(host);
            LogUtil.e(port);
            LogUtil.e(path);
            LogUtil.e("query:" + query);

            // Only paths ending in .fit are processed; any other file shows a toast and closes the
            // screen.
            if (path.endsWith(".fit")) {
                mAsyncTask = new myAsyncTask();
                mAsyncTask.execute(uri);
            } else {
                LogUtil.e("只支持打开fit文件格式");
                toast(R.string.txt_not_supported);
                finish();
            }
        }
    }

    class myAsyncTask extends AsyncTask<Uri, Void, Void> {
        @Override
        protected void onPreExecute() {
            showDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Uri... uris) {
            File file = uriToFileApiQ(uris[0], OpenFitFileActivity.this);
            // A null file, from an unsupported scheme or a failed copy, skips decoding, but
            // onPostExecute still opens HomeActivity.
            if (file == null) {
                return null;
            }
            LogUtil.e("文件路径：" + file.getAbsolutePath());
            FitDecodeUtils.setDecode(file, 8);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideDialog();

            Intent mIntent = new Intent(OpenFitFileActivity.this, HomeActivity.class);
            mIntent.putExtra("isNavigation", true);
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * 把 Uri 转换成 File，content 类型的文件会复制到缓存目录
     */
    private File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件保存到沙盒
            String[] path = uri.getPath().split("/");
            ContentResolver contentResolver = context.getContentResolver();
            // The cache copy is named after the Uri's last path segment, so sources that share
            // that segment map to one cache file.
            String documentName = path[path.length - 1];
            File cache = new File(CacheUtils.getSaveDir("fit"), documentName);
            if (cache.exists()) {
                LogUtil.e("打开的目标fit文件已存在");
                return cache;
            }
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                FileUtils.copy(is, fos);
                file = cache;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) lets the running background copy or decode be interrupted when the screen
        // is destroyed.
        if (mAsyncTask != null) mAsyncTask.cancel(true);
    }

}
