/*
 * Binds menu entries to checkable rows, each showing the entry's name followed by "S" and its
 * checked state.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;

import java.util.List;

public class LoopTimeSwitchAdapter extends BaseSlideRecyclerViewAdapter<MenuBean> {

    public LoopTimeSwitchAdapter(Context context, List<MenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(BaseSlideRecyclerViewAdapter.RecyclerViewHolder holder, final MenuBean bean, final int position) {
        CheckedTextView tvLoop = holder.getView(R.id.tv_loop_time_item);
        tvLoop.setText(bean.getName() + "S");
        // The checked state is read from the bean on every bind. A change must therefore be
        // written to the bean and the row rebound to show.
        tvLoop.setChecked(bean.isChecked());
    }
}
