package com.fenvibex.shanrensport.widget.itemtouchhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a {@link RecyclerViewTouchAdapter} be dragged up and down after a long press,
 * and swiped away when swipe is enabled; a drop hands the new order to the adapter.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyclerViewTouchAdapter mAdapter;
    private final boolean mSwipeEnable;

    public MyItemTouchHelperCallback(RecyclerViewTouchAdapter adapter, boolean swipeEnable) {
        mAdapter = adapter;
        mSwipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipe = mSwipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipe);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mAdapter.onItemMoveEnd(recyclerView.getContext());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
