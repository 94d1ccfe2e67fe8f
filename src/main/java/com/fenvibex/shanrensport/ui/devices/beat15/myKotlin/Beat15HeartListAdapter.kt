/*
 * Binds each heart-list row by finding its date text view and setting its text. Neither the bean
 * nor the position is read, so every row shows the same fixed timestamp string.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.bean.HeartSportHourBean
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter

class Beat15HeartListAdapter (context: Context, data: List<HeartSportHourBean>?, layoutId: Int) :
    BaseSlideRecyclerViewAdapter<HeartSportHourBean>(context, data, layoutId) {

    override fun onBindData(
        holder: RecyclerViewHolder?,
        bean: HeartSportHourBean?,
        position: Int
    ) {
        // The row layout must contain rv_beat15_heart_date as an AppCompatTextView, or the cast
        // throws.
        val date = holder!!.getView(R.id.rv_beat15_heart_date) as AppCompatTextView
        date.text = "2021年5月7日 12:10:28"
    }
}
