/*
 * Sends a profile update form to the server and returns a LiveData that receives either the reply
 * body or the error message. Results are switched to the main thread before being set.
 */
package com.fenvibex.shanrensport.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenvibex.shanrensport.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class InfoUpdateViewModel extends ViewModel {
    private MutableLiveData<String> qrCodeLiveData = new MutableLiveData<>();

    /**
     * The params are positional: status, userid, nickname, weight, height, sex, birth_year; fewer
     * than seven throws before any request is sent.
     */
    public MutableLiveData<String> infoUpdate(String... params){
        RxHttp.postForm("api/account/update")
                .add("status",params[0])
                .add("userid",params[1])
                .add("nickname",params[2])
                .add("weight",params[3])
                .add("height",params[4])
                .add("sex",params[5])
                .add("birth_year",params[6])
                .asString().observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    LogUtil.e("成功了"+s.toString());
                    // setValue is allowed here because observeOn moved this callback to the main
                    // thread.
                    qrCodeLiveData.setValue(s);
                },throwable -> {
                    // The error message goes into the same LiveData as a success reply, so
                    // observers must tell them apart by content.
                    qrCodeLiveData.setValue(throwable.getMessage());
                    LogUtil.e("开始设置个人信息 error = "+throwable.getMessage());
                });

        return qrCodeLiveData;
    }

}
