/*
 * Shows a list of photo edit templates by writing each MenuBean's name into the row's template
 * name view; no other field of the item is displayed.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;

import java.util.List;

public class PhotoEditTemplateAdapter extends BaseSlideRecyclerViewAdapter<MenuBean> {
    public PhotoEditTemplateAdapter(Context context, List<MenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MenuBean itemData, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_item_template_name);
        name.setText(itemData.getName());
    }
}
