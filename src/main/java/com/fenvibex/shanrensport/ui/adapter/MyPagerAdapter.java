/*
 * A ViewPager adapter whose page keys are the given views themselves. instantiateItem adds the
 * view at a position to the container and returns it, and destroyItem removes it again.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager of ready-made views, one page each.
 */
public class MyPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public MyPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view in the list must not already have a parent, or addView throws.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as changed, so notifyDataSetChanged rebuilds all pages after the
        // list changes.
        return POSITION_NONE;
    }
}
