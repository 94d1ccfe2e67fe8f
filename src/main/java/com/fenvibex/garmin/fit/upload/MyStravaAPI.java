package com.fenvibex.garmin.fit.upload;

import android.content.Context;
import android.text.TextUtils;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.AutoUploadBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.utils.SPUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a FIT file to Strava (POST api/v3/uploads at the "strava_url" preference, else the string
 * resource, with the "StravaTOKEN" preference as bearer token) and records it as an AutoUploadBean,
 * so the auto-upload service skips it. Runs on the caller's thread. An answer other than 2xx, which
 * is how Strava refuses a duplicate, throws "Response was not successful".
 */
public class MyStravaAPI {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void shareFit(File file, String name, int sport, String starttime) {
        Context context = MyApplication.getInstance();
        String token = (String) SPUtil.get(context, "StravaTOKEN", "");
        String url = (String) SPUtil.get(context, "strava_url", "");
        if (TextUtils.isEmpty(url)) url = context.getString(R.string.strava_url);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                .addFormDataPart("name", name)
                .addFormDataPart("data_type", "fit")
                .addFormDataPart("activity_type", sport == 2 ? "run" : sport == 3 ? "walk" : "ride")
                .addFormDataPart("external_id", starttime)
                .build();
        Request request = new Request.Builder().url(url + "api/v3/uploads")
                .header("Authorization", "Bearer " + token).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("Response was not successful: " + response.code() + " " + response.body().string());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AutoUploadBean bean = new AutoUploadBean();
        bean.setFileName(file.getName());
        bean.setUploadTime(System.currentTimeMillis() / 1000L);
        MyApplication.getDaoInstant().getAutoUploadBeanDao().insert(bean);
    }
}
