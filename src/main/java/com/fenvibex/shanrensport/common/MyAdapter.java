/*
 * Keeps an adapter's items in one list and tells the view about each change: setData replaces the
 * whole list, clearData empties it, and addOntData appends one item and reports only that
 * insertion. getItemCount and getItem read the same list.
 */
package com.fenvibex.shanrensport.common;

import android.content.Context;

import com.fenvibex.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items.
 */
public abstract class MyAdapter<T> extends BaseAdapter<BaseAdapter.ViewHolder> {

    private List<T> mData = new ArrayList<>();

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount never meets null. A non-null list is
        // kept as given, not copied, so later changes made by the caller show here.
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mData.get(position);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Adds one item at the end. */
    public void addOntData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }
}
