/*
 * Uploads feedback images to the server one at a time and submits a feedback form, reporting each
 * result through LiveData. uploadImage calls itself from each upload's success or failure
 * callback, so uploads run strictly in list order and only the last call posts the joined paths.
 * mSrcList is the state shared along that chain, reset when it starts at index 0.
 */
package com.fenvibex.shanrensport.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class FeedbackViewModel extends ViewModel {
    private final MutableLiveData<String> mUploadImageLiveData = new MutableLiveData<>();
    // Uploaded image paths joined by "-", with a leading and trailing "-"
    private String mSrcList;

    // Uploads the images one after another, starting at index i; "add" entries are skipped.
    // When all are done, the joined paths are posted to the returned LiveData.
    public MutableLiveData<String> uploadImage(String userid, List<String> array,int i){
        // Only index 0 resets the string, so the recursive calls for later indexes keep appending
        // to the same value.
        if(i==0){
            mSrcList = "-";
        }
        if(array.size()>i){
            if(!array.get(i).equals("add")){
                // The index i is added so that images uploaded within the same second still get
                // distinct file names.
                String fileName = "android_"+userid+"_"+ DateUtils.getTimesToString2(System.currentTimeMillis()/1000,"yyyyMMddHHmmss")+"_"+i+".png";
                File file =new File(array.get(i));

                RxHttp.postForm("api/upload_image")
                        .add("status","uploadimage")
                        .addFile("file",fileName,file)
                        .asString()
                        .subscribe(s -> {
                            LogUtil.e("上传图片成功了"+s);
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject jsonObject1 = new JSONObject(jsonObject.optString("data"));
                            mSrcList += jsonObject1.optString("src")+"-";
                            // The next upload starts only after this response arrives, so the
                            // stored paths follow the list order.
                            uploadImage(userid,array,i+1);
                            // The local file is deleted only after a successful upload; on failure
                            // it is kept.
                            if(file.exists()){
                                file.delete();
                            }
                        },throwable -> {
                            // A failed upload still moves on to the next index, so one bad image
                            // does not stop the chain; its path is simply left out.
                            uploadImage(userid,array,i+1);
                            LogUtil.e("上传图片失败 error = "+throwable.getMessage());
                        });

            }else{
                uploadImage(userid,array,i+1);
            }

        }else{
            LogUtil.e("递归结束:"+mSrcList);
            // Strips the outer dashes: "-a.png-b.png-" becomes "a.png-b.png"; if nothing was
            // uploaded the string is just "-", so "" is posted.
            mUploadImageLiveData.postValue(mSrcList.length() > 1 ? mSrcList.substring(1,mSrcList.length()-1) : "");
        }



        // Returned at once, before any upload ends; the value arrives later through postValue,
        // which can be called from any thread.
        return mUploadImageLiveData;
    }

    private final MutableLiveData<String> mFeedbackLiveData = new MutableLiveData<>();

    /**
     * On success the raw response body is posted; on failure an empty string is posted, so
     * observers treat "" as a failed submission.
     */
    public MutableLiveData<String> getFeedback(String userid, String message, String contact, long timestamp, String timestr, int type, String picture_urls){
        RxHttp.postForm("api/feedback")
                .add("userid",userid)
                .add("status","feedback")
                .add("message",message)
                .add("contact",contact)
                .add("timestamp",timestamp)
                .add("timestr",timestr)
                .add("type",type)
                .add("picture_urls",picture_urls)
                .asString().
                subscribe(s -> {
                    LogUtil.e("提交反馈getFeedback s = "+s);
                    mFeedbackLiveData.postValue(s);
                }, throwable -> {
                    mFeedbackLiveData.postValue("");
                    LogUtil.e("提交反馈getFeedback error = "+throwable.getMessage());
                });

        return mFeedbackLiveData;

    }

}
