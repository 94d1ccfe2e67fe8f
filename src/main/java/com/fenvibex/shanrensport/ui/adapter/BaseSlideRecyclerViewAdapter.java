/*
 * Generic base RecyclerView adapter that holds the data list and the row layout, inflates rows and
 * tags each bound row with its position. Clicks and long clicks on a whole row go to optional
 * listeners along with that position. Subclasses only implement onBindData. When an empty layout
 * is set and the list is empty, the adapter reports one row of the empty type and skips binding
 * it. setData copies into the existing list instance instead of replacing it.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseSlideRecyclerViewAdapter<T> extends
        RecyclerView.Adapter<BaseSlideRecyclerViewAdapter.RecyclerViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches child views by id so each id is searched once per holder; a null lookup is stored
         * as null and therefore searched again next time.
         */
        private SparseArray<View> mViews;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public Context mContext;
    private List<T> mData;
    private int mLayoutId;
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongClickListener;

    /**
     * 0 means no empty layout; any positive layout id turns on the empty state.
     */
    private int mEmptyLayoutId = 0;
    private final int TYPE_EMPTY = 0;//显示空布局
    private final int TYPE_NORMAL = 1;//显示普通布局

    /**
     * 传入适配器布局
     */
    public BaseSlideRecyclerViewAdapter(Context context, List<T> data,
                                        int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public void setEmptyLayout(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T item, int position);


    @Override
    public int getItemViewType(int position) {
        // The position is ignored: with an empty layout set and 0 items every position is
        // TYPE_EMPTY, otherwise every position is TYPE_NORMAL.
        if (mEmptyLayoutId > 0 && mData.size() <= 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(mEmptyLayoutId, parent, false);
            return new RecyclerViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent,
                    false);
            // Only normal rows get the adapter as their click and long-click listener, so the
            // empty row does not report taps.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            return new RecyclerViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Asking about position 0 is enough because the type depends only on whether the list is
        // empty.
        if (getItemViewType(0) == TYPE_EMPTY) {
            //数据为空显示空布局
            return;
        }
        //需要绑定具体数据
        holder.itemView.setTag(position);
        // The position stored as the row tag just before this call is what onClick and onLongClick
        // read back and pass to the listeners.
        onBindData(holder, mData.get(position), position);


    }


    @Override
    public int getItemCount() {
        if (mEmptyLayoutId > 0 && mData.size() <= 0) {
            // One slot for the empty layout: 0 items with an empty layout gives a count of 1,
            // without one it gives 0.
            return 1;
        } else {
            return mData.size();
        }
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds the position from the last bind of this row.
            mListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mLongClickListener != null) {
            mLongClickListener.onItemLongClick(this, v, (Integer) v.getTag());
        }
        // Returns true even with no listener set, so the long press is always consumed.
        return true;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Copies into the existing list instead of swapping references, so anyone holding
        // getData's list sees the change; passing that same list only triggers the refresh.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        mListener = Listener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

}
