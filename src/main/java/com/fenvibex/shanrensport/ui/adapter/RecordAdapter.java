/*
 * Binds saved track records into swipe-to-reveal rows with a delete action. Each row shows an
 * upload mark, a sport icon, the start time, a note, a headline figure and the run time. The sport
 * type picks the headline: heart rate for types 5 and 7, kcal for 4, distance for all others. Only
 * the fallback types load a map thumbnail through Glide. The unit flag comes from the constructor
 * and can be reloaded from preferences with setUnit. Delete taps go through OnDeleteClickLister.
 */
package com.fenvibex.shanrensport.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.TracksBean;
import com.fenvibex.shanrensport.common.MyApplication;
import com.fenvibex.shanrensport.helper.glide.GlideApp;
import com.fenvibex.shanrensport.utils.DateUtils;
import com.fenvibex.shanrensport.utils.SPUtil;
import com.fenvibex.shanrensport.utils.parse.StringFormatUtils;
import com.fenvibex.shanrensport.utils.parse.UnitUtil;

import java.util.List;

public class RecordAdapter extends BaseSlideRecyclerViewAdapter<TracksBean> {

    private OnDeleteClickLister mDeleteClickListener;

    /**
     * true shows distances with a "km" label and false with "mile", and the flag is also passed to
     * UnitUtil for the conversion.
     */
    private boolean unit;
    /**
     * Loaded from the asset once per adapter and applied to the mileage view on every bind, rather
     * than being reloaded for each row.
     */
    private Typeface typeface;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
    public RecordAdapter(Context context, List<TracksBean> data,boolean unit) {
        super(context, data,R.layout.item_record_slide);
        this.unit = unit;
        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/sharen.ttf");
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, TracksBean trackBean, final int position) {
        View tvdelete = holder.getView(R.id.tv_delete);
        ImageView recordlist_thumbnail = (ImageView) holder.getView(R.id.iv_recordlist_thumbnail);
        ImageView iv_upload_have = (ImageView) holder.getView(R.id.iv_upload_have);
        ImageView iv_recordlist_type = (ImageView) holder.getView(R.id.iv_recordlist_type);
        TextView tv_recordlist_starttime = (TextView) holder.getView(R.id.tv_recordlist_starttime);
        TextView tv_recordlist_note = (TextView) holder.getView(R.id.tv_recordlist_note);
        TextView tv_recordlist_mileage = (TextView) holder.getView(R.id.tv_recordlist_mileage);
        TextView tv_recordlist_unit = (TextView) holder.getView(R.id.tv_recordlist_unit);
        TextView tv_recordlist_alltime = (TextView) holder.getView(R.id.tv_recordlist_alltime);
        tv_recordlist_mileage.setTypeface(typeface);
        // Only an isupload value of exactly 1 shows the mark. Any other value hides it, so a
        // recycled row never keeps the previous record's mark.
        if (trackBean.getIsupload() == 1) {
            iv_upload_have.setVisibility(View.VISIBLE);
        } else {
            iv_upload_have.setVisibility(View.GONE);
        }
        // The delete listener is attached once per view, so the click handler reads the position
        // from this tag, which is updated on each bind.
        tvdelete.setTag(position);
        if (!tvdelete.hasOnClickListeners()) {
            tvdelete.setOnClickListener(v -> {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                }
            });
        }
        // Codes 2 to 7 have their own icons, with 5 and 7 sharing one. Any other value, such as 0
        // or 1, falls to the riding icon.
        switch (trackBean.getShanrensport()) {
            case 2:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_running);
                break;
            case 3:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_trekking);
                break;
            case 4:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_room);
                break;
            case 5:
            case 7:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_heart);
                break;
            case 6:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_indoorcyc);
                break;
            default:
                iv_recordlist_type.setImageResource(R.drawable.icon_type_riding);
                break;
        }

        tv_recordlist_starttime.setText(DateUtils.getTimesToString1(trackBean.getStarttime()));

        // An empty description, or one equal to the literal below, shows as a single space instead
        // of text.
        if (!TextUtils.isEmpty(trackBean.getDesc())) {
            if (!trackBean.getDesc().equals("备注")) {
                tv_recordlist_note.setText(trackBean.getDesc());
            } else {
                tv_recordlist_note.setText(" ");
            }
        } else {
            tv_recordlist_note.setText(" ");
        }
        if (trackBean.getShanrensport() == 5 || trackBean.getShanrensport() == 7) {
            tv_recordlist_mileage.setText("" + trackBean.getHeartrete());
            tv_recordlist_unit.setText("bpm");
            recordlist_thumbnail.setImageResource(R.drawable.pic_heart_rate);
            // The tag is changed to the track id, so a thumbnail load still pending from an
            // earlier bind of this view will not match it and is discarded.
            recordlist_thumbnail.setTag(R.id.imageid, "" + trackBean.getSingleTrackid());
        } else if (trackBean.getShanrensport() == 4) {
            // The stored kcal value is divided by 1000 before formatting, so 123456 becomes
            // 123.456 before it goes to getDoubleTwo.
            tv_recordlist_mileage.setText("" + StringFormatUtils.getDoubleTwo(trackBean.getHangAllKcal()/1000.0));
            tv_recordlist_unit.setText("kcal");
            recordlist_thumbnail.setImageResource(R.drawable.pic_indoor);
            recordlist_thumbnail.setTag(R.id.imageid, "" + trackBean.getSingleTrackid());
        } else if (trackBean.getShanrensport() == 6) {
            // The stored distance is divided by 1000 before UnitUtil converts it with the unit
            // flag, so 25300 becomes 25.3.
            tv_recordlist_mileage.setText(UnitUtil.getUnitJuliKm(trackBean.getHangAllJuLi() / 1000.0F,unit, 0));
            tv_recordlist_unit.setText(unit?"km":"mile");
            recordlist_thumbnail.setImageResource(R.drawable.pic_indoorcyc);
            recordlist_thumbnail.setTag(R.id.imageid, "" + trackBean.getSingleTrackid());
        } else {
            tv_recordlist_mileage.setText(UnitUtil.getUnitJuliKm(trackBean.getHangAllJuLi() / 1000.0F,unit, 0));
            tv_recordlist_unit.setText(unit?"km":"mile");
            String thumbnail = trackBean.getThumbnail();
            // The placeholder is set first, and the tag is set to the thumbnail URL that the Glide
            // callback compares against. An empty thumbnail leaves only the placeholder.
            recordlist_thumbnail.setImageResource(R.drawable.pic_bg_map_);
            recordlist_thumbnail.setTag(R.id.imageid, thumbnail);
            if (!TextUtils.isEmpty(thumbnail)) {
                GlideApp.with(MyApplication.getInstance()).load(trackBean.getThumbnail())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // If the view has been rebound to another record while the image
                                // loaded, the tag no longer equals this URL and the stale image is
                                // dropped.
                                if (thumbnail.equals(recordlist_thumbnail.getTag(R.id.imageid))) {
                                    recordlist_thumbnail.setImageDrawable(resource);
                                }
                            }
                        });

            }
        }
        tv_recordlist_alltime.setText(DateUtils.getms2HMS(trackBean.getRunTime()));
    }

    /**
     * Reads "saveUnit" from preferences, with true as the default. Rows already on screen keep
     * their old units until they are bound again.
     */
    public void setUnit(){
        this.unit = (boolean) SPUtil.get(mContext,"saveUnit",true);
    }

    /**
     * The position given is the one stored in the view's tag at its latest bind.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
