/*
 * Shares images through the QQ and WeChat SDKs. It lazily creates one Tencent instance and one
 * IWXAPI instance and caches them in static fields, with app IDs read once from manifest
 * meta-data. QQ and Qzone shares both report to the shared qqZoneShareListener, which logs and
 * shows a toast. WeChat shares send either the raw file path or a FileProvider content URI
 * readable by WeChat. The URI is used only when the client passes the API-level threshold and the
 * device runs Android 7.0 or later.
 */
package com.fenvibex.shanrensport.utils.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hjq.toast.Toaster;
import com.fenvibex.shanrensport.helper.other.AppConfig;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class TencentUtils {
    /**
     * These caches stay null or empty until the first getter call and are then reused for the life
     * of the process.
     */
    private static Tencent mTencent;
    private static IWXAPI mApi;
    private static String mQQAppid;
    private static String mWXAppid;

    public static Tencent getTencentInstance(Context context) {
        // If createInstance throws, mTencent stays null and the next call tries again.
        if (mTencent == null) {

            String appId = getQQAppid(context);
            try {
                // Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯开放的OpenAPI。
                mTencent = Tencent.createInstance(appId, context.getApplicationContext(),"com.fenvibex.shanrensport.provider");

            } catch (Exception e) {
                LogUtil.e("Tencent qq 初始化失败");
            }

        }
        return mTencent;
    }


    /**
     * 从Manifest的meta-data中读取QQ_APPID
     */
    public static String getQQAppid(Context context) {
        // A missing key makes String.valueOf return the text "null", which is not empty and so is
        // cached.
        if (TextUtils.isEmpty(mQQAppid)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    mQQAppid = String.valueOf(info.metaData.get("QQ_APPID"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return mQQAppid;
    }

    /**
     * 从Manifest的meta-data中读取WX_APPID
     */
    public static String getWXAppid(Context context) {
        if (TextUtils.isEmpty(mWXAppid)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    mWXAppid = String.valueOf(info.metaData.get("WX_APPID"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return mWXAppid;
    }

    /**
     * 从Manifest的meta-data中读取指定key的值，读取失败返回空字符串
     */
    public static String getWXId(Context context, String key) {
        // The empty string survives only when the package lookup fails; a missing key yields
        // "null".
        String mWXId = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                mWXId = String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mWXId;
    }

    /**
     * return IWXApi instance
     */
    public static IWXAPI getWXApiInstance(Context context) {
        // The API object is built once, and later calls ignore their context argument.
        if (mApi == null) {
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            mApi = WXAPIFactory.createWXAPI(context, getWXAppid(context), true);
        }
        return mApi;
    }

    /**
     * 分享图片到QQ
     */
    public static void qqShareImage(Activity activity, Context context, final String path) {
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);//设置图片路径
        params.putInt("req_type", 5);//类型设为image，纯图片分享
        params.putInt("cflag", 2);
        getTencentInstance(context).shareToQQ(activity, params, qqZoneShareListener);
    }

    public static void shareToQzone(Activity mActivity, Context mContext, String mUrl) {
        ArrayList<String> imgUrl = new ArrayList<>();
        imgUrl.add(mUrl);

        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putStringArrayList("imageUrl", imgUrl);
        //分享到QQ空间时放到ark中的信息，选填参数
        Bundle bundle = new Bundle();
        bundle.putString("hulian_extra_scene", "分享场景");
        bundle.putString("hulian_call_back", "回调信息");
        params.putBundle("extMap", bundle);
        getTencentInstance(mContext).publishToQzone(mActivity, params, qqZoneShareListener);
    }

    /**
     * This one listener serves both qqShareImage and shareToQzone, so its log text names
     * pure-image QQ sharing for either.
     */
    public static IUiListener qqZoneShareListener = new DefaultUiListener() {
        @Override
        public void onComplete(Object o) {
            LogUtil.e("分享纯图片到QQonComplete");
            Toaster.show("分享成功!");
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.e("分享纯图片到QQonError" + uiError.errorMessage);
            Toaster.show("分享出错,请重试!");
        }

        @Override
        public void onCancel() {
            LogUtil.e("分享纯图片到QQonCancel");
            Toaster.show("取消分享!");
        }

        @Override
        public void onWarning(int i) {
            LogUtil.e("分享纯图片到QQonWarning");
            Toaster.show("onWarning: 请授权手Q访问分享的文件的读取权限!");
        }
    };

    // 微信客户端是否支持通过FileProvider分享文件
    private static boolean checkVersionValid(Context context) {
        int version = getWXApiInstance(context).getWXAppSupportAPI();
        // Clients reporting a supported API value below this threshold get the raw file path
        // instead of a content URI.
        if (version < 0x27000D00) {
            return false;
        }
        return true;
    }

    public static boolean checkAndroidNotBelowN(){
        int build = Build.VERSION.SDK_INT;
        if ( build >= 24) {//Android 7.0及以上
            return true;
        }
        return false;
    }

    /**
     * 7.0 需要做兼容。
     * @return
     */
    private static String getFileUri(Context context, File file){
        // The method returns null when the file is null or missing, and WXShareImage then stores
        // null as imagePath.
        if (file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(context,
                    AppConfig.getPackageName() + ".provider",
                    file);
            // The read grant lets the WeChat app open the content URI, which it cannot read under
            // this app's provider otherwise.
            context.grantUriPermission("com.tencent.mm",//这里填微信的包名
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    /**
     * 分享图片到微信
     */
    public static void WXShareImage(Context context, String path, int type){
        final WXImageObject imageObject = new WXImageObject();
        // Both checks must pass; otherwise the plain file path is sent unchanged.
        if (checkVersionValid(context) && checkAndroidNotBelowN()) {

            String mi =getFileUri(context,new File(path));

            imageObject.imagePath = mi;

        } else {
            imageObject.imagePath = path;
        }
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Only type 1 posts to Moments, and every other value sends to a chat session.
        if (1 == type) {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            //分享给朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        getWXApiInstance(context).sendReq(req);
    }

}
