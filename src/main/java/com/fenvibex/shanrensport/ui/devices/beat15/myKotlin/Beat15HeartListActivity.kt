/*
 * Shows a vertical list of heart-rate entries. initData builds twenty empty HeartSportHourBean
 * items and hands them to Beat15HeartListAdapter with the row layout. A tap on any row opens
 * Beat15HeartDetailActivity. The RecyclerView gets a linear layout manager and an 8dp spacing
 * decoration before the adapter is attached.
 */
package com.fenvibex.shanrensport.ui.devices.beat15.myKotlin

import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvibex.shanrensport.R
import com.fenvibex.shanrensport.bean.HeartSportHourBean
import com.fenvibex.shanrensport.common.MyActivity
import com.fenvibex.shanrensport.ui.adapter.BaseSlideRecyclerViewAdapter
import com.fenvibex.shanrensport.ui.adapter.SpacesItemDecoration
import com.fenvibex.shanrensport.ui.devices.beat15.Beat15HeartDetailActivity

import kotlinx.android.synthetic.main.activity_beat15_heart_list.*

class Beat15HeartListActivity : MyActivity() {

    private var mDataList: MutableList<HeartSportHourBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_beat15_heart_list
    }

    override fun initView() {

    }

    override fun initData() {
        mDataList = ArrayList()
        // 0..19 is inclusive, so the list has exactly 20 rows.
        for (i in 0..19) {
            val bean = HeartSportHourBean()
            mDataList!!.add(bean)
        }
        val adapter =
            Beat15HeartListAdapter(
                getContext(),
                mDataList,
                R.layout.layout_beat15_heart_list_item
            )
        adapter.setOnItemClickListener(object : BaseSlideRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The tapped position is not passed on, so every row opens the same detail screen.
                startActivity(Beat15HeartDetailActivity::class.java)
            }

        })

        rv_beat15_heart_list.layoutManager = LinearLayoutManager(getContext())

        // Converts 8dp to pixels for this display's density, so at density 2.0 the spacing is
        // 16px; toInt drops any fraction.
        val distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8f,resources.displayMetrics).toInt()
        rv_beat15_heart_list.addItemDecoration(SpacesItemDecoration(distance))
        rv_beat15_heart_list.adapter = adapter

    }
}
