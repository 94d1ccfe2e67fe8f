/*
 * Fetches firmware in two steps. The caller's request returns JSON, from which one key ending in
 * "url" and one ending in "name" are picked. The url is then downloaded into the app's external
 * "dfu" folder under that name. Every outcome reaches the caller through OnDownloadListener.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.RxHttpNoBodyParam;

/**
 * Asks the server for a firmware file (the given dfusensor/dfutailnew request) and downloads it into
 * the app's "dfu" folder. The answer holds one name/url pair (discoveryname/discoveryurl,
 * device_name/download_url, name/url, ...). Progress is reported on the main thread.
 */
public class DownloadUtil {
    /**
     * This is a lazily created shared instance. It holds no state, so every call is independent.
     */
    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void getDownloadFileUrl(Context context, RxHttpNoBodyParam param, OnDownloadListener listener) {
        param.asResponse(String.class).subscribe(s -> {
            JSONObject jsonObject = new JSONObject(s);
            String name = null;
            String url = null;
            // Keys are matched by suffix, so whatever naming pair the server uses works. When
            // several keys match, the one iterated last wins.
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.endsWith("url")) url = jsonObject.getString(key);
                else if (key.endsWith("name")) name = jsonObject.getString(key);
            }
            if (name == null || url == null) {
                listener.onDownloadFailed("no firmware");
                return;
            }
            // getName() keeps only the last path segment of the server's name, so the file lands
            // directly in the dfu folder.
            File file = new File(context.getExternalFilesDir("dfu"), new File(name).getName());
            RxHttp.get(url)
                    .asDownload(file.getAbsolutePath(), AndroidSchedulers.mainThread(),
                            progress -> listener.onDownloading(progress.getProgress()))
                    .subscribe(path -> listener.onDownloadSuccess(file),
                            throwable -> listener.onDownloadFailed(throwable.getMessage()));
        }, throwable -> listener.onDownloadFailed(throwable.getMessage()));
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(String errorMsg);
    }
}
