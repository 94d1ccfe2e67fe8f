/*
 * A choice dialog built on the UIDialog frame, using a plain ListView with checked rows. The
 * Builder sets up the list and default confirm and cancel texts, and the setters pick the items,
 * the choice mode and the preselected rows. On confirm, onClick collects the checked rows into a
 * map for the listener.
 */
package com.fenvibex.shanrensport.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvibex.base.BaseDialog;
import com.fenvibex.shanrensport.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A list to choose from, one item or several; confirm hands the chosen positions and items on.
 */
public final class SelectDialog {

    public static final class Builder extends UIDialog.Builder<Builder> {

        private final ListView mListView;
        private List<String> mData;
        private OnListener<String> mListener;

        public Builder(Context context) {
            super(context);
            mListView = new ListView(context);
            // Several rows can be checked by default until setSingleSelect is called.
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            setCustomView(mListView);
            setConfirm(R.string.dialog_confirm);
            setCancel(R.string.dialog_cancel);
        }

        public Builder setList(String... items) {
            // setList must be called before confirm is handled, since the loop in onClick reads
            // mData.
            mData = Arrays.asList(items);
            mListView.setAdapter(new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_checked, mData));
            return this;
        }

        public Builder setSingleSelect() {
            // In single mode, checking a row unchecks the others.
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            return this;
        }

        public Builder setSelect(int... positions) {
            for (int position : positions) {
                // Positions refer to the list given to setList; in single mode setSelect(1, 3)
                // leaves only row 3 checked.
                mListView.setItemChecked(position, true);
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            autoDismiss();
            if (mListener == null) {
                return;
            }
            if (view.getId() == R.id.tv_ui_confirm) {
                // Maps each checked position to its text; with nothing checked the listener gets
                // an empty map. HashMap keeps no order, so callers that need order must sort the
                // keys.
                HashMap<Integer, String> selected = new HashMap<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mListView.isItemChecked(i)) {
                        selected.put(i, mData.get(i));
                    }
                }
                mListener.onSelected(getDialog(), selected);
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        default void onCancel(BaseDialog dialog) {
        }
    }
}
