/*
 * Builds one row per entry in KEYS; rows 1 and 2 show interval values and every other row is a
 * switch. A row's position is its index into KEYS, so the switch callback and the interval dialog
 * write straight to KEYS[position] in the "movementSetting" store. Saved values are read when the
 * screen is built, and each change is saved at once.
 */
package com.fenvibex.shanrensport.ui.activity.me;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.ui.adapter.CommonSettingMenuAdapter;
import com.fenvibex.shanrensport.ui.dialog.MenuDialog;
import com.fenvibex.shanrensport.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音播报设置：each row is a key of the "movementSetting" preferences that the recording screens
 * read. Switch rows hold booleans; the two interval rows hold speechDistance (metres) and
 * speechTime (seconds), 0 = off.
 */
public class MovementTTSSettingActivity extends MyActivity {

    /**
     * Row positions index this array and the names array in initView, so the two must stay in the
     * same order.
     */
    private static final String[] KEYS = {"flagTTSSpeech", "speechDistance", "speechTime", "flagTTSDistance",
            "flagTTSTime", "flagTTSSpeed", "flagTTSPeisu", "flagTTSHart", "flagTTSCadence"};
    /**
     * Distances in metres, shown as off, 1, 2 and 5 km; the chosen element itself is what gets
     * stored.
     */
    private static final int[] DISTANCES = {0, 1000, 2000, 5000};
    /**
     * Times in seconds, shown as off, 5, 10 and 30 minutes.
     */
    private static final int[] TIMES = {0, 300, 600, 1800};

    private final List<MenuBean> mMenuList = new ArrayList<>();
    private CommonSettingMenuAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement_t_t_s_setting;
    }

    @Override
    protected void initView() {
        int[] names = {R.string.lbl_voice_announcements, R.string.txt_distance, R.string.time_title, R.string.txt_distance,
                R.string.time_title, R.string.txt_speed, R.string.lbl_pace, R.string.heart_rate, R.string.txt_cadence};
        for (int i = 0; i < KEYS.length; i++) {
            // Type 1 is given to the two interval rows and type 2 to the switch rows.
            MenuBean bean = new MenuBean(i == 1 || i == 2 ? 1 : 2, getString(names[i]), "");
            // The short-circuit means the two int-valued keys are never read with a boolean
            // default and cast to boolean.
            bean.setSwitchOpen(i != 1 && i != 2 && (boolean) SPUtil.get(mContext, "movementSetting", KEYS[i], false));
            mMenuList.add(bean);
        }
        mMenuList.get(1).setValue(distanceText((int) SPUtil.get(mContext, "movementSetting", KEYS[1], 0)));
        mMenuList.get(2).setValue(timeText((int) SPUtil.get(mContext, "movementSetting", KEYS[2], 0)));
        mAdapter = new CommonSettingMenuAdapter(mContext, mMenuList);
        // Position equals the KEYS index because the rows were added in KEYS order.
        mAdapter.setSwitchButtonChangeCallback((isChecked, position) -> {
            mMenuList.get(position).setSwitchOpen(isChecked);
            SPUtil.put(mContext, "movementSetting", KEYS[position], isChecked);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 1 || position == 2) {
                chooseInterval(position);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_movement_tts_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * The dialog lists the values in array order, so the tapped index maps back to values[index],
     * e.g. the third time entry stores 600.
     */
    private void chooseInterval(int position) {
        int[] values = position == 1 ? DISTANCES : TIMES;
        List<String> list = new ArrayList<>();
        for (int value : values) {
            list.add(position == 1 ? distanceText(value) : timeText(value));
        }
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener((MenuDialog.OnListener<String>) (dialog, index, string) -> {
                    SPUtil.put(mContext, "movementSetting", KEYS[position], values[index]);
                    mMenuList.get(position).setValue(string);
                    mAdapter.notifyItemChanged(position);
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.ANIM_BOTTOM).show();
    }

    private String distanceText(int metres) {
        // Uses integer division, e.g. 2000 gives 2 followed by the unit string; 0 shows the off
        // text instead.
        return metres == 0 ? getString(R.string.txt_backlight_close) : metres / 1000 + getString(R.string.txt_unit_distance_ch);
    }

    private String timeText(int seconds) {
        // 600 seconds gives 10 followed by the minute string; 0 shows the off text.
        return seconds == 0 ? getString(R.string.txt_backlight_close) : seconds / 60 + getString(R.string.txt_minute);
    }
}
