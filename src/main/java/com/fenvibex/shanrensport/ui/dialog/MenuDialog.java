/*
 * A bottom-sheet menu dialog built with BaseDialog.Builder. The Builder inflates the layout,
 * attaches an inner adapter that reads mData, and wires the cancel text. The setList overloads
 * replace mData and refresh that adapter. A row tap or cancel first dismisses the dialog, then
 * calls the OnListener if one is set.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.databinding.MenuDialogBinding;
import com.fenvibex.shanrensport.databinding.MenuItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices with a cancel button; picking one calls the listener with its position.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final MenuDialogBinding mBinding;
        /**
         * Holds any objects; rows show String.valueOf of each one, and the listener gets the
         * original object back.
         */
        private final List<Object> mData = new ArrayList<>();
        /**
         * Stored as OnListener of Object through an unchecked cast in setListener, so the
         * listener's type must match the item type, or the call fails with a ClassCastException.
         */
        private OnListener<Object> mListener;

        public Builder(Context context) {
            super(context);
            mBinding = MenuDialogBinding.inflate(LayoutInflater.from(context));
            setContentView(mBinding.getRoot());
            // Slides up from the bottom of the screen.
            setGravity(android.view.Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            mBinding.rvMenuList.setLayoutManager(new LinearLayoutManager(context));
            mBinding.rvMenuList.setAdapter(new MenuAdapter());
            // Cancel dismisses first and then calls onCancel, which does nothing unless the
            // listener overrides it.
            mBinding.tvMenuCancel.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
        }

        public Builder setList(int... ids) {
            List<String> list = new ArrayList<>();
            for (int id : ids) {
                // Each id is resolved to its string, so the rows show text and the listener
                // receives Strings.
                list.add(getString(id));
            }
            return setList(list);
        }

        public Builder setList(String... items) {
            return setList(Arrays.asList(items));
        }

        @SuppressWarnings("unchecked")
        public Builder setList(List<?> items) {
            // Replaces the previous items instead of appending, so calling setList twice shows
            // only the second list.
            mData.clear();
            mData.addAll(items);
            mBinding.rvMenuList.getAdapter().notifyDataSetChanged();
            return this;
        }

        public Builder setCancel(int id) {
            return setCancel(getString(id));
        }

        /** null hides the cancel button */
        public Builder setCancel(CharSequence text) {
            mBinding.tvMenuCancel.setText(text);
            // An empty string hides the button as well as null.
            mBinding.tvMenuCancel.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setListener(OnListener<?> listener) {
            mListener = (OnListener<Object>) listener;
            return this;
        }

        private final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                MenuItemBinding item = MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MenuItemBinding item = MenuItemBinding.bind(holder.itemView);
                item.tvMenuText.setText(String.valueOf(mData.get(position)));
                // The divider under the last row is hidden, so a one-item menu shows no divider at
                // all.
                item.vMenuLine.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not bound in onBindViewHolder, so it
                    // follows later list changes. It is -1 while the row has no position, and the
                    // listener is then skipped although the dialog still closes.
                    int at = holder.getAdapterPosition();
                    dismiss();
                    if (mListener != null && at >= 0) {
                        mListener.onSelected(getDialog(), at, mData.get(at));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T t);

        /**
         * Optional; menus that ignore cancel only need to implement onSelected.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
