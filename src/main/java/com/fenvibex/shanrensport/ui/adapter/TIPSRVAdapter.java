/*
 * Shows tip cards whose backgrounds are images loaded with Glide from each item's picurl. The
 * title is hidden when it is empty, and the subtitle fills the message view. Each bind creates a
 * new target and stores it in backgroundTarget. A finished load is applied only if its target is
 * still the stored one, so a slow load for an earlier item cannot overwrite a recycled card.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvibex.base.BaseAdapter;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.HomeNewsBean;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.shanrensport.helper.glide.GlideApp;

public final class TIPSRVAdapter extends MyAdapter<HomeNewsBean.Advertising_collection> {
    public TIPSRVAdapter(Context context) {
        super(context);
    }

    @Override
    public TIPSRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter.ViewHolder>.ViewHolder {

        /**
         * Instance field initializers run after the super constructor returns, so the item view
         * set up by super(R.layout...) is already available here.
         */
        private final View view = getItemView();
        private final TextView tvTitle;
        private final TextView tvMsg;
        /** The load most recently started for this card; results of earlier loads are ignored. */
        private SimpleTarget<Drawable> backgroundTarget;
        private ViewHolder() {
            super(R.layout.item_tips_list);
            tvTitle = (TextView) findViewById(R.id.item_tips_title);
            tvMsg = (TextView) findViewById(R.id.tv_item_tips_msg);
        }

        @Override
        public void onBindView(int position) {
            HomeNewsBean.Advertising_collection advertising_collection =
                    getItem(position);
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // This is an identity check against the latest target. A newer bind
                            // replaces backgroundTarget, so the older load fails the check and is
                            // ignored.
                            if (backgroundTarget == this) {
                                view.setBackground(resource.getCurrent());
                            }
                        }
                    };
            // The target is stored before into() is called, so a result Glide delivers at once
            // from its memory cache still passes the check.
            backgroundTarget = target;
            GlideApp.with(getContext()).load(advertising_collection.getPicurl()).
                    into(target);
            String title = advertising_collection.getTitle();
            // Both branches set the visibility, so a recycled card with a title shows it again
            // after an earlier card without one had hidden it.
            if (TextUtils.isEmpty(title))
                tvTitle.setVisibility(View.GONE);
            else {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvMsg.setText(advertising_collection.getSubtitle());
        }
    }
}
