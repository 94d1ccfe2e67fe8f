package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuJavaBean;
import com.fenvibex.widget.layout.SettingBar;

import java.util.List;

public class Beat15SettingMenuJavaAdapter extends BaseSlideRecyclerViewAdapter<MenuJavaBean> {

    public Beat15SettingMenuJavaAdapter(Context context, List<MenuJavaBean> list, int itemLayoutResId) {
        super(context, list, itemLayoutResId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, MenuJavaBean model, int position) {
        SettingBar settingBar = viewHolder.getView(R.id.beat15_set_menu_bar);
        settingBar.setLeftText(model.getName());
        // Rows are recycled, so the right text is set on every bind. An empty or null value clears
        // text left over from a previous row.
        if (TextUtils.isEmpty(model.getValue())) {
            settingBar.setRightText("");
        } else {
            settingBar.setRightText(model.getValue());
        }

        // Type 0 rows show no arrow. Any other type shows the right arrow.
        if (model.getType() == 0) {
            settingBar.setRightIcon(null);
        } else {
            settingBar.setRightIcon(ContextCompat.getDrawable(mContext, R.drawable.arrows_right_ic));
        }

        // The dot is set either way, so a recycled row never keeps another row's dot.
        if (model.isShowDot()) {
            settingBar.setDotViewVisibility(View.VISIBLE);
        } else {
            settingBar.setDotViewVisibility(View.GONE);
        }
    }

}
