/*
 * Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout): the served vlayout is built
 * on the old support RecyclerView. It holds the base of the app's sub-adapters: an androidx
 * RecyclerView adapter that also names its LayoutHelper.
 */
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegateAdapter {

    private DelegateAdapter() {}

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
