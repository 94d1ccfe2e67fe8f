package com.fenvibex.shanrensport.ui.activity.me;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.dialog.ListWHDialog;
import com.fenvibex.shanrensport.utils.LogUtil;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.widget.AmountView;

public class HeartRangeActivity extends MyActivity {
    RelativeLayout rlHeartAge, rlHeartKnowmax, rlHeartKnowrang;
    ImageView ivHeartAge, ivHeartKnowmax, ivHeartKnowrang;
    RelativeLayout rlPull;
    TextView pullDownMenu;
    TextView tvPullName;
    TextView tvPullUnit;
    AmountView avHeart1, avHeart2, avHeart3, avHeart4, avHeart5, avHeart6;
    /**
     * Mode read from preferences at start: 1 age-based, 2 known maximum, 3 known range.
     */
    private int flagSave=1;
    private int userAge=20;
    private int userMax=170;
    /**
     * Mode passed to the pick dialog; 1 edits the age, and any other value edits the maximum.
     */
    private int cuuType=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_range;
    }

    @Override
    protected void initView() {
        rlHeartAge = (RelativeLayout) findViewById(R.id.rl_heart_age);
        rlHeartKnowmax = (RelativeLayout) findViewById(R.id.rl_heart_knowmax);
        rlHeartKnowrang = (RelativeLayout) findViewById(R.id.rl_heart_knowrang);
        ivHeartAge = (ImageView) findViewById(R.id.iv_heart_age);
        ivHeartKnowmax = (ImageView) findViewById(R.id.iv_heart_knowmax);
        ivHeartKnowrang = (ImageView) findViewById(R.id.iv_heart_knowrang);
        rlPull = findViewById(R.id.rl_pull);
        pullDownMenu = findViewById(R.id.tvPullDownMenu);
        tvPullName = findViewById(R.id.tv_pull_name);
        tvPullUnit = findViewById(R.id.tv_pull_unit);
        avHeart1 = findViewById(R.id.tv_av_heart1);
        avHeart2 = findViewById(R.id.tv_av_heart2);
        avHeart3 = findViewById(R.id.tv_av_heart3);
        avHeart4 = findViewById(R.id.tv_av_heart4);
        avHeart5 = findViewById(R.id.tv_av_heart5);
        avHeart6 = findViewById(R.id.tv_av_heart6);
        // The known-range icon is not in this list, so only its row switches to mode 3.
        setOnClickListener(R.id.rl_heart_age, R.id.rl_heart_knowmax, R.id.rl_heart_knowrang, R.id.tvPullDownMenu, R.id.iv_heart_age, R.id.iv_heart_knowmax);
    }

    @Override
    protected void initData() {
        getDataBaseData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_heart_age:
            case R.id.iv_heart_age:
                //年龄
                SPUtil.put(mContext, "HeartRange", "flag", 1);
                setImageViewBG(1);
                cuuType=1;
                // Age 30 gives a maximum of 190, which is saved and shown, but the userMax field
                // keeps its earlier value.
                setHeartMax(220-userAge);
                break;
            case R.id.rl_heart_knowmax:
            case R.id.iv_heart_knowmax:
                //已知最大心率
                SPUtil.put(mContext, "HeartRange", "flag", 2);
                setImageViewBG(2);
                cuuType=2;
                // userMax may still hold an age-derived value from startup, so switching to mode 2
                // first saves that value as the known maximum.
                setHeartMax(userMax);
                break;
            case R.id.rl_heart_knowrang:
                //已知心率范围
                SPUtil.put(mContext, "HeartRange", "flag", 3);
                setImageViewBG(3);
                // No maximum is saved here; the zone views keep the values they already show.
                cuuType=3;
                break;
            case R.id.tvPullDownMenu:
                showPopDialog(cuuType);
                break;
            default:
                break;
        }
    }

    private void getDataBaseData(){
        flagSave= (int) SPUtil.get(mContext,"HeartRange","flag",1);
        userMax= (int) SPUtil.get(mContext,"HeartRange","max",170);
        userAge= (int) SPUtil.get(mContext,"HeartRange","age",20);
        // In age mode the stored "max" is ignored and recomputed, so a changed age always wins
        // over an older saved maximum.
        if (flagSave==1){
            userMax=220-userAge;
        }else {
            // Any saved mode other than 1, including 3, opens the pick dialog as a maximum picker.
            cuuType=2;
        }
        setImageViewBG(flagSave);
        refreshTextView(userMax);
    }

    private void setHeartMax(int max){
        SPUtil.put(mContext, "HeartRange", "max", max);
        refreshTextView(max);
    }

    /**
     * Flag values other than 1, 2 or 3 change nothing.
     */
    private void setImageViewBG(int flag) {
        if (flag == 1) {
            ivHeartAge.setImageResource(R.drawable.button_open);
            ivHeartKnowmax.setImageResource(R.drawable.button_close);
            ivHeartKnowrang.setImageResource(R.drawable.button_close);
            initPullDownMenuMax(1);
            // 4 is the value of View.INVISIBLE, so the zone buttons are hidden while the maximum
            // comes from age or a fixed value.
            setViewGone(4);
            rlPull.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            ivHeartAge.setImageResource(R.drawable.button_close);
            ivHeartKnowmax.setImageResource(R.drawable.button_open);
            ivHeartKnowrang.setImageResource(R.drawable.button_close);
            initPullDownMenuMax(2);
            setViewGone(4);
            rlPull.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            ivHeartAge.setImageResource(R.drawable.button_close);
            ivHeartKnowmax.setImageResource(R.drawable.button_close);
            ivHeartKnowrang.setImageResource(R.drawable.button_open);
            // Only in range mode do the zone views show their buttons and the pull-down row become
            // invisible, so no age or maximum can be picked.
            setViewGone(View.VISIBLE);
            rlPull.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each zone is a fixed fraction of the maximum, truncated toward zero: 173 gives 173, 155,
     * 138, 121, 103 and 86.
     */
    private void refreshTextView(int max){
        avHeart1.setTextViewCount(max);
        avHeart2.setTextViewCount((int) (max * 0.9));
        avHeart3.setTextViewCount((int) (max * 0.8));
        avHeart4.setTextViewCount((int) (max * 0.7));
        avHeart5.setTextViewCount((int) (max * 0.6));
        avHeart6.setTextViewCount((int) (max * 0.5));
    }

    private void setViewGone(int type){
        avHeart1.setBtnVisibility(type);
        avHeart2.setBtnVisibility(type);
        avHeart3.setBtnVisibility(type);
        avHeart4.setBtnVisibility(type);
        avHeart5.setBtnVisibility(type);
        avHeart6.setBtnVisibility(type);
    }

    /**
     * Code 1 shows the age with its age unit; any other code shows the maximum in bpm.
     */
    private void initPullDownMenuMax(int code) {
        if (code == 1) {
            pullDownMenu.setText(userAge + "");
            tvPullName.setText(getResources().getString(R.string.txt_age));
            tvPullUnit.setText(getResources().getString(R.string.txt_sui));
        } else {
            pullDownMenu.setText(userMax + "");
            tvPullName.setText(getResources().getString(R.string.txt_max_heart));
            tvPullUnit.setText("bpm");
        }
    }

    /**
     * Age 25 saves the age and a maximum of 195. A flag of 3 saves nothing and only relabels the
     * row with the current maximum.
     */
    private void selectgg(int index,int flag){
        if (flag==1){
            userAge=index;
            SPUtil.put(mContext,"HeartRange","age",userAge);
            userMax=220-userAge;
            setHeartMax(userMax);
        }else if (flag==2){
            userMax=index;
            setHeartMax(index);
        }
        initPullDownMenuMax(flag);
    }

    /**
     * These defaults are always replaced by one of the two branches below.
     */
    private void showPopDialog(int flag) {
        // 年龄
        int start = 16;
        int end = 101;
        int max = userMax;
        String msg = getString(R.string.txt_age);
        // Age picks span 16 to 101 and maximum picks span 70 to 201, with the current value as the
        // initial selection.
        if (flag == 1) {
            start = 16;
            end = 101;
            max = userAge;
            msg = getString(R.string.txt_age);
        } else {
            start = 70;
            end = 201;
            max = userMax;
            msg = getString(R.string.txt_max_heart);
        }
        ListWHDialog.Builder builder = new ListWHDialog.Builder(this);
        int finalType = flag;
        builder.setGravity(Gravity.CENTER)
                .setCancel(null)
                .setTitle(msg)
                .setStartAndEnd(start, end)
                .setYear(max)
                .setListener(new ListWHDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int number) {
                        LogUtil.e("选择了  = " + number);
                        selectgg(number, finalType);
                    }
                }).show();
    }
}
