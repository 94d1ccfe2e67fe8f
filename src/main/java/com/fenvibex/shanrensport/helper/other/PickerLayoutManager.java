package com.fenvibex.shanrensport.helper.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that snaps an item to its centre: that item is the picked one. It is VISIBLE_ROWS
 * rows tall, padded so that the first and last rows can reach the centre, and a row scrolled to
 * stands in the centre.
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    public interface OnPickerListener {
        void onPicked(RecyclerView recyclerView, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private OnPickerListener mListener;

    private PickerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int row = 0;
        if (state.getItemCount() > 0) {
            View item = recycler.getViewForPosition(0);
            item.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, item.getLayoutParams().width),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row = item.getMeasuredHeight();
            recycler.recycleView(item);
        }
        int padding = row * (VISIBLE_ROWS / 2);
        if (mRecyclerView != null && mRecyclerView.getPaddingTop() != padding) {
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(0, padding, 0, padding);
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), row * VISIBLE_ROWS);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            mListener.onPicked(mRecyclerView, getPickedPosition());
        }
    }

    /** the item at the centre, or the first one when nothing is laid out yet */
    public int getPickedPosition() {
        View view = mSnapHelper.findSnapView(this);
        return view != null ? getPosition(view) : Math.max(0, findFirstVisibleItemPosition());
    }

    public void setOnPickerListener(OnPickerListener listener) {
        mListener = listener;
    }

    public static final class Builder {

        private final Context mContext;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(mContext);
        }
    }
}
