package com.fenvibex.shanrensport.widget.peisu;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.shanrensport.bean.GongliPeisuBean;
import com.fenvibex.shanrensport.databinding.ItemPeisuRecyclerviewAllBinding;
import com.fenvibex.shanrensport.databinding.ItemPeisuRecyclerviewBinding;
import com.fenvibex.shanrensport.databinding.LayoutPeisuRecyclerBinding;
import com.fenvibex.shanrensport.utils.RunCalculateUtil;

import java.util.List;
import java.util.Locale;

/**
 * The kilometre splits of a run: per split (type 1, or -1 for the last part kilometre) its number,
 * its pace and a bar as long as its time against the slowest split, the fastest in green; per
 * summary (type 0) the distance reached, the time since the start and the block's own time.
 */
public class PeisuRecyclerView extends LinearLayout {

    private static final int FAST_COLOR = 0xFF4CAF50, COLOR = 0xFF2196F3;

    private final LayoutPeisuRecyclerBinding mBinding;

    public PeisuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = LayoutPeisuRecyclerBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.recycleviewPeisu.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recycleviewPeisu.setNestedScrollingEnabled(false);
    }

    /**
     * @param maxTime the slowest split's seconds
     * @param minTime the fastest split's seconds
     */
    public void setPeisuListData(List<GongliPeisuBean> list, Typeface typeface, int maxTime, int minTime) {
        setVisibility(VISIBLE);
        mBinding.recycleviewPeisu.setAdapter(new PeisuAdapter(list, typeface, maxTime, minTime));
    }

    private static String formatTime(int seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static class PeisuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<GongliPeisuBean> mList;
        private final Typeface mTypeface;
        private final int mMaxTime;
        private final int mMinTime;

        PeisuAdapter(List<GongliPeisuBean> list, Typeface typeface, int maxTime, int minTime) {
            mList = list;
            mTypeface = typeface;
            mMaxTime = maxTime;
            mMinTime = minTime;
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType() == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new AllHolder(ItemPeisuRecyclerviewAllBinding.inflate(inflater, parent, false));
            }
            return new SplitHolder(ItemPeisuRecyclerviewBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GongliPeisuBean bean = mList.get(position);
            if (holder instanceof AllHolder) {
                ItemPeisuRecyclerviewAllBinding binding = ((AllHolder) holder).mBinding;
                // the last summary carries the whole distance in metres, the others their block number
                String distance = position == mList.size() - 1
                        ? String.format(Locale.US, "%.2f km", bean.getIndex() / 1000f) : bean.getIndex() * 5 + " km";
                binding.tvPeisuItemGongli.setText(distance);
                binding.tvPeisuItem.setText(formatTime(bean.getTime()));
                binding.radiotextvewPeisuItem.setText(formatTime(bean.getTime5()));
                setTypeface(binding.tvPeisuItemGongli, binding.tvPeisuItem, binding.radiotextvewPeisuItem);
            } else {
                ItemPeisuRecyclerviewBinding binding = ((SplitHolder) holder).mBinding;
                binding.tvPeisuItemGongli.setText(bean.getType() == -1 ? "<" + bean.getIndex() : String.valueOf(bean.getIndex()));
                binding.tvPeisuItem.setText(RunCalculateUtil.formatPeisu(bean.getTime()));
                binding.radiotextvewPeisuItem.setRadiusColor(bean.getTime() == mMinTime ? FAST_COLOR : COLOR);
                ViewGroup.LayoutParams params = binding.radiotextvewPeisuItem.getLayoutParams();
                int full = holder.itemView.getResources().getDisplayMetrics().widthPixels / 2;
                params.width = mMaxTime > 0 ? Math.max(1, Math.min(full, full * bean.getTime() / mMaxTime)) : 1;
                binding.radiotextvewPeisuItem.setLayoutParams(params);
                setTypeface(binding.tvPeisuItemGongli, binding.tvPeisuItem);
            }
        }

        private void setTypeface(TextView... views) {
            for (TextView view : views) {
                view.setTypeface(mTypeface);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class SplitHolder extends RecyclerView.ViewHolder {

        final ItemPeisuRecyclerviewBinding mBinding;

        SplitHolder(ItemPeisuRecyclerviewBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    private static class AllHolder extends RecyclerView.ViewHolder {

        final ItemPeisuRecyclerviewAllBinding mBinding;

        AllHolder(ItemPeisuRecyclerviewAllBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
