/*
 * Supplies the pages of a fragment pager, with the title array given at construction fixing both
 * the number of pages and each tab label. Positions 0 to 3 each create their own fragment class,
 * passing the position as the argument. Any position of 4 or more creates the generic child
 * fragment.
 */
package com.fenvibex.shanrensport.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.HeartSportECGFragment;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.HeartSportHourHRFragment;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.HeartSportRecordFragment;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.HeartSportRestingRateFragment;
import com.fenvibex.shanrensport.ui.devices.heart.heartsport.child.PagerChildFragment;

public class HeartSportFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private FragmentManager mFragmentManager;
    private int heartSize = 0;

    public HeartSportFragmentAdapter(FragmentManager mFragmentManager, String... title) {
        super(mFragmentManager);
        this.mFragmentManager = mFragmentManager;
        this.mTitles = title;
    }

    public HeartSportFragmentAdapter(int heartSize, FragmentManager mFragmentManager, String... title) {
        super(mFragmentManager);
        this.mFragmentManager = mFragmentManager;
        this.mTitles = title;
        this.heartSize = heartSize;
    }


    @Override
    public Fragment getItem(int position) {
        // Each branch builds a fresh fragment from its position. The fallback passes 3 rather than
        // its own position, so a fifth page gets the same argument as the fourth.
        if (position == 0) {
            return HeartSportRecordFragment.newInstance(0);
        } else if (position == 1) {
            return HeartSportRestingRateFragment.newInstance(1);
        } else if (position == 2) {
            return HeartSportECGFragment.newInstance(2);
        } else if (position == 3) {
            return HeartSportHourHRFragment.newInstance(3);
        } else {
            return PagerChildFragment.newInstance(3);
        }
    }

    @Override
    public int getCount() {
        // The page count comes only from the titles. With fewer than four titles the later
        // branches in getItem are never reached, and with more than four the extra pages fall to
        // the generic fragment.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the titles directly; the pager only asks for positions below getCount, so the
        // index stays in range.
        return mTitles[position];
    }
}
