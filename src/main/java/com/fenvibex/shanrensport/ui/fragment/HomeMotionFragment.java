/*
 * Builds the sport tab screen: a TabLayout tied to a ViewPager with four child pages, cycling,
 * running, walking and indoor, each given its own type number.
 */
package com.fenvibex.shanrensport.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.base.BaseFragmentAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyFragment;
import com.fenvibex.shanrensport.ui.activity.HomeActivity;
import com.fenvibex.shanrensport.ui.fragment.child.motion.IndoorFragment;
import com.fenvibex.shanrensport.ui.fragment.child.motion.MapMovementFragment;

public class HomeMotionFragment extends MyFragment<HomeActivity> {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;

    public static HomeMotionFragment newInstance() {
        return new HomeMotionFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_motion;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_fm_motion);
        mViewPager = findViewById(R.id.vp_fm_motion);

        // Pages are added in tab order; the numbers 1 to 4 passed to newInstance tell the shared
        // MapMovementFragment which sport it shows, and the indoor page gets 4.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(MapMovementFragment.newInstance(1), getString(R.string.txt_cycling));
        mPagerAdapter.addFragment(MapMovementFragment.newInstance(2), getString(R.string.txt_running));
        mPagerAdapter.addFragment(MapMovementFragment.newInstance(3), getString(R.string.txt_onfoot));
        mPagerAdapter.addFragment(IndoorFragment.newInstance(4), getString(R.string.txt_indoor));
        mViewPager.setAdapter(mPagerAdapter);
        // Must run after setAdapter, because the tabs and their titles are taken from the
        // adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {


    }


}
