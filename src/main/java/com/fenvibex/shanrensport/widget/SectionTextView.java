package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenvibex.shanrensport.databinding.LayoutSectionTextBinding;

/**
 * One zone of a zone breakdown (heart rate or cadence): a bar in the zone's colour as long as its
 * share, the zone's name, range and share, and optionally the time spent in it (layout
 * {@code layout_section_text}).
 */
public class SectionTextView extends LinearLayout {

    private final LayoutSectionTextBinding mBinding;

    public SectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = LayoutSectionTextBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * @param colorRes the zone's colour resource
     * @param barWidth the bar's length in pixels
     */
    public void setSectiondata(int colorRes, String name, String range, String percent, String time,
                               boolean showTime, int barWidth) {
        mBinding.tvSectionTitleBg.setRadiusColor(ContextCompat.getColor(getContext(), colorRes));
        ViewGroup.LayoutParams params = mBinding.tvSectionTitleBg.getLayoutParams();
        params.width = Math.max(0, barWidth);
        mBinding.tvSectionTitleBg.setLayoutParams(params);
        mBinding.tvSectionTitleName.setText(name);
        mBinding.tvSectionTitleNum.setText(range);
        mBinding.tvSectionTitleProportion.setText(percent);
        mBinding.tvSectionTitleTime.setText(time);
        mBinding.tvSectionTitleTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
    }
}
