/*
 * Binds a list of time-axis points into the rows of a RecyclerView. Each row shows the value text
 * in the given typeface, the time and the date, and one of two dot images chosen by the point's
 * type. The list is kept by reference and read on every bind and every count.
 */
package com.fenvibex.shanrensport.widget.timeaxis;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.databinding.ItemTimeaxisBinding;

import java.util.List;

/**
 * A horizontal time axis of resting heart rates: per point the value (in the given typeface), a
 * dot on the axis line, and the time and date under it.
 */
public class TimeAxisAdapter extends RecyclerView.Adapter<TimeAxisAdapter.ViewHolder> {

    private final List<TimeInfo> mList;
    private final Context mContext;
    private final Typeface mTypeface;

    public TimeAxisAdapter(List<TimeInfo> list, Context context, Typeface typeface) {
        mList = list;
        mContext = context;
        mTypeface = typeface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so it gets the parent's
        // layout params and RecyclerView attaches it later.
        return new ViewHolder(ItemTimeaxisBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeInfo info = mList.get(position);
        ItemTimeaxisBinding binding = holder.mBinding;
        binding.tvTimeaxisShowTitle.setText(info.title);
        binding.tvTimeaxisShowTitle.setTypeface(mTypeface);
        binding.tvTimeaxisShowTime.setText(info.time);
        binding.tvTimeaxisShowDate.setText(info.date);
        // Type 1 shows the one image and any other type the other; both are set on every bind so a
        // recycled row never shows both.
        binding.ivTimeaxisImage.setVisibility(info.type == 1 ? View.VISIBLE : View.GONE);
        binding.ivTimeaxisImageMin.setVisibility(info.type == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holding the binding lets each bind reach the row's views without looking them up again.
         */
        final ItemTimeaxisBinding mBinding;

        ViewHolder(ItemTimeaxisBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
