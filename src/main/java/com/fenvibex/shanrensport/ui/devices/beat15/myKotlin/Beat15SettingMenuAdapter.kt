/*
 * Binds each MenuBean to a SettingBar row, with the name on the left and the value on the right. A
 * type 0 row has its right icon cleared, and every other type shows the right arrow drawable.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter
import com.fenvibex.widget.layout.SettingBar

class Beat15SettingMenuAdapter (context: Context?, data: List<MenuBean>?, layoutId: Int) :
    BaseSlideRecyclerViewAdapter<MenuBean>(context, data, layoutId) {

    override fun onBindData(holder: RecyclerViewHolder, bean: MenuBean?, position: Int) {
        val settingBar = holder.getView(R.id.beat15_set_menu_bar) as SettingBar
        // Assumes a non-null bean for every position.
        settingBar.setLeftText(bean!!.name)
        settingBar.setRightText(bean.value)

        // The icon is set on both branches, because a recycled view from an arrow row would
        // otherwise keep its arrow.
        if (bean.type == 0){
            // The cast picks the Drawable overload of setRightIcon for the null argument.
            settingBar.setRightIcon(null as Drawable?)
        }else{
            settingBar.setRightIcon(ContextCompat.getDrawable(mContext,R.drawable.arrows_right_ic))
        }
    }

}
