/*
 * Collects a problem description and contact text, and when the title bar's right button is
 * pressed posts them as a form to the feedback API. The contact string is extended with the app
 * version, phone model, OS release and a stored Discovery version.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import rxhttp.RxHttp;

public class FeedbackActivity extends MyActivity {
    private EditText edContact, edFeedback;
    /**
     * Kept so onDestroy can dispose a request that is still running.
     */
    private Disposable feedbackDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        edContact = findViewById(R.id.ed_contact);
        edFeedback = findViewById(R.id.ed_feedback);


        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(TitleBar titleBar) {
                // The description is checked before the contact; each empty field shows its own
                // toast and stops the send.
                String strfeedback = edFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(strfeedback)) {
                    toast(getString(R.string.describe_problem));
                    return;
                }

                String strContact = edContact.getText().toString().trim();
                if (TextUtils.isEmpty(strContact)) {
                    toast(getString(R.string.problem_contact));
                    return;
                }
                // One clock reading feeds both time values: it is sent as whole seconds, so
                // 12345678 ms becomes "12345", and as text formatted by DateUtils.
                long currentTimeMillis = System.currentTimeMillis();
                String strTimestr = DateUtils.getTimeFormatYear(currentTimeMillis);
                // Device details are appended to the contact text rather than sent as separate
                // form fields.
                strContact += "_Android App:" + AppUtil.getAppVersionName(mContext) + getHandSetInfo() + getDiscoveryVersion();
                LogUtil.e("strContact = " + strContact);
                getFeedback(strfeedback, strContact, (currentTimeMillis / 1000L) + "", strTimestr);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from calling hideDialog or toast after the screen is
        // destroyed.
        if (feedbackDisposable != null && !feedbackDisposable.isDisposed()) {
            feedbackDisposable.dispose();
        }
        super.onDestroy();
    }


    private void getFeedback(String strFeedback, String strContact, String strTimestamp, String strTimestr) {
        // The progress dialog is hidden in both the success handler and the error handler.
        showDialog();
        feedbackDisposable = RxHttp.postForm("api/feedback")
                .add("userid", userID)
                .add("status", "feedback")
                .add("message", strFeedback)
                .add("contact", strContact)
                .add("timestamp", strTimestamp)
                .add("timestr", strTimestr)
                .asString()
                .subscribe(s -> {
                    hideDialog();
                    LogUtil.e("getFeedback s = " + s);
                    toast(getString(R.string.txt_feedbak_tanks));

                }, throwable -> {
                    hideDialog();
                    toast("error:" + throwable.getMessage());
                    LogUtil.e("getFeedback error = " + throwable.getMessage());
                });

    }

    private String getHandSetInfo() {
        return " 手机型号:" + Build.MODEL +
                ",系统版本:" + Build.VERSION.RELEASE;
    }

    private String getDiscoveryVersion() {
        // Reads the stored Discovery version through SPUtil, with an empty default, and appends it
        // after a comma.
        return ", Discovery:" + (String) SPUtil.get(mContext, "DiscoveryisConnect",
                "DiscoverylocalVersion", "");
    }
}
