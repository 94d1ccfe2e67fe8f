package com.fenvibex.shanrensport.ui.activity.me;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.event.MyTrackRefresh;
import com.fenvibex.shanrensport.notification.NotificationMonitorService;
import com.fenvibex.shanrensport.ui.activity.LoginNewActivity;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.ui.dialog.MessageDialog;
import com.fenvibex.shanrensport.utils.AppUtil;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class HomeMeGaojiActivity extends MyActivity {

    private SwitchButton switchButton;

    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private SettingBar sbUnitView;
    private boolean unit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_me_gaoji;
    }

    @Override
    protected void initView() {
        sbUnitView = findViewById(R.id.sb_act_gaoji_unit);

        switchButton = (SwitchButton) findViewById(R.id.switch_act_gaoji_notify);

        switchButton.setOnCheckedChangeListener((button, isOn) -> {
            // The application-wide flag is updated before either branch, even when turning on only
            // opens the settings screen.
            MyApplication.startservice = isOn;
            if (isOn) {
                SPUtil.put(mContext, "openNotify", true);
                // Turning on does not start the service directly; openSetting first checks
                // notification access.
                openSetting();
            } else {
                SPUtil.put(mContext, "openNotify", false);
                // Turning off stops the service explicitly, in addition to clearing the saved
                // preference.
                Intent it = new Intent(mContext, NotificationMonitorService.class);
                mContext.stopService(it);
            }
        });
        setOnClickListener(R.id.sb_act_gaoji_strava, R.id.sb_act_gaoji_speech, R.id.sb_act_gaoji_unit, R.id.sb_act_gaoji_dfu_updata,R.id.sb_act_user_logoff);
    }

    @Override
    protected void initData() {
        switchButton.setChecked((boolean) SPUtil.get(mContext, "openNotify", false), false);
        // No saved unit defaults to true, so the txt_unit_ch label is shown.
        unit = (boolean) SPUtil.get(getApplicationContext(), "saveUnit", true);
        LogUtil.e("unit = " + unit);
        if (unit) {
            sbUnitView.setRightText(getResources().getString(R.string.txt_unit_ch));
        } else {
            sbUnitView.setRightText(getResources().getString(R.string.txt_unit_en));
        }
    }
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_act_gaoji_strava:
                startActivity(new Intent(this, SRStravaActivity.class));
                break;
            case R.id.sb_act_gaoji_speech:
                startActivity(new Intent(mContext, MovementTTSSettingActivity.class));
                break;
            case R.id.sb_act_gaoji_unit:
                // The two entries are in the order txt_unit_ch then txt_unit_en, which the
                // listener tells apart by text.
                new MenuDialog.Builder(this)
                        .setList(R.string.txt_unit_ch, R.string.txt_unit_en)
                        .setListener((MenuDialog.OnListener<String>) (dialog, position, string) -> {
                            sbUnitView.setRightText(string);
                            // Only an exact match with the txt_unit_en text selects it; any other
                            // entry saves true.
                            if (string.equals(getString(R.string.txt_unit_en))) {
                                sbUnitView.setRightText(getResources().getString(R.string.txt_unit_en));
                                SPUtil.put(mContext, "saveUnit", false);
                            } else {
                                sbUnitView.setRightText(getResources().getString(R.string.txt_unit_ch));
                                SPUtil.put(mContext, "saveUnit", true);
                            }
                            // Type 3 is posted after every pick, even when the unit did not
                            // change.
                            MyTrackRefresh trackRefresh = new MyTrackRefresh();
                            trackRefresh.type = 3;
                            EventBus.getDefault().post(trackRefresh);
                        }).setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
                break;
            case R.id.sb_act_gaoji_dfu_updata:
                startActivity(new Intent(this, DeviceDFURestoreActivity.class));
                break;
            case R.id.sb_act_user_logoff:
                userLogoff();
                break;
            default:
                break;
        }
    }

    private void userLogoff(){
        // The request is sent only after the user confirms; cancelling leaves everything
        // untouched.
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setMessage(getString(R.string.txt_user_logoff_tips))
                // 确定按钮文本
                .setConfirm(getString(R.string.txt_ok))
                .setCancel(getString(R.string.txt_cancel))
                .setListener(dialog -> {
                    // With no saved "Userid", the request is sent with an empty userid.
                    String userId= (String) SPUtil.get(mContext,"Userid","");
                    LogUtil.e(userId);
                    RxHttp.get("api/account/user_logoff")
                            .add("userid", userId)
                            .asString()
                            .subscribe(s -> {
                                if (s != null) {
                                    // Success needs a "data" object whose "code" is 0. Because
                                    // optInt returns 0 for a missing key, a data object with no
                                    // "code" also counts as success. A reply with no "data" object
                                    // shows the network error.
                                    JSONObject obj = new JSONObject(s).optJSONObject("data");
                                    if (obj != null && obj.optInt("code") == 0) {
                                        toast(R.string.txt_user_logoff_success);
                                        // Individual keys are reset before the whole-file clears
                                        // below, then the login screen replaces this one.
                                        SPUtil.put(mContext, "Userid", "");
                                        SPUtil.put(mContext, "nickname", "");
                                        SPUtil.put(mContext, "faceimg", "");
                                        SPUtil.put(mContext, "sex", "");
                                        SPUtil.put(mContext, "faceimg_time", "");
                                        SPUtil.put(mContext, "bgimage", "");
                                        SPUtil.put(mContext, "Tracknumber", "count", 0);
                                        SPUtil.put(mContext, "Tracknumber", "lunZhouChang", 0);
                                        SPUtil.clear(getActivity());// 清空
                                        SPUtil.clear(getActivity(), "Tracknumber");
                                        SPUtil.clear(getActivity(), "DiscoveryisConnect");
                                        SPUtil.clear(getActivity(), "DiscoveryisConnect");
                                        startActivity(new Intent(mContext, LoginNewActivity.class));
                                        finish();
                                    } else {
                                        toast(R.string.network_error);
                                    }

                                }
                            }, throwable -> {
                                LogUtil.e("用戶註銷 error = " + throwable.getMessage());
                                toast(R.string.network_error);
                            });
                }).show();
    }


    /**
     * Used when the switch turns on: if the check reports no notification access, the user is sent
     * to the system listener settings and the service is not started here; otherwise the service
     * starts at once.
     */
    public void openSetting() {
        // 检查通知是否开启
        boolean isEnable = AppUtil.enabledNotification(getContext());
        // 如果通知没有开启
        if (!isEnable) {
            // 跳转到通知管理界面
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is set because the launch goes through mContext rather than
            // this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            // 通知已经开启
            LogUtil.e("已开启服务权限");
            Intent it = new Intent(mContext, NotificationMonitorService.class);
            mContext.startService(it);
        }
    }
}
