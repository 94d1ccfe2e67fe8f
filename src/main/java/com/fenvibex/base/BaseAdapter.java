/*
 * Adapter for RecyclerView in which each holder binds itself: onBindViewHolder just forwards the
 * position to the holder's onBindView. Holders are inner classes, so they read the adapter's
 * context, its attached RecyclerView and its listeners. A holder wires its clicks when it is
 * built. Its onClick turns the clicked view into an item or child callback carrying the holder's
 * layout position.
 */
package com.fenvibex.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders inflate their own layout and bind by position, with
 * item and child click listeners.
 */
public abstract class BaseAdapter<VH extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    private final Context mContext;
    /**
     * Set while the adapter is attached to a RecyclerView and null otherwise; passed to listeners
     * and used as the inflation parent.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    /**
     * Child click listeners keyed by view id; an id added after a holder is built is not wired
     * into that holder.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /** Finds an item's child views; a plain class, so holders extending the raw ViewHolder keep the typed lookup. */
    public abstract static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    /** A holder that inflates its layout and hands clicks to the adapter's listeners. */
    public abstract class ViewHolder extends ItemHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // Inflated with the RecyclerView as parent only for its layout params, and not
            // attached; before the adapter is attached that parent is null.
            this(LayoutInflater.from(mContext).inflate(layoutId, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The item view gets a click listener only if an item listener was set before this
            // holder was created.
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            // Each registered id is looked up in this item; ids missing from this layout are
            // skipped.
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                View child = findViewById(mChildClickListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // A negative position, such as RecyclerView.NO_POSITION (-1) for a holder not laid out
            // or being removed, drops the click.
            if (position < 0) {
                return;
            }
            // A click on the item view itself goes to the item listener, which exists because the
            // view was only wired when it did; any other view is matched by its id.
            if (view == itemView) {
                mItemClickListener.onItemClick(mRecyclerView, view, position);
            } else if (mChildClickListeners.get(view.getId()) != null) {
                mChildClickListeners.get(view.getId()).onChildClick(mRecyclerView, view, position);
            }
        }
    }
}
