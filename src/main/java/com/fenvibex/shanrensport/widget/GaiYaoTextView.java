/*
 * A vertical LinearLayout that inflates its bound layout into itself and fills the name, value and
 * unit texts through one setter.
 */
package com.fenvibex.shanrensport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenvibex.shanrensport.databinding.LayoutGaiyaodataTxtviewBinding;

/**
 * One summary figure: its name, value and unit (layout {@code layout_gaiyaodata_txtview}).
 */
public class GaiYaoTextView extends LinearLayout {

    private final LayoutGaiyaodataTxtviewBinding mBinding;

    public GaiYaoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing this as the parent adds the inflated views as children of this layout.
        mBinding = LayoutGaiyaodataTxtviewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Each argument replaces its text view's content, and nothing is stored in this class.
     */
    public void setTextValue(String title, String value, String unit) {
        mBinding.tvGaiyaoItemName.setText(title);
        mBinding.tvGaiyaoItemValue.setText(value);
        mBinding.tvGaiyaoItemUnit.setText(unit);
    }
}
