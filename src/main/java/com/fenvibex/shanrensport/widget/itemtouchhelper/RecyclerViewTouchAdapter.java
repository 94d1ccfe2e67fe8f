package com.fenvibex.shanrensport.widget.itemtouchhelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.bean.TaillightFaModeBean;
import com.fenvibex.shanrensport.utils.ble.BleCMDUtils;
import com.fenvibex.shanrensport.utils.ble.SRBluetoothManager;

import java.util.Collections;
import java.util.List;

/**
 * The taillight flash modes as a list that can be reordered by dragging. Rows of view type 0 are
 * the divider: the modes above it are in the light's cycle (flagAdd), the ones below are not. The
 * mode now in use is shown in bold. A finished drag writes the cycle to the taillight.
 */
public class RecyclerViewTouchAdapter extends RecyclerView.Adapter<RecyclerViewTouchAdapter.MyViewHolder> {

    private final List<TaillightFaModeBean> mList;
    private final int mCurrMode;

    public RecyclerViewTouchAdapter(List<TaillightFaModeBean> list, int currMode) {
        mList = list;
        mCurrMode = currMode;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (parent.getResources().getDisplayMetrics().density * (viewType == 0 ? 2 : 14));
        view.setPadding(pad * 2, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 0) {
            view.setBackgroundColor(Color.LTGRAY);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TaillightFaModeBean bean = mList.get(position);
        holder.mTextView.setText(bean.getViewType() == 0 ? "" : (bean.isFlagAdd() ? "− " : "+ ") + bean.getName());
        holder.mTextView.setTypeface(null, bean.isFlagAdd() && bean.getType() == mCurrMode ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Moves a row one place at a time and marks each mode by its side of the divider. The rows
     * passed over are bound again (with a payload, so the dragged row keeps its holder).
     */
    public void onItemMove(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        boolean above = true;
        for (TaillightFaModeBean bean : mList) {
            if (bean.getViewType() == 0) {
                above = false;
            } else {
                bean.setFlagAdd(above);
            }
        }
        notifyItemMoved(from, to);
        notifyItemRangeChanged(Math.min(from, to), Math.abs(to - from) + 1, "flagAdd");
    }

    /**
     * Writes the modes above the divider, in their order, with the mode in use: 31 02 01 cur n m1..m11.
     */
    public void onItemMoveEnd(Context context) {
        int[] modes = new int[11];
        int n = 0;
        for (TaillightFaModeBean bean : mList) {
            if (bean.getViewType() == 0) {
                break;
            }
            modes[n++] = bean.getType();
        }
        SRBluetoothManager manager = SRBluetoothManager.getInstance(context);
        manager.writeData(manager.srDeviceTaillight.getBleDevice(), BleCMDUtils.settingTaillghtFlash(1, mCurrMode, n, modes));
    }

    public void onItemDismiss(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView mTextView;

        MyViewHolder(TextView view) {
            super(view);
            mTextView = view;
        }
    }
}
