/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder
 * (com.chad.library.adapter.base.viewholder): the served one needs a data-binding runtime that is
 * not served. The app only builds it around an item view.
 */
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
