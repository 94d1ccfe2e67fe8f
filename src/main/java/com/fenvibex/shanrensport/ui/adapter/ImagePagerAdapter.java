/*
 * Pages through images given as strings, which Glide loads into zoomable PhotoViews. A new view is
 * created when the pager asks for a page and removed when it discards one. Tapping any image
 * finishes the hosting activity, so the pager works as a viewer that closes on tap.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.helper.glide.GlideApp;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    /** 图片列表 */
    private final List<String> mData;
    /**
     * Activity对象
     */
    private final Activity mActivity;

    public ImagePagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built per page rather than reused. That same view is returned as the page
        // key, which is what lets isViewFromObject match by identity.
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        GlideApp.with(container.getContext()).load(mData.get(position)).into(photoView);

        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key handed back is the view created in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Checking isFinishing stops a later tap during the close from calling finish a second
        // time.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
