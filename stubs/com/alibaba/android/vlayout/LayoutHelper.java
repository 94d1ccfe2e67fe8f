/*
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout): the served vlayout is built on
 * the old support RecyclerView. This is the type a DelegateAdapter.Adapter hands out to say how its
 * rows are laid out.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
