/*
 * Renders settings menu rows from MenuBean into one SettingBar layout, chosen by item type. Type 2
 * shows a switch and reports toggles to a registered callback with the row position. Type 0 shows
 * only the value, and any other type shows a right arrow. Because rows are recycled, each bind
 * sets the switch, its listener, both icons and the red dot, so no state carries over from the
 * previous item.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.MenuBean;
import com.fenvibex.widget.layout.SettingBar;
import com.fenvibex.widget.view.SwitchButton;

import java.util.List;

public class CommonSettingMenuAdapter extends BaseSlideRecyclerViewAdapter<MenuBean> {

    private SwitchButtonChangeCallback mListener;

    public CommonSettingMenuAdapter(Context context, List<MenuBean> data) {
        super(context, data, R.layout.layout_common_setting_list_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, MenuBean item, int position) {
        SettingBar view = ((SettingBar) holder.getView(R.id.common_setting_bar_item));
        view.setLeftText(item.getName());
        if (TextUtils.isEmpty(item.getValue())) {
            // An empty or null value clears any text left by a recycled row.
            view.setRightText("");
        } else {
            view.setRightText(item.getValue());
        }

        SwitchButton sbButton = view.getSwitchButton();
        if (item.getType() == 2) {
            //开关按钮
            view.setShowSwitchButton(true);

            sbButton.setChecked(item.isSwitchOpen(), false);
            // The lambda captures this bind's position; a recycled row reports its new position
            // only after it is rebound.
            sbButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mListener != null) {
                    mListener.onSwitchButtonChange(isChecked, position);
                }
            });
            //不显示尾部icon
            view.setRightIcon(null);
        } else {
            //普通布局
            sbButton.setChecked(false, false);
            // Removing the listener stops a recycled former switch row from sending callbacks
            // while it shows a plain item.
            sbButton.setOnCheckedChangeListener(null);
            view.setShowSwitchButton(false);
            if (item.getType() == 0) {
                //仅显示数据
                view.setRightIcon(null);
            } else {
                view.setRightIcon(ContextCompat.getDrawable(mContext, R.drawable.arrows_right_ic));

            }
        }

        // A resource id of 0 or less means no left icon, and any earlier icon is cleared.
        if (item.getLeftIconRes() > 0) {
            view.setLeftIcon(item.getLeftIconRes());
        } else {
            view.setLeftIcon(null);
        }

        //红点细节
        if (item.isShowDot()) {
            view.setDotViewVisibility(View.VISIBLE);
        } else {
            view.setDotViewVisibility(View.GONE);
        }

    }

    public void setSwitchButtonChangeCallback(SwitchButtonChangeCallback listener) {
        mListener = listener;
    }

    /**
     * The position is the index into the adapter's data list of the toggled row.
     */
    public interface SwitchButtonChangeCallback {
        void onSwitchButtonChange(boolean isChecked, int position);
    }
}
