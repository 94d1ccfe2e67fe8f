/*
 * Feeds a list of Baidu PoiInfo results to a ListView-style widget, filling one row binding per
 * result with its name, city and address. The list is kept by reference, so changes the caller
 * makes show up after a notify.
 */
package com.fenvibex.shanrensport.srmap.bdmap.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.fenvibex.shanrensport.databinding.ItemBdmapSearchBinding;

import java.util.List;

/**
 * The places found by SearchAddressActivity's POI search: name, city and address of each.
 */
public class SRSearchResultAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<PoiInfo> mList;

    public SRSearchResultAdapter(Context context, List<PoiInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem is never reached
        // for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound again instead of being inflated afresh, so scrolling reuses the
        // same views.
        ItemBdmapSearchBinding binding = convertView == null
                ? ItemBdmapSearchBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : ItemBdmapSearchBinding.bind(convertView);
        PoiInfo info = getItem(position);
        binding.sugKey.setText(info.getName());
        binding.sugCity.setText(info.city);
        binding.sugDis.setText(info.address);
        return binding.getRoot();
    }
}
