package com.fenvibex.shanrensport.helper.net;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * Sets up RxHttp at start: its OkHttp client, and the saved server location's address as the
 * default domain.
 */
public class RxHttpManager {

    public static void init(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        RxHttpPlugins.init(client);
        SRUrl.loadServerLocation(application);
    }
}
