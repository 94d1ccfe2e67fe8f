/*
 * Builds a 3-column grid of data types from NAMES and returns the tapped one to the caller.
 * initData picks how many entries to offer from the "sport" extra, wraps each as a DataSelectBean
 * whose type is its index, and sets a click listener that sets the result and finishes.
 */
package com.fenvibex.shanrensport.ui.activity.motion;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.DataSelectBean;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityMovementDataTypeBinding;
import com.fenvibex.shanrensport.ui.adapter.NormalRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the data shown in one field of a recording screen; answers result 2 with its type and
 * name. A ride offers speed to altitude; the other sports also steps, step rate and pace.
 */
public class MovementDataTypeActivity extends MyBaseActivity<ActivityMovementDataTypeBinding> {

    /**
     * The index in this array is the type number sent back, so reordering or inserting entries
     * changes the meaning of types already stored by callers. A ride shows only the first seven,
     * speed through altitude.
     */
    private static final int[] NAMES = {R.string.txt_speed, R.string.txt_cadence1, R.string.txt_distance,
            R.string.txt_heart_rate1, R.string.txt_kcal, R.string.txt_slope, R.string.txt_altitude1,
            R.string.txt_pace_number, R.string.txt_ecg_pace, R.string.txt_avg_peisu1};

    @Override
    protected ActivityMovementDataTypeBinding getViewBinding() {
        return ActivityMovementDataTypeBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mViewBinding.recycleviewSelectImg.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    protected void initData() {
        // "sport" defaults to 1 when absent, so a missing extra gives the ride list of 7; any
        // other value gives all 10 entries.
        int count = getInt("sport", 1) == 1 ? 7 : NAMES.length;
        List<DataSelectBean> list = new ArrayList<>();
        for (int type = 0; type < count; type++) {
            // Every entry uses the same placeholder icon; only the name tells the items apart.
            list.add(new DataSelectBean(type, getString(NAMES[type]), R.drawable.ic_placeholder));
        }
        NormalRecyclerViewAdapter adapter = new NormalRecyclerViewAdapter(mContext);
        adapter.setData(list);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            DataSelectBean bean = adapter.getItem(position);
            // Result code 2 carries the chosen index as "type" and its localized name as "name".
            setResult(2, new Intent().putExtra("type", bean.getType()).putExtra("name", bean.getDataname()));
            finish();
        });
        mViewBinding.recycleviewSelectImg.setAdapter(adapter);
    }
}
