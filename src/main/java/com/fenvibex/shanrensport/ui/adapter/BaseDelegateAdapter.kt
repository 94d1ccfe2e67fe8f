/*
 * Supplies one vlayout section whose rows all share one view type and one inflated layout. Binding
 * is empty here, so rows show the layout as inflated. The row count comes either from a list's
 * size or from an Int passed in place of data. vlayout gets the LayoutHelper given at construction
 * from onCreateLayoutHelper to place this section.
 */
package com.fenvibex.shanrensport.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseDelegateAdapter (context: Context, layoutHelper: LayoutHelper, private var mLayoutId: Int, private val mDataLists: Any, private var mViewTypeItem:Int) :
    DelegateAdapter.Adapter<BaseViewHolder>() {

    var mContext: Context? = null
    private var mLayoutHelper: LayoutHelper? = null
    private var mCount = -1

    init {
        mContext = context
        mLayoutHelper = layoutHelper
    }

    override fun getItemCount(): Int {
        // The count is recomputed on every call, so a list that grows shows its new size after a
        // notify. Anything that is not a MutableList must be an Int; passing 3 gives three rows,
        // and any other type makes the cast throw.
        mCount = if (mDataLists is MutableList<*>){
            mDataLists.size
        }else{
            mDataLists as Int
        }
        return mCount
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return mLayoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // getItemViewType always returns mViewTypeItem, so inflation runs for each row this
        // adapter creates.
        if (viewType == mViewTypeItem) {
            val converView =
                LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)
            return BaseViewHolder(converView)
        }
        throw TypeCastException("null cannot be cast to non-null type com.chad.library.adapter.base.viewholder.BaseViewHolder")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }
}
