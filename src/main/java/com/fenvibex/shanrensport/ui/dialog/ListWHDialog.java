/*
 * Builds a numeric picker dialog that lists consecutive integers in a RecyclerView driven by
 * PickerLayoutManager. setStartAndEnd fills the list, and the start value converts between adapter
 * positions and numbers in both directions. setYear turns a number into a clamped position and
 * scrolls there. A confirm click turns the picked position back into a number for the listener.
 * Until setStartAndEnd is called the adapter has no items, and the default start of 1 is used only
 * for that conversion.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.base.BaseAdapter;
import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.aop.SingleClick;
import com.fenvibex.shanrensport.common.MyAdapter;
import com.fenvibex.shanrensport.helper.other.PickerLayoutManager;
import com.fenvibex.shanrensport.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 数值选择对话框
 */
public class ListWHDialog {

    public static final class Builder
            extends UIDialog.Builder<Builder>
            implements PickerLayoutManager.OnPickerListener {

        private final RecyclerView mRecyclerView;
        private final PickerAdapter mAdapter;

        private final PickerLayoutManager mYearManager;

        /**
         * Value shown at adapter position 0. It is read by setYear and by the confirm handler, so
         * it must match the data the adapter holds.
         */
        private int mStartIndex = 1;
        private int mEndIndex = 200;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setCustomView(R.layout.layout_list_wh);
            setTitle(R.string.time_title);


            mRecyclerView = findViewById(R.id.rv_date_list_wh);
            mAdapter = new PickerAdapter(context);



            mYearManager = new PickerLayoutManager.Builder(context).build();


            mRecyclerView.setLayoutManager(mYearManager);
            mRecyclerView.setAdapter(mAdapter);

            // The builder gets picker callbacks itself, but onPicked only logs. The confirm click
            // reads the picked position directly from the layout manager instead.
            mYearManager.setOnPickerListener(this);
        }

        public Builder setStartAndEnd(int start, int end) {
            mStartIndex = start;
            mEndIndex = end;

            // Start and end are both inclusive. For start 3 and end 5 the items are "3 ", "4 " and
            // "5 ", each with a trailing space. If start is greater than end the list is empty.
            // The capacity of 10 is only an initial size.
            List<String> list = new ArrayList<>(10);
            for (int index = start; index <= end; index++) {
                list.add(index + " ");
            }

            mAdapter.setData(list);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setYear(String year) {
            // Integer.parseInt throws NumberFormatException on text that is not a plain integer.
            return setYear(Integer.parseInt(year));
        }

        public Builder setYear(int year) {
            // The position is the value minus the start, clamped to the item range. With start 1
            // and 200 items, 250 gives 249 and is clamped to 199, while 0 gives -1 and is clamped
            // to 0. Call setStartAndEnd first so that the start and the item count match the shown
            // range.
            int index = year - mStartIndex;
            if (index < 0) {
                index = 0;
            } else if (index > mAdapter.getItemCount() - 1) {
                index = mAdapter.getItemCount() - 1;
            }
            mRecyclerView.scrollToPosition(index);

            return this;
        }


        @Override
        public void onPicked(RecyclerView recyclerView, int position) {
            LogUtil.e("-->> onPicked position = " + position);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            } else if (viewId == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // Reports a value, not a position. With start 1 and picked position 4, the
                    // listener receives 5.
                    mListener.onSelected(getDialog(), mStartIndex + mYearManager.getPickedPosition());
                }
            }
        }

        /**
         * Shows each string as one picker_item row, with the text exactly as stored.
         */
        private static final class PickerAdapter extends MyAdapter<String> {

            private PickerAdapter(Context context) {
                super(context);
            }

            @Override
            public PickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PickerAdapter.ViewHolder();
            }

            private final class ViewHolder extends BaseAdapter.ViewHolder {

                private final TextView mPickerView;

                ViewHolder() {
                    super(R.layout.picker_item);
                    mPickerView = findViewById(R.id.tv_picker_name);
                }

                @Override
                public void onBindView(int position) {
                    mPickerView.setText(getItem(position));
                }
            }
        }
    }


    /**
     * onSelected receives the chosen number, not its list position. onCancel defaults to doing
     * nothing.
     */
    public interface OnListener {

        /**
         * 选择完毕
         *
         * @param dialog    对话框对象
         * @param date      选择的数值
         */
        void onSelected(BaseDialog dialog, int date);

        /**
         * 取消选择
         *
         * @param dialog    对话框对象
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
