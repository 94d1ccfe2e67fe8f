/*
 * Uploads feedback images one after another. Each upload's callback starts the next one, and the
 * server's "src" values are collected into one dash-separated string. When the last index is
 * passed, the joined string is posted once to the upload LiveData. getFeedback then submits the
 * feedback form and posts the raw response, or "" on failure.
 */
package com.fenvibex.shanrensport.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * @ClassName FeedbackViewModel
 * @Description 用户意见反馈
 */
public class FeedbackViewModel extends ViewModel {
    /**
     * Accumulates as "-src1-src2-". It is shared across the recursive calls and reset only when a
     * pass starts at index 0.
     */
    private String mSrcList;
    private final MutableLiveData<String> mUploadImageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mFeedbackLiveData = new MutableLiveData<>();

    /**
     * Call with curr = 0 to start a pass. Every call returns the same LiveData, which receives a
     * value only when the recursion reaches the end of the list.
     */
    public MutableLiveData<String> uploadImage(String userId, List<String> fileUrls, int curr) {
        if (curr == 0) {
            mSrcList = "-";
        }
        //递归完，上传内容
        if (fileUrls.size() <= curr) {
            LogUtil.e("递归结束:" + mSrcList);
            // The leading and trailing dashes are stripped. For example, uploads returning "a" and
            // "b" give "-a-b-", which becomes "a-b". With no successful uploads the string is "-"
            // (length 1), so "" is posted.
            mUploadImageLiveData.postValue(mSrcList.length() > 1 ? mSrcList.substring(1, mSrcList.length() - 1) : "");//能处理空字符串
        } else {
            String fileUrl = fileUrls.get(curr);
            // "add" entries are placeholders and are skipped without an upload.
            if (fileUrl.equals("add")) {
                uploadImage(userId, fileUrls, curr + 1);
            } else {
                String time = DateUtils.getTimesToString2(System.currentTimeMillis() / 1000, "yyyyMMddHHmmss");
                // Produces, for example, android_<userId>_20240101120000_2.png. The index keeps
                // names distinct when several files are uploaded within the same second.
                String name = "android_" + userId + "_" + time + "_" + curr + ".png";
                File file = new File(fileUrls.get(curr));
                RxHttp.postForm("api/upload_image")
                        .add("status", "uploadimage")
                        .addFile("file", name, file)
                        .asString()
                        .subscribe(s -> {
                            LogUtil.e("上传图片成功了" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            // The src is appended before recursing, and the next upload starts
                            // only after this response arrives, so the list order is preserved.
                            mSrcList += data.optString("src") + "-";
                            uploadImage(userId, fileUrls, curr + 1);
                            // The local image file is deleted only after a successful upload.
                            if (file.exists()) {
                                file.delete();
                            }
                        }, throwable -> {
                            // A failed upload, including a response that fails JSON parsing, skips
                            // that image and continues with the next index. Its src is left out,
                            // and its file is kept.
                            uploadImage(userId, fileUrls, curr + 1);
                            LogUtil.e("上传图片失败 error = " + throwable.getMessage());
                        });
            }
        }
        return mUploadImageLiveData;
    }

    /**
     * Every call posts to the same LiveData. Values are posted asynchronously, so observers get
     * the server's raw response string.
     */
    public MutableLiveData<String> getFeedback(String userId, String message, String contact,
                                               long timestamp, String timestr, int type, String picture_urls) {
        RxHttp.postForm("api/feedback")
                .add("userid", userId)
                .add("status", "feedback")
                .add("message", message)
                .add("contact", contact)
                .add("timestamp", timestamp)
                .add("timestr", timestr)
                .add("type", type)
                .add("picture_urls", picture_urls)
                .asString()
                .subscribe(s -> {
                    LogUtil.e("提交反馈getFeedback s = " + s);
                    mFeedbackLiveData.postValue(s);
                }, throwable -> {
                    // Failure posts an empty string, which observers can tell apart from a real
                    // response.
                    mFeedbackLiveData.postValue("");
                    LogUtil.e("提交反馈getFeedback error = " + throwable.getMessage());
                });
        return mFeedbackLiveData;
    }
}
