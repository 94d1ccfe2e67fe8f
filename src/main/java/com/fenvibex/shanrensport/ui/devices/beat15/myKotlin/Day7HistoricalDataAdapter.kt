/*
 * Binds each HeartSportHourBean row to three text views for date, calories and steps, using the
 * holder supplied by BaseSlideRecyclerViewAdapter. The bean argument is never read, so every row
 * gets the same fixed date and its other text depends only on the row's position.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.bean.HeartSportHourBean
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter

class Day7HistoricalDataAdapter(context: Context?, data: MutableList<HeartSportHourBean>?, layoutId: Int) :
    BaseSlideRecyclerViewAdapter<HeartSportHourBean>(context, data, layoutId) {
    override fun onBindData(holder: RecyclerViewHolder?, bean: HeartSportHourBean?, position: Int) {
            val tvDate = holder!!.getView(R.id.tv_day7_historical_date) as AppCompatTextView
            val tvCal = holder.getView(R.id.tv_day7_historical_cal) as AppCompatTextView
            val tvStep = holder.getView(R.id.tv_day7_historical_step) as AppCompatTextView
            tvDate.text = "2021年5月7日 12:10:28"
            tvCal.text = "1251 kCal"
            tvStep.text = "867 步"

            // Even positions (0, 2, 4 and so on) replace the calorie and step text, so the rows
            // alternate between two sets of values.
            if (position%2 == 0) {
                tvCal.text = "12451 kCal"
                tvStep.text = "86 步"
            }
    }
}
